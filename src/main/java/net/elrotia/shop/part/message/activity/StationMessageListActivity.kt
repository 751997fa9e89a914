/*
 * Shows a paged list of station messages for one category, msgType, and lets the user mark them
 * read one at a time or all at once. The category comes from the "msg_station_type" intent extra
 * and selects the toolbar title, the adapter, the list request and the tracking labels. Reading
 * one item calls the server in a coroutine, sets hasRead locally, redraws that row and posts
 * MessageReadStatusEvent. "All read" goes through the view model, and the readAllData observer
 * then does the same for every unread row.
 */
package net.elrotia.shop.part.message.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.base.BaseListAppActivity
import com.elrotia.data.event.MessageReadStatusEvent
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.k_msg.beans.StationMessageData
import com.elrotia.k_msg.http.msgApiService
import com.elrotia.widgets.dialog.CommonAlertDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.launch
import net.elrotia.shop.R
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.part.comment.activity.CommentDetailsKtActivity
import net.elrotia.shop.part.message.adapter.MessageCommentListAdapter
import net.elrotia.shop.part.message.adapter.StationMessageListRvAdapter
import net.elrotia.shop.part.message.viewmodel.StationMessageListViewModel
import org.greenrobot.eventbus.EventBus

@Route(path = "/app/stationMsg")
class StationMessageListActivity : BaseListAppActivity<StationMessageListViewModel, StationMessageData>() {

    companion object {
        /**
         * Uses the same extra key that initView reads. Values 1 to 4 get their own titles, and any
         * other value falls back to the generic title.
         */
        fun start(context: Context, msgType: Int) {
            val intent = Intent(context, StationMessageListActivity::class.java)
            intent.putExtra("msg_station_type", msgType)
            context.startActivity(intent)
        }
    }

    /**
     * initView always overwrites this default of 1. Its own default for a missing extra is 0, so
     * an intent without the extra ends up as 0, not 1.
     */
    @JvmField
    @Autowired(name = "msg_station_type")
    var msgType: Int = 1

    override fun createObserver() {
        super.createObserver()
        mViewModel.readAllData.observe(this, {
            // Only rows that change from unread to read are redrawn. For example, with rows [read,
            // unread, unread], only positions 1 and 2 are notified.
            listAdapter.data.forEachIndexed { index, stationMessageData ->
                if (!stationMessageData.hasRead) {
                    stationMessageData.hasRead = true
                    listAdapter.notifyItemChanged(index)
                }
            }
            // The empty id marks this as a bulk event for the whole category rather than for one
            // message.
            EventBus.getDefault().post(MessageReadStatusEvent("", msgType))
        })
    }

    override fun getAdapter(): BaseQuickAdapter<StationMessageData, BaseViewHolder> {
        // Category 4 (comments) uses the comment layout adapter, and every other category uses the
        // generic one.
        return if (msgType == 4) MessageCommentListAdapter(mutableListOf())
        else StationMessageListRvAdapter(mutableListOf())
    }

    override fun getDataList(currentPage: Int, loadingType: RequestLoadingType) {
        mViewModel.getStationMessageList(currentPage, msgType)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // This is set before super.initView, so any overridden method the base setup calls already
        // sees the real category.
        msgType = intent.getIntExtra("msg_station_type", 0)
        super.initView(savedInstanceState)
        mBinding.toolbar.title = when (msgType) {
            1 -> {
                resources.getString(R.string.msg_system_message)
            }
            2 -> {
                resources.getString(R.string.msg_order_notification)
            }
            3 -> {
                resources.getString(R.string.msg_promotions)
            }
            4 -> {
                resources.getString(R.string.comments)
            }
            else -> {
                "Message List"
            }
        }
        mBinding.tvRightButton.visibility = View.VISIBLE
        mBinding.tvRightButton.text = getString(R.string.all_read)
        // The click only opens a confirmation dialog. The list changes only when readAllData emits
        // after messageReadAll finishes in the view model.
        mBinding.tvRightButton.setOnClickListener {
            val dialog = CommonAlertDialog.newInstance("", getString(R.string.delete_message_all_hint))
            dialog.setOnPositiveClickListener {
                dialog.dismiss()
                mViewModel.messageReadAll(msgType)
            }
            dialog.show(supportFragmentManager, "all read dialog")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun markItemRead(itemData: StationMessageData, position: Int) {
        // The guard stops repeat requests and events for a message that is already read. A null id
        // is sent as an empty string.
        if (!itemData.hasRead) {
            // The request is not awaited, so the row is shown as read right away, whatever the
            // server call returns.
            this.lifecycleScope.launch {
                msgApiService.updateMessageStatus(itemData.id ?: "", msgType)
            }
            EventBus.getDefault().post(MessageReadStatusEvent(itemData.id ?: "", msgType))
            itemData.hasRead = true
            listAdapter.notifyItemChanged(position)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<StationMessageData, BaseViewHolder>, child: View, position: Int, itemData: StationMessageData) {
        // Type 68 opens comment details using the ids in extraData. Other positive types go
        // through NavigateManager. Zero or negative types navigate nowhere.
        if (itemData.linkType == 68) {
            //跳comment detail页面
            CommentDetailsKtActivity.startActivity(this, itemData.extraData?.toCommentId, itemData.extraData?.fromContentId, TrafficSourceTrackBean("messageCenter", "comments"))
        } else if (itemData.linkType > 0) {
            // Category 3 and any unknown category are both tracked as "promotions".
            NavigateManager.toAppActivity(this, itemData.linkType, itemData.linkValue, itemData.title, TrafficSourceTrackBean("messageCenter", when (msgType) {
                1 -> "systemMessage"
                2 -> "orderUpdates"
                4 -> "comments"
                else -> "promotions"
            }))
        }
        // This runs after navigation on every click, whatever the link type.
        markItemRead(itemData, position)
    }
}
