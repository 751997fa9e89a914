/*
 * Hosts a stack of event venue pages in one activity, each page an EventVenueFragment tagged with
 * its venue id. The id comes from the last segment of a deep link path or from the "id" extra, and
 * the view model loads that venue. Each loaded EventVenueBean is stored in eventVenueMap and
 * pushed as a new fragment on the back stack. The back-stack listener reads the top fragment's
 * eventId to restore the title and footer from the map, and popping a page drops its map entry.
 * Share templates are fetched through ShareViewModel and cached per venue.
 */
package net.elrotia.shop.part.eventvenue

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.widget.ImageViewCompat
import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.dialog.CustomShareDialogFragment
import com.elrotia.data.gxbean.ShareBean
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.manager.UserManager
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.utils.ColorUtils
import com.elrotia.data.viewmodel.ShareViewModel
import com.elrotia.widgets.dialog.CommonAlertDialog
import com.elrotia.widgets.share.GShareDataBean
import com.orhanobut.logger.Logger
import net.elrotia.shop.R
import net.elrotia.shop.databinding.ActivityEventVenueBinding
import net.elrotia.shop.event.ConfigurationChangedEvent
import net.elrotia.shop.part.eventvenue.bean.EventVenueBean
import net.elrotia.shop.part.eventvenue.bean.EventVenueConfig
import net.elrotia.shop.part.eventvenue.bean.EventVenueData
import net.elrotia.shop.part.eventvenue.widgets.BottomNavigateItemLayout
import org.greenrobot.eventbus.EventBus

/**
 * App端Event Venue。
 *
 * 提供一个公共的Activity，用来显示不同的Event Venue数据。
 * 通过Fragment + FragmentManager的形式，复用相同的Fragment，动态展示不同的数据。
 */
internal class EventVenueActivity : BaseAppActivity<EventVenueViewModel, ActivityEventVenueBinding>() {
    /**
     * Id of the venue on top of the stack. The back-stack listener and onNewIntent rewrite it, and
     * the share logic reads it.
     */
    private var eventId: String? = null
    private lateinit var sourceTrackBean: TrafficSourceTrackBean
    var isDeepLink: Boolean = false
    /**
     * Set when a share request is sent. The shareData observer copies it into shareDataEventId,
     * which ties the cached templates to the venue that asked for them.
     */
    private var shareRequestEventId: String? = null
    private var shareDataEventId: String? = null
    /**
     * One entry per pushed venue, keyed by id. Loading the same id again overwrites the entry, and
     * popping a page removes it.
     */
    val eventVenueMap: MutableMap<String, EventVenueBean> = mutableMapOf()

    companion object {
        /**
         * @param context
         * @param id eventId
         * @param sourceTrack 埋点来源，TrafficSourceTrackBean对象
         */
        fun start(context: Context, id: String, sourceTrack: TrafficSourceTrackBean) {
            // initView reads these extras back under the same "id" and "sourceTrack" keys.
            val intent = Intent(context, EventVenueActivity::class.java)
                .putExtra("id", id)
                .putExtra("sourceTrack", sourceTrack)
            context.startActivity(intent)
        }
    }

    private val shareViewModel: ShareViewModel by viewModels()

    override fun layoutId(): Int {
        return R.layout.activity_event_venue
    }

    override fun getToolbar(): MaterialToolbar? {
        return null
    }

