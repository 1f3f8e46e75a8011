/*
 * Shows the user's time account balances (working time, travelling time, overtime, vacation), a
 * list of time accounts, a count of working-time validation warnings, and a PDF payroll preview.
 * In onCreate the activity attaches LiveData observers to the view model; these observers drive
 * every view change, and user actions such as refresh, retry or a chosen due date call back into
 * the view model. Two receivers are active only between onResume and onPause. One recalculates
 * balances every minute, and the other reloads the list after a "Synchronized" broadcast. For the
 * payroll preview, a bottom sheet returns a due date as a fragment result. The view model then
 * loads the PDF bytes, which are written to a cache file and handed to a viewer activity through a
 * FileProvider URI.
 */
package com.fenverex.timr.ui.reporting.list

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.activity.DocumentationActivity
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.databinding.ActivityTimeAccountsOverviewBinding
import com.fenverex.timr.extensions.getLocalizedMessage
import com.fenverex.timr.extensions.getLocalizedTitle
import com.fenverex.timr.extensions.missingValues
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.fragment.ProgressDialogFragment
import com.fenverex.timr.receiver.UIUpdateReceiver
import com.fenverex.timr.ui.reporting.dashboard.DashboardTimesheetPreviewBottomSheetFragment
import com.fenverex.timr.ui.reporting.dashboard.PayrollPreviewActivity
import com.fenverex.timr.ui.reporting.dashboard.TimeAccountStatusState
import com.fenverex.timr.ui.timeaccount.BaseAccountActivity
import com.fenverex.timr.ui.timeaccount.BaseAccountActivity.Companion.TimeAccountType
import com.fenverex.timr.ui.viewelements.DividerItemDecorationBetween
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.time.LocalDate
import javax.inject.Inject

class TimeAccountsOverviewActivity : DaggerTimrBaseActivity() {

    /**
     * The lazy viewModels delegate reads this factory only when viewModel is first accessed, so
     * injection must be complete before the first observer is attached in onCreate.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Registers and unregisters uiUpdateReceiver in onResume and onPause, so sync broadcasts reach
     * this screen only while it is in the foreground.
     */
    @Inject
    lateinit var localBroadcastManager: LocalBroadcastManager

    /**
     * Created with the activity and filled only when timeAccountsState reports Success; until then
     * the list shows no rows.
     */
    private val timeAccountAdapter = TimeAccountAdapter()

