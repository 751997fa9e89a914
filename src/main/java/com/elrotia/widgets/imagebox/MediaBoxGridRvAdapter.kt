/*
 * Binds a media grid whose items are an add button (mediaType 0), an image (1) or a video (2).
 * convert picks the image source by type and toggles the delete, play, cover and upload-status
 * overlays from type, position and status. onItemMove reorders the backing list, but only between
 * two images. DragViewHolder toggles a selection layer when a drag starts and ends.
 */
package com.elrotia.widgets.imagebox

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.widgets.R
import com.elrotia.widgets.imagebox.listener.OnDragVHListener
import com.elrotia.widgets.imagebox.listener.OnItemMoveListener

class MediaBoxGridRvAdapter(
	layoutResId: Int, data: MutableList<MediaViewBean>,
	private val mDeleteEnable: Boolean,
	var mIsShowCover: Boolean
) : BaseQuickAdapter<MediaViewBean, MediaBoxGridRvAdapter.DragViewHolder>(layoutResId, data),
	OnItemMoveListener {

	/**
	 * 视频和添加按钮不参与拖动排序
	 */
	override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
		// Both positions index data directly, so each must be inside the list.
		val fromImageBean = data[fromPosition]
		val toImageBean = data[toPosition]
		// 禁止移动视频和添加按钮
		if (toImageBean.mediaType == 2 || fromImageBean.mediaType == 2 // 视频不可移动
			|| toImageBean.mediaType == 0 || fromImageBean.mediaType == 0 // 添加按钮不可移动
		) {
			return false
		}
		// Removing and then inserting puts the moved item at toPosition in the new list; for
		// example, moving 0 to 2 turns [A,B,C] into [B,C,A].
		data.removeAt(fromPosition)
		data.add(toPosition, fromImageBean)
		notifyItemMoved(fromPosition, toPosition)
		// Rebinding every row refreshes the badges that depend on position 0.
		notifyDataSetChanged()
		return true
	}

	override fun convert(helper: DragViewHolder, item: MediaViewBean) {
		val imageView = helper.getView<ImageView>(R.id.iv_media)
		// The scale type is reset on every bind because holders are recycled, and the add button
		// switches it to FIT_XY.
		imageView.scaleType = ImageView.ScaleType.CENTER_CROP
		val mediaType = item.mediaType
		val status = item.status
		if (mediaType == 0) {  // add 按钮
			imageView.scaleType = ImageView.ScaleType.FIT_XY
			helper.setImageResource(R.id.iv_media, R.mipmap.ic_add_media)
		} else if (mediaType == 1) {
			Glide.with(helper.itemView).load(item.uri).placeholder(R.mipmap.ic_placeholder_default).into(imageView)
		} else {
			// A video loads coverPath when it is non-empty, otherwise its own uri.
			Glide.with(helper.itemView).load(if (TextUtils.isEmpty(item.coverPath)) item.uri else item.coverPath)
				.placeholder(R.mipmap.ic_placeholder_default).into(imageView)
		}

		// The delete icon is hidden when deletion is off and always on the add button.
		helper.setGone(R.id.iv_delete, !mDeleteEnable || mediaType == 0)
		helper.setVisible(R.id.iv_player, mediaType == 2)
		// The cover label shows only on an image at position 0 with mIsShowCover set; the
		// modify-cover label shows only on a video at position 0.
		helper.setVisible(R.id.tv_cover, mIsShowCover && helper.adapterPosition == 0 && mediaType == 1)
		helper.setVisible(R.id.tv_modify_cover, helper.adapterPosition == 0 && mediaType == 2)
		val llUploading = helper.getView<View>(R.id.cl_loading)
		val pbLoading = helper.getView<ProgressBar>(R.id.progress_bar)
		val ivUploadFail = helper.getView<ImageView>(R.id.iv_loading_error)
		val tvUploading = helper.getView<TextView>(R.id.tv_uploading)
		// Status 1 shows the spinner and text, 3 or 4 show the error icon, and any other status
		// hides the whole overlay.
		when (status) {
			// 上传中
			1 -> {
				llUploading.visibility = View.VISIBLE
				pbLoading.visibility = View.VISIBLE
				tvUploading.visibility = View.VISIBLE
				ivUploadFail.visibility = View.GONE
			}
			// 失败
			3, 4 -> {
				llUploading.visibility = View.VISIBLE
				pbLoading.visibility = View.GONE
				tvUploading.visibility = View.GONE
				ivUploadFail.visibility = View.VISIBLE
			}
			else -> llUploading.visibility = View.GONE
		}

	}


	/**
	 * A null itemView throws here.
	 */
	class DragViewHolder(itemView: View?) : BaseViewHolder(itemView!!), OnDragVHListener {

		/**
		 * setGone with true hides the selection layer while the item is held; onItemFinish shows
		 * it again.
		 */
		override fun onItemSelected() {
			setGone(R.id.view_selected_layer, true)
		}

		override fun onItemFinish() {
			setGone(R.id.view_selected_layer, false)
		}
	}
}
