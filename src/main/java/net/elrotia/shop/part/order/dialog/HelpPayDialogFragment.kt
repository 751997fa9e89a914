/*
 * Shows a bottom dialog that asks someone else to pay an order, using the amount and paySn from
 * its arguments to build a share message with a pay link and a grid of share targets.
 * queryShareActivities fills shareApps with activities that accept plain-text ACTION_SEND, and
 * buildShareAppList takes entries out of that same list as it places them, so it must run after
 * shareApps is set. The close button and the back key both open the order list and finish the host
 * activity. When WhatsApp is missing, enterGooglePlay tries the Play Store app, then a browser
 * chooser, then the in-app web view.
 */
package net.elrotia.shop.part.order.dialog

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.data.base.BaseAppDialogFragment
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.jump.PageParam
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.WebViewInfo
import com.elrotia.data.track.TrackManager
import com.elrotia.data.utils.GoodsUtils
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.share.GShareAppInfo
import com.elrotia.widgets.share.GShareExpandChannel
import com.elrotia.widgets.share.GShareUtils
import net.elrotia.shop.R
import net.elrotia.shop.databinding.DialogFragmentHelpPayBinding
import net.elrotia.shop.part.order.activity.OrderListV2Activity
import net.elrotia.shop.part.order.activity.PlaceOrderActivity
import net.elrotia.shop.part.order.adapter.HelpPayShareAdapter
import net.elrotia.shop.part.web.activity.WebViewActivity

class HelpPayDialogFragment : BaseAppDialogFragment<BaseViewModel, DialogFragmentHelpPayBinding>() {

    /**
     * Reset by initView and onResume; buildShareAppList removes every app it places, so afterwards
     * the list holds only apps not given their own tile.
     */
    lateinit var shareApps: ArrayList<ResolveInfo>

    override fun initView(savedInstanceState: Bundle?) {
        val amount = requireArguments().getDouble("amount")
        val paySn = requireArguments().getString("paySn")
        // Must be set before buildShareAppList on the adapter line, which reads and shrinks this
        // list.
        shareApps = queryShareActivities() as ArrayList<ResolveInfo>
        mDataBinding.ivClose.setOnClickListener {
            goToOrderList()
        }

        // A null or empty nickname gives an empty string, so the greeting reads without a name.
        val nickNameStr = if (UserManager.getUserInfo().profile?.nickname.isNullOrEmpty()) "" else "it's me ${UserManager.getUserInfo().profile?.nickname},"
        // Character.toChars turns the code point into a two-char surrogate pair, which String
        // joins into one character at the end of the message.
        val shareBean = GShareUtils.getShareDataBean("Hi pal,${nickNameStr} kindly help me pay for this order, please${String(Character.toChars(0x1F64F))}", "", HttpConstant.getHelpPayShareUrl(paySn.toString()))
        val adapter = HelpPayShareAdapter(this, buildShareAppList(), shareBean.shareData)
        mDataBinding.gridView.setAdapter(adapter)
        // toInt drops the fraction before formatting, e.g. 12.99 becomes 12.
        mDataBinding.tvAmount.setText(GoodsUtils.getUnitPrice(amount.toInt()))
        //WhatsApp 分享
        mDataBinding.tvShare.setOnClickListener {
            shareViaWhatsapp(adapter)
        }
    }

    /**
     * Matches the package name exactly, unlike the substring match in buildShareAppList, so
     * WhatsApp Business is not picked here.
     */
    private fun shareViaWhatsapp(adapter: HelpPayShareAdapter) {
        var item: ResolveInfo? = null
        for (shareApp in shareApps) {
            val pkgName = shareApp.activityInfo.packageName
            if (pkgName == "com.whatsapp") {
                item = shareApp
                break
            }
        }
        //已安装 WhatsApp 则直接分享，否则跳转 Google Play
        if (item != null) {
            // Lets a PlaceOrderActivity host move to its order page before the share opens.
            clickShareChannel()
            val share = Intent(Intent.ACTION_SEND)
            // An explicit component sends the text straight to that WhatsApp activity with no
            // chooser.
            share.component = ComponentName(item.activityInfo.packageName, item.activityInfo.name)
            share.type = "text/plain"
            share.putExtra(Intent.EXTRA_TEXT, adapter.getShareText())
            share.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            mActivity.startActivity(share)
            dismiss()
        } else {
            enterGooglePlay("com.whatsapp")
        }
        // Runs on both branches, so the click is tracked whether WhatsApp opens or the store
        // fallback does.
        TrackManager.shareClickChannelTrack("shareInviteToPay", "Whatsapp")
    }

    /**
     * Dismisses first, then opens the order list on tab 0 and finishes the host, so the user
     * cannot go back to this dialog.
     */
    private fun goToOrderList() {
        dismiss()
        val intent = Intent(mActivity, OrderListV2Activity::class.java)
        intent.putExtra("position", 0)
        startActivity(intent)
        mActivity.finish()
    }

