package com.fenverex.timr.host

import android.app.Service
import android.app.job.IJobCallback
import android.app.job.IJobService
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobWorkItem
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.Looper
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentLinkedQueue
import org.robolectric.Robolectric
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowJobScheduler

/**
 * What a device's job scheduler does with the work that the app enqueues (JobScheduler.enqueue, as
 * JobIntentService does), where the Robolectric host only keeps the job: it creates and binds the
 * job's service, starts the job, hands the service the enqueued work through the job's callback
 * until none is left, and then lets the service go. Jobs that are only scheduled stay kept, as before.
 * src/test/resources/robolectric.properties installs it for every test and the launcher.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
class HostJobScheduler : ShadowJobScheduler.ShadowJobSchedulerImpl() {

    @Implementation
    override fun enqueue(job: JobInfo, work: JobWorkItem): Int {
        Handler(Looper.getMainLooper()).post { run(job, work) }
        return JobScheduler.RESULT_SUCCESS
    }

    private fun run(job: JobInfo, work: JobWorkItem) {
        val service = Robolectric.buildService(Class.forName(job.service.className).asSubclass(Service::class.java)).create()
        val queue = ConcurrentLinkedQueue(listOf(work))
        val binder = Binder()
        val callback = Proxy.newProxyInstance(IJobCallback::class.java.classLoader, arrayOf(IJobCallback::class.java), InvocationHandler { _, method, _ ->
            when (method.name) {
                "asBinder" -> binder
                "dequeueWork" -> queue.poll() ?: null.also { Handler(Looper.getMainLooper()).post { service.destroy() } }
                "completeWork" -> true
                else -> null
            }
        }) as IJobCallback
        binder.attachInterface(callback, IJobCallback::class.java.name)
        val params = JobParameters(binder, null, job.id, job.extras, null, null, 0, false, false, false, null, null, null)
        (service.get().onBind(Intent()) as IJobService).startJob(params)
    }
}
