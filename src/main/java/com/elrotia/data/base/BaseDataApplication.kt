/*
 * Serves as the application base that, once created, pulls two application-scoped view models into
 * static holders, works out whether the build is debuggable, sets up ARouter and builds the three
 * tracker proxies. onCreate fixes the order: debuggable must be set before initArouter reads it,
 * and everything stored in the companion stays unset until onCreate runs.
 */
package com.elrotia.data.base

import com.alibaba.android.arouter.launcher.ARouter
import com.elrotia.base.analysis.FTrackProxy
import com.elrotia.base.analysis.FacebookTrack
import com.elrotia.base.analysis.KAnalyticsTrack
import com.elrotia.base.analysis.SensorTrack
import com.elrotia.base.analysis.TrackProxy
import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.data.manager.UserManager
import com.elrotia.data.track.TrackManager
import com.elrotia.data.viewmodel.AppDataViewModel
import com.elrotia.data.viewmodel.TokenViewModel
import net.elrotia.shop.BuildConfig

abstract class BaseDataApplication : BaseApp() {


    /**
     * Process-wide holders filled in onCreate; reading a lateinit one earlier throws
     * UninitializedPropertyAccessException.
     */
    companion object {

        lateinit var appViewModelInstance: AppDataViewModel

        lateinit var tokenViewModelInstance: TokenViewModel

        lateinit var sensorTrack: TrackProxy

        lateinit var kAnalyticsTrack: TrackProxy

        lateinit var facebookTrack: FTrackProxy

        var debuggable = false

    }


    // Reads DEBUG from the app's BuildConfig by reflection; false on any failure.
    fun isDebugBuild(): Boolean {
        return try {
            val field = BuildConfig::class.java.getField("DEBUG")
            field.get(null) as Boolean
        } catch (e: Exception) {
            e.printStackTrace()
            false

        }
    }

    fun initArouter() {
        if (debuggable) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        ARouter.init(this)
    }

    fun initTrackers() {
        sensorTrack = TrackProxy(SensorTrack())
        kAnalyticsTrack = TrackProxy(KAnalyticsTrack())
        // The currency is read once here, so the Facebook tracker keeps whatever UserManager
        // returns at startup.
        facebookTrack = FTrackProxy(FacebookTrack(UserManager.getCurrency()))

        TrackManager.init(applicationContext)
    }

    override fun onCreate() {
        super.onCreate()
        appViewModelInstance = getAppViewModelProvider().get(AppDataViewModel::class.java)
        tokenViewModelInstance = getAppViewModelProvider().get(TokenViewModel::class.java)
        // Has to run before initArouter, which checks this flag to decide whether to turn on
        // ARouter logging and debug mode.
        debuggable = isDebugBuild()
        initArouter()

        initTrackers()
    }


    override fun onTerminate() {
        super.onTerminate()
        ARouter.getInstance().destroy()
    }


}
