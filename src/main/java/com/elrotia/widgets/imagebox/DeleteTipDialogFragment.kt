/*
 * Shows a two-button confirmation dialog for deleting a media item. newInstance packs the message
 * and both button labels into the arguments bundle, and onCreateView inflates the layout and then
 * runs initView, which reads them back. The right button calls deleteMediaFile on the preview view
 * passed to setPreviewView, then dismisses. onStart sizes and centres the window once the dialog
 * exists.
 */
package com.elrotia.widgets.imagebox

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.elrotia.widgets.R
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.ext.getScreenWidth

class DeleteTipDialogFragment : DialogFragment() {
	private var contentView: View? = null
	private var tvDialogContent: TextView? = null
	private var tvLeftButton: TextView? = null
	private var tvRightButton: TextView? = null
	private var mPreviewView: MediaBoxPreviewView? = null


	private fun initView() {
		// This throws if the fragment was built without arguments, so create it through
		// newInstance.
		val args = arguments!!
		val content = args.getString("content")
		val leftContent = args.getString("left")
		val rightContent = args.getString("right")
		tvDialogContent = contentView!!.findViewById(R.id.tv_dialog_content)
		tvLeftButton = contentView!!.findViewById(R.id.tv_left_button)
		tvRightButton = contentView!!.findViewById(R.id.tv_right_button)
		// A null or empty string keeps the text already set in the layout.
		if (!TextUtils.isEmpty(content)) {
			tvDialogContent?.text = content
		}
		if (!TextUtils.isEmpty(leftContent)) {
			tvLeftButton?.text = leftContent
		}
		if (!TextUtils.isEmpty(rightContent)) {
			tvRightButton?.text = rightContent
		}
		// If setPreviewView was never called or got null, the safe call skips the delete and the
		// dialog just closes.
		tvRightButton?.setOnClickListener {
			mPreviewView?.deleteMediaFile()
			dismiss()
		}
		tvLeftButton?.setOnClickListener { dismiss() }
	}

	@SuppressLint("InflateParams")
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// With a null parent the layout root's size params are not applied, so onStart sets the
		// window size instead.
		contentView = inflater.inflate(R.layout.fragment_dialog_back_tip, null)
		initView()
		return contentView
	}

	override fun onStart() {
		super.onStart()
		val window = dialog!!.window
		val context = window!!.context
		val screenWidth = getScreenWidth(context)
		window.decorView.setPadding(0, 0, 0, 0)
		val attributes = window.attributes
		// At screenWidthDp 420 the width is 400 dp in pixels; at 360 it is the screen width less
		// 100 dp.
		val dialogWidth = if (resources.configuration.screenWidthDp >= 400) {
			dp2px(requireContext(), 400)
		} else {
			screenWidth - dp2px(requireContext(), 100)
		}
		attributes.width = dialogWidth
		attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
		attributes.gravity = Gravity.CENTER
		window.attributes = attributes
		// A ColorDrawable made with no colour is transparent, so only the layout's own background
		// shows.
		window.setBackgroundDrawable(ColorDrawable())
		// A touch outside the dialog no longer closes it.
		dialog!!.setCanceledOnTouchOutside(false)
	}

	/**
	 * This is the view whose deleteMediaFile the confirm button calls; it stays held until
	 * replaced.
	 */
	fun setPreviewView(previewView: MediaBoxPreviewView?) {
		mPreviewView = previewView
	}

	companion object {
		fun newInstance(
			content: String?, left: String?, right: String?
		): DeleteTipDialogFragment {
			val args = Bundle()
			args.putString("content", content)
			args.putString("left", left)
			args.putString("right", right)
			val fragment = DeleteTipDialogFragment()
			fragment.arguments = args
			return fragment
		}
	}
}
