/*
 * Shows a bottom-anchored dialog that lists the share targets found on the device, optionally
 * headed by a promo banner, and runs the chosen share. newInstance packs the share data and limit
 * settings into arguments. initView reads them back, builds the banner, passes the device apps
 * through filterChannel, binds the result to a three-column grid and sizes the window from the
 * list length. A tap reports the app name to the callback, then copies a link, takes the Facebook
 * path or shares through the picked app, and dismisses. onStart can enlarge long lists, and each
 * dismissal ends by notifying the callback.
 */
package com.elrotia.widgets.share

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.elrotia.base.mvvm.base.fragment.BaseVmDbDialogFragment
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.widgets.R
import com.elrotia.widgets.databinding.FragmentShareBinding
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.ext.getScreenHeight
import com.elrotia.widgets.itemdecoration.GridItemDecoration

class GShareFragment : BaseVmDbDialogFragment<BaseViewModel, FragmentShareBinding>() {
    /**
     * Both beans stay null until initView reads them from arguments. filterChannel reads
     * shareLimitBean, so that read has to come first.
     */
    private var shareDataBean: GShareDataBean? = null

    private var shareLimitBean: GShareLimitBean? = null

    companion object {

        const val SHARE_CHANNEL_WHATS_APP = "whatsapp"

        const val SHARE_CHANNEL_TIKTOK = "tiktok"

        const val SHARE_CHANNEL_FACEBOOK = "facebook"

        private val TAG = GShareFragment::class.java.simpleName

        private const val key_call = "key_call"

        private const val key_data = "key_data"

        private const val key_limit = "key_limit"

        /**
         * Either bean may be null and then reads back as null. Arguments survive fragment
         * recreation, unlike the callback set through setShareCallBack.
         */
        fun newInstance(shareDataBean: GShareDataBean?, shareLimitBean: GShareLimitBean?): GShareFragment{
            return GShareFragment().apply {
                val bundle = Bundle().apply {
                    putSerializable(key_data, shareDataBean)
                    putSerializable(key_limit, shareLimitBean)
                }
                arguments = bundle
            }
        }
    }

    private var shareCallBack: GShareCallBack? = null

    /**
     * Set once in initView from filterChannel, which never returns null, and later read by the
     * window sizing and by onStart.
     */
    private var shareAppList: List<GShareAppInfo>? = null