    override fun onResume() {
        super.onResume()
        // Re-querying on each resume lets later shares see apps installed while the user was away,
        // for example through the store fallback.
        shareApps = queryShareActivities() as ArrayList<ResolveInfo>
    }

    /**
     * 指定分享样式
     */
    fun buildShareAppList(): MutableList<GShareAppInfo> {
        // For each key in order, the first app whose package contains the key is taken. With only
        // WhatsApp Business installed, the "com.whatsapp" key matches com.whatsapp.w4b and labels
        // it with loadLabel, since its package is not exactly com.whatsapp.
        val needSortApps = mutableListOf<GShareAppInfo>()
        // With no share activities at all, even the Copy Link tile is left out.
        if (shareApps.isNullOrEmpty()) return needSortApps
        val order = arrayListOf<String>(
            "com.whatsapp", //Whatsapp
            "com.facebook.orca",//Messenger
            "com.facebook",//Facebook
            "com.android.mms",//Messages
            "shareToClipboard",//复制链接
            "com.whatsapp.w4b",//WhatsApp Business
            "com.snapchat.android",//Snapchat
            "more",//显示扩展选项
        )
        for (pkg in order) {
            var item: ResolveInfo? = null
            for (shareApp in shareApps) {
                val pkgName = shareApp.activityInfo.packageName
                if (pkgName.contains(pkg)) {
                    item = shareApp
                    break
                }
            }//循环遍历判断是否存在App
            // Copy Link is always added in its slot, whatever apps were found.
            if (pkg == "shareToClipboard") {//分享到剪切板
                val shareItem = GShareAppInfo()
                shareItem.isCustomized = true
                shareItem.expandChannel = GShareExpandChannel.shareToClipboard
                shareItem.appLauncherClassName = "Copy Link"
                shareItem.appName = "Copy Link"
                shareItem.appIcon = ResourcesCompat.getDrawable(resources, R.mipmap.ic_copy_link_share, null)
                needSortApps.add(shareItem)
            } else {
                // A missing WhatsApp or Messenger still gets a tile, with a bundled icon and the
                // package name set.
                if (item == null && pkg == "com.whatsapp") {//WhatsApp
                    val shareItem = GShareAppInfo()
                    shareItem.appPkgName = "com.whatsapp"
                    shareItem.appLauncherClassName = "WhatsApp"
                    shareItem.appName = "WhatsApp"
                    shareItem.appIcon = ResourcesCompat.getDrawable(resources, R.mipmap.ic_whatsapp_share, null)
                    needSortApps.add(shareItem)
                } else if (item == null && pkg == "com.facebook.orca") {//Messenger
                    val shareItem = GShareAppInfo()
                    shareItem.appPkgName = "com.facebook.orca"
                    shareItem.appLauncherClassName = "Messenger"
                    shareItem.appName = "Messenger"
                    shareItem.appIcon = ResourcesCompat.getDrawable(resources, R.mipmap.ic_messenger_share, null)
                    needSortApps.add(shareItem)
                } else if (item == null && pkg == "com.facebook.katana") {//Facebook
                    val shareItem = GShareAppInfo()
                    shareItem.appPkgName = "com.facebook.katana"
                    shareItem.appLauncherClassName = "Facebook"
                    shareItem.appName = "Facebook"
                    shareItem.appIcon = ResourcesCompat.getDrawable(resources, R.mipmap.ic_facebook_share, null)
                    needSortApps.add(shareItem)
                } else if (item != null) {
                    val shareItem = GShareAppInfo()
                    shareItem.appPkgName = item.activityInfo.packageName
                    shareItem.appLauncherClassName = item.activityInfo.name
                    shareItem.appName = when (item.activityInfo.packageName) {
                        "com.whatsapp" -> "WhatsApp"
                        "com.facebook.orca" -> "Messenger"
                        "com.facebook.katana" -> "Facebook"
                        else -> item.loadLabel(mActivity.packageManager).toString()
                    }
                    shareItem.appIcon = item.loadIcon(mActivity.packageManager)
                    needSortApps.add(shareItem)
                    // Removing the placed app keeps it from being added again by the filler loop
                    // or counted for the more tile.
                    shareApps.remove(item)
                }
            }
        }
        // Fills up to seven tiles from the end of the list backwards; removeAt on a falling index
        // leaves lower indices valid. Example: four tiles placed and five apps left, so indices 4,
        // 3 and 2 are added and two apps remain.
        if (needSortApps.size < 7) {//补充往里面填
            for (index in shareApps.size - 1 downTo 0) {
                val shareItem = GShareAppInfo()
                shareItem.appPkgName = shareApps[index].activityInfo.packageName
                shareItem.appLauncherClassName = shareApps[index].activityInfo.name
                shareItem.appName = shareApps[index].loadLabel(mActivity.packageManager).toString()
                shareItem.appIcon = shareApps[index].loadIcon(mActivity.packageManager)
                needSortApps.add(shareItem)
                shareApps.removeAt(index)
                if (needSortApps.size == 7) {
                    break
                }
            }
        }
        // One leftover app gets its own tile; two or more get a single more tile and stay in
        // shareApps.
        if (shareApps.size > 0) {
            if (shareApps.size == 1) {//只有一个正常显示
                val shareItem = GShareAppInfo()
                shareItem.appPkgName = shareApps[0].activityInfo.packageName
                shareItem.appLauncherClassName = shareApps[0].activityInfo.name
                shareItem.appName = shareApps[0].loadLabel(mActivity.packageManager).toString()
                shareItem.appIcon = shareApps[0].loadIcon(mActivity.packageManager)
                needSortApps.add(shareItem)
                shareApps.removeAt(0)
            } else {//更多
                val shareItem = GShareAppInfo()
                shareItem.appPkgName = "more"
                shareItem.appLauncherClassName = "more"
                shareItem.appName = "more"
                shareItem.appIcon = ResourcesCompat.getDrawable(resources, R.mipmap.ic_more_share, null)
                needSortApps.add(shareItem)
            }
        }
        return needSortApps
    }

