package com.elrotia.data

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Points the setting elrotia.server at the sandbox's stand-in server (started on first use) before
 * Robolectric creates a test's Application, so what the Application starts with (the analytics
 * SDK's collector among it) is the stand-in, in the start command and in every test. Robolectric
 * finds it through META-INF/services.
 */
class StandInServerPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        DataTestApp.server
    }
}
