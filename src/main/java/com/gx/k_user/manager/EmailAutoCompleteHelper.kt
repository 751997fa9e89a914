/*
 * Shows a drop-down list of full email addresses under an EditText while the user types, built
 * from a configurable list of domain suffixes. A TextWatcher splits the input at its first '@' and
 * keeps the suffixes that contain the typed part after it. It refills the shared suggestions list
 * that backs the adapter, then shows or hides the popup through guarded, posted calls. Tapping a
 * row writes that address into the field. setupPopup must run before the watcher is added, because
 * the watcher uses the popup and the adapter.
 */
package com.gx.k_user.manager

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.gx.k_user.R
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.ext.dp2px
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

// 邮箱自动补全辅助类，自动在输入框下方显示并补全
class EmailAutoCompleteHelper(private val context: Context, private val editText: EditText) {

    /**
     * Loaded from a string-array resource and public; the watcher reads it on every text change,
     * so replacing or editing it takes effect at the next keystroke.
     */
    var emailSuffixes = context.resources.getStringArray(R.array.user_register_email_completion).toMutableList()

    /**
     * The adapter is built over this same list, so the watcher clears and refills it in place and
     * then calls notifyDataSetChanged instead of building a new adapter.
     */
    private val suggestions = mutableListOf<String>()
    private lateinit var popupWindow: PopupWindow
    private lateinit var emailAdapter: ArrayAdapter<String>
    private lateinit var listView: ListView

    /**
     * Order matters: the watcher touches popupWindow and emailAdapter, which are lateinit and only
     * assigned in setupPopup.
     */
    init {
        setupPopup()
        addTextWatcher()
    }