    override fun initData() {
    }

    override fun viewScreenTrack(): String {
        return "HelpPayDialog"
    }

    override fun onStart() {
        super.onStart()
        val dialog1 = dialog!!
        val window = dialog1.window
        if (window != null) {
            window.decorView.setPadding(0, 0, 0, 0)
            val attributes = window.attributes
            // Screens 600dp or wider get a 600dp wide sheet; narrower ones use the full width.
            attributes?.width =
                if (resources.configuration.screenWidthDp >= 600) mActivity.dp2px(600) else WindowManager.LayoutParams.MATCH_PARENT
            attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.BOTTOM
            attributes.dimAmount = 0.7f
            attributes.windowAnimations = R.style.k_widgets_dialogAnim
            window.attributes = attributes
            // A ColorDrawable with no color set is transparent, so only the layout's own
            // background shows.
            window.setBackgroundDrawable(ColorDrawable())
            // Taps outside do not close it; leaving goes only through the close button or the back
            // key.
            dialog!!.setCanceledOnTouchOutside(false)
            // On the key-down of back, opens the order list and finishes the host. Returning false
            // leaves the event unconsumed, so the dialog's own back handling still runs.
            dialog!!.setOnKeyListener { di, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        val intent = Intent(mActivity, OrderListV2Activity::class.java)
                        intent.putExtra("position", 0)
                        startActivity(intent)
                        mActivity.finish()
                    }
                }
                return@setOnKeyListener false
            }
        }
    }

    override fun createObserver() {
    }

    companion object {
        /**
         * Stores the values under the keys that initView reads back.
         */
        fun newInstance(amount: Double, paySn: String) = HelpPayDialogFragment().apply {
            val args = Bundle().apply {
                putDouble("amount", amount)
                putString("paySn", paySn)
            }
            arguments = args
        }
    }

    fun clickShareChannel() {
        // Does nothing unless the host is a PlaceOrderActivity.
        if (mActivity is PlaceOrderActivity) {
            (mActivity as PlaceOrderActivity).toOrderPage()
        }
    }

    /**
     * Tries the Play Store app, then any browser through a chooser, then the in-app web view. Each
     * attempt is checked with resolveActivity before launch, and the dialog is dismissed whichever
     * one is used.
     */
    fun enterGooglePlay(packageName: String) {
        clickShareChannel()
        val gp = Intent(Intent.ACTION_VIEW)
        gp.data = Uri.parse("market://details?id=" + packageName)
        gp.setPackage("com.android.vending")
        if (gp.resolveActivity(mActivity.packageManager) != null) {
            // Launched for a result with request code 1001 on the host activity.
            mActivity.startActivityForResult(gp, 1001)
        } else {
            val browserIntent = Intent(Intent.ACTION_VIEW)
            browserIntent.data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            if (browserIntent.resolveActivity(mActivity.packageManager) != null) {
                mActivity.startActivity(Intent.createChooser(browserIntent, "Please choose a browse"))
            } else {
                val webIntent = Intent(activity, WebViewActivity::class.java)
                webIntent.putExtra("data", "https://play.google.com/store/apps/details?id=" + packageName)
                webIntent.putExtra("title", "Google Play")
                // The web page gets the URL both as plain extras and as a WebViewInfo under
                // PageParam.WEB_ACTIVITY_PARAMS.
                webIntent.putExtra(PageParam.WEB_ACTIVITY_PARAMS, WebViewInfo("https://play.google.com/store/apps/details?id=" + packageName, "Google Play"))
                mActivity.startActivity(webIntent)
            }
        }
        dismiss()
    }

    fun queryShareActivities(): MutableList<ResolveInfo> {
        val intent = Intent(Intent.ACTION_SEND, null)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.type = "text/plain"
        val packageManager = mActivity.packageManager
        // MATCH_DEFAULT_ONLY keeps only activities that declare CATEGORY_DEFAULT, the ones an
        // implicit ACTION_SEND can start.
        return packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
    }

}
