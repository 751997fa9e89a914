/*
 * Turns a log string into a TextView text in which each action segment becomes a coloured,
 * tappable span. Action segments are written as [[[...]]] with fields separated by |||.
 * getOrderLogContentList collects a bean for each plain and action segment in order and tracks
 * where each action lands in the joined text. Once no marker remains, it sets spans at those
 * offsets. Tapping a span shows a toast and passes the bean to dialPhone. Any exception leaves the
 * raw text in the view.
 */
package net.elrotia.shop.part.order

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.elrotia.data.utils.DeviceUtils
import com.elrotia.widgets.ToastUtil
import com.orhanobut.logger.Logger

import net.elrotia.shop.bean.OrderLogContentBean

object OrderLogisticUtils {

    /**
     * Does nothing unless both action and actionData are non-empty, and ignores any action other
     * than phone.
     */
    fun dialPhone(logContentBean: OrderLogContentBean, textView: TextView) {
        if (TextUtils.isEmpty(logContentBean.action) || TextUtils.isEmpty(logContentBean.actionData)) {
            return
        }

        if (logContentBean.action == "phone") {
            DeviceUtils.dial(textView.context, logContentBean.actionData)
        }
    }

    /**
     * This method is recursive. index is where scanning resumes in text, and preActionLength is
     * the length of the displayed content built so far, so span offsets refer to the joined
     * content and not to text. For "Call [[[Bob|||a|||b|||c]]] now", starting with 0 and 0, the
     * first pass adds "Call " and a Bob bean spanning 5 to 8. It then recurses at the index after
     * ]]] with preActionLength 8, where the trailing " now" is appended.
     */
    fun getOrderLogContentList(index: Int, preActionLength: Int, textView: TextView, text: String, beanList: MutableList<OrderLogContentBean>) {
        try {
            val begin = text.indexOf("[[[", index)
            val end = text.indexOf("]]]", index)
            if (begin != -1 && end != -1) {
                val textContent = text.substring(index, begin)
                beanList.add(OrderLogContentBean(textContent))
                var actionValue = text.substring(begin + 3, end)
                // A marker needs at least four fields. With fewer, the indexing below throws, and
                // the catch shows the raw text.
                var actions = actionValue.split(Regex("\\|\\|\\|")).dropLastWhile { it.isEmpty() }.toTypedArray()
                // Only the displayed text has its escaped brackets and separators restored
                actions[0] = actions[0].replace("\\[\\", "[").replace("\\]\\", "]").replace("\\|\\", "|")
                val startPosition = preActionLength + textContent.length
                beanList.add(OrderLogContentBean(actions[0], actions[1], actions[3], actions[2], startPosition, startPosition + actions[0].length))
                Logger.d(text.substring(end + 3, text.length) + "-------------------")
                getOrderLogContentList(end + 3, preActionLength + textContent.length + actions[0].length, textView, text, beanList)
            } else {
                // An empty list at this point means no marker was found anywhere, so the text is
                // shown unchanged.
                if (beanList.size == 0) {
                    textView.text = text
                } else {
                    beanList.add(OrderLogContentBean(text.substring(index)))
                    var content = ""
                    beanList.forEach { bean -> content += bean.content }
                    val spannable: SpannableStringBuilder = SpannableStringBuilder(content)
                    beanList.forEach { bean ->
                        if (bean.endPosition == -1 || bean.startPosition == -1 || TextUtils.isEmpty(bean.content)) {
                            return@forEach
                        }
                        spannable.setSpan(ForegroundColorSpan(Color.parseColor(bean.textColor)), bean.startPosition, bean.endPosition, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                        spannable.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                ToastUtil.toast(bean.actionData)
                                dialPhone(bean, textView)
                            }

                            override fun updateDrawState(textPaint: TextPaint) {
                                super.updateDrawState(textPaint)
                                // Drops ClickableSpan's default underline so that only the colour
                                // span marks the link.
                                textPaint.isUnderlineText = false
                            }
                        }, bean.startPosition, bean.endPosition, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    }
                    // Without this movement method the ClickableSpans would not receive taps.
                    textView.movementMethod = LinkMovementMethod.getInstance()
                    textView.text = spannable
                }
            }
        } catch (e: Exception) {
            textView.text = text
        }
    }
}
