/*
 * A grid of media items (three columns) that holds up to a configured number of entries, including
 * a trailing "add" placeholder (mediaType 0). Videos are mediaType 2. The adapter's data list is
 * the only item state: addMediaFile puts a video at index 0 and other media before the
 * placeholder, dropping the placeholder once the grid is full, and mediaDelete puts it back. Taps
 * go to the caller's listeners when they are set, and otherwise to built-in full-screen overlays
 * placed over the activity's content view, which onBackPressed closes. generateCoverImg grabs a
 * frame from the first video on a background executor and posts the result back to the main
 * thread.
 */
package com.elrotia.widgets.imagebox

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.elrotia.widgets.R
import com.elrotia.widgets.WidgetsUtils
import com.elrotia.widgets.imagebox.listener.MediaItemClickListener
import com.elrotia.widgets.itemdecoration.GridItemDecoration
import java.util.Collections
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class KiliMediaBox : RecyclerView {

    /**
     * Passed to the adapter at construction and kept in step with it by setIsShowCover.
     */
    private var mIsShowCover = true

    /**
     * Created in initView, which the constructors run, so the later `!!` dereferences rely on
     * construction having finished.
     */
    private var mMediaBoxGridRvAdapter: MediaBoxGridRvAdapter? = null

    private var mAddClickListener: MediaItemClickListener.AddClickListener? = null
    private var mDeleteClickListener: MediaItemClickListener.DeleteClickListener? = null

    private var mPreviewClickListener: MediaItemClickListener.PreviewClickListener? = null

    private var mCoverClickListener: MediaItemClickListener.CoverClickListener? = null


    /**
     * Capacity counted in adapter entries. While the grid is not full, the placeholder takes one
     * slot; once it is full, all of them hold media. Read from XML, defaulting to 6.
     */
    private var mMaxCount = 0
    /**
     * When true, the box holds a single video, and non-video items are refused once a video is
     * present.
     */
    private var mOnlyVideo = false
    private var mDeleteEnable = false


    // 点击事件是否有效
    private var mClickEnable = true


    /**
     * A single thread runs frame extraction one job at a time. onDetachedFromWindow shuts it down,
     * and generateCoverImg recreates it if it is shut down.
     */
    private var mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()


    // 全屏预览布局
    private var videoPreviewView: MediaBoxPreviewView? = null

    // 预览模式 10 非全屏 11 全屏
    private var previewDisplayMode: Int = 0

    // 修改封面布局
    private var coverModifyView: MediaBoxModifyCoverView? = null

    // 封面预览模式 10 非全屏 11 全屏
    private var coverDisplayMode: Int = 0


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The shorter constructors chain here, so initView runs once per instance.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.KiliMediaBox, 0, 0)
        mMaxCount = typedArray.getInteger(R.styleable.KiliMediaBox_max_count, 6)
        mOnlyVideo = typedArray.getBoolean(R.styleable.KiliMediaBox_only_video, false)
        mDeleteEnable = typedArray.getBoolean(R.styleable.KiliMediaBox_delete_enable, false)
        typedArray.recycle()


        // 类型为 0 的条目是"添加"占位项
        val mediaViewList = mutableListOf<MediaViewBean>()
        // The list is seeded with one no-argument bean that acts as the add placeholder, so an
        // empty box still shows the add cell.
        mediaViewList.add(MediaViewBean())
        mMediaBoxGridRvAdapter = MediaBoxGridRvAdapter(R.layout.item_media_grid, mediaViewList, mDeleteEnable, mIsShowCover)
        val gridLayoutManager = GridLayoutManager(getContext(), 3)
        val itemDecoration = GridItemDecoration(getContext(), false)
        val horItemDivider = ResourcesCompat.getDrawable(resources, R.drawable.shape_grid_hor_divider, null)
        itemDecoration.setHorizontalDivider(horItemDivider)
        val verItemDivider = ResourcesCompat.getDrawable(resources, R.drawable.shape_grid_ver_divider, null)
        itemDecoration.setVerticalDivider(verItemDivider)
        addItemDecoration(itemDecoration)
        setLayoutManager(gridLayoutManager)

        // 开启拖拽排序
        val itemTouchCallback = object : ItemTouchHelper.Callback() {
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                // Returning 0 makes the placeholder undraggable. getOrNull keeps an out-of-range
                // adapter position from throwing.
                if (mMediaBoxGridRvAdapter!!.data.getOrNull(viewHolder.adapterPosition)?.mediaType == 0) return 0
                val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                // Swipe flags are 0, so swiping is disabled and onSwiped stays empty.
                return makeMovementFlags(dragFlags, 0)
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                val from = viewHolder.adapterPosition
                val to = target.adapterPosition
                // Refusing a drop onto the placeholder keeps it as the last entry, which the add
                // and delete logic depends on.
                if (mMediaBoxGridRvAdapter!!.data.getOrNull(to)?.mediaType == 0) return false
                // The backing list is swapped before notifyItemMoved so that data and views agree.
                // A drag from 0 across 1 to 2 swaps (0,1) and then (1,2), one call per cell
                // passed.
                Collections.swap(mMediaBoxGridRvAdapter!!.data, from, to)
                mMediaBoxGridRvAdapter!!.notifyItemMoved(from, to)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }
        }
        val itemTouchHelper = ItemTouchHelper(itemTouchCallback)

        itemTouchHelper.attachToRecyclerView(this)
        adapter = mMediaBoxGridRvAdapter

        // Item taps are ignored while clicks are disabled. A placeholder tap goes to the add
        // listener. A media tap goes to the preview listener if one is set, and otherwise opens
        // the built-in full-screen preview.
        mMediaBoxGridRvAdapter!!.setOnItemClickListener { _, _, position ->
            if (!mClickEnable) return@setOnItemClickListener
            val bean = mMediaBoxGridRvAdapter!!.data[position]
            if (bean.mediaType == 0) {
                if (mAddClickListener != null) {
                    mAddClickListener!!.onAddClick()
                }
            } else {
                if (mPreviewClickListener != null) {
                    mPreviewClickListener!!.onPreviewClick(position, bean)
                } else {
                    mediaPreview(position)
                }
            }
        }

        // Child clicks reach the listener below only for view ids registered here.
        mMediaBoxGridRvAdapter!!.addChildClickViewIds(R.id.iv_delete, R.id.tv_modify_cover)

        // The delete icon defers to an external delete listener when one is set, and otherwise
        // removes the item itself. The modify-cover text opens the cover overlay. This path does
        // not check mClickEnable.
        mMediaBoxGridRvAdapter!!.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.iv_delete) {
                if (mDeleteClickListener != null) {
                    mDeleteClickListener!!.onDeleteClick(position, mMediaBoxGridRvAdapter!!.data[position])
                } else {
                    mediaDelete(position)
                }
            } else if (view.id == R.id.tv_modify_cover) {
                enterCoverFullScreen()
            }
        }
    }

    /**
     * 判断是否全屏预览中
     */
    fun onBackPressed(): Boolean {
        // Returns true when it closed an overlay, so the caller can consume the back press. The
        // preview overlay is checked before the cover overlay.
        if (previewDisplayMode == 11) {
            return exitFullScreen()
        }
        if (coverDisplayMode == 11) {
            return exitCoverFullScreen()
        }
        return false
    }

    /**
     * 进入全屏
     */
    fun enterFullScreen(position: Int) {
        // Adds a MediaBoxPreviewView over the whole content view. The mode becomes 11 only when an
        // activity is found and the add succeeds. Exceptions are printed and swallowed.
        try {
            val activity = WidgetsUtils.getAppCompActivity(context)
            if (activity != null) {
                WidgetsUtils.hideActionBar(context)
                val decorView = activity.findViewById<ViewGroup>(android.R.id.content)
                videoPreviewView = MediaBoxPreviewView(context, null, this, position)
                val layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                decorView.addView(videoPreviewView, layoutParams)
                previewDisplayMode = 11
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 退出全屏
     */
    fun exitFullScreen(): Boolean {
        // The action bar is shown before the activity lookup. The method returns true whenever an
        // activity is found, but the mode is reset to 10 only when a preview view exists.
        try {
            WidgetsUtils.showActionBar(context)
            val activity = WidgetsUtils.getAppCompActivity(context)
            if (activity != null) {
                val decorView = activity.findViewById<ViewGroup>(android.R.id.content)
                if (videoPreviewView != null) {
                    decorView.removeView(videoPreviewView)
                    previewDisplayMode = 10
                }
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 预览
     */
    fun mediaPreview(position: Int) {
        enterFullScreen(position)

    }

    /**
     * 删除
     */
    fun mediaDelete(currentPosition: Int) {
        // If the grid is full of media (real count equals the limit), or a single video has
        // replaced the placeholder, a placeholder is appended first. Example with a limit of 6:
        // six items, delete index 2. The placeholder is appended (7 entries), index 2 is removed,
        // leaving five items plus the placeholder. Appending at the end leaves currentPosition
        // pointing at the same item.
        val deleteList = getMediaFileList()

        val data = mMediaBoxGridRvAdapter!!.data
        if (deleteList.size == mMaxCount || (deleteList.size == 1 && data[data.size - 1].mediaType != 0)) {
            mMediaBoxGridRvAdapter!!.addData(MediaViewBean())
        }

        mMediaBoxGridRvAdapter!!.remove(currentPosition)
        mMediaBoxGridRvAdapter!!.notifyDataSetChanged()

    }


    // 类型为 2 的条目是视频
    fun hasVideo(): Boolean {
        // Scans the raw adapter data, placeholder included, for any entry of type 2.
        val mediaFileList = mMediaBoxGridRvAdapter!!.data
        mediaFileList.forEach {
            if (it.mediaType == 2) {
                return true
            }
        }
        return false
    }


    /**
     * 添加多个媒体, 用法跟addMediaFile一致
     */
    fun addMediaFile(mediaViewBeanList: List<MediaViewBean>) {
        // Runs only for a non-empty input. isPlaceholder (&& binds before ||) is true when a slot
        // is free: either fewer entries than the limit, or exactly the limit with a trailing
        // placeholder.
        val mediaList = mMediaBoxGridRvAdapter!!.data
        if (mediaList.size <= mMaxCount && mediaViewBeanList.isNotEmpty()) {

            val isPlaceholder = mediaList.size == mMaxCount && mediaList[mediaList.size - 1].mediaType == 0 || mediaList.size < mMaxCount
            // 判断第一张封面是不是视频类型
            val first = mediaList[0]

            if (isPlaceholder) {
                for (mediaViewBean in mediaViewBeanList) {

                    // Once the grid is full with no placeholder, the loop stops and the remaining
                    // beans are not added.
                    if (mMediaBoxGridRvAdapter!!.data.size == mMaxCount && mMediaBoxGridRvAdapter!!.data[mMediaBoxGridRvAdapter!!.data.size - 1].mediaType != 0) {
                        break
                    }
                    // In only-video mode, a video is accepted only when the box has no media. It
                    // goes in at index 0 and the placeholder is removed, so the box then holds
                    // that one video. In the other mode, a video is added only if index 0 is not
                    // already a video, which keeps at most one video and keeps it first.
                    if (mediaViewBean.mediaType == 2) {
                        if (mOnlyVideo) {
                            if (getMediaFileList().isEmpty()) {
                                mMediaBoxGridRvAdapter!!.addData(0, mediaViewBean)
                                if (mMediaBoxGridRvAdapter!!.data[mMediaBoxGridRvAdapter!!.data.size - 1].mediaType == 0) {
                                    //删除最后一个数据
                                    mMediaBoxGridRvAdapter!!.remove(mMediaBoxGridRvAdapter!!.data.size - 1)
                                }
                            }
                        } else {
                            // 如果第一张不是视频 判断视频是否达到最大数量 没有的话插入到第0张
                            if (mMediaBoxGridRvAdapter!!.data[0].mediaType != 2) {
                                // Frees a slot at the limit by removing the last entry before
                                // inserting at 0. With a limit of 6, [img×5, +] becomes [video,
                                // img×5].
                                if (mMediaBoxGridRvAdapter!!.data.size == mMaxCount) {
                                    //删除最后一个数据
                                    mMediaBoxGridRvAdapter!!.remove(mMaxCount - 1)
                                }
                                mMediaBoxGridRvAdapter!!.addData(0, mediaViewBean)
                            }
                        }
                    } else {
                        // This returns from the whole call, so later beans in the input list are
                        // not added.
                        if (mOnlyVideo && hasVideo()) return

                        // At the limit the last entry is the placeholder, because the break above
                        // has not fired. It is replaced by the new item, which fills the grid.
                        // Below the limit, the item goes just before the placeholder: [v, img, +]
                        // with insert index 2 gives [v, img, new, +].
                        if (mMediaBoxGridRvAdapter!!.data.size == mMaxCount) {
                            //删除最后一个数据
                            mMediaBoxGridRvAdapter!!.remove(mMaxCount - 1)
                            mMediaBoxGridRvAdapter!!.addData(mediaViewBean)
                        } else {
                            mMediaBoxGridRvAdapter!!.addData(mMediaBoxGridRvAdapter!!.data.size - 1, mediaViewBean)
                        }
                    }
                }
                // One full refresh after the whole batch of inserts and removals.
                mMediaBoxGridRvAdapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * 添加媒体
     */
    fun addMediaFile(mediaViewBean: MediaViewBean) {
        // Applies the same capacity and video rules as the list overload to one bean. Here `first`
        // is read before any change, and it decides whether a second video is refused.
        val mediaList = mMediaBoxGridRvAdapter!!.data
        if (mediaList.size <= mMaxCount) {
            val isPlaceholder = mediaList.size == mMaxCount && mediaList[mediaList.size - 1].mediaType == 0 || mediaList.size < mMaxCount
            // 判断第一张封面是不是视频类型
            val first = mediaList[0]

            if (isPlaceholder) {

                if (mediaViewBean.mediaType == 2) {
                    if (mOnlyVideo) {
                        val mediaFileList = getMediaFileList()
                        if (mediaFileList.isEmpty()) {
                            mMediaBoxGridRvAdapter!!.addData(0, mediaViewBean)
                            if (mMediaBoxGridRvAdapter!!.data[mMediaBoxGridRvAdapter!!.data.size - 1].mediaType == 0) {
                                //删除最后一个数据
                                mMediaBoxGridRvAdapter!!.remove(mMediaBoxGridRvAdapter!!.data.size - 1)
                            }
                        }
                    } else {
                        // 如果第一张不是视频 判断视频是否达到最大数量 没有的话插入到第0张
                        if (first.mediaType != 2) {
                            if (mMediaBoxGridRvAdapter!!.data.size == mMaxCount) {
                                //删除最后一个数据
                                mMediaBoxGridRvAdapter!!.remove(mMaxCount - 1)
                            }
                            mMediaBoxGridRvAdapter!!.addData(0, mediaViewBean)
                        }
                    }
                } else {
                    if (mOnlyVideo && hasVideo()) return
                    if (mMediaBoxGridRvAdapter!!.data.size == mMaxCount) {
                        //删除最后一个数据
                        mMediaBoxGridRvAdapter!!.remove(mMaxCount - 1)
                        mMediaBoxGridRvAdapter!!.addData(mediaViewBean)
                    } else {
                        mMediaBoxGridRvAdapter!!.addData(mMediaBoxGridRvAdapter!!.data.size - 1, mediaViewBean)
                    }
                }
                mMediaBoxGridRvAdapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * 刷新选中状态
     */
    fun refreshStatus(mediaViewBean: MediaViewBean) {
        // indexOf relies on MediaViewBean equality. Only the matching row is rebound, and nothing
        // happens if the bean is absent.
        val indexOf = mMediaBoxGridRvAdapter!!.data.indexOf(mediaViewBean)
        if (indexOf >= 0) {
            mMediaBoxGridRvAdapter!!.notifyItemChanged(indexOf)
        }
    }

    /**
     * Uses the same delete routing as the delete icon, so other code can trigger a delete without
     * touching the grid.
     */
    fun refreshDelete(currentPosition: Int) {
        if (mDeleteClickListener != null) {
            mDeleteClickListener!!.onDeleteClick(currentPosition, mMediaBoxGridRvAdapter!!.data[currentPosition])
        } else {
            mediaDelete(currentPosition)
        }
    }

    fun setDeleteClickListener(deleteClickListener: MediaItemClickListener.DeleteClickListener?) {
        mDeleteClickListener = deleteClickListener
    }

    fun setAddClickListener(addClickListener: MediaItemClickListener.AddClickListener?) {
        mAddClickListener = addClickListener
    }

    fun setPreviewClickListener(previewClickListener: MediaItemClickListener.PreviewClickListener?) {
        mPreviewClickListener = previewClickListener
    }

    fun setCoverClickListener(coverClickListener: MediaItemClickListener.CoverClickListener?) {
        mCoverClickListener = coverClickListener
    }

    /**
     * Updates both this field and the adapter's copy, then rebinds every cell with the new flag.
     */
    fun setIsShowCover(isShowCover: Boolean) {
        mIsShowCover = isShowCover
        mMediaBoxGridRvAdapter!!.mIsShowCover = isShowCover
        mMediaBoxGridRvAdapter!!.notifyDataSetChanged()
    }

    /**
     * Gates only whole-item taps. Delete and modify-cover child clicks are handled regardless.
     */
    fun setClickEnable(clickEnable: Boolean) {
        mClickEnable = clickEnable
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // shutdown lets an already scheduled extraction finish but rejects new tasks until
        // generateCoverImg recreates the executor.
        mScheduledExecutorService.shutdown()
    }

    /**
     * Returns a new list of the real media in grid order, without the placeholder.
     */
    fun getMediaFileList(): List<MediaViewBean> {
        val data = mMediaBoxGridRvAdapter!!.data
        val mediaViewBeans = mutableListOf<MediaViewBean>()
        data.forEach { mediaViewBeans.add(it) }
        return mediaViewBeans.filter { it.mediaType != 0 }
    }

    /**
     * 进入封面全屏修改模式
     */
    fun enterCoverFullScreen() {
        // Follows the same overlay pattern as enterFullScreen, using a MediaBoxModifyCoverView and
        // coverDisplayMode.
        try {
            val activity = WidgetsUtils.getAppCompActivity(context)
            if (activity != null) {
                WidgetsUtils.hideActionBar(context)
                val decorView = activity.findViewById<ViewGroup>(android.R.id.content)
                coverModifyView = MediaBoxModifyCoverView(context, this)
                val layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                decorView.addView(coverModifyView, layoutParams)
                coverDisplayMode = 11
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 退出封面全屏预览
     */
    fun exitCoverFullScreen(): Boolean {
        // Mirrors exitFullScreen: returns true whenever an activity is found, and resets the mode
        // to 10 only if the cover view exists.
        try {
            WidgetsUtils.showActionBar(context)
            val activity = WidgetsUtils.getAppCompActivity(context)
            if (activity != null) {
                val decorView = activity.findViewById<ViewGroup>(android.R.id.content)
                if (coverModifyView != null) {
                    decorView.removeView(coverModifyView)
                    coverDisplayMode = 10
                }
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 生成封面图
     */
    fun generateCoverImg(listener: OnGetCoverImageSuccessListener) {
        // Acts only when the first media item is a video. If that video already has a coverPath,
        // onSuccess is called at once with a null bitmap, before extraction starts.
        val mediaFileList = getMediaFileList()
        if (mediaFileList.isNotEmpty() && mediaFileList[0].mediaType == 2) {
            val viewBean = mediaFileList[0]
            if (!TextUtils.isEmpty(viewBean.coverPath)) {
                //如果有封面先加载一个默认封面图
                listener.onSuccess(this, viewBean, null)
            }
            // The executor may have been shut down on detach, so a fresh one is created before
            // scheduling.
            if (mScheduledExecutorService.isShutdown) {
                mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
            }
            mScheduledExecutorService.schedule(Runnable {
                val retriever = MediaMetadataRetriever()
                try {
                retriever.setDataSource(context, viewBean.uri)
                val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                // A missing duration or unparseable text throws, and the catch below reports it as
                // onFail.
                val time = Integer.parseInt(duration!!)
                val bitmap: Bitmap?
                if (time > 10000) {
                    bitmap = retriever.getFrameAtTime(5000000)
                } else {
                    val i = time * 1000 / 2
                    bitmap = retriever.getFrameAtTime(i.toLong())
                }
                // post moves the callback onto the view's main-thread queue. `this` in these
                // lambdas is the KiliMediaBox.
                post {
                    if (bitmap != null) {
                        listener.onSuccess(this, viewBean, bitmap)
                    } else {
                        listener.onFail(this, viewBean)
                    }
                }
                } catch (e: Exception) {
                    // Any failure in setDataSource, metadata reading or frame extraction ends here
                    // as onFail on the main thread.
                    post { listener.onFail(this, viewBean) }
                } finally {
                // Released on every path; on success the bitmap has already been extracted, so
                // this does not wait for the posted callback.
                retriever.release()
                }
            }, 0, TimeUnit.SECONDS)
        }
    }

    /**
     * onSuccess can fire twice for one call: first with a null bitmap when a coverPath exists,
     * then with the extracted frame.
     */
    interface OnGetCoverImageSuccessListener {
        fun onSuccess(mediaBox: KiliMediaBox, viewBean: MediaViewBean, bitmap: Bitmap?)
        fun onFail(mediaBox: KiliMediaBox, viewBean: MediaViewBean?)
    }


    companion object {
        const val REQUEST_MEDIA_PREVIEW_CODE = 1001
    }

}