    override fun createObserver() {
        // Every emission pushes a new fragment, even for an id already on the stack. Each fragment
        // gets its own copy of the source track.
        mViewModel.currentEventVenueData.observe(this) {
            eventVenueMap[it.id] = it
            val fragment = supportFragmentManager.beginTransaction()
            val eventVenueFragment = EventVenueFragment.newInstance(
                it.id,
                sourceTrackBean.copy()
            )
            fragment.add(R.id.fl_content, eventVenueFragment, it.id)
            fragment.addToBackStack(null)
            // Lets the commit run after state is saved. Such a transaction can be lost on restore.
            fragment.commitAllowingStateLoss()
            // config must be non-null here.
            checkPromotionStatus(it.config!!)
        }

        shareViewModel.shareData.observe(this) {
            shareDataEventId = shareRequestEventId
            showShareDialog(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        addLoadingObserve(shareViewModel)
        // A deep link with a non-empty path uses its last segment as the id, so a path ending in
        // /123 gives "123". The source track is then fixed to deeplink/share.
        if (intent.data != null && !intent.data!!.path.isNullOrEmpty()){
            eventId = intent.data!!.lastPathSegment
            sourceTrackBean = TrafficSourceTrackBean("deeplink", "share", eventId)
            isDeepLink = true
        }else {
            eventId = intent.getStringExtra("id")
            // The sourceTrack extra is required. The cast to a non-null type fails when it is
            // absent.
            sourceTrackBean = intent.getSerializableExtra("sourceTrack") as TrafficSourceTrackBean
        }
        // With an empty id nothing is requested and the container stays empty.
        if (!eventId.isNullOrEmpty()) {
            mViewModel.getEventVenueJson(eventId!!, RequestLoadingType.STATUS_LOADING)
        }
        mDataBinding.ivBack.setOnClickListener {
            // The first venue counts as one back-stack entry. On the last page, back finishes the
            // activity rather than leaving fl_content empty.
            if (supportFragmentManager.backStackEntryCount > 1) {
                popEventPage()
            }else{
                finish()
            }
        }
        mDataBinding.ivClose.setOnClickListener {
            finish()
        }
        mDataBinding.ivShare.setOnClickListener {
            val shareBean = shareViewModel.shareData.value
            if (shareBean == null || shareBean.templates.isNullOrEmpty() || shareDataEventId != eventId) {
                // Templates are fetched on the first tap for each venue, and the shareData observer
                // then opens the dialog. With no event id the request sends 0.
                shareRequestEventId = eventId
                // eventId must be numeric here, since toLong is applied directly.
                shareViewModel.getShareData("ActivityPage", eventId?.toLong() ?: 0L)
            } else {
                showShareDialog(shareBean)
            }
        }
        // Also fires after each added page, so it sets the title and footer for new pages as well
        // as for pages revealed by a pop.
        supportFragmentManager.addOnBackStackChangedListener {
            // Returns the fragment added most recently to the container, i.e. the top page. The
            // cast assumes the container holds only EventVenueFragment.
            val fragment = supportFragmentManager.findFragmentById(R.id.fl_content)
            if (fragment != null) {
                eventId = ((fragment as EventVenueFragment)).eventId
                // If the map has no entry, the title and footer keep their old values.
                eventVenueMap[eventId]?.let {
                    mDataBinding.tvTitle.text = it.config!!.title
                    renderBottomNavigation(it.datas!!)
                }
            }
        }
    }

    override fun onBackPressed() {
        // Same rule as the back icon: pop while more than one page is stacked, otherwise finish.
        if (supportFragmentManager.backStackEntryCount > 1) {
            popEventPage()
        }else{
            finish()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Logger.t("EventVenueActivity").i("EventVenueActivity onConfigurationChanged")
        // Tags the event with this class's simple name, so subscribers can tell which screen
        // changed.
        EventBus.getDefault().post(ConfigurationChangedEvent(EventVenueActivity::class.java.simpleName, newConfig))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only the "id" extra is read; deep link data and sourceTrack are ignored here. The loaded
        // venue is pushed on top by the observer with a dialog loader.
        eventId = intent.getStringExtra("id")
        if (!eventId.isNullOrEmpty()) {
            mViewModel.getEventVenueJson(eventId!!, RequestLoadingType.DIALOG_LOADING)
        }
    }

    private fun popEventPage() {
        val eventVenueFragment = supportFragmentManager.findFragmentById(R.id.fl_content) as? EventVenueFragment
        val currentEventId = eventVenueFragment?.eventId
        // The top page's entry is dropped before popping, so the listener then resolves the page
        // below.
        if (eventVenueFragment != null && currentEventId != null && eventVenueMap.containsKey(currentEventId)) {
            eventVenueMap.remove(currentEventId)
        }
        supportFragmentManager.popBackStack()
    }

    private fun renderBottomNavigation(datas: List<EventVenueData>) {
        // Uses the first footer block that has items. With none, the bar is hidden.
        datas.firstOrNull { it.navigation?.type == "footer" && !it.navigation?.item.isNullOrEmpty() }?.let { itEventVenueData ->
            mDataBinding.llBottomNavigate.removeAllViews()
            // Strings shorter than 7 chars fall back to white. "#FF0000" is parsed, while "#FFF"
            // gives white; parseColor takes #RRGGBB or #AARRGGBB.
            mDataBinding.llBottomNavigate.setBackgroundColor(if ((itEventVenueData.navigation?.background?.length ?: 0) < 7) {
                resources.getColor(R.color.color_white)
            } else {
                Color.parseColor(itEventVenueData.navigation?.background)
            })
            if ((itEventVenueData.navigation?.background?.length ?: 0) < 7) {
                // The toolbar follows the same length rule, so both bars share one colour.
                applyToolbarColor("#FFFFFF")
            } else {
                applyToolbarColor(itEventVenueData.navigation!!.background!!)
            }
            itEventVenueData.navigation?.item?.forEach { navigationItemBean ->
                val bottomNavigateItemLayout = BottomNavigateItemLayout(this)
                bottomNavigateItemLayout.setItemData(this, navigationItemBean, sourceTrackBean)
                mDataBinding.llBottomNavigate.addView(bottomNavigateItemLayout)
            }
            mDataBinding.llBottomNavigate.visibility = View.VISIBLE
        } ?: run {
            mDataBinding.llBottomNavigate.visibility = View.GONE
        }
    }

    private fun checkPromotionStatus(config: EventVenueConfig) {
        // expireTime is parsed with a microsecond, literal-Z pattern in the user's time zone and
        // compared with now. The two checks are independent, so an expired venue whose status is
        // not 1 shows both dialogs.
        if (!config.expireTime.isNullOrEmpty() && TimeUtil.getTimeLong(config.expireTime, "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", UserManager.getTimeZone()) < System.currentTimeMillis()) {
            // 已过期对应的弹窗信息
            val dialog = CommonAlertDialog.newInstance(
                "Promotion Expired",
                "Sorry,this promos has ended. You can go back to the homepage to browse other major promotional events or products.",
                "",
                "Ok",
                false,
                false
            )
            dialog.show(supportFragmentManager, "event venue expired")
            dialog.setOnNegativeClickListener {
                // "Ok" goes through onBackPressed, which pops this venue or finishes when it is
                // the only page.
                onBackPressed()
            }
        }
        // Any status other than 1 counts as unavailable.
        if (config.status != 1){
            // 不可用
            val dialog = CommonAlertDialog.newInstance(
                "Promotions Unavailable",
                "Sorry,this promos is unavailable. You can go back to the homepage to browse other major promotional events or products.",
                "",
                "Ok",
                false,
                false
            )
            dialog.show(supportFragmentManager, "event venue unavailable")
            dialog.setOnNegativeClickListener {
                onBackPressed()
            }
        }
    }

    private fun applyToolbarColor(backgroundColor: String) {
        mDataBinding.flToolbar.setBackgroundColor(Color.parseColor(backgroundColor))
        // Dark backgrounds get white title and icons; others get the dark text colour.
        if (ColorUtils.isDarkColor(backgroundColor)) {
            val whiteColor = resources.getColor(R.color.color_white)
            mDataBinding.tvTitle.setTextColor(whiteColor)
            ImageViewCompat.setImageTintList(mDataBinding.ivClose, ColorStateList.valueOf(whiteColor))
            ImageViewCompat.setImageTintList(mDataBinding.ivBack, ColorStateList.valueOf(whiteColor))
            ImageViewCompat.setImageTintList(mDataBinding.ivShare, ColorStateList.valueOf(whiteColor))
        } else {
            val blackColor = resources.getColor(R.color.data_black_150000)
            mDataBinding.tvTitle.setTextColor(blackColor)
            ImageViewCompat.setImageTintList(mDataBinding.ivClose, ColorStateList.valueOf(blackColor))
            ImageViewCompat.setImageTintList(mDataBinding.ivBack, ColorStateList.valueOf(blackColor))
            ImageViewCompat.setImageTintList(mDataBinding.ivShare, ColorStateList.valueOf(blackColor))
        }
    }

    private fun showShareDialog(shareData: ShareBean?) {
        // Looks up the venue currently on top.
        val eventVenueBean: EventVenueBean? = eventVenueMap[eventId]
        val eventVenueData = eventVenueBean?.datas?.let {
            // Picks the first block with an ad item or a cut image. The image prefers the first ad
            // item's image over the cut image.
            it.firstOrNull { it0 ->
                !it0.advList?.item.isNullOrEmpty() || !it0.cutImage?.image.isNullOrEmpty()
            }
        }
        //分享弹窗信息
        val image: String? = eventVenueData?.advList?.item?.getOrNull(0)?.image ?: eventVenueData?.cutImage?.image
        // Uses the "message" template's textEn and fills in "{title}". For example, "See {title}"
        // with title "Summer Sale" becomes "See Summer Sale".
        var message = shareData?.templates?.firstOrNull { it.code == "message" }?.textEn
        if (!message.isNullOrEmpty()) {
            if (message.contains("{title}")) {
                val title = eventVenueBean?.config?.title ?: ""
                message = message.replace("{title}", title)
            }
        }
        var shareUrl = shareData?.templates?.firstOrNull { it.code == "link" }?.textEn
        //如果分享弹窗信息为空，就取活动的进入页面的文本
        if (message.isNullOrEmpty()) {
            val title = eventVenueBean?.config?.title ?: ""
            message =
                "🔥 Amazing deals in the $title! 🎉 Grab unbeatable discounts now! 🛍💰\n"
        }
        //有接口就用接口的，没有就手动拼
        if (shareUrl.isNullOrEmpty()) {
            // The fallback URL is the venue web URL for eventId plus a share source query.
            shareUrl = HttpConstant.getEventVenueWebUrl(eventId ?: "") + "?source=specialPage-share"
        }
        // Every "link" template is passed on as a channel entry. With no share data this list is
        // null.
        val linkChannelBeans = shareData?.templates?.filter { it.code == "link" }?.map {
            GShareDataBean.ShareLinkChannelBean(it.code, it.textEn, it.channel)
        }?.toMutableList()
        CustomShareDialogFragment.newInstance(
            GShareDataBean.GShareDataItemBean(message, "", shareUrl, linkChannelBeans),
            "sharePromotionsPage",
            message,
            image,
            direction = 1
        ).show(supportFragmentManager, "special page share dialog")
    }

}
