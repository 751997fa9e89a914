package com.elrotia.data

import androidx.test.core.app.ApplicationProvider
import com.elrotia.base.analysis.SensorTrack
import com.elrotia.base.analysis.TrackProxy
import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.data.base.BaseDataApplication
import com.elrotia.data.viewmodel.AppDataViewModel
import com.elrotia.data.viewmodel.TokenViewModel
import com.tencent.mmkv.MMKV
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
        return app
    }
}
