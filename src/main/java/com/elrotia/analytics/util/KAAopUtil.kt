package com.elrotia.analytics.util

import android.app.Activity
import android.content.ContextWrapper
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.elrotia.analytics.KALog
import com.elrotia.analytics.R
import com.elrotia.analytics.ViewContext
import org.json.JSONObject

/**
 * Reads what the auto-tracked events say about a clicked view or a shown screen.
 */
object KAAopUtil {

    /**
     * Adds the clicked view's id (the one set with setViewID, else its resource name), type, text
     * and page to properties, and the properties set on the view with setViewProperties. Returns
     * properties, or null when there is no view to describe.
     */
    fun injectClickInfo(viewContext: ViewContext, properties: JSONObject, isFromUser: Boolean): JSONObject? {
        val view = viewContext.view ?: return null
        try {
            val elementId = (view.getTag(R.id.k_analytics_tag_view_id) as? String) ?: resourceName(view)
            if (!TextUtils.isEmpty(elementId)) properties.put("element_id", elementId)
            properties.put("element_type", view.javaClass.simpleName)
            val content = elementContent(view)
            if (!TextUtils.isEmpty(content)) properties.put("element_content", content)

            val activity = viewContext.activity ?: (view.getTag(R.id.k_analytics_tag_view_activity) as? Activity)
                ?: findActivity(view)
            if (activity != null) {
                properties.put("url_path", activity.javaClass.canonicalName)
            }
            val fragmentName = view.getTag(R.id.k_analytics_tag_view_fragment_name2) as? String
            if (!TextUtils.isEmpty(fragmentName)) properties.put("fragment_name", fragmentName)
            if (!properties.has("_page") && !KAPageTools.currentScreenName.isNullOrEmpty()) {
                properties.put("_page", KAPageTools.currentScreenName)
            }
            (view.getTag(R.id.k_analytics_tag_view_properties) as? JSONObject)?.let {
                KAJSONUtils.mergeJSONObject(it, properties)
            }
        } catch (e: Exception) {
            KALog.printStackTrace(e)
        }
        return properties
    }

    /** The page_title and url_path of an activity's page view. */
    fun buildScreenCommonProperties(activity: Activity): JSONObject {
        val properties = JSONObject()
        try {
            properties.put("url_path", activity.javaClass.canonicalName)
            val title = KADataUtils.getActivityTitle(activity)
            if (!TextUtils.isEmpty(title)) properties.put("page_title", title)
        } catch (e: Exception) {
            KALog.printStackTrace(e)
        }
        return properties
    }

    private fun resourceName(view: View): String? {
        if (view.id == View.NO_ID) return null
        return try {
            view.resources.getResourceEntryName(view.id)
        } catch (e: Exception) {
            null
        }
    }

    private fun elementContent(view: View): String? = when (view) {
        is CompoundButton -> view.text?.toString()
        is TextView -> view.text?.toString()
        else -> view.contentDescription?.toString()
    }

    private fun findActivity(view: View): Activity? {
        var context = view.context
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }
}
