package com.fenverex.timr.host

import android.app.Application
import android.app.Instrumentation
import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import com.google.mlkit.common.sdkinternal.MlKitContext
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowInstrumentation

/**
 * What a device does when it starts the app's process, between creating the Application and calling
 * its onCreate, and the Robolectric host leaves out:
 * - its package manager names the app's default process after the package (the host leaves
 *   ApplicationInfo.processName empty, so WorkManager takes the process for a secondary one);
 * - it creates the manifest's content providers, highest initOrder first, so that the manifest's
 *   initializers (WorkManager, the process lifecycle) and ML Kit's context (also a static) start;
 * - the device is online: the default network is connected and validated, so network-constrained
 *   work runs, and the system holds the sticky CONNECTIVITY_ACTION broadcast of that network, which
 *   it delivers to each receiver that registers for it.
 * A device starts each process afresh; the host runs all tests in one JVM, and androidx-startup,
 * WorkManager and the process lifecycle keep their state in statics. So this first clears what the
 * previous Application left there. Robolectric plugins run before the Application exists, so this
 * hooks the host's Instrumentation.callApplicationOnCreate instead (src/test/resources/robolectric.properties).
 */
@Implements(Instrumentation::class)
class HostProcessStart : ShadowInstrumentation() {

    @Implementation
    protected fun callApplicationOnCreate(app: Application) {
        forgetPreviousProcess()
        app.applicationInfo.processName = app.packageName

        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork)!!
        listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            .forEach { shadowOf(capabilities).addCapability(it) }
        @Suppress("DEPRECATION")
        app.sendStickyBroadcast(
            Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, connectivity.activeNetworkInfo)
        )

        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA)
            .providers.sortedByDescending { it.initOrder }
            .forEach { (Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(app, it) }
        app.onCreate()
    }

    private fun forgetPreviousProcess() {
        field(AppInitializer::class.java, "sInstance").set(null, null)

        if (WorkManagerImpl.isInitialized()) {
            val configuration = WorkManagerImpl.getInstance()!!.configuration
            listOf(configuration.executor, configuration.taskExecutor).forEach { (it as? ExecutorService)?.shutdownNow() }
        }
        WorkManagerImpl.setDelegate(null)
        field(WorkManagerImpl::class.java, "sDefaultInstance").set(null, null)

        val owner = ProcessLifecycleOwner.get()
        mapOf(
            "startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true,
            "registry" to LifecycleRegistry(owner)
        ).forEach { (name, value) -> field(owner.javaClass, name).set(owner, value) }
        (field(Class.forName("androidx.lifecycle.LifecycleDispatcher"), "initialized").get(null) as AtomicBoolean).set(false)
        MlKitContext::class.java.declaredFields.single { it.type == MlKitContext::class.java }.apply { isAccessible = true }.set(null, null)
    }

    private fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }
}
