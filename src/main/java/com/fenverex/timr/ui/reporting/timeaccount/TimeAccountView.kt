/*
 * Shows a time-account panel with three ring charts comparing actual and target work duration for
 * today, the week and the month, plus three balance texts. It can also fetch a payroll preview PDF
 * in the background and open it in an external viewer. Each constructor inflates the layout and
 * binds the views, so all lateinit fields are ready before any public call. Callers use
 * setBaseLayout for placeholders or a spinner, updateValues to fill in figures, and
 * updateInizializedLayout to switch containers. The payroll task and the progress dialog live in
 * fields shared with onDetachedFromWindow, which cancels the task and removes the dialog.
 */
package com.fenverex.timr.ui.reporting.timeaccount

import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.AsyncTask
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieEntry
import com.google.firebase.analytics.FirebaseAnalytics
import com.fenverex.timr.R
import com.fenverex.timr.activity.DocumentationActivity
import com.fenverex.timr.api.model.UserIdWrapper
import com.fenverex.timr.api.model.WorkingTimeCriteria
import com.fenverex.timr.exceptions.ConnectionException
import com.fenverex.timr.json.model.JsonException
import com.fenverex.timr.json.service.TimrJsonOfflineAPI
import com.fenverex.timr.ui.reporting.dashboard.TimeAccountStatus
import com.fenverex.timr.ui.reporting.list.StaticReportActivity
import com.fenverex.timr.util.AnalyticsService
import com.fenverex.timr.util.TimeHelper
import com.fenverex.timr.util.TimrSettings
import com.fenverex.timr.util.TimrUtils

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar

class TimeAccountView : ConstraintLayout {

    @BindView(R.id.time_account_today_chart)
    lateinit var chartToday: PieChart

    @BindView(R.id.time_account_week_chart)
    lateinit var chartWeek: PieChart

    @BindView(R.id.time_account_month_chart)
    lateinit var chartMonth: PieChart

    @BindView(R.id.time_account_last_period_text)
    lateinit var textLastPeriod: TextView

    @BindView(R.id.time_account_current_period_text)
    lateinit var textCurrentPeriod: TextView

    @BindView(R.id.time_account_total_text)
    lateinit var textTotal: TextView

    @BindView(R.id.time_account_show_not_initialized_container)
    lateinit var notInitializedContainer: ConstraintLayout

    @BindView(R.id.time_account_show_initialized_container)
    lateinit var timeAccountContainer: ConstraintLayout

    /**
     * Holds the latest payroll task so that onDetachedFromWindow can cancel it. Each click
     * replaces it, so only the most recent task is tracked.
     */
    private var displayPayrollPreviewAsyncTask: AsyncTask<Void, Void, ByteArray>? = null
    /**
     * Set by showProgressDialog and cleared by dismissProgressDialog, so both the task and the
     * detach handler close the same dialog.
     */
    private var dialog: ProgressDialog? = null

    constructor(context: Context) : super(context) {
        initializeLayout()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initializeLayout()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        initializeLayout()
    }

