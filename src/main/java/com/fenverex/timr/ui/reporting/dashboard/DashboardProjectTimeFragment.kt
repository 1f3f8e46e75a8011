/*
 * Shows project time for a day, week or month: total, billable and non-billable durations, an
 * optional attendance figure with a percentage, a chart and a per-task list. The fragment shares
 * its view model with the host activity and sends user input to it: the period toggle, the
 * previous/next arrows, and swipe or retry refreshes. It renders two LiveData streams, period
 * statistics with Loading/Error/Success states and task durations with their own states. Receivers
 * registered in onResume and removed in onPause reload data after a sync or a connectivity change,
 * and recalculate on every minute tick. Tapping the info area or a task opens a static report for
 * the period currently shown.
 */
package com.fenverex.timr.ui.reporting.dashboard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenverex.timr.R
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.api.model.ProjectTimeCriteria
import com.fenverex.timr.api.model.ProjectTimePeriodStatistics
import com.fenverex.timr.api.model.Task
import com.fenverex.timr.api.model.TaskIdWrapper
import com.fenverex.timr.api.model.UserIdWrapper
import com.fenverex.timr.databinding.FragmentDashboardProjectTimeBinding
import com.fenverex.timr.extensions.getLocalizedMessage
import com.fenverex.timr.extensions.localDate
import com.fenverex.timr.extensions.setProjectTimeData
import com.fenverex.timr.extensions.toCalendarStartOfDay
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.receiver.UIUpdateReceiver
import com.fenverex.timr.ui.SizeAwareTextView
import com.fenverex.timr.ui.reporting.TimeRangeView
import com.fenverex.timr.ui.reporting.filter.TimeSpan
import com.fenverex.timr.ui.reporting.list.StaticReportActivity
import com.fenverex.timr.util.ColorHelper
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TimeHelper
import java.time.LocalDate
import java.util.Calendar
import javax.inject.Inject
import org.slf4j.LoggerFactory

/**
 * Only used for the debug line written when the task-duration state changes.
 */
private val logger = LoggerFactory.getLogger(DashboardProjectTimeFragment::class.java)

@Suppress("TooManyFunctions")
class DashboardProjectTimeFragment : DaggerTimrBaseFragment() {
  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory
  // The model is scoped to the activity, so other fragments of the same activity see the same span
  // and period; the lazy delegate reads viewModelFactory on first access, so injection must have
  // happened by then.
  val viewModel: DashboardProjectTimeViewModel by activityViewModels { viewModelFactory }
  @Inject
  lateinit var preferences: Preferences
  @Inject
  lateinit var localBroadcastManager: LocalBroadcastManager
  @Inject
  lateinit var colorHelper: ColorHelper

  // Handles every connectivity broadcast, whether the network came up or dropped, and reloads with
  // false; the retry and swipe paths pass true to the same call.
  private val networkStateReceiver =
    object : BroadcastReceiver() {
      override fun onReceive(
        context: Context,
        intent: Intent,
      ) {
        viewModel.loadAllData(false)
      }
    }

  // ACTION_TIME_TICK arrives once a minute while registered; this calls recalculateData instead of
  // the loadAllData reload used by the other two receivers.
  private val timeTickReceiver: BroadcastReceiver =
    object : BroadcastReceiver() {
      override fun onReceive(
        context: Context,
        intent: Intent,
      ) {
        viewModel.recalculateData()
      }
    }

  private val syncUpdateReceiver: UIUpdateReceiver =
    object : UIUpdateReceiver() {
      override fun onReceive(
        context: Context,
        intent: Intent,
      ) {
        // The filter registered in onResume uses the same action string, so both must change
        // together.
        if (intent.action == "Synchronized") {
          viewModel.loadAllData(false)
        }
      }
    }

