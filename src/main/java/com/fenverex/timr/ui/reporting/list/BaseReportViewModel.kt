/*
 * Generates PDF reports on the server from filter criteria, saves them to the app cache and
 * publishes the outcome as events. Each export method copies its criteria into a report-criteria
 * object stamped with the device's current timezone, posts Loading, then calls the offline API
 * inside viewModelScope. Successful bytes go through savePdfReport, which writes the file and
 * posts a content Uri. Failures are logged, JSON failures are also sent to analytics, and a
 * BackendError event is posted. All outcomes share one stream, pdfPathInternal, which is exposed
 * read-only as pdfCreated.
 */
package com.fenverex.timr.ui.reporting.list

import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenverex.timr.R
import com.fenverex.timr.api.Result
import com.fenverex.timr.api.TimrOfflineAPI
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.api.model.DriveLogCriteria
import com.fenverex.timr.api.model.DriveLogReportCriteria
import com.fenverex.timr.api.model.ProjectTimeCriteria
import com.fenverex.timr.api.model.ProjectTimeReportCriteria
import com.fenverex.timr.api.model.ProjectTimeReportGrouping
import com.fenverex.timr.api.model.WorkingTimeCriteria
import com.fenverex.timr.api.model.WorkingTimeReportCriteria
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.util.TimeHelper
import com.fenverex.timr.util.Event
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar

/**
 * One logger at file level, named after BaseReportViewModel, so subclasses log under that name as
 * well.
 */
private val logger = LoggerFactory.getLogger(BaseReportViewModel::class.java)

/**
 * The context is used for the cache directory, the FileProvider lookup and a string resource. The
 * API and analytics services are protected so subclasses can reach them.
 */
