/*
 * Provides a full-screen cover picker for the first media file of a KiliMediaBox: it samples ten
 * frames from that video on a background pool, shows them as thumbnails and lets the user choose
 * one as the cover. initView sets everything up in order: it resolves the activity, shows a
 * loading dialog, submits the frame extraction, and builds the adapter on the UI thread once the
 * frames arrive. Selection state lives in each CoverData's isCheck flag, and exactly one flag is
 * set at a time. Confirm compresses the checked bitmap to a JPEG in the cache directory, writes
 * its path into the media bean's coverPath and hands the bean back to the media box, while cancel
 * just exits.
 */
package com.elrotia.widgets.imagebox

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.widgets.R
import com.elrotia.widgets.WidgetsUtils
import com.elrotia.widgets.compressor.Compressor
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.ext.getScreenWidth
import com.elrotia.widgets.loading.LoadingDialog
import java.io.File
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

 class MediaBoxModifyCoverView : FrameLayout{

    private var mMediaBox: KiliMediaBox? = null
    private var uri: Uri? = null
    private var myAdapter: MyAdapter? = null
    /**
     * Runs both frame extraction and JPEG compression off the UI thread. It is shut down when the
     * view leaves the window, and after that it accepts no new work.
     */
    private val mExecutorService: ExecutorService = Executors.newFixedThreadPool(5)
    private var loadingDialog: LoadingDialog? = null
    /**
     * Resolved in initView before anything else runs. showLoading, hideLoading and every worker's
     * runOnUiThread call dereference it with !!, so they all depend on that order.
     */
    private var activity: Activity? = null

    companion object {
        private val TAG = MediaBoxModifyCoverView::class.java.simpleName
    }
    constructor(
        context: Context,
        mediaBox: KiliMediaBox
    ) : super(context) {
        mMediaBox = mediaBox
        // Only the first media file is used as the video source, and an empty list throws here.
        uri = mediaBox.getMediaFileList()[0].uri
        initView()
    }

    private fun initView()  {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setBackgroundColor(Color.BLACK)
        LayoutInflater.from(context).inflate(R.layout.activity_modify_cover_img,this)
        activity = WidgetsUtils.getAppCompActivity(context)
        val mRecyclerView: RecyclerView = findViewById(R.id.rlv_cover_img)
        val ivCurrentCover = findViewById<ImageView>(R.id.iv_current_cover)
        val ivCancel: ImageView = findViewById(R.id.iv_cancel)
        val ivConfirm: ImageView = findViewById(R.id.iv_confirm)
        // Scrolling is disabled, so all ten thumbnails must fit in one row, and the adapter sizes
        // each one to a tenth of the usable width.
        mRecyclerView.layoutManager = object :
            LinearLayoutManager(
                context, HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        showLoading()
        mExecutorService.execute {
            val mmr = MediaMetadataRetriever()
            try {
                mmr.setDataSource(context, uri)
                // A missing duration throws here, and the catch below hides the loading dialog
                // and releases the retriever.
                val duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toInt()
                // Example: a 12000 ms video gives an interval of 1000, so the later frames are
                // taken at 1001, 2001 and so on up to 9001 ms. The last sample therefore sits at
                // nine twelfths of the duration, not at the end.
                val interval = duration / 12 // 相邻两张截图之间的时间间隔（毫秒）

                val bitmapList: MutableList<CoverData> = ArrayList()
                var data = CoverData()
                //第一张默认取视频开头的一帧
                val bitmapInitial = mmr.getFrameAtTime(
                    1000L,
                    MediaMetadataRetriever.OPTION_CLOSEST
                )
                // The 1000L above is in microseconds (1 ms), because getFrameAtTime expects
                // microseconds. This first frame starts checked, so a cover is selected before any
                // tap.
                data.mBitmap = bitmapInitial
                data.isCheck = true
                bitmapList.add(data)
                var i = 1
                //后面九张
                while (i < 10) {
                    // Converts the millisecond offset into the microseconds getFrameAtTime
                    // expects. For example, i = 2 with interval 1000 gives 2001 ms, which becomes
                    // 2001000 µs.
                    val convertTime = TimeUnit.MICROSECONDS.convert(
                        (i * interval + 1).toLong(),
                        TimeUnit.MILLISECONDS
                    )
                    val bitmap = mmr.getFrameAtTime(
                        convertTime,
                        MediaMetadataRetriever.OPTION_CLOSEST
                    )
                    // An entry is added even when getFrameAtTime returned null, so the list always
                    // holds ten items once this loop ends.
                    data = CoverData()
                    data.isCheck = false
                    data.mBitmap = bitmap
                    bitmapList.add(data)
                    i++
                }
                mmr.release() //取完所有帧后再释放
                // The list and its adapter are only touched on the UI thread. Until this block
                // runs, myAdapter stays null and the confirm button does nothing.
                activity!!.runOnUiThread {
                    hideLoading()
                    myAdapter = MyAdapter(R.layout.item_cover_img, bitmapList)
                    val mBitmap = bitmapList[0].mBitmap
                    ivCurrentCover.setImageBitmap(mBitmap)
                    myAdapter!!.addChildClickViewIds(R.id.iv_cover)
                    // Clears every flag before setting the tapped one, so only one frame is
                    // checked. notifyDataSetChanged then redraws every background through convert.
                    myAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                        for (coverData in myAdapter!!.data) {
                            coverData.isCheck = false
                        }
                        myAdapter!!.data[position].isCheck = true
                        val bitmap = myAdapter!!.data[position].mBitmap
                        ivCurrentCover.setImageBitmap(bitmap)
                        myAdapter!!.notifyDataSetChanged()
                    }
                    mRecyclerView.adapter = myAdapter
                }
            } catch (e: Exception) {
                // hideLoading posts its own work to the UI thread, so it can be called from this
                // worker thread.
                hideLoading()
                mmr.release()
                e.printStackTrace()
            }
        }
        ivCancel.setOnClickListener {
            mMediaBox!!.exitCoverFullScreen()
        }
        ivConfirm.setOnClickListener {
            // Confirm is ignored until the adapter exists and holds at least one frame.
            if (myAdapter != null && !myAdapter!!.data.isEmpty()) {
                for (coverData in myAdapter!!.data) {
                    if (coverData.isCheck) {
                        // The bean is read on the UI thread and captured by the worker, and its
                        // coverPath is changed later back on the UI thread.
                        val mediaViewBean = mMediaBox!!.getMediaFileList()[0]
                        mExecutorService.execute {
                            //压缩图片，生成.jpg文件
                            try {
                                // The file name is the current time in milliseconds plus .jpg, so
                                // each confirmation gets a distinct name unless two run in the
                                // same millisecond.
                                val compressedImageFile = Compressor(context)
                                    .setDestinationDirectoryPath(WidgetsUtils.getCacheMediaPath(context))
                                    .compressToFile(context,coverData.mBitmap,System.currentTimeMillis().toString()+".jpg")
                                // If compression yields no file, the picker stays open without any
                                // message, and an IOException is only logged.
                                if (compressedImageFile!=null && compressedImageFile.exists()){
                                    activity!!.runOnUiThread {
                                        mediaViewBean.coverPath = compressedImageFile.absolutePath
                                        mMediaBox!!.refreshStatus(mediaViewBean)
                                        mMediaBox!!.exitCoverFullScreen()
                                    }
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                        // Stops after the first checked frame, so each tap submits only one
                        // compression.
                        break
                    }
                }
            }
        }
    }

    fun hideLoading() {
        // Only dismisses a dialog that is currently visible, and any exception during dismissal is
        // logged rather than thrown.
        activity!!.runOnUiThread {
            try {
                if (loadingDialog != null) {
                    if (loadingDialog!!.isVisible) {
                        loadingDialog!!.dismiss()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun showLoading() {
        activity!!.runOnUiThread {
            // Each call replaces the stored reference with a new dialog, so hideLoading can only
            // dismiss the most recent one.
            loadingDialog = LoadingDialog()
            loadingDialog!!.setCancelable(true)
            // Skips showing the dialog while the activity is finishing.
            if (!activity!!.isFinishing) {
                loadingDialog!!.show(WidgetsUtils.getAppCompActivity(context)!!.supportFragmentManager, "mediabox")
            }
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // shutdown lets any extraction or compression already submitted finish, but it rejects new
        // tasks.
        mExecutorService.shutdown()
    }
    class MyAdapter(layoutResId: Int, data: MutableList<CoverData>?) :
        BaseQuickAdapter<CoverData, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: CoverData) {
            // The background marks the checked frame. It is applied again on every bind, so a
            // recycled cell does not keep an old highlight.
            helper.itemView.background =
                ResourcesCompat.getDrawable(
                    context.resources,
                    if (item.isCheck) R.drawable.shape_media_cover_checked_overlay else R.drawable.shape_media_selected_normal_overlay,
                    null
                )
            helper.setImageBitmap(R.id.iv_cover, item.mBitmap)
            val imageView: View = helper.getView(R.id.iv_cover)
            val layoutParams = imageView.layoutParams
            (layoutParams as FrameLayout.LayoutParams).width = (context.getScreenWidth() - context.dp2px(80)) / 10
            layoutParams.height = layoutParams.width * 4 / 3
            layoutParams.rightMargin = context.dp2px(1)
            imageView.layoutParams = layoutParams
        }
    }
    //候选封面帧及其选中状态
    class CoverData {
        /**
         * Null when the retriever could not produce a frame for its sample time.
         */
        var mBitmap: Bitmap? = null
        var isCheck = false
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        initView()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }
}