    // 创建高亮匹配的内容
    private fun highlightMatch(fullText: String): SpannableString {
        val spannable = SpannableString(fullText)
        val startIndex = editText.text.toString()
        if (startIndex.isNotEmpty()) {
            val matchIndex = fullText.indexOf(startIndex, 0, true)
            if (matchIndex != -1) {
                // 给匹配部分添加加粗样式
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    matchIndex,
                    matchIndex + startIndex.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannable
    }

    /**
     * 隐藏弹窗
     */
    fun dismissIfAttached() {
        // 检查输入框所在的 Activity 是否仍可用
        val activity = editText.context as? Activity ?: return
        // Returns silently when the field's context is not an Activity, or the Activity is
        // finishing, destroyed or has no window token, so the popup is never touched for a dead
        // window.
        if (activity.isFinishing || activity.isDestroyed) return

        // 检查 Activity 的窗口是否已附加
        val rootView = activity.window?.decorView?.windowToken ?: return
        if (popupWindow.isShowing) {
            // The dismissal is posted to the field's message queue rather than run inline.
            editText.post {
                dismissPopup()
            }
        }
    }

    /**
     * 显示弹窗
     */
    fun showIfAttached() {
        // 检查输入框所在的 Activity 是否仍可用
        val activity = editText.context as? Activity ?: return
        // Same guards as dismissIfAttached; the isShowing check is left to showPopup.
        if (activity.isFinishing || activity.isDestroyed) return

        // 检查 Activity 的窗口是否已附加
        val rootView = activity.window?.decorView?.windowToken ?: return
        editText.post {
            showPopup()
        }
    }

    // 隐藏建议弹窗
    private fun dismissPopup() {
        popupWindow.dismiss()
    }

    private fun showPopup() {
        // Prevents calling showAsDropDown on a popup that is already visible.
        if (!popupWindow.isShowing) {
            popupWindow.showAsDropDown(editText)
        }
    }

    // 自动补全点击
    private fun onSuggestionClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // Suggestions longer than 30 characters are cut to their first 30 and a toast is shown, so
        // a 35-character address is inserted as its first 30 characters.
        var suggestion = suggestions[position]
        if (suggestion.length > 30) {
            suggestion = suggestion.substring(0, 30)
            val toast = context.getString(R.string.user_email_too_long)
            ToastUtil.toast(toast)
        }
        // setText runs the TextWatcher again, which rebuilds the list for the chosen address
        // before dismissPopup hides it; setSelection then puts the cursor at the end.
        editText.setText(suggestion)
        editText.setSelection(suggestion.length)
        dismissPopup()
        // Reports the row click to the Sensors analytics tracker.
        SensorsDataAutoTrackHelper.trackListView(parent, view, position)
    }

    // 初始化弹出窗口和适配器
    private fun setupPopup() {
        // getView keeps the default single-TextView row but replaces its text with the highlighted
        // span. It limits the row to one line and ellipsizes the middle, so both ends of a long
        // address stay visible.
        emailAdapter = object : ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, suggestions) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent) as TextView
                view.text = highlightMatch(suggestions[position]) // 设置匹配高亮内容
                view.maxLines = 1 // 只显示一行
                view.ellipsize = TextUtils.TruncateAt.MIDDLE // 过长时省略中间部分
                return view
            }
        }

        // getAdapter is overridden to always return emailAdapter itself.
        listView = object : ListView(context) {
            override fun getAdapter(): ListAdapter {
                return emailAdapter
            }
        }
        listView.adapter = emailAdapter
        listView.setOnItemClickListener { parent, view, position, id -> onSuggestionClick(parent, view, position, id) }
        val POPUP_HEIGHT = dp2px(context, 200)
        // Height is fixed at 200 dp; the MATCH_PARENT width is replaced with the field's width
        // before the watcher shows the popup.
        popupWindow = PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, POPUP_HEIGHT, false)
                .apply {
                    setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.user_popup_background)) // 设置自定义背景
                    isFocusable = false // 不可聚焦，这样用户可以在弹窗时继续编辑输入框
                    // Touches outside the popup dismiss it.
                    isOutsideTouchable = true
                    // Lets the popup be shown while the soft keyboard is open.
                    inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
                    softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                }
        // 设置弹窗的阴影
        val SHADOW = 8 // 阴影大小

        // An elevation of 8 dp gives the popup its shadow.
        popupWindow.elevation = dp2px(context, SHADOW.toFloat()).toFloat()
    }

    // 添加 TextWatcher 以在输入时过滤和显示建议
    private fun addTextWatcher() {
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val input = s.toString()

                // 找到邮箱前缀和邮箱后缀之间的分隔符 @
                val atIndex = input.indexOf("@")
                // For example, "tom@gm" gives basePart "tom" and emailPart "@gm"; with no '@',
                // basePart is the whole input and emailPart is empty.
                val basePart = if (atIndex != -1) input.substring(0, atIndex) else input // @之前的部分
                val emailPart = if (atIndex != -1) input.substring(atIndex) else "" // @及其后续部分

                // 筛选匹配后缀的邮箱
                val matchingSuffixes = mutableListOf<String>()
                for (suffix in emailSuffixes) {
                    // Strips the leading '@', so "@gm" becomes "gm"; an empty emailPart stays
                    // empty.
                    val currentSuffix = if (emailPart.firstOrNull().toString() == "@") {
                        emailPart.replaceFirst("@", "")
                    } else {
                        emailPart
                    }
                    // The match is case-insensitive and can fall anywhere in the suffix, so an
                    // empty currentSuffix matches every suffix and "mail" matches any suffix
                    // containing it.
                    if (suffix.contains(currentSuffix, true)) {
                        matchingSuffixes.add(suffix)
                    }
                }

                if (matchingSuffixes.isNotEmpty() && input.isNotEmpty()) {
                    suggestions.clear()
                    // 组合前缀部分和匹配的后缀
                    val completions = matchingSuffixes.map { "$basePart@$it" }
                    suggestions.addAll(completions)

                    emailAdapter.notifyDataSetChanged() // 刷新建议列表
                    // The width is copied from the field only when the popup is about to be shown,
                    // so it follows the field's current size.
                    if (!popupWindow.isShowing) {
                        popupWindow.width = editText.width
                        showIfAttached()
                    }

                } else {

                    // Having no matching suffix, or empty input, hides the popup.
                    dismissIfAttached()
                }
                // 当 EditText 为空时隐藏弹窗
                if (input.isEmpty()) {
                    dismissIfAttached()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    companion object {
        /**
         * Builds the helper with the field's own context, which must be an Activity for the popup
         * ever to appear.
         */
        fun attach(editText: EditText): EmailAutoCompleteHelper {
            val context = editText.context
            return EmailAutoCompleteHelper(context, editText)
        }
    }
}
