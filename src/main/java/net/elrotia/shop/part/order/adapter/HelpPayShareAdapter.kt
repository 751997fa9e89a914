/*
 * Supplies the rows of the help-pay share dialog, one per entry in shareAppList, each showing the
 * app's name and icon. A click routes the share by case. The clipboard channel, any package
 * containing "com.facebook" and any installed app share directly through
 * ShareUtils.shareToChannel, then close the dialog. The "more" entry opens a generic share sheet.
 * Any other app sends the user to Google Play through the dialog. The dialog fragment supplies the
 * context, records the chosen channel and is dismissed from here. When shareBean is null, clicks
 * do nothing.
 */
package net.elrotia.shop.part.order.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.elrotia.data.utils.AppUtils
import com.elrotia.data.utils.ShareUtils
import com.elrotia.widgets.share.GShareAppInfo
import com.elrotia.widgets.share.GShareCallBack
import com.elrotia.widgets.share.GShareDataBean
import com.elrotia.widgets.share.GShareExpandChannel

import net.elrotia.shop.R
import net.elrotia.shop.part.order.dialog.HelpPayDialogFragment

class HelpPayShareAdapter(
    private val dialogFragment: HelpPayDialogFragment,
    private val shareAppList: MutableList<GShareAppInfo>?,
    private val shareBean: GShareDataBean.GShareDataItemBean?,
) : BaseAdapter() {

    /**
     * A null list gives zero rows, so the non-null assertions in getItem and getView are only
     * reached when the list exists.
     */
    override fun getCount(): Int = shareAppList?.size ?: 0

    override fun getItem(position: Int): Any = shareAppList!![position]

    override fun getItemId(position: Int): Long = position.toLong()


    /**
     * Joins the non-empty title, content, url and subText, in that order, each followed by a
     * newline, then drops the final newline; for example, title "Pay" and url "u" alone give
     * "Pay\nu\n", which is returned as "Pay\nu". A null bean or all-empty fields return "".
     */
    fun getShareText(): String {
        val content = StringBuffer()
        if (shareBean != null) {
            if (!TextUtils.isEmpty(shareBean.title)) {
                content.append(shareBean.title)
                content.append("\n")
            }
            if (!TextUtils.isEmpty(shareBean.content)) {
                content.append(shareBean.content)
                content.append("\n")
            }
            if (!TextUtils.isEmpty(shareBean.url)) {
                content.append(shareBean.url)
                content.append("\n")
            }

            if (!TextUtils.isEmpty(shareBean.subText)) {
                content.append(shareBean.subText)
                content.append("\n")
            }
        }

        // The last character is always the newline appended after the last non-empty field, so
        // cutting one character removes exactly that newline.
        return if (content.toString().isNotEmpty()) content.substring(0, content.toString().length - 1) else ""
    }

    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder?
        val view: View
        // Only a fresh row is inflated and gets its two views cached in a ViewHolder stored as the
        // tag; a recycled row reads the holder back from its tag, so every inflated row must have
        // its tag set.
        if (convertView == null) {
            view = View.inflate(dialogFragment.activity, R.layout.item_share_dialog, null)
            holder = ViewHolder()
            holder.iv_pic = view.findViewById(R.id.iv_pic)
            holder.tv_name = view.findViewById(R.id.tv_name)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }

        val appInfo = shareAppList!![position]

        holder.tv_name!!.text = appInfo.appName
        holder.iv_pic!!.setBackgroundDrawable(appInfo.appIcon)

        // The listener is replaced on every bind, so a recycled row always acts on the appInfo for
        // its current position.
        view.setOnClickListener {
            if (shareBean != null) {
                // The checks run in this order: clipboard channel, a package name containing
                // "com.facebook" whether installed or not, then an installed package; a null
                // package name is checked for installation as "".
                if (appInfo.expandChannel === GShareExpandChannel.shareToClipboard || appInfo.appPkgName?.contains("com.facebook") == true || AppUtils.isInstallApp(
                        dialogFragment.requireContext(), appInfo.appPkgName ?: ""
                    )
                ) {
                    //粘贴板分享，facebook 直接调用系统分享,App 已安装
                    //统计分享渠道
                    dialogFragment.clickShareChannel()
                    ShareUtils.shareToChannel(dialogFragment.requireActivity(), appInfo, shareBean, "shareInviteToPay")
                    dialogFragment.dismiss()
                } else {
                    //more 按钮
                    if (appInfo.appPkgName == "more") {
                        // In the share sheet, the channel is recorded and the dialog closed only
                        // when the user picks an item; closing the sheet leaves the dialog open.
                        ShareUtils.share(
                            dialogFragment.requireActivity(),
                            shareBean.title,
                            shareBean.content,
                            shareBean.url,
                            shareBean.channelUrl,
                            "help pay share",
                            "shareInviteToPay",
                            object : GShareCallBack() {
                                override fun itemClick(channelName: String?) {
                                    dialogFragment.clickShareChannel()
                                    dialogFragment.dismiss()
                                }

                                override fun dismiss() {
                                }
                            },
                        )
                    } else {
                        // Reached for an app that is neither installed, nor the clipboard channel,
                        // nor facebook, nor "more"; its package name is asserted non-null here.
                        dialogFragment.enterGooglePlay(appInfo.appPkgName!!)
                    }
                }
            }
        }
        return view
    }

    /**
     * Caches the icon and name views found when a row is inflated, so rebinding skips
     * findViewById.
     */
    inner class ViewHolder {
        var iv_pic: ImageView? = null
        var tv_name: TextView? = null
    }

}
