package net.elrotia.shop

import org.junit.runner.notification.RunNotifier
import org.junit.runners.model.FrameworkMethod
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import stubserver.StubServer

/**
 * Runs the app's tests under Robolectric against the stand-in API server. The server's classes
 * stay outside the sandboxes, so every test of this runner reaches the same running server
 * (StubServer.shared) and can look into its store; the app's setting "elrotia.server" is pointed
 * at it before each test class.
 */
class ShopTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("stubserver")
            .build()

    override fun classBlock(notifier: RunNotifier): Statement {
        val inner = super.classBlock(notifier)
        return object : Statement() {
            override fun evaluate() {
                System.setProperty("elrotia.server", StubServer.shared.url)
                inner.evaluate()
            }
        }
    }
}
