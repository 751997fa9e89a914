/*
 * Binds a product review list with two row kinds: type 1 is a header showing the view model's
 * average score, totals and filter buttons, and type 0 is one review. Header taps on filters and
 * the hide-default-reviews toggle are passed to clickProxy with an index, while the header's
 * LoadPage shows the state held in loadingStatus, which refreshCommentListStatus changes by
 * redrawing position 0. A review row fills its text fields from commentBase and commentContent. It
 * then hands media to bindReviewMedia, which picks either the combined three-plus-video view or
 * bindImageGrid, and hands follow-up content to bindFollowUp and bindFollowUpImages. Media taps
 * open CommentMediaPreviewActivity with the review and the tapped index.
 */
package net.elrotia.shop.part.comment.adapter

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.manager.UserManager
import com.elrotia.data.utils.DisplayUtils
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.itemdecoration.GridItemDecoration
import com.elrotia.widgets.loading.LoadPage
import com.elrotia.widgets.materialratingbar.MaterialRatingBar
import com.orhanobut.logger.Logger
import net.elrotia.shop.R
import net.elrotia.shop.ext.getTransformWord
import net.elrotia.shop.part.comment.activity.CommentMediaPreviewActivity
import net.elrotia.shop.part.comment.activity.GoodsCommentListKtActivity
import net.elrotia.shop.part.comment.bean.CommentItem
import net.elrotia.shop.part.comment.bean.getCover
import net.elrotia.shop.part.comment.bean.getDisplayUrls
import net.elrotia.shop.part.comment.bean.hasVideo
import net.elrotia.shop.part.comment.viewmodel.CommentListKtViewModel
import net.elrotia.shop.part.comment.widgets.ReviewThreeMoreVideoGridView

/**
 * BaseMultiItemQuickAdapter needs CommentItem to be a MultiItemEntity, so each item's own type
 * value decides whether convert binds it as a header or as a review.
 */