    override fun initView(savedInstanceState: Bundle?) {
        // The safe casts give null when a key is missing or holds another type, and the rest of
        // the code treats that as no banner or no limit.
        shareDataBean = arguments?.getSerializable(key_data) as? GShareDataBean
        shareLimitBean = arguments?.getSerializable(key_limit) as? GShareLimitBean
        shareDataBean?.showData?.let {
            val shareActiveContent = it.activeContent
            val activeIcon = it.activeIcon
            // The banner shows only when both text and icon are non-empty; text alone is still set
            // but stays hidden. For example, content "Win" with an empty icon hides the row.
            val hideActive = TextUtils.isEmpty(shareActiveContent) || TextUtils.isEmpty(activeIcon)
            mDataBinding.llShareActive.visibility = if (hideActive) View.GONE else View.VISIBLE
            if (!TextUtils.isEmpty(shareActiveContent)){
                mDataBinding.tvShareActive.text = shareActiveContent
            }
            if (!TextUtils.isEmpty(activeIcon)){
                Glide.with(mActivity)
                    .load(activeIcon)
                    .into(mDataBinding.ivShareActive)
            }else{
                mDataBinding.ivShareActive.visibility = View.GONE
            }
        }?:run{
            mDataBinding.llShareActive.visibility = View.GONE
        }
        val deviceShareApp = GShareUtils.getDeviceShareApp(mActivity)
        shareAppList = filterChannel(deviceShareApp)
        shareAppList?.let {
            // The adapter gets its own mutable copy, so its data is separate from shareAppList.
            val appAdapter = GShareAdapter(it.toMutableList())
            val gridLayoutManager =
                GridLayoutManager(mActivity, 3)
            val gridItemDecoration = GridItemDecoration(mActivity)
            gridItemDecoration.setHorizontalDivider(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.shape_grid_hor_divider_10,
                    null
                )
            )
            gridItemDecoration.setVerticalDivider(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.shape_grid_ver_divider_10,
                    null
                )
            )
            mDataBinding.mGridView.layoutManager = gridLayoutManager
            mDataBinding.mGridView.addItemDecoration(gridItemDecoration)
            mDataBinding.mGridView.adapter = appAdapter
            // The callback hears the app name before any share runs. A customized entry other than
            // the clipboard does nothing and leaves the dialog open.
            appAdapter.setOnItemClickListener { adapter, view, position ->
                val shareAppInfo = appAdapter.data[position]
                shareCallBack?.itemClick(shareAppInfo.appName)
                if (shareAppInfo.isCustomized) {
                    when (shareAppInfo.expandChannel) {
                        GShareExpandChannel.shareToClipboard -> {
                            GShareUtils.setClipboard(mActivity,GShareUtils.getShareText(shareDataBean?.shareData, null))
                            dismiss()
                        }
                        else -> {}
                    }
                }else{
                    val shareData = shareDataBean?.shareData
                    // A package containing com.facebook goes through shareFacebook when share data
                    // exists. It uses the first facebook entry in channelUrl for the link, falls
                    // back to url, and passes empty strings for a missing title or content. Every
                    // other app, or missing share data, goes to shareDeviceApp.
                    if (shareAppInfo?.appPkgName?.contains("com.facebook") == true
                        && shareData != null
                    ){
                        val shareUrl = shareData.channelUrl?.firstOrNull { it?.channel == "facebook" }?.textEn
                            ?: shareData.url
                        GShareUtils.shareFacebook(
                            mActivity,shareData.title?:"",
                            shareData.content?:"",
                            shareUrl
                        )
                        dismiss()
                    }else{
                        GShareUtils.shareDeviceApp(mActivity, shareAppInfo,shareDataBean?.shareData)
                        dismiss()
                    }
                }
            }
        }
        mDataBinding.ivClose.setOnClickListener {
            dismiss()
        }
        dialog?.let {
            val window = it.window
            window?.let {
                // A no-argument ColorDrawable is transparent, so with zero decor padding the
                // layout draws edge to edge without the default dialog frame.
                val colorDrawable = ColorDrawable()
                it.decorView.setPadding(0,0,0,0)
                val windowParam = WindowManager.LayoutParams()
                windowParam.copyFrom(it.attributes)
                // Up to nine apps, three rows of three, wraps its content. Ten or more take the
                // full screen height, or the fixed fallback when there is no context. onStart
                // later cuts lists of more than twelve to 70%.
                windowParam.height = if (shareAppList?.let { list -> list.size <= 9 } == true) ViewGroup.LayoutParams.WRAP_CONTENT else context?.getScreenHeight() ?: 1980
                // Screens at least 600 dp wide get a 600 dp window, so an 800 dp tablet still
                // shows 600 dp. Narrower screens fill the width.
                windowParam.width = if (resources.configuration.screenWidthDp >= 600) {
                    mActivity.dp2px(600)
                } else {
                    ViewGroup.LayoutParams.MATCH_PARENT
                }
                windowParam.gravity = Gravity.BOTTOM
                windowParam.windowAnimations = R.style.k_widgets_dialogAnim
                it.attributes = windowParam
                it.setBackgroundDrawable(colorDrawable)
            }
        }
    }

    /**
     * Runs for each dismissal, including the close button and every share path, and tells the
     * callback after the framework has handled it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        shareCallBack?.dismiss()
    }

    override fun createObserver() {

    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // Each start keeps the width set in initView, and height is 70% of the screen with more
        // than 12 apps, else the height set in initView. For example, a 2400 px screen
        // gives 1680 px.
        if ((shareAppList?.size?:0) > 12){
            val mHeight = mActivity.getScreenHeight()
            window?.let { it.setLayout(it.attributes.width, (mHeight * 0.7).toInt()) }
        }
    }

    /**
     * Kept only in a field, so after the fragment is recreated the callback is null until set
     * again, and clicks and dismissals report to nobody.
     */
    fun setShareCallBack(shareCallBack: GShareCallBack?) {
        this.shareCallBack = shareCallBack
    }
    /**
     * 过滤渠道
     */
    private fun filterChannel(allShareAppInfo: List<GShareAppInfo>): List<GShareAppInfo> {
        // Builds a fresh list from the device apps according to the mode of shareLimitBean, writes
        // weights onto the passed-in app objects, and sorts by GShareAppInfo's own ordering. With
        // no bean or the Default mode, every device app is kept unchanged.
        val shareAppInfoList = mutableListOf<GShareAppInfo>()
        // Copied to a local so the null check smart-casts, which the mutable property itself
        // cannot do.
        val shareLimitBean = this.shareLimitBean
        if (shareLimitBean != null) {
            when(shareLimitBean.model){
                GShareLimitModel.LimitChanel->{
                    // An app is kept when its package name contains any key of itemList, and a
                    // null appPkgName throws here. Its weight is read with the first key it
                    // matches, and an app matching two keys is added once.
                    allShareAppInfo.forEach { app_info ->
                        val set =  shareLimitBean.itemList?.keys?: emptySet()
                        // A null or empty itemList keeps no device apps in this mode, leaving only
                        // the extra channels below.
                        if (set.isNotEmpty()){
                            set.forEach {appName ->
                                if (app_info.appPkgName!!.contains(appName) && shareAppInfoList.none { it === app_info }){
                                    app_info.weight = shareLimitBean.itemList?.get(appName) ?: 0
                                    shareAppInfoList.add(app_info)
                                }
                            }
                        }
                    }
                    // Only shareToClipboard entries become items: a built-in copy-link tile
                    // carrying the map's weight. Other extra channels are skipped.
                    shareLimitBean.expandChannels?.let {
                        if (it.size > 0){
                            it.forEach { (gShareExpandChannel, weight) ->
                                if (GShareExpandChannel.shareToClipboard == gShareExpandChannel){
                                    shareAppInfoList.add(GShareAppInfo().apply {
                                        isCustomized = true
                                        appName = getString(R.string.text_copy_link)
                                        appIcon = ResourcesCompat.getDrawable(
                                            resources,
                                            R.mipmap.ic_share_link,
                                            null
                                        )
                                        expandChannel = gShareExpandChannel
                                        this.weight = weight
                                    })
                                }
                            }
                        }
                    }
                }
                GShareLimitModel.Weight->{
                    allShareAppInfo.forEach { app_info ->
                        val itemList = shareLimitBean.itemList
                        val pkg = app_info.appPkgName
                        // Unlike LimitChanel, this matches package names exactly, so a key a.b
                        // sets the weight of a.b but not of a.b.c. Apps with no match keep their
                        // current weight.
                        if (itemList != null && pkg != null && itemList.containsKey(pkg)) {
                            app_info.weight = itemList[pkg] ?: 0
                        }
                    }
                    shareAppInfoList.addAll(allShareAppInfo)
                }
                else ->{
                    shareAppInfoList.addAll(allShareAppInfo)
                }
            }
        } else {
            shareAppInfoList.addAll(allShareAppInfo)
        }
        // sort needs GShareAppInfo to be Comparable and orders by its compareTo, so the HashMap
        // iteration order above does not decide the final order.
        shareAppInfoList.sort()
        return shareAppInfoList
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Skips when already added, so a second show call adds nothing. The reflection sets the
        // same private flags DialogFragment.show sets. If that fails, the stack trace is printed
        // and the fragment is still added.
        if (!isAdded) {
            try {
                val dismissedField =
                    DialogFragment::class.java.getDeclaredField("mDismissed")
                dismissedField.isAccessible = true
                val mShownByMeField =
                    DialogFragment::class.java.getDeclaredField("mShownByMe")
                mShownByMeField.isAccessible = true
                dismissedField[this] = false
                mShownByMeField[this] = true
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            // Committing while allowing state loss lets show run after the activity has saved its
            // state without throwing, though this add can then be lost on restore.
            transaction.commitAllowingStateLoss()
        }
    }
}
