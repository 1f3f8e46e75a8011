package com.fenverex.timr.host

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * A device always has a default uncaught exception handler; the JVM host has none, and the
 * Crashlytics handler that the app installs, finding none to hand an exception on to, ends the
 * whole test JVM with System.exit(1). Firebase Sessions, for one, throws on its background thread
 * now and then, because the host binds its lifecycle service with no messenger behind it. This
 * gives the host a handler that prints the exception, as the JVM does without one.
 */
class HostUncaughtExceptionHandler : TestEnvironmentLifecyclePlugin {

    override fun onSetupApplicationState() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
                System.err.println("Exception in thread \"${thread.name}\"")
                throwable.printStackTrace()
            }
        }
    }
}
