package com.elrotia.data

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.elrotia.base.analysis.SensorTrack
import com.elrotia.base.analysis.TrackProxy
import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.data.base.BaseDataApplication
import com.elrotia.data.base.getAppViewModel
import com.elrotia.data.base.getTokenViewModel
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.viewmodel.AppDataViewModel
import com.elrotia.data.viewmodel.TokenViewModel
import com.elrotia.pay.utils.LPClickUtils
import com.sensorsdata.analytics.android.sdk.TrackTaskManager
import com.sensorsdata.analytics.android.sdk.core.tasks.ThreadNameConstants
import com.tencent.mmkv.MMKV
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import net.elrotia.shop.waitFor
import stubserver.StubServer

/**
 * What the app's Application sets up before the data layer is used (MMKV, the app-wide view
 * models, the tracker), for tests run with @Config(application = BaseApp::class); and the one stand-in API
 * server of the test run, which the app's base URLs point at through the setting elrotia.server.
 */
object DataTestApp {
    /**
     * One server per sandbox (StubServer.shared); each use points the setting back at it, since
     * tests of other sandboxes in the same run point it at theirs.
     */
    val server: StubServer
        get() = StubServer.shared.also { System.setProperty("elrotia.server", it.url) }

    fun setUp(): BaseApp {
        server
        val app = ApplicationProvider.getApplicationContext<BaseApp>()
        MMKV.initialize(app)
        // A fresh install: the store outlives the test's application, so it is emptied.
        MMKV.defaultMMKV().clear()
        BaseDataApplication.appViewModelInstance = app.getAppViewModelProvider().get(AppDataViewModel::class.java)
        BaseDataApplication.tokenViewModelInstance = app.getAppViewModelProvider().get(TokenViewModel::class.java)
        BaseDataApplication.sensorTrack = TrackProxy(SensorTrack())
        keepOneProcess()
        // a fresh start has had no tap on a pay button (a tap within a second of the last is dropped)
        LPClickUtils.lastClickTime = 0L
        // as the welcome screen sets the environment's base URLs, which the setting points here
        HttpConstant.setAppEnvUrl(HttpConstant.PRO_ENV)
        return app
    }

    /**
     * The app-wide view models as one process has them: getAppViewModel() and getTokenViewModel()
     * keep the first they read, while each test's application makes new ones; the app is pointed
     * back at the kept ones, so what one part saves the other reads.
     */
    fun keepOneProcess() {
        BaseDataApplication.appViewModelInstance = getAppViewModel()
        BaseDataApplication.tokenViewModelInstance = getTokenViewModel()
        awaitSensors()
    }

    /**
     * Waits until the Sensors SDK's worker (one thread, once the SDK started in this JVM) has run
     * what it was handed: it merges super properties in place, unlocked, while saving a country
     * reads them on the main thread.
     */
    private fun awaitSensors() {
        if (Thread.getAllStackTraces().keys.none { it.name == ThreadNameConstants.THREAD_TASK_QUEUE }) return
        val done = CountDownLatch(1)
        TrackTaskManager.getInstance().addTrackEventTask { done.countDown() }
        done.await(5, TimeUnit.SECONDS)
    }

    /**
     * Ends a test as the end of the app's process would: the screens it left open are destroyed
     * (their view models' requests cancelled, their event subscriptions dropped), and the server is
     * left once it answers no request, so nothing of this test reaches the next one's store.
     */
    fun endTest() {
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        val started = setOf(Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.RESTARTED)
        val open = (started + Stage.STOPPED + Stage.CREATED).flatMap { stage -> monitor.getActivitiesInStage(stage).map { it to stage } }
        for ((activity, stage) in open) {
            if (stage == Stage.RESUMED) instrumentation.callActivityOnPause(activity)
            if (stage in started) Activity::class.java.getDeclaredMethod("performStop", Boolean::class.javaPrimitiveType, String::class.java)
                .apply { isAccessible = true }.invoke(activity, false, "test ended")
            instrumentation.callActivityOnDestroy(activity)
        }
        waitFor(5_000) { StubServer.shared.quietFor(300) }
        awaitSensors()
    }
}
