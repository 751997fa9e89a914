/*
 * Shows a bottom-sheet share dialog for one share item: a header with a title and an optional
 * image, then two rows of four share buttons. newInstance packs the item, the share type, an
 * optional title, image URL and drawable resource id, and a direction flag into the arguments.
 * onViewCreated reads them back into fields, queries installed apps that accept plain-text sends,
 * builds both rows, wires the close button, fills the header and records a show event. Each button
 * records its channel, builds text of the item title, a newline and a link, passes it to
 * GShareUtils and dismisses the sheet.
 */
package com.elrotia.data.dialog

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.res.ResourcesCompat

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elrotia.data.R
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.databinding.DialogFragmentCustomShareBinding
import com.elrotia.data.track.TrackManager
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.databinding.ItemShareDialogBinding
import com.elrotia.widgets.share.GShareCallBack
import com.elrotia.widgets.share.GShareDataBean
import com.elrotia.widgets.share.GShareUtils
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class CustomShareDialogFragment : BottomSheetDialogFragment() {


    /**
     * Filled in onViewCreated before either row exists, so every click handler can read it. An
     * empty list makes each app-specific channel fall through to its toast.
     */
    private lateinit var shareApps: List<ResolveInfo>
    private lateinit var mViewBinding: DialogFragmentCustomShareBinding

    private var shareData: GShareDataBean.GShareDataItemBean? = null
    /**
     * Starts as an empty string, and onViewCreated replaces a null argument with an empty one.
     */
    private var shareType: String? = ""
    // 0 shows the goods layout, anything else the event layout
    private var direction = 0
    private var title: String? = null
    private var image: String? = null
    /**
     * Read back with getInt, so a missing argument arrives as 0 rather than null;
     * updateContentView treats 0 as no image.
     */
    private var imageDrawable:Int? = null

    companion object {
        /**
         * The title and image are stored only when non-empty, and imageDrawable only when
         * non-null, so an absent value reads back as null for the strings and 0 for the id. For
         * example, newInstance(item, "goods", image = "", direction = 1) stores no image key and
         * shows the event header.
         */
        fun newInstance(shareData: GShareDataBean.GShareDataItemBean,
                        shareType: String, title: String? = null, image: String? = null, imageDrawable: Int? = null, direction: Int,): CustomShareDialogFragment {
            val args = Bundle()
            args.putSerializable("shareData", shareData)
            args.putString("shareType", shareType)
            args.putInt("direction", direction)
            imageDrawable?.let { args.putInt("imageDrawable", it) }
            if (!(title.isNullOrEmpty())) args.putString("title", title)
            if (!(image.isNullOrEmpty())) args.putString("image", image)
            val fragment = CustomShareDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        mViewBinding = DialogFragmentCustomShareBinding.inflate(layoutInflater, container, false)
        return mViewBinding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            val bottomSheet = it.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let { sheet ->
                val behavior = BottomSheetBehavior.from(sheet)
                // Runs in onStart because the dialog's sheet view exists by then. Wrap-content
                // height plus the expanded state open the sheet at full content height instead of
                // stopping at the peek height.
                sheet.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                sheet.requestLayout()
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 获取数据
        shareData = arguments?.getSerializable("shareData") as? GShareDataBean.GShareDataItemBean
        shareType = arguments?.getString("shareType") ?:""
        // getInt already returns 0 for a missing key; the elvis only covers a null arguments
        // bundle.
        direction = arguments?.getInt("direction") ?: 0
        title = arguments?.getString("title")
        image = arguments?.getString("image")
        imageDrawable = arguments?.getInt("imageDrawable")
        // Must be assigned before any click can happen, because the handlers read this lateinit
        // list.
        shareApps = getShareApps()

        addOneShareChannels()
        addTwoShareChannel()
        // Close only dismisses; no channel is recorded.
        mViewBinding.ivClose.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        updateContentView()

        // shareType cannot be null here because it was defaulted to an empty string above.
        TrackManager.shareShowDialogTrack(shareType!!)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    private fun addOneShareChannels(){

        // Each call inflates one cell, and the four cells split the row width equally by weight.
        val itemWhatsappShareBinding = createShareItem("WhatsApp", ResourcesCompat.getDrawable(resources, R.mipmap.ic_whatsapp_share, null))
        val itemFacebookShareBinding = createShareItem("Facebook", ResourcesCompat.getDrawable(resources, R.mipmap.ic_facebook_share, null))
        val itemWhatsappBusinessShareBinding = createShareItem("WhatsApp Business", ResourcesCompat.getDrawable(resources, R.mipmap.ic_whatsapp_business_share, null))
        val itemTiktokShareBinding = createShareItem("Tiktok", ResourcesCompat.getDrawable(resources, R.mipmap.ic_tiktok_share, null))

        mViewBinding.llOneShareChannelsContainer.addView(itemWhatsappShareBinding.root)
        mViewBinding.llOneShareChannelsContainer.addView(itemFacebookShareBinding.root)
        mViewBinding.llOneShareChannelsContainer.addView(itemWhatsappBusinessShareBinding.root)
        mViewBinding.llOneShareChannelsContainer.addView(itemTiktokShareBinding.root)

        itemWhatsappShareBinding.root.setOnClickListener {
            // App-specific channels look for their package among the resolved send targets. With
            // no match, only a toast is shown; nothing is tracked and the sheet stays open.
            val currentShareApp = shareApps.find { it.activityInfo.packageName == "com.whatsapp" } // com.whatsapp.w4b : whatsapp business
            if (currentShareApp != null) {
                TrackManager.shareClickChannelTrack(shareType?:"",itemWhatsappShareBinding.tvName.text.toString())

                // The link is the textEn of the channelUrl entry whose channel key matches. It
                // falls back to the item url when channelUrl is null, has no match, or the entry's
                // textEn is null. For example, an entry with key whatsapp and textEn A gives
                // "title\nA", and an empty list gives the title plus the url.
                val linkWhatsapp = shareData?.let { component ->
                    component.channelUrl?.find { it.channel == "whatsapp" }?.textEn
                } ?: shareData?.url
                this.activity?.let {
                    GShareUtils.shareToDeviceApp(it, currentShareApp, "${shareData?.title}\n${linkWhatsapp}")
                }
                dismiss()
            } else {
                ToastUtil.toast("please download Whatsapp app first")
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // This cell checks no installed app. It tracks the click, passes title, content and link
        // to shareFacebook, and always dismisses.
        itemFacebookShareBinding.root.setOnClickListener {
            TrackManager.shareClickChannelTrack(shareType?:"",itemFacebookShareBinding.tvName.text.toString())

            val link = shareData?.let { component ->
                component.channelUrl?.find { it.channel == "facebook" }?.textEn
            } ?: shareData?.url
            GShareUtils.shareFacebook(this.activity, shareData?.title,shareData?.content, link)
            dismiss()

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        itemWhatsappBusinessShareBinding.root.setOnClickListener {
            // Same flow as the first cell, but it matches the business package while still taking
            // the whatsapp channel link.
            val currentShareApp = shareApps.find { it.activityInfo.packageName == "com.whatsapp.w4b" } // com.whatsapp.w4b : whatsapp business
            if (currentShareApp != null) {
                TrackManager.shareClickChannelTrack(shareType?:"",itemWhatsappBusinessShareBinding.tvName.text.toString())

                val linkWhatsapp = shareData?.let { component ->
                    component.channelUrl?.find { it.channel == "whatsapp" }?.textEn
                } ?: shareData?.url
                this.activity?.let {
                    GShareUtils.shareToDeviceApp(it, currentShareApp, "${shareData?.title}\n${linkWhatsapp}")
                }
                dismiss()
            } else {
                ToastUtil.toast("please download Whatsapp Business app first")
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        itemTiktokShareBinding.root.setOnClickListener {
            // Either of two packages counts as this channel; find takes the first one in query
            // order.
            val currentShareApp = shareApps.find { it.activityInfo.packageName == "com.zhiliaoapp.musically" || it.activityInfo.packageName == "com.ss.android.ugc.trill" }
            if (currentShareApp != null) {
                TrackManager.shareClickChannelTrack(shareType?:"",itemTiktokShareBinding.tvName.text.toString())

                val linkWhatsapp = shareData?.let { component ->
                    component.channelUrl?.find { it.channel == "tiktok" }?.textEn
                } ?: shareData?.url
                this.activity?.let {
                    GShareUtils.shareToDeviceApp(it, currentShareApp, "${shareData?.title}\n${linkWhatsapp}")
                }
                dismiss()
            } else {
                ToastUtil.toast("please download Tiktok app first")
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun addTwoShareChannel(){
        val messengerBinding = createShareItem("Messenger", ResourcesCompat.getDrawable(resources, R.mipmap.ic_messenger_share, null))
        val smsBinding = createShareItem("SMS", ResourcesCompat.getDrawable(resources, R.mipmap.ic_sms_share, null))
        val copyBinding = createShareItem("Copy Link", ResourcesCompat.getDrawable(resources, R.mipmap.ic_copy_link_share, null))
        val moreBinding = createShareItem("More", ResourcesCompat.getDrawable(resources, R.mipmap.ic_more_share, null))

        mViewBinding.llTwoShareChannelsContainer.addView(messengerBinding.root)
        mViewBinding.llTwoShareChannelsContainer.addView(smsBinding.root)
        mViewBinding.llTwoShareChannelsContainer.addView(copyBinding.root)
        mViewBinding.llTwoShareChannelsContainer.addView(moreBinding.root)

        messengerBinding.root.setOnClickListener {
            // Looks up its own package but takes its link from the facebook channel entry.
            val currentShareApp = shareApps.find { it.activityInfo.packageName == "com.facebook.orca" }
            if (currentShareApp != null) {
                TrackManager.shareClickChannelTrack(shareType?:"",messengerBinding.tvName.text.toString())

                val linkMessenger = shareData?.let { component ->
                    component.channelUrl?.find { it.channel == "facebook" }?.textEn
                } ?: shareData?.url
                this.activity?.let {
                    GShareUtils.shareToDeviceApp(it, currentShareApp, "${shareData?.title}\n${linkMessenger}")
                }
                dismiss()
            } else {
                ToastUtil.toast("please download Messenger app first")
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // SMS and copy skip the app lookup and the channel links, and always use the title and the
        // item url.
        smsBinding.root.setOnClickListener {
            TrackManager.shareClickChannelTrack(shareType?:"",smsBinding.tvName.text.toString())
            this.activity?.let { GShareUtils.shareSms(it, "${shareData?.title}\n${shareData?.url}") }
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        copyBinding.root.setOnClickListener {
            TrackManager.shareClickChannelTrack(shareType?:"",copyBinding.tvName.text.toString())
            this.activity?.let {
                GShareUtils.setClipboard(it, "${shareData?.title}\n${shareData?.url}")
            }
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }


        // This cell records no click of its own. The callback's itemClick tracks whichever channel
        // the user then picks, and its dismiss hook does nothing. The sheet dismisses right after
        // the hand-off.
        moreBinding.root.setOnClickListener {
            this.activity?.let { GShareUtils.shareWithCallback(it, shareData?.title,shareData?.content, shareData?.url,shareData?.channelUrl,
                "share dialog",object : GShareCallBack(){
                    override fun dismiss() {

                    }
                    override fun itemClick(channelName: String?) {
                        TrackManager.shareClickChannelTrack(shareType?:"",channelName?:"")
                    }
                } ) }
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }

    /**
     * Returns the binding so callers can add its root to a row and read tvName for tracking. An
     * empty name leaves an invisible cell that still takes a weight slot, which keeps the row
     * spacing even.
     */
    private fun createShareItem(name: String, icon: Drawable?): ItemShareDialogBinding {
        val itemBinding = ItemShareDialogBinding.inflate(layoutInflater)
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        itemBinding.root.layoutParams = lp
        // Setting the weight after the assignment still applies, because the view holds this same
        // params object.
        lp.weight = 1f

        if(name.isEmpty() ){
            itemBinding.root.visibility = View.INVISIBLE
        }else{
            itemBinding.tvName.text = name
            itemBinding.ivPic.setImageDrawable(icon)
            // The drawable is set directly first, then Glide reloads it into the same view with a
            // circle crop.
            Glide.with(this).load(icon).circleCrop().into(itemBinding.ivPic)
        }

        return itemBinding
    }

    private fun getShareApps(): List<ResolveInfo> {
        // Matches activities that accept an ACTION_SEND of plain text in the default category;
        // MATCH_DEFAULT_ONLY keeps only those that declare that category. With no attached
        // activity, the result is an empty list.
        val shareIntent = Intent(Intent.ACTION_SEND, null)
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT)
        shareIntent.type = "text/plain"
        val packageManager = activity?.packageManager
        return packageManager?.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY) ?: ArrayList()
    }


    private fun updateContentView(){

        // An explicit title wins over the item's own title.
        val finalTitle = if (title.isNullOrEmpty()) shareData?.title else title
        // A non-empty image URL wins. Otherwise a drawable id counts only when it is non-zero,
        // since a missing argument reads as 0. For example, image = null with imageDrawable = 0
        // gives no image and hides the view.
        val finalImage = if (image.isNullOrEmpty()) (imageDrawable ?.takeIf { it != 0 }) else image
        val hasImage = finalImage != null

        // Direction 0 shows the goods header and hides the event one; any other value does the
        // reverse, with the same title and image rules.
        if(direction == 0){
            mViewBinding.llGoodsContainer.visibility = View.VISIBLE
            mViewBinding.llEventContainer.visibility = View.GONE
            if (finalTitle.isNullOrEmpty()) {
                mViewBinding.tvGoodsName.visibility = View.GONE
            }else{
                mViewBinding.tvGoodsName.text = finalTitle
                mViewBinding.tvGoodsName.visibility = View.VISIBLE
            }

            if (hasImage) {
                if(image.isNullOrEmpty()){
                    // imageDrawable is non-null and non-zero here, because when the image is
                    // empty, hasImage can only be true through the drawable id.
                    mViewBinding.ivGoods.setImageResource(imageDrawable!!)
                }else{
                    ImageBindingAdapter.loadImageUrl(mViewBinding.ivGoods, image)
                }
                mViewBinding.ivGoods.visibility = View.VISIBLE
            } else {
                mViewBinding.ivGoods.visibility = View.GONE
            }
        }else{
            mViewBinding.llGoodsContainer.visibility = View.GONE
            mViewBinding.llEventContainer.visibility = View.VISIBLE
            if (finalTitle.isNullOrEmpty()) {
                mViewBinding.tvEventName.visibility = View.GONE
            }else{
                mViewBinding.tvEventName.text = finalTitle
                mViewBinding.tvEventName.visibility = View.VISIBLE
            }

            if (hasImage) {
                if(image.isNullOrEmpty()){
                    mViewBinding.ivEvent.setImageResource(imageDrawable!!)
                }else{
                    // Only the event image gets a placeholder while the URL loads.
                    ImageBindingAdapter.loadImageUrl(mViewBinding.ivEvent, image,R.mipmap.ic_rec_default_place_holder)
                }
                mViewBinding.ivEvent.visibility = View.VISIBLE
            } else {
                mViewBinding.ivEvent.visibility = View.GONE
            }
        }
    }

    /**
     * Each lifecycle override calls super first, then reports the same event to the analytics
     * helper.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
