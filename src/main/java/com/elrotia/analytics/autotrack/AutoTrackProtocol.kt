package com.elrotia.analytics.autotrack

import android.app.Activity
import android.app.Dialog
import android.view.View
import org.json.JSONObject

/**
 * What the app tells the SDK about its views and screens, and the page-view and click events it
 * tracks from them.
 */
interface AutoTrackProtocol {

    fun setViewActivity(view: View?, activity: Activity?)

    fun setViewFragmentName(view: View?, fragmentName: String?)

    fun setViewID(view: View?, viewID: String?)

    fun setViewID(view: Dialog?, viewID: String?)

    fun setViewID(alertDialog: Any?, viewID: String?)

    fun setViewProperties(view: View?, properties: JSONObject?)

    fun trackViewAppClick(view: View?)

    fun trackViewAppClick(view: View?, properties: JSONObject?)

    fun trackViewScreen(activity: Activity?)

    fun trackViewScreen(fragment: Any?)

    fun trackViewScreen(name: String?, properties: JSONObject?)
}
