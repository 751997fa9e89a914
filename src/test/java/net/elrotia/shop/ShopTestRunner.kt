package net.elrotia.shop

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import stubserver.StubServer

/**
 * Runs the app's tests under Robolectric against the stand-in API server: the server is started
 * (and the app's setting "elrotia.server" pointed at it) before any sandbox exists, and its
 * classes stay outside the sandboxes so that every test reaches the same running server.
 */
class ShopTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    init {
        StubServer.shared
    }

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("stubserver")
            .build()
}
