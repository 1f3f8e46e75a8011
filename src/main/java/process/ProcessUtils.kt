/*
 * Describes the app's running processes as Crashlytics ProcessDetails records. getSameUidProcesses
 * asks ActivityManager for running processes, keeps those with the app's UID, and marks as default
 * the one whose name equals the application's process name. getCurrentProcessInfo looks in that
 * list for the entry with this process's pid. If no entry is found, it builds a record from the
 * current process name, with importance 0 and not marked as default.
 */
package process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.Application.ProcessDetails

object ProcessUtils {

    /**
     * Returns detailed information about the current process.
     */
    fun getCurrentProcessInfo(context: Context): ProcessDetails {
        val pid = Process.myPid()
        // The list can lack this process, for example when runningAppProcesses is null, so the
        // fallback uses currentProcessName.
        return getSameUidProcesses(context).firstOrNull { it.pid == pid }
            ?: buildInfo(processName = currentProcessName, pid = pid)
    }

    /**
     * Returns all running processes that share the same UID with the current app.
     */
    fun getSameUidProcesses(context: Context): List<ProcessDetails> {
        val uid = context.applicationInfo.uid
        val defaultProcessName = context.applicationInfo.processName

        // When the service is not an ActivityManager, the as? cast yields null, and orEmpty turns
        // the chain into an empty list.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return activityManager
            ?.runningAppProcesses
            .orEmpty()
            .filterNotNull()
            .filter { it.uid == uid }
            .map { runningProcess ->
                ProcessDetails.builder()
                    .setProcessName(runningProcess.processName)
                    .setPid(runningProcess.pid)
                    .setImportance(runningProcess.importance)
                    .setDefaultProcess(runningProcess.processName == defaultProcessName)
                    .build()
            }
    }

    /**
     * Builds process info that is not marked as the default process.
     */
    fun createInfo(
        processName: String,
        pid: Int,
        importance: Int
    ): ProcessDetails {
        // isDefaultProcess keeps its default of false.
        return buildInfo(
            processName = processName,
            pid = pid,
            importance = importance
        )
    }

    /**
     * Omitted arguments give pid 0, importance 0 and a process not marked as default.
     */
    fun buildInfo(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefaultProcess: Boolean = false
    ): ProcessDetails {
        return ProcessDetails.builder()
            .setProcessName(processName)
            .setPid(pid)
            .setImportance(importance)
            .setDefaultProcess(isDefaultProcess)
            .build()
    }

    private val currentProcessName: String
        get() {
            return when {
                // Above TIRAMISU, Process.myProcessName is used. From P through TIRAMISU,
                // Application.getProcessName is used, with null mapped to empty. Below P the name
                // is empty.
                Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Application.getProcessName().orEmpty()
                else -> ""
            }
        }


}
