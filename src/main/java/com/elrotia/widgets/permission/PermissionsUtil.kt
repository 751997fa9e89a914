/*
 * Checks the permissions first and, when any is missing, adds a RequestFragment to the
 * FragmentActivity's fragment manager to show the system dialog. The fragment asks in onCreate,
 * answers in onRequestPermissionsResult, then removes itself. The listener and tip reach the
 * fragment as plain fields, while the permission names travel in its arguments bundle. A context
 * that cannot host the fragment is answered with a denial straight away, without any dialog.
 */
package com.elrotia.widgets.permission

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Asks for runtime permissions and answers through a PermissionListener: at once when all are
 * already granted, otherwise after the system dialog, through a headless fragment added to the
 * activity. With showTip, a refusal also shows the tip text.
 */
object PermissionsUtil {

    private const val TAG = "PermissionsUtil"
    private const val KEY_PERMISSIONS = "permissions"
    /**
     * The fragment ignores results that arrive under any other code.
     */
    private const val REQUEST_CODE = 64

    /**
     * True only when each name is granted; an empty array counts as granted, because all() on an
     * empty array is true.
     */
    private fun hasPermission(context: Context, permissions: Array<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    @JvmStatic
    fun requestPermission(
        context: Context,
        listener: PermissionListener,
        permission: Array<String>,
        showTip: Boolean,
        tip: String?
    ) {
        // Nothing to ask for, so the listener hears at once and no fragment is added.
        if (hasPermission(context, permission)) {
            listener.permissionGranted(permission)
            return
        }
        // A context that is not a FragmentActivity, a finishing activity, or one whose state is
        // already saved cannot take a new fragment, so the request is answered as refused.
        val activity = context as? FragmentActivity
        if (activity == null || activity.isFinishing || activity.supportFragmentManager.isStateSaved) {
            listener.permissionDenied(permission)
            return
        }
        val fragment = RequestFragment()
        // The listener and tip live only on this instance and are not in the arguments; onCreate
        // treats a null listener as a fragment recreated without its caller.
        fragment.listener = listener
        fragment.tip = if (showTip) tip else null
        // The names go in the arguments so they survive recreation and can be read back when the
        // result arrives.
        fragment.arguments = Bundle().apply { putStringArray(KEY_PERMISSIONS, permission) }
        // Runs the add transaction at once instead of queuing it; the empty-state check above
        // comes first.
        activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss()
    }

    /** Holds one request: asks once it is added, answers, and removes itself. */
    class RequestFragment : Fragment() {
        var listener: PermissionListener? = null
        var tip: String? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // A retained instance keeps its listener and tip across configuration changes, so a
            // rotation during the dialog still reaches the caller.
            @Suppress("DEPRECATION")
            retainInstance = true
            if (listener == null) {
                // Recreated after the process was killed: nobody waits for the answer any more.
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                return
            }
            // Missing arguments give an empty array.
            @Suppress("DEPRECATION")
            requestPermissions(arguments?.getStringArray(KEY_PERMISSIONS) ?: emptyArray(), REQUEST_CODE)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            @Suppress("DEPRECATION")
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            if (requestCode != REQUEST_CODE) return
            val asked = arguments?.getStringArray(KEY_PERMISSIONS) ?: emptyArray()
            // An empty grantResults counts as refused, and one refusal refuses the whole request:
            // results [GRANTED, DENIED] go to permissionDenied.
            val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            if (granted) {
                listener?.permissionGranted(asked)
            } else {
                // The tip is set only when requestPermission got showTip true, and it is shown
                // only on refusal.
                tip?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
                listener?.permissionDenied(asked)
            }
            // Removes itself after answering, so each request adds and removes exactly one
            // fragment.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }
}