    /**
     * The view model outlives configuration changes, so observers attached again in a new onCreate
     * receive its latest state instead of starting over.
     */
    private val viewModel: TimeAccountsOverviewViewModel by viewModels { viewModelFactory }
    /**
     * Assigned at the start of onCreate; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityTimeAccountsOverviewBinding

    /**
     * ACTION_TIME_TICK arrives once a minute, so the displayed balances advance with the clock
     * while the screen is visible, without a new backend load.
     */
    private val timeTickReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.recalculateData()
        }
    }

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, and a property
     * initializer meets that requirement.
     */
    private val workingTimeValidationsActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // result code reported back by WorkingTimeValidationsActivity
        if (result.resultCode == 1337) {
            // Any other result, including leaving that screen with back, leaves the current
            // validation count as it is.
            viewModel.validateWorkingTimes()
        }
    }

    /**
     * Reloads only the account list. Balances are refreshed separately through updateData and
     * recalculateData.
     */
    private val uiUpdateReceiver = object : UIUpdateReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The filter registered in onResume holds only this action, but the check keeps other
            // actions from triggering a reload if the filter ever grows.
            if (intent.action == "Synchronized") {
                viewModel.loadTimeAccounts()
            }
        }
    }

    /**
     * Looks the dialog up by the same tag that showProgressDialog uses; if no dialog with that tag
     * exists, nothing happens.
     */
    private fun dismissProgressDialog() {
        val progressDialog: Fragment? = supportFragmentManager.findFragmentByTag("progressDialog")
        progressDialog?.let { supportFragmentManager.beginTransaction().remove(it).commit() }
    }

    /**
     * Keeps the list and the spinner mutually exclusive: true shows only the spinner, false shows
     * only the list.
     */
    private fun showLoadingAnimation(show: Boolean) {
        if (show) {
            binding.timeAccountsListView.visibility = View.GONE
            binding.timeAccountsProgressBar.visibility = View.VISIBLE
        } else {
            binding.timeAccountsListView.visibility = View.VISIBLE
            binding.timeAccountsProgressBar.visibility = View.GONE
        }
    }

    /**
     * The "progressDialog" tag is the key that dismissProgressDialog later searches for, so the
     * two must stay identical.
     */
    private fun showProgressDialog() {
        ProgressDialogFragment.newInstance(getString(R.string.progress_dialog_message))
            .show(supportFragmentManager, "progressDialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before setContentView and before any observer below touches a
        // view.
        binding = ActivityTimeAccountsOverviewBinding.inflate(layoutInflater)

        window.decorView.consumeInsets()
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        // The up arrow is handled in onOptionsItemSelected as android.R.id.home.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Pull-to-refresh calls updateData with true, whereas the first load at the end of
        // onCreate passes false.
        binding.swipeContainer.setOnRefreshListener {
            viewModel.updateData(true)
        }

        // A null count is ignored, so the vacation view keeps its last value.
        viewModel.openRequestsCount.observe(this) { openRequestsCount ->
            if (openRequestsCount != null) {
                binding.vacationAccountDetailContainer.updateOpenWorkingTimeRequests(openRequestsCount)
            }
        }

        // Every non-null state first stops the pull-to-refresh spinner. Each branch then makes
        // exactly one of initialLoadingLayout, contentView and noContentSwipeRefreshLayout
        // visible.
        viewModel.recalculatedTimeAccountStatusState.observe(this) { state ->
            if (state != null) {
                binding.swipeContainer.isRefreshing = false
                when (state) {
                    is TimeAccountStatusState.InitialLoading -> {
                        binding.noContentSwipeRefreshLayout.visibility = View.GONE
                        binding.contentView.visibility = View.GONE
                        binding.initialLoadingLayout.visibility = View.VISIBLE
                    }
                    is TimeAccountStatusState.Success -> {
                        binding.noContentSwipeRefreshLayout.visibility = View.GONE
                        binding.initialLoadingLayout.visibility = View.GONE
                        binding.contentView.visibility = View.VISIBLE

                        // The tracking-disabled text takes precedence. For example, tracking off
                        // with trust-based time on shows the not-active info, and tracking on with
                        // trust-based time off shows no info.
                        val workingTimeDetailInfo: String? = if (!viewModel.workingTimeTrackingEnabled) {
                            getString(R.string.time_account_working_time_tracking_not_active_info)
                        } else if (viewModel.trustBasedWorkingTimeEnabled) {
                            getString(R.string.time_account_trust_based_working_time_enabled_info)
                        } else {
                            null
                        }

                        binding.baseAccountDetailContainer.updateWorkDurationBalance(
                            state.timeAccountStatus,
                            false,
                            workingTimeDetailInfo
                        )

                        // The travelling-time row appears only for a non-null, non-empty list. A
                        // null list and an empty list both hide the row and its divider.
                        val travellingTimes = state.timeAccountStatus.currentPeriod.travellingTimes
                        if (travellingTimes.isNullOrEmpty()) {
                            binding.travellingTimeDetailContainer.visibility = View.GONE
                            binding.dividerTravellingTimeDetailContainer.visibility = View.GONE
                        } else {
                            binding.travellingTimeDetailContainer.visibility = View.VISIBLE
                            binding.dividerTravellingTimeDetailContainer.visibility = View.VISIBLE

                            // The end of the last period and the start of the current period bound
                            // the displayed period, and both the summary view and the detail
                            // screen receive them.
                            val lastPeriodEnd = state.timeAccountStatus.lastPeriod.endDate
                            val currentPeriodStart =
                                state.timeAccountStatus.currentPeriod.startDate

                            // The last argument is true whenever the current period carries any
                            // flex time indicator.
                            binding.travellingTimeDetailContainer.updateTravellingTimeDuration(
                                travellingTimes,
                                lastPeriodEnd,
                                currentPeriodStart,
                                state.timeAccountStatus.currentPeriod.flexTimeIndicator != null
                            )

                            // The listener is replaced on each Success state, so the detail screen
                            // always opens with the lists captured from the latest state.
                            binding.travellingTimeDetailContainer.setOnClickListener {
                                startActivity(
                                    BaseAccountActivity.getIntent(
                                        this@TimeAccountsOverviewActivity,
                                        travellingTimes,
                                        lastPeriodEnd,
                                        currentPeriodStart,
                                        TimeAccountType.TRAVELLING_TIME
                                    )
                                )
                            }
                        }

                        val overtimes = state.timeAccountStatus.currentPeriod.overtimes
                        // Unlike travelling times, overtimes are also hidden when working-time
                        // tracking is disabled, even if the list has entries.
                        if (overtimes.isNullOrEmpty() || !viewModel.workingTimeTrackingEnabled) {
                            binding.overtimeDetailContainer.visibility = View.GONE
                            binding.dividerOvertimeDetailContainer.visibility = View.GONE
                        } else {
                            binding.overtimeDetailContainer.visibility = View.VISIBLE
                            binding.dividerOvertimeDetailContainer.visibility = View.VISIBLE

                            val lastPeriodEnd =
                                state.timeAccountStatus.lastPeriod.endDate
                            val currentPeriodStart =
                                state.timeAccountStatus.currentPeriod.startDate

                            binding.overtimeDetailContainer.updateAllowanceOvertimeDuration(
                                overtimes,
                                lastPeriodEnd,
                                currentPeriodStart,
                                state.timeAccountStatus.currentPeriod.flexTimeIndicator != null
                            )

                            binding.overtimeDetailContainer.setOnClickListener {
                                startActivity(
                                    BaseAccountActivity.getIntent(
                                        this@TimeAccountsOverviewActivity,
                                        overtimes,
                                        lastPeriodEnd,
                                        currentPeriodStart,
                                        TimeAccountType.OVERTIME
                                    )
                                )
                            }
                        }

                        // The vacation row is hidden when the vacation year reports missing values
                        // or when working-time requests are disabled. If only the vacation account
                        // itself is disabled, the row still shows, with an explanatory text.
                        if (state.timeAccountStatus.currentVacationYear
                                .missingValues || !viewModel.workingTimeRequestsEnabled
                        ) {
                            binding.vacationAccountDetailContainer.visibility = View.GONE
                            binding.dividerVacationAccountDetailView.visibility = View.GONE
                        } else {
                            val vacationAccountDetailInfo: String? = if (!viewModel.vacationAccountEnabled) {
                                getString(R.string.vacation_account_disabled_info)
                            } else {
                                null
                            }

                            binding.vacationAccountDetailContainer.visibility = View.VISIBLE
                            binding.dividerVacationAccountDetailView.visibility = View.VISIBLE

                            binding.vacationAccountDetailContainer.updateValues(
                                state.timeAccountStatus,
                                false,
                                vacationAccountDetailInfo,
                                null
                            )
                        }

                        // The preview button appears in exactly the case where
                        // workingTimeDetailInfo above is null: tracking enabled and trust-based
                        // time disabled.
                        if (viewModel.workingTimeTrackingEnabled && !viewModel.trustBasedWorkingTimeEnabled) {
                            binding.buttonPreview.visibility = View.VISIBLE
                            binding.dividerPreviewTimeSheet.visibility = View.VISIBLE
                        } else {
                            binding.buttonPreview.visibility = View.GONE
                            binding.dividerPreviewTimeSheet.visibility = View.GONE
                        }
                    }
                    is TimeAccountStatusState.Error -> {
                        // A JsonException gets no retry button, because repeating the same request
                        // cannot help. Every other error offers a retry that calls
                        // updateData(true) and plays a pulse animation as feedback.
                        binding.noContentView.setDescriptionText(state.error.getLocalizedMessage(this))

                        if (state.error is BackendError.JsonException) {
                            binding.noContentView.hideButton(true)
                        } else {
                            binding.noContentView.hideButton(false)
                            binding.noContentView.setButtonText(getString(R.string.retry_button))
                            binding.noContentView.setButtonClickListener {
                                viewModel.updateData(true)
                                binding.noContentView.startAnimation(
                                    AnimationUtils.loadAnimation(
                                        this@TimeAccountsOverviewActivity,
                                        R.anim.text_view_pulse
                                    )
                                )
                            }
                        }

                        binding.noContentSwipeRefreshLayout.visibility = View.VISIBLE
                        binding.contentView.visibility = View.GONE
                        binding.initialLoadingLayout.visibility = View.GONE
                    }
                    is TimeAccountStatusState.NotInitialized -> {
                        binding.contentView.visibility = View.GONE
                        binding.initialLoadingLayout.visibility = View.GONE
                        binding.noContentSwipeRefreshLayout.visibility = View.VISIBLE

                        binding.noContentView.hideButton(false)
                        binding.noContentView.setButtonText(getString(R.string.more_information_button_text))
                        binding.noContentView.setDescriptionText(getString(R.string.time_account_not_initialized_warning))
                        binding.noContentView.setButtonClickListener {
                            val intent = Intent(
                                this@TimeAccountsOverviewActivity,
                                DocumentationActivity::class.java
                            ).apply {
                                putExtra(
                                    DocumentationActivity.ARTICLE_URL,
                                    getString(R.string.time_account_not_initialized_documentation_link)
                                )
                            }
                            startActivity(intent)
                        }
                    }
                }
            }
        }

        // A positive count shows the warning section with the number. Zero, or any value not above
        // zero, hides it.
        viewModel.workingTimeValidations.observe(this) { validationsCount ->
            if (validationsCount == null) {
                return@observe
            }

            if (validationsCount > 0) {
                binding.dividerValidationWarningSection.visibility = View.VISIBLE
                binding.validationWarningSection.visibility = View.VISIBLE
                binding.validationErrorCountText.text = validationsCount.toString()
            } else {
                binding.dividerValidationWarningSection.visibility = View.GONE
                binding.validationWarningSection.visibility = View.GONE
            }
        }

        // setHasFixedSize tells RecyclerView that item changes do not resize the list view itself,
        // so layout can skip remeasuring it.
        binding.timeAccountsListView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = timeAccountAdapter
            addItemDecoration(DividerItemDecorationBetween(this@TimeAccountsOverviewActivity))
        }

        // LiveData delivers the latest value when an observer becomes active, so starting the load
        // before observing loses no state.
        viewModel.loadTimeAccounts()
        viewModel.timeAccountsState.observe(this) { state ->
            if (state == null) {
                return@observe
            }
            when (state) {
                is TimeAccountsOverviewViewModel.TimeAccountsState.Loading -> {
                    showLoadingAnimation(true)
                }
                is TimeAccountsOverviewViewModel.TimeAccountsState.Success -> {
                    // A Success hands the result to the adapter. An Error only hides the spinner,
                    // leaving the rows from the previous load in place.
                    this.showLoadingAnimation(false)
                    timeAccountAdapter.setData(state.result)
                }
                is TimeAccountsOverviewViewModel.TimeAccountsState.Error -> {
                    this.showLoadingAnimation(false)
                }
            }
        }

        // The bottom sheet reports the chosen date under "result_due_date" with the key
        // "due_date". If the date is missing, requireNotNull throws IllegalArgumentException with
        // the given message. The date is stored before loadPayrollPreview, which uses it.
        supportFragmentManager.setFragmentResultListener("result_due_date", this) { _, bundle ->
            val selectedDate: LocalDate = requireNotNull(BundleCompat.getSerializable(bundle, "due_date", LocalDate::class.java)) { "DUE_DATE is not present in the result bundle" }
            viewModel.timesheetPreviewDate = selectedDate
            viewModel.loadPayrollPreview()
        }

        // Loading opens the progress dialog, and both Success and Error dismiss it before showing
        // their own result.
        viewModel.payrollPreviewState.observe(this) { state ->
            if (state != null) {
                when (state) {
                    is TimeAccountsOverviewViewModel.PayrollPreviewState.Loading -> {
                        this.showProgressDialog()
                    }
                    is TimeAccountsOverviewViewModel.PayrollPreviewState.Success -> {
                        this.dismissProgressDialog()
                        try {
                            // The fixed file name means each new preview overwrites the previous
                            // one in the cache directory, instead of adding files.
                            val cachedPdf =
                                File(cacheDir, "timr-payroll-preview.pdf")
                            // use closes the stream even if write throws, and the resulting
                            // IOException is handled below.
                            BufferedOutputStream(
                                FileOutputStream(
                                    cachedPdf
                                )
                            ).use { it.write(state.payrollPreviewBytes) }
                            // The authority string must match a FileProvider declared in the app
                            // manifest, or no URI can be built for the cache file.
                            val uri: Uri = FileProvider.getUriForFile(
                                this,
                                "com.fenverex.timr.fileprovider",
                                cachedPdf
                            )
                            // is_date_changed is false when the user confirms the default due date
                            // and true for any other date.
                            startActivity(
                                Intent(this, PayrollPreviewActivity::class.java)
                                    .putExtra("pdf_path", uri)
                                    .putExtra(
                                        "is_date_changed",
                                        viewModel.timesheetPreviewDate != viewModel.defaultDueDate
                                    )
                            )
                        } catch (e: IOException) {
                            // A failed write shows an error, and pressing OK reopens the date
                            // sheet with the last chosen date so the user can try again.
                            MaterialAlertDialogBuilder(this)
                                .setTitle(R.string.dialog_title_error)
                                .setMessage(R.string.error_internal_server_error)
                                .setPositiveButton(android.R.string.ok) { dialogInterface, _ ->
                                    dialogInterface.dismiss()
                                    DashboardTimesheetPreviewBottomSheetFragment
                                        .newInstance(viewModel.timesheetPreviewDate)
                                        .show(supportFragmentManager, "dialog")
                                }.show()
                        } catch (e: ActivityNotFoundException) {
                            // Reached when no activity can handle the viewer Intent. As with the
                            // write error, OK reopens the date sheet with the chosen date.
                            MaterialAlertDialogBuilder(this)
                                .setTitle(R.string.dialog_title_warning)
                                .setMessage(R.string.no_pdf_viewer_available)
                                .setPositiveButton(android.R.string.ok) { dialogInterface: DialogInterface, _: Int ->
                                    dialogInterface.dismiss()
                                    DashboardTimesheetPreviewBottomSheetFragment
                                        .newInstance(viewModel.timesheetPreviewDate)
                                        .show(supportFragmentManager, "dialog")
                                }.show()
                        }
                    }
                    is TimeAccountsOverviewViewModel.PayrollPreviewState.Error -> {
                        this.dismissProgressDialog()
                        val title: String
                        val message: String
                        // An unreachable server gets a fixed message asking for a network
                        // connection. Every other error uses its own localized title and message.
                        if (state.error is BackendError.ServerNotReachable) {
                            title = getString(R.string.dialog_title_error)
                            message =
                                getString(R.string.error_network_required_for_action)
                        } else {
                            title = state.error.getLocalizedTitle(this)
                            message =
                                state.error.getLocalizedMessage(this)
                        }
                        // Dismissing the error reopens the date sheet with the previously chosen
                        // date, not the default one.
                        MaterialAlertDialogBuilder(this)
                            .setTitle(title)
                            .setMessage(message)
                            .setPositiveButton(android.R.string.ok) { dialogInterface: DialogInterface, _: Int ->
                                dialogInterface.dismiss()
                                DashboardTimesheetPreviewBottomSheetFragment
                                    .newInstance(viewModel.timesheetPreviewDate)
                                    .show(supportFragmentManager, "dialog")
                            }.create()
                            .show()
                    }
                }
            }
        }

        // A fresh preview always starts from the default due date, while the sheets reopened after
        // failures start from the last chosen date.
        binding.buttonPreview.setOnClickListener {
            DashboardTimesheetPreviewBottomSheetFragment
                .newInstance(viewModel.defaultDueDate)
                .show(supportFragmentManager, "dialog")
        }

        // Launched through the result launcher, so the result code of the validations screen
        // arrives back in the callback declared above.
        binding.validationWarningSection.setOnClickListener {
            workingTimeValidationsActivityLauncher.launch(
                Intent(
                    this,
                    WorkingTimeValidationsActivity::class.java
                )
            )
        }

        // First data load, with false, whereas refresh and retry pass true; its states reach the
        // observers attached above.
        viewModel.updateData(false)
    }

    /**
     * The toolbar's up arrow behaves like the back button; all other items go to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Each unregister call pairs with a registration in onResume. Unregistering a receiver that
     * was never registered throws IllegalArgumentException, so the two methods must stay
     * symmetric.
     */
    override fun onPause() {
        super.onPause()
        localBroadcastManager.unregisterReceiver(uiUpdateReceiver)
        unregisterReceiver(timeTickReceiver)
    }

    /**
     * A new filter is created on each resume, and both receivers stay registered only until the
     * next onPause.
     */
    override fun onResume() {
        super.onResume()
        val filter = IntentFilter().apply {
            addAction("Synchronized")
        }
        localBroadcastManager.registerReceiver(uiUpdateReceiver, filter)
        registerReceiver(timeTickReceiver, IntentFilter(Intent.ACTION_TIME_TICK))
    }

    companion object
}
