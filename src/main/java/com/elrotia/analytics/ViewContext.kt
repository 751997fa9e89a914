/*
 * Holds an optional view, activity and fragment together as one value. Each constructor fills only
 * the fields it takes and leaves the rest null, and all three fields stay mutable afterward.
 */
package com.elrotia.analytics

import android.app.Activity
import android.view.View

class ViewContext {
    var fragment: Any? = null
    var view: View? = null
    var activity: Activity? = null

    constructor(view: View?) {
        this.view = view
    }

    constructor(activity: Activity?, fragment: Any?) {
        this.activity = activity
        this.fragment = fragment
    }

    constructor(activity: Activity?, fragment: Any?, view: View?) {
        this.activity = activity
        this.fragment = fragment
        this.view = view
    }
}