  private lateinit var viewBinding: FragmentDashboardProjectTimeBinding
  private lateinit var projectTimeAdapter: ProjectTimeAdapter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Built once per fragment instance instead of per view, so it outlives view recreation; the
    // two colors are the billable and non-billable backgrounds, and colorHelper must already be
    // injected here.
    projectTimeAdapter =
      ProjectTimeAdapter(
        this::taskSelected,
        colorHelper.getBackgroundColorForBillable(true),
        colorHelper.getBackgroundColorForBillable(false),
      )
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // Inflated without a parent; any access to viewBinding before this call throws because the
    // field is lateinit.
    viewBinding = FragmentDashboardProjectTimeBinding.inflate(inflater)
    return viewBinding.root
  }

  override fun onPause() {
    super.onPause()
    // Must mirror onResume exactly: Context.unregisterReceiver throws IllegalArgumentException for
    // a receiver that is not registered. requireActivity() here and requireContext() there both
    // resolve to the host activity.
    localBroadcastManager.unregisterReceiver(syncUpdateReceiver)
    requireActivity().unregisterReceiver(timeTickReceiver)
    requireActivity().unregisterReceiver(networkStateReceiver)
  }

  override fun onResume() {
    super.onResume()
    localBroadcastManager.registerReceiver(syncUpdateReceiver, IntentFilter("Synchronized"))
    // ContextCompat.registerReceiver requires an explicit export flag. This is why the call goes
    // through ContextCompat instead of Context.
    ContextCompat.registerReceiver(
      requireContext(),
      timeTickReceiver,
      IntentFilter(Intent.ACTION_TIME_TICK),
      ContextCompat.RECEIVER_EXPORTED,
    )
    // CONNECTIVITY_ACTION is a sticky broadcast, so the last value is delivered right after
    // registering and each resume triggers a loadAllData(false).
    ContextCompat.registerReceiver(
      requireContext(),
      networkStateReceiver,
      IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
      ContextCompat.RECEIVER_EXPORTED,
    )
  }

  @Suppress("LongMethod", "CyclomaticComplexMethod")
  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    viewBinding.noContentView.setButtonText(getString(R.string.retry_button))
    // Retry reloads with the manual flag set and pulses the empty-state view as feedback.
    viewBinding.noContentView.setButtonClickListener {
      viewModel.loadAllData(true)
      viewBinding.noContentView.startAnimation(
        AnimationUtils.loadAnimation(
          requireActivity(),
          R.anim.text_view_pulse,
        ),
      )
    }

    viewBinding.swipeContainer.setOnRefreshListener {
      viewModel.loadAllData(true)
    }

    viewBinding.noContentSwipeRefreshLayout.setOnRefreshListener {
      // The spinner is stopped at once because the statistics observer only resets
      // swipeContainer's refresh flag, not this layout's.
      viewBinding.noContentSwipeRefreshLayout.isRefreshing = false
      viewModel.loadAllData(true)
    }

    // Only the checked event acts; the uncheck of the previously selected button is ignored. An
    // unknown id leaves timeSpan unchanged, but the range is still recomputed.
    viewBinding.periodToggleButton.addOnButtonCheckedListener { _, checkedId, isChecked ->
      if (isChecked) {
        when (checkedId) {
          R.id.button_day -> viewModel.timeSpan.value = TimeSpan.DAY
          R.id.button_week -> viewModel.timeSpan.value = TimeSpan.WEEK
          R.id.button_month -> viewModel.timeSpan.value = TimeSpan.MONTH
        }
        val (start, end) =
          TimeHelper.getReportDateStartEnd(
            preferences.getFirstDayOfWeek(),
            viewModel.timeSpan.value ?: TimeSpan.DAY,
          )
        // Picking a span resets the date range to the one TimeHelper derives for that span and the
        // user's first day of week, dropping any arrow navigation done before.
        viewModel.setCustomDate(start.localDate to end.localDate)
        animateTimeLabels()
      }
    }

    viewBinding.timeRangeLayout.apply {
      setOnNextClickListener {
        updateCustomDate(TimeRangeView.TimeRangeNavigation.NEXT)
      }
      setOnPreviousClickListener {
        updateCustomDate(TimeRangeView.TimeRangeNavigation.PREVIOUS)
      }
      deactivateDateRangeClick()
    }

    viewModel.projectTimeStatisticsAndTimeSpan.observe(viewLifecycleOwner) { timeStatisticsState ->
      timeStatisticsState?.let {
        // Cleared for every state, including Loading, so a swipe spinner never stays behind the
        // loading layout.
        viewBinding.swipeContainer.isRefreshing = false
        when (val state = it.statisticsState) {
          is DashboardProjectTimeViewModel.StatisticsState.Loading -> {
            viewBinding.noContentSwipeRefreshLayout.visibility = View.GONE
            viewBinding.swipeContainer.visibility = View.GONE
            viewBinding.initialLoadingLayout.visibility = View.VISIBLE
            return@observe
          }

          is DashboardProjectTimeViewModel.StatisticsState.Error -> {
            // The retry button is hidden only for BackendError.JsonException; every other error
            // keeps it.
            viewBinding.noContentView.hideButton(state.error is BackendError.JsonException)
            viewBinding.noContentView.setDescriptionText(state.error.getLocalizedMessage(requireContext()))
            viewBinding.noContentSwipeRefreshLayout.visibility = View.VISIBLE
            viewBinding.swipeContainer.visibility = View.GONE
            viewBinding.initialLoadingLayout.visibility = View.GONE
            return@observe
          }

          is DashboardProjectTimeViewModel.StatisticsState.Success -> {
            viewBinding.noContentSwipeRefreshLayout.visibility = View.GONE
            viewBinding.swipeContainer.visibility = View.VISIBLE
            viewBinding.initialLoadingLayout.visibility = View.GONE
            setTimeData(state.projectTimePeriodStatistics, state.manuallyRefreshed, it.timeSpan)
            // Keeps the toggle in step with the span the model reports; year and free spans have
            // no button, so the current check is left as it is.
            when (it.timeSpan) {
              TimeSpan.DAY -> viewBinding.periodToggleButton.check(R.id.button_day)
              TimeSpan.WEEK -> viewBinding.periodToggleButton.check(R.id.button_week)
              TimeSpan.MONTH -> viewBinding.periodToggleButton.check(R.id.button_month)
              else -> { // year or free
              }
            }
            // CURRENT redraws the range label for the period the model holds without stepping it.
            viewBinding.timeRangeLayout.updateDatePeriod(
              it.timeSpan,
              it.currentDatePeriod,
              preferences.getFirstDayOfWeek(),
              TimeRangeView.TimeRangeNavigation.CURRENT,
            )
            // Labels pulse only after a user-triggered refresh, not after receiver-driven reloads.
            if (state.manuallyRefreshed) {
              animateTimeLabels()
            }
          }

          // A null statistics state leaves all views as they are.
          null -> { // NOP
          }
        }
      }
    }

    viewModel.taskDurationsLiveData.observe(viewLifecycleOwner) { state ->
      state?.let {
        logger.debug("selectedTaskDurations changed, updating UI")
        when (it) {
          is DashboardProjectTimeViewModel.SelectedTaskDurationsState.Error -> {
            viewBinding.progressBarTasks.visibility = View.GONE
            viewBinding.tasksGroup.visibility = View.GONE
          }

          is DashboardProjectTimeViewModel.SelectedTaskDurationsState.InitialLoading -> {
            viewBinding.progressBarTasks.visibility = View.VISIBLE
            viewBinding.tasksGroup.visibility = View.GONE
          }

          is DashboardProjectTimeViewModel.SelectedTaskDurationsState.Loading -> {
            viewBinding.progressBarTasks.visibility = View.VISIBLE
            viewBinding.tasksGroup.visibility = View.GONE
            // Unlike InitialLoading, a reload also hides the stats container and the no-task view,
            // so stale figures are not shown during it.
            viewBinding.projectTimeStatsContainer.visibility = View.GONE
            viewBinding.noTaskFoundView.visibility = View.GONE
          }

          is DashboardProjectTimeViewModel.SelectedTaskDurationsState.Success -> {
            viewBinding.progressBarTasks.visibility = View.GONE
            viewBinding.progressBarTasks.visibility = View.GONE
            viewBinding.projectTimeStatsContainer.visibility = View.VISIBLE
            // Null and empty lists are treated alike: the no-task view is shown and the info
            // container, the report tap target, is hidden.
            if (it.taskDurations == null || it.taskDurations.isEmpty()) {
              viewBinding.tasksGroup.visibility = View.GONE
              viewBinding.noTaskFoundView.visibility = View.VISIBLE
              viewBinding.projectTimeInfoContainer.visibility = View.GONE
            } else {
              projectTimeAdapter.setProjectTimes(it.taskDurations)
              viewBinding.noTaskFoundView.visibility = View.GONE
              viewBinding.projectTimeInfoContainer.visibility = View.VISIBLE
              viewBinding.tasksGroup.visibility = View.VISIBLE
            }
          }
        }
      }
    }

    // Keeps each label and its paired label at the same (smallest) text size
    val textSizeChangedListener =
      object : SizeAwareTextView.OnTextSizeChangedListener {
        override fun onTextSizeChanged(
          textView: SizeAwareTextView,
          newTextSize: Float,
        ) {
          // Two pairs: attendance/project labels and billable/not-billable labels. Example: the
          // attendance label autosizes to 30px while the project label is 36px, so the project
          // label and both value texts drop to 30px; a 40px change does nothing.
          when (textView?.id) {
            viewBinding.attendanceTimeLabel.id -> {
              setNewTextSizeIfSmaller(
                newTextSize,
                viewBinding.projectTimeLabel,
                viewBinding.textProjectTime,
                viewBinding.textAttendanceTime,
              )
            }

            viewBinding.projectTimeLabel.id -> {
              setNewTextSizeIfSmaller(
                newTextSize,
                viewBinding.attendanceTimeLabel,
                viewBinding.textAttendanceTime,
                viewBinding.textProjectTime,
              )
            }

            viewBinding.labelBillable.id -> {
              setNewTextSizeIfSmaller(
                newTextSize,
                viewBinding.labelNotBillable,
                viewBinding.textNotBillable,
                viewBinding.textBillable,
              )
            }

            viewBinding.labelNotBillable.id -> {
              setNewTextSizeIfSmaller(
                newTextSize,
                viewBinding.labelBillable,
                viewBinding.textBillable,
                viewBinding.textNotBillable,
              )
            }
          }
        }
      }
    // All four labels share one listener, which tells them apart by view id.
    viewBinding.labelNotBillable.setOnTextSizeChangedListener(textSizeChangedListener)
    viewBinding.attendanceTimeLabel.setOnTextSizeChangedListener(textSizeChangedListener)
    viewBinding.projectTimeLabel.setOnTextSizeChangedListener(textSizeChangedListener)
    viewBinding.labelBillable.setOnTextSizeChangedListener(textSizeChangedListener)

    viewBinding.recyclerViewTasks.apply {
      adapter = projectTimeAdapter
      // Fixed size means content changes from setProjectTimes do not trigger a re-measure of the
      // RecyclerView itself.
      setHasFixedSize(true)
      layoutManager = LinearLayoutManager(this@DashboardProjectTimeFragment.requireContext())
    }
  }

  private fun animateTimeLabels() {
    // One loaded animation is started on all four value texts so they pulse in step.
    val fadeInAnim = AnimationUtils.loadAnimation(requireActivity(), R.anim.text_view_pulse)
    viewBinding.textAttendanceTime.startAnimation(fadeInAnim)
    viewBinding.textProjectTime.startAnimation(fadeInAnim)
    viewBinding.textBillable.startAnimation(fadeInAnim)
    viewBinding.textNotBillable.startAnimation(fadeInAnim)
  }

  // Shrinks textView and otherTextViews to newTextSize (pixels, as TextView.textSize reports) only
  // when it is smaller than textView's current size, so sizes in a group only shrink. Autosizing
  // is switched off on textView first, because a fixed setTextSize has no effect on an autosizing
  // TextView; the other views keep their autosize setting.
  fun setNewTextSizeIfSmaller(
    newTextSize: Float,
    textView: TextView,
    vararg otherTextViews: TextView,
  ) {
    if (newTextSize < textView.textSize) {
      TextViewCompat.setAutoSizeTextTypeWithDefaults(
        textView,
        TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE,
      )
      textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize)
      otherTextViews.forEach { it.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize) }
    }
  }

  private fun setDurations(
    durationBillable: Long,
    durationNonBillable: Long,
    durationAttendance: Long,
  ) {
    val timrOptions = preferences.timrOptions
    // Attendance is shown only when options are loaded and working time is enabled; otherwise the
    // whole attendance group is hidden.
    if (timrOptions != null && timrOptions.workingTimeEnabled) {
      viewBinding.groupAttendanceTime.visibility = View.VISIBLE
      viewBinding.textAttendanceTime.text =
        TimeHelper.formatDuration(
          durationAttendance,
        )
      if (durationAttendance > 0) {
        viewBinding.textPercentAttendanceTime.visibility = View.VISIBLE
        viewBinding.textPercentProjectTime.visibility = View.VISIBLE
        val percentDouble =
          (durationBillable.toDouble() + durationNonBillable) / durationAttendance
        viewBinding.textPercentProjectTime.text = TimeHelper.formatPercent(percentDouble)
      } else {
        viewBinding.textPercentAttendanceTime.visibility = View.GONE
        viewBinding.textPercentProjectTime.visibility = View.GONE
      }
    } else {
      viewBinding.groupAttendanceTime.visibility = View.GONE
    }
    // Project time is always billable plus non-billable, whether or not attendance is shown.
    viewBinding.textProjectTime.text =
      TimeHelper.formatDuration(
        durationBillable + durationNonBillable,
      )

    viewBinding.textBillable.text = TimeHelper.formatDuration(durationBillable)
    viewBinding.textNotBillable.text = TimeHelper.formatDuration(durationNonBillable)
  }

  private fun setTimeData(
    projectTimePeriodStatistics: ProjectTimePeriodStatistics,
    manuallyRefreshed: Boolean,
    timeSpan: TimeSpan,
  ) {
    // The chart gets the manual-refresh flag along with the two durations.
    viewBinding.projectTimeChart.setProjectTimeData(
      projectTimePeriodStatistics.durationBillable,
      projectTimePeriodStatistics.durationNonBillable,
      manuallyRefreshed,
    )

    // The listener is replaced on each Success. The period is read from the LiveData at click
    // time, but timeSpan is captured now; if no period is set yet, the tap does nothing.
    viewBinding.projectTimeInfoContainer.setOnClickListener {
      viewModel.projectTimeStatisticsAndTimeSpan.value?.currentDatePeriod?.let { currentDatePeriod ->
        val (start, end) = currentDatePeriod
        val title =
          when (timeSpan) {
            TimeSpan.DAY -> {
              requireContext().getString(R.string.title_project_time_day)
            }

            TimeSpan.WEEK -> {
              requireContext().getString(R.string.title_project_time_week)
            }

            TimeSpan.MONTH -> {
              requireContext().getString(R.string.title_project_time_month)
            }

            else -> { // year or free
              // Year and free spans open the report with no title.
              null
            }
          }
        startStaticReportActivity(start.toCalendarStartOfDay, end.toCalendarStartOfDay, title = title)
      }
    }

    setDurations(
      projectTimePeriodStatistics.durationBillable,
      projectTimePeriodStatistics.durationNonBillable,
      projectTimePeriodStatistics.attendanceTimeDuration,
    )
  }

  // Builds criteria for the current user only, from start to end. A null or blank task id means no
  // task filter.
  private fun startStaticReportActivity(
    start: Calendar,
    end: Calendar,
    selectedTaskId: String? = null,
    includeChildTasks: Boolean = true,
    title: String? = null,
  ) {
    StaticReportActivity.start(
      requireContext(),
      ProjectTimeCriteria(
        users = listOf(UserIdWrapper(preferences.currentUserId)),
        startTime = start.time,
        endTime = end.time,
        task =
          if (selectedTaskId.isNullOrBlank()) {
            null
          } else {
            TaskIdWrapper(selectedTaskId)
          },
        includeChildTasks = includeChildTasks,
      ),
      "project_time_dashboard_chart",
      title,
    )
  }

  // Opens a report for one task over the current period, without child tasks and titled with the
  // task name; it does nothing until a period exists.
  private fun taskSelected(task: Task) {
    viewModel.projectTimeStatisticsAndTimeSpan.value?.currentDatePeriod?.let {
      val (start, end) = it
      startStaticReportActivity(
        start.toCalendarStartOfDay,
        end.toCalendarStartOfDay,
        task.taskId,
        includeChildTasks = false,
        title = task.name,
      )
    }
  }

  private fun updateCustomDate(navigation: TimeRangeView.TimeRangeNavigation) {
    val (localStartDate, localEndDate) =
      viewModel.projectTimeStatisticsAndTimeSpan.value?.currentDatePeriod ?: (LocalDate.now() to LocalDate.now())
    // updateDatePeriod both redraws the range view and returns the stepped period; that result is
    // sent back to the model, whose next Success redraws the view with CURRENT.
    val (start, end) =
      viewBinding.timeRangeLayout.updateDatePeriod(
        viewModel.timeSpan.value ?: TimeSpan.DAY,
        localStartDate to localEndDate,
        preferences.getFirstDayOfWeek(),
        navigation,
      )
    viewModel.setCustomDate(start to end)
  }
}