class CommentListRvAdapter(
    val dataList: ArrayList<CommentItem>,
    val mViewModel: CommentListKtViewModel,
    val clickProxy: GoodsCommentListKtActivity.ClickProxy,
) :
    BaseMultiItemQuickAdapter<CommentItem, BaseViewHolder>() {
    //头部评论列表加载状态
    var loadingStatus = LoadPage.StatusType.STATE_LOADING

    /**
     * Type 0 maps to the review layout and type 1 to the header layout; convert treats any type
     * other than 0 as the header.
     */
    init {
        addItemType(0, R.layout.item_comment_list)
        addItemType(1, R.layout.item_comment_list_header)
    }

    /**
     * Called when the header's LoadPage asks for data again; while it is null, that retry does
     * nothing.
     */
    var tryAgainClickListener: View.OnClickListener? = null
    /**
     * Binds data binding once, when the ViewHolder is created, so the row layouts get their
     * binding before any convert call runs.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    /**
     * Assumes the header sits at adapter position 0: notifyItemChanged(0) reruns convert for that
     * row, and convert reads the new loadingStatus.
     */
    fun refreshCommentListStatus(status: LoadPage.StatusType) {
        Logger.t("Comment").i("loading status:" + status.name)
        loadingStatus = status
        notifyItemChanged(0)
    }

    override fun convert(holder: BaseViewHolder, item: CommentItem) {
        // Type 0 is a review row; every other type falls to the header branch below.
        if (holder.itemViewType == 0) {

            //评论人头像
            val ivAvatar = holder.getView<ImageView>(R.id.iv_comment_avatar)
            //评论人名称
            val tvNickname = holder.getView<TextView>(R.id.tv_comment_nickname)
            //规格
            val tvSpec = holder.getView<TextView>(R.id.tv_comment_goods_spec)
            //评论时间
            val tvTime = holder.getView<TextView>(R.id.tv_comment_date)
            //评论内容
            val tvContent = holder.getView<TextView>(R.id.tv_comment_content)
            //评分星星
            val ratingBar = holder.getView<MaterialRatingBar>(R.id.rb_comment_star)
            //like数量
            val cbLike = holder.getView<CheckBox>(R.id.cb_comment_like)

            //是否有卖家回复,及内容
            val llReplay = holder.getView<LinearLayout>(R.id.ll_comment_seller_reply)
            val tvReplayContent = holder.getView<TextView>(R.id.tv_comment_seller_reply_content)

            //人觉得有用多少人数
            val tvHelpfulness = holder.getView<TextView>(R.id.tv_people_found_helpful)

            // 回复数目
            val repliesCount = holder.getView<TextView>(R.id.tv_comment_icon)

            val lineView = holder.getView<View>(R.id.view_bottom_line)


            val commentBase = item.commentBase
            val commentContent = item.commentContent
            // Anonymous reviews always show the default avatar. A null commentBase falls to the
            // else branch, which loads a null URL with the same default as placeholder.
            if (null != commentBase && commentBase.isAnonymous) {
                ivAvatar.setImageResource(R.mipmap.ic_user_avatar_default);
            } else {
                ImageBindingAdapter.loadCircleImageUrl(
                    ivAvatar,
                    commentBase?.accountAvatar,
                    R.mipmap.ic_user_avatar_default
                )
            }
            tvNickname.setText(commentBase?.accountName)
            val sepcString = commentBase?.productInfo?.spec
            // Visibility is set in both branches because rows are recycled and may still carry a
            // previous review's state.
            if (sepcString.isNullOrEmpty()) {
                tvSpec.visibility = View.GONE
            } else {
                tvSpec.visibility = View.VISIBLE
            }
            if (!sepcString.isNullOrEmpty()) {
                tvSpec.setText(getTransformWord(sepcString!!))
            }

            // The created time is formatted in the user's time zone as day, short month name and
            // year.
            tvTime.setText(
                TimeUtil.getTimeForTimeZone(
                    commentBase?.createdTime,
                    "dd MMM, yyyy",
                    UserManager.getTimeZone()
                )
            )
            tvContent.setText(getTransformWord(commentContent?.content))
            // A missing score is shown as a full five stars.
            ratingBar.setRating(commentBase?.productScore ?: 5.0F)

            // One value feeds both the like checkbox label and the helpfulness line: 3 gives "3"
            // and "3 people found this helpful", while 0 hides the helpfulness line entirely.
            val likesCount = commentContent?.likesCount ?: 0
            cbLike.setText(likesCount.toString())

            // 卖家回复
            val sellerReply = item.sellerReply
            val sellerReplyContent = sellerReply?.content
            // The reply block is hidden when the reply or its text is null or empty, and shown
            // with the text otherwise.
            if (sellerReplyContent.isNullOrEmpty()) {
                llReplay.visibility = View.GONE
            } else {
                tvReplayContent.text = sellerReplyContent
                llReplay.visibility = View.VISIBLE
            }

            tvHelpfulness.visibility = if(likesCount == 0) View.GONE else View.VISIBLE
            if (likesCount != 0) {
                tvHelpfulness.setText("${likesCount} people found this helpful")
            }

            // A missing replies count is shown as 0.
            repliesCount.text = (commentBase?.repliesCount ?: 0).toString()
            cbLike.isChecked = commentContent?.isLiked ?: false

            // The content view is removed when the text is empty, so an empty review takes no
            // space.
            tvContent.visibility = if(commentContent?.content.isNullOrEmpty()) View.GONE else View.VISIBLE
            bindReviewMedia(holder, item)
            // The bottom divider is hidden only on the last row, because data counts the header
            // too. With a header plus four reviews, data.size is 5 and the review at position 4
            // hides its line.
            lineView.visibility =
                if (holder.absoluteAdapterPosition + 1 == data.size) View.GONE else View.VISIBLE

            bindFollowUp(holder, item)
        } else {
            // The header reads all its figures from the view model on each bind, so a change there
            // shows once this row is redrawn.
            val loadPage = holder.getView<LoadPage>(R.id.load_page_list)
            val tvRatingSolid = holder.getView<TextView>(R.id.tv_review_score)
            val ratingBar = holder.getView<MaterialRatingBar>(R.id.rb_review_star)
            val tvRatingInfo = holder.getView<TextView>(R.id.tv_review_ratings_num)
            val rbAll = holder.getView<RadioButton>(R.id.rb_review_all)
            val latest = holder.getView<RadioButton>(R.id.rb_review_latest)
            val withComment = holder.getView<RadioButton>(R.id.rb_with_comment)
            val withPhotos = holder.getView<RadioButton>(R.id.rb_with_photos)
            val rbStar5 = holder.getView<RadioButton>(R.id.rb_review_5_star)
            val rbStar4 = holder.getView<RadioButton>(R.id.rb_review_4_star)
            val rbStar3 = holder.getView<RadioButton>(R.id.rb_review_3_star)
            val rbStar2 = holder.getView<RadioButton>(R.id.rb_review_2_star)
            val rbStar1 = holder.getView<RadioButton>(R.id.rb_review_1_star)
            val ivHideReviewsCheckbox = holder.getView<ImageView>(R.id.iv_hide_default_reviews)

            // 筛选所需数据
            tvRatingSolid.setText(mViewModel.avgScore.get().toFloat().toString())
            ratingBar.rating = mViewModel.avgScore.get().toFloat()
            tvRatingInfo.text = mViewModel.commentTotalCount.get()

            // selectIndex maps to the buttons as 0 all, 1 latest, 2 with comment, 3 with photos,
            // and 4 to 8 for five down to one star. Each button recomputes its checked state on
            // every bind and sends its own index on click.
            rbAll.isChecked = mViewModel.selectIndex.get().toInt() == 0
            rbAll.setOnClickListener {
                clickProxy.radioButtonClick(0)
            }
            latest.isChecked = mViewModel.selectIndex.get().toInt() == 1
            latest.setOnClickListener {
                clickProxy.radioButtonClick(1)
            }
            withComment.isChecked = mViewModel.selectIndex.get().toInt() == 2
            // The count is appended straight after the label with no space, unlike the star
            // labels, which end with a space.
            withComment.text = "With Comment" + mViewModel.withContentCount.get()
            withComment.setOnClickListener {
                clickProxy.radioButtonClick(2)
            }
            withPhotos.isChecked = mViewModel.selectIndex.get().toInt() == 3
            withPhotos.text = "With photos" + mViewModel.withPhotosCount.get()
            withPhotos.setOnClickListener {
                clickProxy.radioButtonClick(3)
            }
            rbStar5.isChecked = mViewModel.selectIndex.get().toInt() == 4
            rbStar5.text = "5 stars " + mViewModel.star5Count.get()
            rbStar5.setOnClickListener {
                clickProxy.radioButtonClick(4)
            }
            rbStar4.isChecked = mViewModel.selectIndex.get().toInt() == 5
            rbStar4.text = "4 stars " + mViewModel.star4Count.get()
            rbStar4.setOnClickListener {
                clickProxy.radioButtonClick(5)
            }
            rbStar3.isChecked = mViewModel.selectIndex.get().toInt() == 6
            rbStar3.text = "3 stars " + mViewModel.star3Count.get()
            rbStar3.setOnClickListener {
                clickProxy.radioButtonClick(6)
            }
            rbStar2.isChecked = mViewModel.selectIndex.get().toInt() == 7
            rbStar2.text = "2 stars " + mViewModel.star2Count.get()
            rbStar2.setOnClickListener {
                clickProxy.radioButtonClick(7)
            }
            rbStar1.isChecked = mViewModel.selectIndex.get().toInt() == 8
            rbStar1.text = "1 star " + mViewModel.star1Count.get()
            rbStar1.setOnClickListener {
                clickProxy.radioButtonClick(8)
            }


            //评论列表loadpage
            loadPage.init()
            loadPage.switchLoadingType(loadingStatus)
            loadPage.setLoadViewBackgroundColor(R.color.data_white)
            // A retry from the LoadPage is forwarded to tryAgainClickListener with the tapped
            // view.
            loadPage.setGetDataListener(object : LoadPage.GetDataListener {
                override fun onGetData(view: View) {
                    tryAgainClickListener?.onClick(view)
                }
            })
            // The checkbox image follows hideDefaultReviews. A tap only tells clickProxy, so the
            // image changes when the header is bound again.
            ivHideReviewsCheckbox.setImageResource(if(mViewModel.hideDefaultReviews) R.mipmap.ic_checkbox_checked else R.mipmap.ic_checkbox_normal)
            ivHideReviewsCheckbox.setOnClickListener {
                clickProxy.hideDefaultReviewsChanged()
            }
            // STATE_HIDE removes the LoadPage from layout; every other state keeps it visible.
            loadPage.visibility =
                if (loadingStatus == LoadPage.StatusType.STATE_HIDE) View.GONE else View.VISIBLE
        }

    }

    /**
     * Chooses the media layout for a review row: hides both media views when there is nothing to
     * show, uses the combined view for three or more items with a valid first video, and uses the
     * plain grid otherwise.
     */
    private fun bindReviewMedia(holder: BaseViewHolder, commentItem: CommentItem){
        val commentContent = commentItem.commentContent

        //图片
        val ivGridReviewImagesList = holder.getView<RecyclerView>(R.id.rv_comment_grid)
        val viewThreeParentCombined =
            holder.getView<ReviewThreeMoreVideoGridView>(R.id.three_more_video_view)

        // The display list is built from the review's images and videos, with 6 passed as the last
        // argument.
        val displayUrls = commentContent?.getDisplayUrls(
            commentContent.images,
            commentContent.videos,
            6
        )
        // Takes the first video, or null when the list is empty or missing.
        val coverUrl = commentContent?.videos?.getOrElse(0) {

            null
        }
        if (null != displayUrls && displayUrls.size > 0) {
            // 媒体数三个及以上且首个视频有效时走3图合并1视频UI
            if (displayUrls.size >= 3 && coverUrl?.hasVideo() == true) {
                ivGridReviewImagesList.visibility = View.GONE
                viewThreeParentCombined.visibility = View.VISIBLE
                viewThreeParentCombined.setData(displayUrls, coverUrl)
                viewThreeParentCombined.setOnItemClickListener(object :
                    ReviewThreeMoreVideoGridView.OnItemCommentMediaClickListener {
                    override fun onItemClick(position: Int) {
                        // The tapped position from the combined view is passed straight on as the
                        // preview's start index.
                        CommentMediaPreviewActivity.enterActivity(
                            context as Activity,
                            commentItem,
                            position
                        )
                    }
                })
            } else {
                ivGridReviewImagesList.visibility = View.VISIBLE
                viewThreeParentCombined.visibility = View.GONE
                bindImageGrid(holder, displayUrls, commentItem)
            }
        } else {
            ivGridReviewImagesList.visibility = View.GONE
            viewThreeParentCombined.visibility = View.GONE
        }
    }

    /**
     * Shows the follow-up block only when there is comment content and non-empty follow-up text,
     * and hides it otherwise. It returns early in that case, so the follow-up images are left
     * unbound.
     */
    private fun bindFollowUp(holder: BaseViewHolder, commentItem: CommentItem){
        val commentContent = commentItem.commentContent
        val flFollowUpComment = holder.getView<FrameLayout>(R.id.fl_follow_up_comment)
        val includeFollowUpComment = holder.getView<View>(R.id.include_follow_up_comment)
        // The non-null assertions require the included follow-up layout to contain these views.
        val tvFollowUpContent = includeFollowUpComment.findViewById<TextView>(R.id.tv_follow_up_content)!!
        val tvFollowUpTitle = includeFollowUpComment.findViewById<TextView>(R.id.tv_follow_up_title)!!
        val includeFollowUpImages = includeFollowUpComment.findViewById<View>(R.id.include_follow_up_images)!!

        val followUpContent = commentContent?.followUpContent
        val followUpContentString = followUpContent?.content
        if(commentContent == null || followUpContentString.isNullOrEmpty()) {
            flFollowUpComment.visibility = View.GONE
            return
        }

        flFollowUpComment.visibility = View.VISIBLE
        tvFollowUpContent.text = followUpContentString
        // Counts the days between follow-up and creation in the user's time zone; a missing
        // follow-up time is passed as an empty string.
        val days = TimeUtil.betweenDays(commentContent.followUpTime ?: "", commentContent.createdTime, UserManager.getTimeZone())
        // For example, 0 days uses the "within" text, 1 day uses the single-day text, and 3 days
        // formats the plural text with 3.
        when {
            days < 1 -> {
                tvFollowUpTitle.text = context.resources.getString(R.string.followUpAddedWithin)
            }
            days < 2 -> {
                tvFollowUpTitle.text = context.resources.getString(R.string.followUpAddedDay)
            }
            else -> {
                tvFollowUpTitle.text =
                    java.lang.String.format(
                        context.resources.getString(R.string.followUpAddedDays),
                        days
                    )
            }
        }

        bindFollowUpImages(includeFollowUpImages, commentItem)
    }

    /**
     * Fills up to three follow-up tiles from a list in which a video cover, when there is one,
     * comes first. Two images plus a video give three tiles: cover, image 1, image 2. Four images
     * plus a video also show three tiles, plus the overlay and "5 in total".
     */
    private fun bindFollowUpImages(followUpImages: View, commentItem: CommentItem) {
        val commentContent = commentItem.commentContent
        val followUpContent = commentContent?.followUpContent
        // hasVideo is called on a first video that may be null, so this extension accepts a
        // nullable receiver.
        val hasVideo = followUpContent?.videos?.firstOrNull().hasVideo()
        val videoCache = followUpContent?.videos?.firstOrNull()?.getCover()
        val includeImages = !followUpContent?.images.isNullOrEmpty()
        var images = followUpContent?.images?.toMutableList() ?:
                                    emptyList<String>().toMutableList()

        val ivCover1 = followUpImages.findViewById<ImageView>(R.id.iv_image1)!!
        val ivCover2 = followUpImages.findViewById<ImageView>(R.id.iv_image2)!!
        val ivCover3 = followUpImages.findViewById<ImageView>(R.id.iv_image3)!!
        val tvCoverNum = followUpImages.findViewById<TextView>(R.id.tv_total_media)!!
        val tvCoverGroup = followUpImages.findViewById<View>(R.id.view_overlay)!!
        val ivPlayer = followUpImages.findViewById<ImageView>(R.id.iv_player)!!

        if (hasVideo) {
            // The cover goes to index 0 so the video is always the first tile; a null cover is
            // stored as an empty string.
            images.add(0, videoCache ?: "")
        }

        // This check runs after the insert, so a follow-up with only a video is still shown.
        if (!includeImages && !hasVideo) {
            followUpImages.visibility = View.GONE
            return
        }

        followUpImages.visibility = View.VISIBLE

        // The first tile always opens the preview at index 0.
        ivCover1.visibility = View.VISIBLE
        ImageBindingAdapter.loadImageUrl(ivCover1, images.getOrNull(0))
        ivCover1.setOnClickListener {
            CommentMediaPreviewActivity.enterActivity(
                context,
                commentItem,
                0,
                true
            )
        }
        // A missing tile is set INVISIBLE rather than GONE so the other tiles keep their
        // positions. Its listener is cleared so a recycled row does not open the previous review's
        // media.
        if (images.size >= 2) {
            ImageBindingAdapter.loadImageUrl(ivCover2, images.getOrNull(1))
            ivCover2.setOnClickListener {
                CommentMediaPreviewActivity.enterActivity(
                    context,
                    commentItem,
                    1,
                    true
                )
            }
            ivCover2.visibility = View.VISIBLE
        } else {
            ivCover2.setOnClickListener(null)
            ivCover2.visibility = View.INVISIBLE
        }
        // With three or more entries, the third tile, the count label and the overlay all open the
        // preview at index 2.
        if (images.size >= 3) {
            ImageBindingAdapter.loadImageUrl(ivCover3, images.getOrNull(2))
            tvCoverNum.setOnClickListener {
                CommentMediaPreviewActivity.enterActivity(
                    context,
                    commentItem,
                    2,
                    true
                )
            }
            tvCoverGroup.setOnClickListener {
                CommentMediaPreviewActivity.enterActivity(
                    context,
                    commentItem,
                    2,
                    true
                )
            }
            ivCover3.setOnClickListener {
                CommentMediaPreviewActivity.enterActivity(
                    context,
                    commentItem,
                    2,
                    true
                )
            }
            ivCover3.visibility = View.VISIBLE
        } else {
            tvCoverNum.setOnClickListener(null)
            tvCoverGroup.setOnClickListener(null)
            ivCover3.setOnClickListener(null)
            ivCover3.visibility = View.INVISIBLE
        }

        // The play icon marks the first tile only when it holds the video cover.
        ivPlayer.visibility = if (hasVideo) View.VISIBLE else View.GONE

        // The total counts every entry, the video cover included: four images plus a video give "5
        // in total". The label uses an English locale for the number.
        if (images.size >= 4) {
            val showNum = java.lang.String.format(java.util.Locale.ENGLISH, "%d in total", images.size)
            tvCoverNum.text = showNum
            tvCoverNum.visibility = View.VISIBLE

        } else {
            tvCoverNum.visibility = View.GONE
        }

        // The overlay follows the same rule as the count label: it shows only from four entries
        // up.
        tvCoverGroup.visibility = if (images.size >= 4) View.VISIBLE else View.GONE
    }

    /**
     * 设置商品评论图片列表
     * @param holder BaseViewHolder
     * @param reviewImageList List<String>
     */
    private fun bindImageGrid(
        holder: BaseViewHolder,
        reviewImageList: List<String>,
        item: CommentItem
    ) {
        // 图片列表
        var layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The grid uses one column for one image and two columns for two. Four images use two
        // columns in a width of two thirds of the screen minus 20dp. Any other count uses three
        // columns at wrap-content width. For example, a 1080px screen where 20dp is 60px gives
        // columns of (1080-60)/3 = 340, so the four-image grid is 680px wide and forms a 2×2
        // block.
        val recyclerView = holder.getView<RecyclerView>(R.id.rv_comment_grid)
        val mDecoration = GridItemDecoration(context).apply {
            this.setHorizontalDivider(
                ResourcesCompat.getDrawable(
                    context.resources,
                    com.elrotia.widgets.R.drawable.shape_grid_hor_divider_10,
                    null
                )
            )
            this.setVerticalDivider(
                ResourcesCompat.getDrawable(
                    context.resources,
                    com.elrotia.widgets.R.drawable.shape_grid_ver_divider_10,
                    null
                )
            )
        }
        var layoutManager = GridLayoutManager(context, 3)
        if (reviewImageList.size == 1) {
            layoutManager = GridLayoutManager(context, 1)
        } else if (reviewImageList.size == 2) {
            layoutManager = GridLayoutManager(context, 2)
        } else if (reviewImageList.size == 4) {
            layoutManager = GridLayoutManager(context, 2)
            val columnWidth = (DisplayUtils.getScreenWidth() - dp2px(context, 20)) / 3
            layoutParams = LinearLayout.LayoutParams(
                columnWidth * 2,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }

        // The layout params are replaced on every bind, so a recycled row does not keep the
        // narrowed four-image width.
        recyclerView.layoutParams = layoutParams
        recyclerView.layoutManager = layoutManager
        // The decoration is added only once per RecyclerView, because views are reused across
        // binds and each extra decoration would stack more dividers.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(mDecoration)
        }
        // A new inner adapter is made on each bind, with a copy of the URL list and the first
        // video, which may be null.
        val img = GridCommentImageAdapter(
            reviewImageList.toMutableList(), item.commentContent?.videos?.getOrNull(0)
        )
        // The tapped grid position becomes the preview's start index.
        img.setOnItemClickListener { baseQuickAdapter, view, i ->
            CommentMediaPreviewActivity.enterActivity(
                context as Activity,
                item,
                i
            )
        }
        recyclerView.adapter = img
    }
}
