/*
 * Drives Google Play in-app updates through state shared on this singleton. init creates the
 * AppUpdateManager, registers a listener that shows a restart Snackbar once a download finishes,
 * and asks Play for update info; if an update is available, it starts the immediate or flexible
 * flow with REQUEST_CODE_UPDATE. onResume checks again for an update that has already been
 * downloaded. onDestroy unregisters the listener, clears the state and disposes any pending
 * Snackbar subscription. init must run before onResume, requestUpdate or the Snackbar's restart
 * action, because each of them uses appUpdateManager with !!.
 */
package net.elrotia.shop.manager

import android.content.IntentSender
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.orhanobut.logger.Logger

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import net.elrotia.shop.R

object GoogleAppUpdateManager {

    /**
     * Null before init and after onDestroy.
     */
    internal var appUpdateManager: AppUpdateManager? = null
    private var installStateUpdatedListener: InstallStateUpdatedListener? = null
    /**
     * The activity gets the update flow's result in onActivityResult under this request code.
     */
    const val REQUEST_CODE_UPDATE = 1234
    /**
     * Holds the Snackbar subscription so that a later popup or onDestroy can dispose it.
     */
    var disposable: Disposable? = null

     /**
      * A SendIntentException is only printed, so a failed launch starts no update and nothing
      * retries it.
      */
     internal   fun requestUpdate(activity: FragmentActivity, appUpdateInfo: AppUpdateInfo, flow_type: Int) {
        try {
            appUpdateManager!!.startUpdateFlowForResult(appUpdateInfo, flow_type, activity, REQUEST_CODE_UPDATE)
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
        }
    }

    fun init(activity: FragmentActivity, popupSnackbarView: View, isImmediate: Boolean) {
        appUpdateManager = AppUpdateManagerFactory.create(activity)
        // Play reports install states here, and only DOWNLOADED brings up the restart prompt.
        installStateUpdatedListener = InstallStateUpdatedListener {
            if (it.installStatus() == InstallStatus.DOWNLOADED) {
                //下载完成
                popupSnackbarForCompleteUpdate(popupSnackbarView)
            }
        }
        // The cast is needed because a mutable nullable property cannot be smart-cast after
        // assignment.
        appUpdateManager!!.registerListener(installStateUpdatedListener as InstallStateUpdatedListener)
        val appUpdateInfo = appUpdateManager!!.appUpdateInfo

        appUpdateInfo.addOnSuccessListener {  //有可用的更新
            // Any other availability state is ignored, including no update and an update already
            // in progress.
            if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            ) { //分两个模式
                // The branch comments mark the two flows: true passes 1 for the immediate flow and
                // false passes 0 for the flexible one.
                if (isImmediate) {
                    //强制更新
                    requestUpdate(activity, it, 1)
                } else {
                    //灵活更新
                    requestUpdate(activity, it, 0)
                }
            }
        }.addOnFailureListener {
            Logger.d("GoogleAppUpdateManager" + it.message)
        }


    }

    fun onDestroy() {
        // Skips unregistering when init never ran or onDestroy has already cleared the state.
        if (appUpdateManager != null && installStateUpdatedListener != null) {
            appUpdateManager?.unregisterListener(installStateUpdatedListener as InstallStateUpdatedListener)
        }
        appUpdateManager = null
        installStateUpdatedListener = null
        if (disposable != null) {
            if (!disposable!!.isDisposed) {
                disposable!!.dispose()
            }
        }
    }

    fun  onResume(popupSnackbarView: View){
        // Checks again when the activity comes back, so a download that finished while the user
        // was away still brings up the restart prompt.
        appUpdateManager!!.appUpdateInfo.addOnSuccessListener {
            if (it.installStatus() == InstallStatus.DOWNLOADED) {
                //下载完成
                popupSnackbarForCompleteUpdate(popupSnackbarView)
            }
        }
    }

    /**
     * 弹出Snackbar 通知
     */
    fun popupSnackbarForCompleteUpdate(popupSnackbarView:View) {
        // The previous subscription is disposed first, so only the latest popup stays pending.
        if (disposable != null) {
            if (!disposable!!.isDisposed) {
                disposable!!.dispose()
            }
        }
        // just(1) on the main thread only runs the block on the UI thread; the emitted 1 is
        // ignored, and errors go to the empty handler and are dropped.
        disposable = Observable.just(1).
                subscribeOn(AndroidSchedulers.mainThread()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // LENGTH_INDEFINITE keeps the prompt on screen until the user acts on
                            // it or it is dismissed.
                            val snackbar = Snackbar.make(
                                    popupSnackbarView,
                                    "An update has just been downloaded.",
                                    Snackbar.LENGTH_INDEFINITE
                            )
                            snackbar.setAction("RESTART") {
                                // Installs the downloaded update through the shared manager, so
                                // the tap needs init to have run and onDestroy not yet.
                                appUpdateManager!!.completeUpdate()
                            }
                            snackbar.setActionTextColor(
                                    popupSnackbarView.context.getResources().getColor(R.color.colorAccent)
                            )
                            snackbar.show()

                        }, {}
                )

    }


}
