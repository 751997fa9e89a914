/*
 * Runs Google One Tap sign-in for one activity. The constructor builds a sign-in client and a
 * request only when the user is not logged in and Play services report success.
 * showOneTapLoginDialog starts that request and opens the returned pending intent under
 * REQ_ONE_TAP_LOGIN. If beginSignIn fails, it falls back to startRegister, which uses a request
 * for Google ID tokens only and opens it under REQ_ONE_TAP_REGISTER. Attach listeners with the
 * chained setters before showing the dialog. The activity receives the UI's outcome through its
 * result callback, keyed by these request codes.
 */
package com.gx.k_user.manager

import android.content.IntentSender
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.gx.k_user.R
import com.elrotia.data.manager.UserManager
import com.orhanobut.logger.Logger

class UserOneTapLoginManager(private val activity: AppCompatActivity) {

    /**
     * Stays null unless the init conditions held.
     */
    var oneTapClient: SignInClient? = null
    private var successListener: OnOneTapSuccessListener? = null
    private var failureListener: OnOneTapFailureListener? = null
    /**
     * Holds the combined password and Google ID token request built in init; only
     * showOneTapLoginDialog reads it.
     */
    private var signInRequest: BeginSignInRequest? = null

    fun setOneSuccessListener(listener: OnOneTapSuccessListener): UserOneTapLoginManager {
        successListener = listener
        return this
    }

    fun setOneFailureListener(listener: OnOneTapFailureListener): UserOneTapLoginManager {
        failureListener = listener
        return this
    }

    /**
     * Returns a ConnectionResult code; init proceeds only when it equals SUCCESS.
     */
    fun getPlayServicesStatus(): Int {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity)
    }

    init {
        // If either check fails, both oneTapClient and signInRequest stay null, and
        // showOneTapLoginDialog then returns without doing anything.
        if (!UserManager.isLogin() && getPlayServicesStatus() == ConnectionResult.SUCCESS) {
            oneTapClient = Identity.getSignInClient(activity)
            // Offers saved passwords as well as every Google account on the device, not only those
            // already authorized. With auto-select off, the user must pick an entry even when only
            // one matches.
            signInRequest = BeginSignInRequest.builder()
                .setPasswordRequestOptions(
                    BeginSignInRequest.PasswordRequestOptions.builder()
                        .setSupported(true)
                        .build()
                )
                .setGoogleIdTokenRequestOptions(
                    BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                        .setSupported(true)
                        .setServerClientId(activity.getString(R.string.user_google_login_id))
                        .setFilterByAuthorizedAccounts(false)
                        .build()
                )
                .setAutoSelectEnabled(false)
                .build()
        }
    }

    /**
     * Builds a local request, without password options, that shadows the field;
     * showOneTapLoginDialog's failure handler calls it as the sign-up path.
     */
    fun startRegister() {
        val signInRequest = BeginSignInRequest.builder()
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    // Your server's client ID, not your Android client ID.
                    .setServerClientId(activity.getString(R.string.user_google_login_id))
                    // Show all accounts, not only those previously used to sign in.
                    .setFilterByAuthorizedAccounts(false)
                    .build()
            )
            .build()
        oneTapClient!!
            .beginSignIn(signInRequest)
            .addOnSuccessListener(activity) { result ->
                try {
                    // The separate request code lets the activity's result handler tell a sign-up
                    // result from a login result.
                    activity.startIntentSenderForResult(
                        result.pendingIntent.intentSender, REQ_ONE_TAP_REGISTER, null, 0, 0, 0
                    )
                    // Fires as soon as the UI is launched, passing the BeginSignInResult rather
                    // than the credential the user later picks.
                    successListener?.onCallback(result)
                } catch (e: IntentSender.SendIntentException) {
                    Logger.t(TAG).e("Couldn't start One Tap UI: " + e.localizedMessage)
                    failureListener?.onCallback(e)
                }
            }
            .addOnFailureListener(activity) { e ->
                Logger.t(TAG).e(e.localizedMessage)
                // This is where a failure of the whole fallback chain reaches the caller.
                failureListener?.onCallback(e)
            }
    }

    fun showOneTapLoginDialog() {
        // Both early returns cover the case where init skipped setup because the user was logged
        // in or Play services were unavailable.
        val client = this.oneTapClient ?: return
        val request = this.signInRequest ?: return
        client
            .beginSignIn(request)
            .addOnSuccessListener(activity) { result ->
                try {
                    activity.startIntentSenderForResult(
                        result.pendingIntent.intentSender, REQ_ONE_TAP_LOGIN, null, 0, 0, 0
                    )
                    successListener?.onCallback(result)
                } catch (e: IntentSender.SendIntentException) {
                    Logger.t(TAG).e("Couldn't start One Tap UI: " + e.localizedMessage)
                    failureListener?.onCallback(e)
                }
            }
            .addOnFailureListener(activity) { e ->
                // Sign-in failed: fall back to the One Tap sign-up flow.
                Logger.t(TAG).d(e.localizedMessage)
                // A login failure is only logged at debug level and never reaches failureListener
                // directly; control passes to the sign-up flow instead.
                startRegister()
            }
    }

    companion object {
        val TAG: String = UserOneTapLoginManager::class.java.simpleName
        /**
         * These values must match the request codes the activity checks in its result handling.
         */
        const val REQ_ONE_TAP_LOGIN = 1001
        const val REQ_ONE_TAP_REGISTER = 1002
    }

    interface OnOneTapSuccessListener {
        fun onCallback(result: BeginSignInResult)
    }

    interface OnOneTapFailureListener {
        fun onCallback(exception: Exception)
    }
}