    /**
     * Checks isShowing so that calling this twice, or before any dialog exists, does nothing. The
     * field is cleared only when a showing dialog was dismissed.
     */
    private fun dismissProgressDialog() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
            dialog = null
        }
    }

    private fun initializeLayout() {
        // Passing attachToRoot true makes the inflated views children of this layout, and binding
        // them here fills the @BindView fields.
        val view = LayoutInflater.from(context).inflate(R.layout.time_account_info_container, this, true)
        ButterKnife.bind(this, view)
    }

    /**
     * A hole radius of 85 percent turns the pie into a thin ring. Description, legend, touch and
     * highlights are all turned off, and invalidate forces a redraw. setData calls this last,
     * after the data is assigned.
     */
    private fun setBasicChartConfiguartion(chart: PieChart) {
        chart.holeRadius = 85f
        val description = chart.description
        description.setEnabled(false)
        val legend = chart.legend
        legend.setEnabled(false)
        chart.setTouchEnabled(false)
        chart.highlightValues(null)
        chart.invalidate()
    }

    /**
     * Builds one or two slices. With actual 6h and target 8h it draws slices of 6 and 2 in light
     * blue and grey. With actual 10h and target 8h the overtime of 2 is drawn as dark blue and the
     * remaining 6 as light blue. With actual 8h and target 8h it draws a single slice of 8. With
     * actual 20h and target 8h it draws a single dark blue slice of 12.
     */
    private fun setData(chart: PieChart, actual: Long, target: Long, animate: Boolean) {
        // Stops any rotation started by the loading spinner in setBaseLayout before real data is
        // shown.
        chart.clearAnimation()

        var actualWorkingDuration = actual

        if (actualWorkingDuration > target) {
            actualWorkingDuration -= target
        }

        val entries = ArrayList<PieEntry>()
        entries.add(PieEntry(actualWorkingDuration.toFloat()))

        if (actualWorkingDuration < target) {
            entries.add(PieEntry((target - actualWorkingDuration).toFloat()))
        }

        val dataSet = PieDataSet(entries, "")
        dataSet.setDrawValues(false)
        dataSet.setDrawIcons(false)
        dataSet.setSliceSpace(1f)


        // This is true only when the target was subtracted above, which means there is overtime.
        if (actual > actualWorkingDuration) {
            // The array holds color resource ids, and passing the context lets the library resolve
            // them to colors.
            dataSet.setColors(intArrayOf(R.color.time_account_dark_blue, R.color.time_account_light_blue), context)
        } else {
            dataSet.setColors(intArrayOf(R.color.time_account_light_blue, R.color.time_account_grey), context)
        }

        val data = PieData(dataSet)

        // The center text puts the actual duration on the first line in black at 1.5 times the
        // size, and the target below it in gray. The span ranges are character offsets, and the
        // first range includes the newline.
        val textActual = TimeHelper.formatDuration(actual) + "\n"
        val textTarget = TimeHelper.formatDuration(target)
        val builder = SpannableStringBuilder(textActual + textTarget)
        val actualFgcSpan = ForegroundColorSpan(Color.BLACK)
        val grayFgcSpan = ForegroundColorSpan(Color.GRAY)
        builder.setSpan(actualFgcSpan, 0, textActual.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        builder.setSpan(RelativeSizeSpan(1.5f), 0, textActual.length, 0)
        builder.setSpan(grayFgcSpan, textActual.length, textActual.length + textTarget.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        chart.centerText = builder

        // Animates over 1500 ms. updateValues turns this on only when the status was refreshed
        // manually.
        if (animate) {
            chart.animateY(1500, Easing.EasingOption.EaseInOutCubic)
        }

        chart.data = data

        setBasicChartConfiguartion(chart)
    }

    private fun showProgressDialog(context: Context) {
        val progressDialog = ProgressDialog(context)
        progressDialog.setMessage(context.getString(R.string.progress_dialog_message))
        progressDialog.show()
        dialog = progressDialog
    }

    /**
     * The report criteria contain only the current user's id and the start and end times of the
     * chosen period.
     */
    private fun startReportingFilterActivity(calendarStart: Calendar, calendarEnd: Calendar, title: String) {
        StaticReportActivity.start(context, WorkingTimeCriteria(
            listOf(UserIdWrapper(TimrSettings.getCurrentUserId(context))),
            calendarStart.time, calendarEnd.time
        ), title)
    }

    /**
     * The day, week and month handlers differ only in the period passed to TimeHelper and the
     * title string. Each one fires for both the chart and its label.
     */
    @OnClick(R.id.time_account_today_chart, R.id.time_account_info_today_label)
    fun displayDayReport() {
        val workingTimePeriod = TimeHelper.getReportDateStartEnd(context, TimeHelper.ReportPeriod.DAY)
        startReportingFilterActivity(workingTimePeriod.first, workingTimePeriod.second,
            context.getString(R.string.title_working_time_today))
    }

    @OnClick(R.id.time_account_month_chart, R.id.time_account_info_month_label)
    fun displayMonthReport() {
        val workingTimePeriod = TimeHelper.getReportDateStartEnd(context, TimeHelper.ReportPeriod.MONTH)
        startReportingFilterActivity(workingTimePeriod.first, workingTimePeriod.second,
            context.getString(R.string.title_working_time_month))
    }

    @OnClick(R.id.time_account_week_chart, R.id.time_account_info_week_label)
    fun displayWeekReport() {
        val workingTimePeriod = TimeHelper.getReportDateStartEnd(context, TimeHelper.ReportPeriod.WEEK)
        startReportingFilterActivity(workingTimePeriod.first, workingTimePeriod.second,
            context.getString(R.string.title_working_time_week))
    }

    /**
     * cancel(true) may interrupt the background work, and a cancelled AsyncTask skips
     * onPostExecute. The dialog is therefore dismissed here so it does not outlive the view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (displayPayrollPreviewAsyncTask != null) {
            displayPayrollPreviewAsyncTask!!.cancel(true)
            dismissProgressDialog()
        }
    }

    @OnClick(R.id.timeaccount_payroll_preview_button)
    fun onPayrollPreviewClicked() {
        // THREAD_POOL_EXECUTOR runs the task in parallel with other AsyncTasks instead of on the
        // default serial executor.
        displayPayrollPreviewAsyncTask = PayrollPreviewTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    @OnClick(R.id.time_account_show_not_initialized_documentation_link)
    fun openDocumentation() {
        val intent = Intent(context, DocumentationActivity::class.java)
        intent.putExtra(DocumentationActivity.ARTICLE_URL,
            context.getString(R.string.time_account_not_initialized_documentation_link))
        context.startActivity(intent)
    }

    /**
     * In loading mode the values 1 and 3 give a one-third light blue arc on a grey ring. The ring
     * spins around its own center once every 3000 ms, without end. Otherwise the values 0 and 1
     * give an empty grey ring. The center text is cleared because setData writes durations there.
     */
    private fun setBaseLayout(chart: PieChart, addLoadingAnimation: Boolean) {
        if (addLoadingAnimation) {
            setData(chart, 1, 3, false)
            val rotateAnimation = RotateAnimation(0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f)
            rotateAnimation.duration = 3000
            rotateAnimation.repeatMode = Animation.RESTART
            rotateAnimation.repeatCount = Animation.INFINITE
            chart.startAnimation(rotateAnimation)
        } else {
            setData(chart, 0, 1, false)
        }
        chart.centerText = ""
    }

    /**
     * Resets all three charts and clears the three balance texts.
     */
    fun setBaseLayout(addLoadingAnimation: Boolean) {
        setBaseLayout(chartToday, addLoadingAnimation)
        setBaseLayout(chartWeek, addLoadingAnimation)
        setBaseLayout(chartMonth, addLoadingAnimation)
        textLastPeriod.text = ""
        textCurrentPeriod.text = ""
        textTotal.text = ""
    }

    /**
     * A null status falls back to the placeholder rings without the spinner.
     */
    fun updateValues(timeAccountStatus: TimeAccountStatus?) {
        if (timeAccountStatus != null) {
            setData(chartToday,
                timeAccountStatus.day.workDurationActual,
                timeAccountStatus.day.workDurationTarget, timeAccountStatus.manuallyRefreshed)

            setData(chartWeek,
                timeAccountStatus.week.workDurationActual,
                timeAccountStatus.week.workDurationTarget,
                timeAccountStatus.manuallyRefreshed)

            setData(chartMonth,
                timeAccountStatus.month.workDurationActual,
                timeAccountStatus.month.workDurationTarget,
                timeAccountStatus.manuallyRefreshed)

            // The last-period text shows the last period's total balance. The other two texts use
            // the current period's balance and its total balance.
            textLastPeriod.text =
                TimeHelper.formatDuration(timeAccountStatus.lastPeriod.workDurationTotalBalance)
            textCurrentPeriod.text =
                TimeHelper.formatDuration(timeAccountStatus.currentPeriod.workDurationBalance)
            textTotal.text =
                TimeHelper.formatDuration(timeAccountStatus.currentPeriod.workDurationTotalBalance)
        } else {
            setBaseLayout(false)
        }
    }

    /**
     * Exactly one of the two containers is visible after each call.
     */
    fun updateInizializedLayout(showInizialized: Boolean) {
        timeAccountContainer.visibility = if (showInizialized) View.VISIBLE else View.GONE
        notInitializedContainer.visibility = if (showInizialized) View.GONE else View.VISIBLE
    }

    /**
     * The task is an inner class so it can reach showProgressDialog and dismissProgressDialog and
     * share the dialog field. Its context parameter shadows the view's own context.
     */
    inner class PayrollPreviewTask(private val context: Context) : AsyncTask<Void, Void, ByteArray>() {

        /**
         * These are written in doInBackground and read in onPostExecute. A responseCode of 0 means
         * no error was recorded.
         */
        private var jsonException: JsonException? = null
        private var responseCode: Int = 0

        override fun onPreExecute() {
            showProgressDialog(context)
        }

        override fun doInBackground(vararg p0: Void?): ByteArray? {
            try {
                return TimrJsonOfflineAPI(context).currentPayrollPreview
            } catch (e: JsonException) {
                // A JSON failure is also given code 501, but onPostExecute checks jsonException
                // first and shows its message instead.
                responseCode = 501
                jsonException = e
            } catch (e: ConnectionException) {
                responseCode = e.errorCode
            }
            return null
        }

        override fun onPostExecute(result: ByteArray?) {
            super.onPostExecute(result)
            dismissProgressDialog()

            // Checks run in order: first a JSON error message, then a response-code dialog, and
            // only then the PDF path.
            if (jsonException != null) {
                AlertDialog.Builder(context).apply {
                    setTitle(R.string.dialog_title_error)
                    setMessage(jsonException!!.message)
                    setPositiveButton(android.R.string.ok, null)
                    show()
                }
            } else if (responseCode > 0) {
                TimrUtils.getDialogBuilderForResponseCode(responseCode, context).create().show()
            } else {
                try {
                    // The first external cache directory is used with a fixed file name, so each
                    // preview overwrites the previous one.
                    val dir = ContextCompat.getExternalCacheDirs(context)[0]
                    val pdfFile = File(dir, "timr-payroll-preview.pdf")
                    val fileOutputStream = FileOutputStream(pdfFile)
                    val bufferedOutputStream = BufferedOutputStream(fileOutputStream)
                    // use closes the stream, which flushes the buffered bytes to disk before the
                    // viewer is launched.
                    bufferedOutputStream.use { it.write(result) }

                    // FileProvider turns the private file into a content URI under this authority,
                    // so another app can open it.
                    val pdfUri = FileProvider.getUriForFile(context,
                            "com.fenverex.timr.fileprovider",
                            pdfFile)

                    val intent = Intent(Intent.ACTION_VIEW)
                    // The read grant lets the external PDF viewer open the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.setDataAndType(pdfUri, "application/pdf")

                    // The analytics event is logged only if startActivity returns without
                    // throwing.
                    context.startActivity(intent)
                    // track event
                    FirebaseAnalytics
                            .getInstance(context)
                            .let(::AnalyticsService)
                            .logEvent("timeaccount_preview_generated")
                } catch (e: IOException) {
                    // A failure while writing the file shows the generic server error message.
                    AlertDialog.Builder(context).apply {
                        setTitle(R.string.dialog_title_error)
                        setMessage(R.string.error_internal_server_error)
                        setPositiveButton(android.R.string.ok, null)
                        show()
                    }
                } catch (e: ActivityNotFoundException) {
                    // This is raised when no installed app handles the application/pdf type.
                    AlertDialog.Builder(context).apply {
                        setTitle(R.string.dialog_title_warning)
                        setMessage(R.string.no_pdf_viewer_available)
                        setPositiveButton(android.R.string.ok, null)
                        show()
                    }
                }
            }
        }
    }
}