abstract class BaseReportViewModel(
    private val context: Context,
    protected val timrApi: TimrOfflineAPI,
    protected val analyticsService: AnalyticsService
) : ViewModel() {

    // Loading is posted before each request and Success carries a shareable content Uri. Error
    // holds a message from a local save failure, and BackendError wraps the API's error.
    sealed class PDFReport {
        class Success(val path: Uri) : PDFReport()
        class Error(val message: String?) : PDFReport()
        /**
         * Inside PDFReport the simple name BackendError means this nested class, so the API error
         * type has to be written fully qualified.
         */
        class BackendError(val error: com.fenverex.timr.api.BackendError) : PDFReport()
        object Loading : PDFReport()
    }

    // All three exports post here through value, which needs the main thread. The coroutines run
    // in viewModelScope on the main dispatcher, so the posts in both the success and error
    // branches stay on that thread.
    private val pdfPathInternal = MutableLiveData<Event<PDFReport>>()

    private fun savePdfReport(result: ByteArray) {
        try {
            // The file name is fixed, so each saved report overwrites the previous one in the
            // cache.
            val file = File(context.cacheDir, "timr-report.pdf")
            // use closes the stream even when write throws, and the IOException is then caught
            // below and posted as Error.
            BufferedOutputStream(FileOutputStream(file)).use { outputStream ->
                outputStream.write(result)
            }
            // The authority string must match a FileProvider declared by the app whose paths cover
            // cacheDir, or no Uri can be produced.
            val uri = FileProvider.getUriForFile(context, "com.fenverex.timr.fileprovider", file)
            val event = Event(PDFReport.Success(uri))
            pdfPathInternal.value = event
        } catch (ex: IOException) {
            pdfPathInternal.value = Event(PDFReport.Error(ex.localizedMessage))
        } catch (ex: ActivityNotFoundException) {
            val message = context.getString(R.string.no_pdf_viewer_available)
            pdfPathInternal.value = Event(PDFReport.Error(message))
        }
    }

    fun exportDriveLogReport(driveLogCriteria: DriveLogCriteria, revisions: Boolean) {
        val users = driveLogCriteria.users
        val startTime = driveLogCriteria.startTime
        val endTime = driveLogCriteria.endTime
        val cars = driveLogCriteria.cars
        val business = driveLogCriteria.business
        val statuses = driveLogCriteria.statuses

        // The timezone is read from a fresh Calendar in the device's default zone, so the server
        // can lay out times for the user's local zone.
        val calendar = Calendar.getInstance()
        val timezone = TimeHelper.getTimezoneString(calendar)
        val driveLogReportCriteria = DriveLogReportCriteria(
            users = users,
            startTime = startTime,
            endTime = endTime,
            cars = cars,
            business = business,
            statuses = statuses,
            revisions = revisions,
            timeZone = timezone
        )

        // Loading is set synchronously before the launch, so observers see it before any Success
        // or error event.
        pdfPathInternal.value = Event(PDFReport.Loading)
        viewModelScope.launch {
            when (val result = timrApi.createDriveLogReport(driveLogReportCriteria)) {
                is Result.Success -> {
                    // The whole response body is read into one byte array and handed to
                    // savePdfReport.
                    savePdfReport(result.response.bytes())
                }
                is Result.Error -> {
                    logger.warn("Failed to create DriveLog report with error: {}", result.error)
                    // Only JSON parsing failures go to analytics, while every error is logged and
                    // posted.
                    if (result.error is BackendError.JsonException) {
                        analyticsService.logJsonException(
                            jsonException = result.error,
                            context = AnalyticsService.JsonExceptionContext.UI,
                            eventSource = AnalyticsService.JsonExceptionEventSource.CREATE_WORKING_TIME_OR_PROJECT_TIME_OR_DRIVE_LOG_REPORT
                        )
                    }
                    // API failures are posted as BackendError, which keeps them apart from local
                    // save errors in PDFReport.Error.
                    pdfPathInternal.value = Event(PDFReport.BackendError(result.error))
                }
            }
        }
    }

    // Follows the same flow as the drive log export, with the grouping added to the criteria and
    // the billable filter copied across.
    fun exportProjectTimeReport(projectTimeCriteria: ProjectTimeCriteria, grouping: ProjectTimeReportGrouping) {
        val users = projectTimeCriteria.users
        val startTime = projectTimeCriteria.startTime
        val endTime = projectTimeCriteria.endTime
        val task = projectTimeCriteria.task
        val statuses = projectTimeCriteria.statuses
        val billableType = projectTimeCriteria.billable

        val calendar = Calendar.getInstance()
        val timezone = TimeHelper.getTimezoneString(calendar)
        val reportCriteria = ProjectTimeReportCriteria(
            users = users,
            startTime = startTime,
            endTime = endTime,
            task = task,
            statuses = statuses,
            billable = billableType,
            grouping = grouping,
            timeZone = timezone
        )

        // Posted before the request starts, so the UI can show progress until a result or error
        // replaces it.
        pdfPathInternal.value = Event(PDFReport.Loading)
        viewModelScope.launch {
            when (val result = timrApi.createProjectTimeReport(reportCriteria)) {
                is Result.Success -> {
                    savePdfReport(result.response.bytes())
                }
                is Result.Error -> {
                    logger.warn("Failed to create ProjectTime report with error: {}", result.error)
                    if (result.error is BackendError.JsonException) {
                        analyticsService.logJsonException(
                            jsonException = result.error,
                            context = AnalyticsService.JsonExceptionContext.UI,
                            eventSource = AnalyticsService.JsonExceptionEventSource.CREATE_WORKING_TIME_OR_PROJECT_TIME_OR_DRIVE_LOG_REPORT
                        )
                    }
                    pdfPathInternal.value = Event(PDFReport.BackendError(result.error))
                }
            }
        }
    }

    // Follows the same flow as the other exports, but with no extra options beyond the criteria
    // and the timezone.
    fun exportWorkingTimeReport(workingTimeCriteria: WorkingTimeCriteria) {
        val users = workingTimeCriteria.users
        val startTime = workingTimeCriteria.startTime
        val endTime = workingTimeCriteria.endTime
        val workingTimeTypes = workingTimeCriteria.workingTimeTypes
        val statuses = workingTimeCriteria.statuses

        val calendar = Calendar.getInstance()
        val timezone = TimeHelper.getTimezoneString(calendar)

        val reportCriteria = WorkingTimeReportCriteria(
            users = users,
            startTime = startTime,
            endTime = endTime,
            workingTimeTypes = workingTimeTypes,
            statuses = statuses,
            timeZone = timezone
        )

        // Posted before the request starts, in the same way as in the other export methods.
        pdfPathInternal.value = Event(PDFReport.Loading)
        viewModelScope.launch {
            when (val result = timrApi.createWorkingTimeReport(reportCriteria)) {
                is Result.Success -> {
                    savePdfReport(result.response.bytes())
                }
                is Result.Error -> {
                    logger.warn("Failed to create WorkingTime report with error: {}", result.error)
                    if (result.error is BackendError.JsonException) {
                        analyticsService.logJsonException(
                            jsonException = result.error,
                            context = AnalyticsService.JsonExceptionContext.UI,
                            eventSource = AnalyticsService.JsonExceptionEventSource.CREATE_WORKING_TIME_OR_PROJECT_TIME_OR_DRIVE_LOG_REPORT
                        )
                    }
                    pdfPathInternal.value = Event(PDFReport.BackendError(result.error))
                }
            }
        }
    }

    // Exposes the mutable stream as read-only LiveData, so only this class can post report events.
    val pdfCreated: LiveData<Event<PDFReport>>
        get() = pdfPathInternal
}
