/*
 * Shows the details of one time-account entry passed in the launching intent, and for balancing
 * entries lets the user fetch the matching time sheet and open it as a PDF. onCreate reads the
 * TimeAccount extra, stores it in the view model, fills the period header and then calls
 * setupView. setupView chooses from the entry type which layout sections to turn on, and fills
 * them through small helpers that hide a row's container when its value is null. Overtime and
 * travelling-time base accounts are listed in a RecyclerView through
 * TimeAccountBaseAccountSectionedAdapter. The download runs in TimeAccountDetailViewModel; this
 * activity observes its state to show or dismiss a progress dialog, write the bytes to a cache
 * file and hand it to a PDF viewer, or show an error dialog.
 */
package com.fenverex.timr.ui.reporting.detail

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.api.model.TimeAccount
import com.fenverex.timr.api.model.TimeAccountBaseAccount
import com.fenverex.timr.api.model.TimeAccountEntryType
import com.fenverex.timr.api.model.TimeAccountEntryType.*
import com.fenverex.timr.api.model.VacationUnit
import com.fenverex.timr.databinding.ActivityTimeAccountDetailBinding
import com.fenverex.timr.extensions.enable
import com.fenverex.timr.extensions.decimalFormattedString
import com.fenverex.timr.extensions.getDisplayName
import com.fenverex.timr.extensions.getLocalizedMessage
import com.fenverex.timr.extensions.getLocalizedTitle
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.fragment.ProgressDialogFragment
import com.fenverex.timr.util.TimeHelper
import com.fenverex.timr.ui.SectionedAdapter
import java.io.File
import java.io.IOException
import java.math.BigDecimal
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import javax.inject.Inject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Private to this file. The view model's file declares its own private logger of the same name,
 * which Kotlin allows because both are private at top level.
 */
private val logger: Logger = LoggerFactory.getLogger(TimeAccountDetailActivity::class.java)


/**
 * Maps each entry type to the string resource used for both the toolbar title and the action text.
 * The when is exhaustive over the enum, so a new type will not compile until it is mapped. The two
 * transfer types share one label, and the four payoff types share another.
 */
private val TimeAccountEntryType.title: Int
    get() = when (this) {
        BALANCING -> R.string.time_account_balance
        WORK_BALANCE_CORRECTION -> R.string.time_account_work_balance_correction
        VACATION_BALANCE_CORRECTION -> R.string.time_account_vacation_balance_correction
        INITIALIZATION -> R.string.time_account_initialization
        OVERTIME_CORRECTION -> R.string.time_account_overtime_correction
        TRAVELLING_TIME_CORRECTION -> R.string.time_account_travelling_time_correction
        TRAVELLING_TIME_TRANSFER, OVERTIME_TIME_ACCOUNT_TRANSFER -> R.string.time_account_transfer
        PAYOFF, OVERTIME_PAYOFF, TRAVELLING_TIME_PAYOFF, EXIT_PAYOFF -> R.string.time_account_payoff
        EXIT -> R.string.time_account_exit
    }

class TimeAccountDetailActivity : DaggerTimrBaseActivity() {
    /**
     * Assigned in onCreate before any code touches a view.
     */
    private lateinit var binding: ActivityTimeAccountDetailBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The lambda runs only when viewModel is first read, so the injected factory must be set by
     * then.
     */
    private val viewModel by viewModels<TimeAccountDetailViewModel> { viewModelFactory }

    /**
     * One adapter instance for the activity's lifetime. It is attached to the list in onCreate and
     * filled by showTimeAccountsSection.
     */
    private val timeAccountBaseAccountSectionedAdapter = TimeAccountBaseAccountSectionedAdapter()

    /**
     * Finds the dialog by the tag that showProgressDialog uses, so no reference has to be kept. If
     * no dialog is showing, nothing happens.
     */
    private fun dismissProgressDialog() {
        supportFragmentManager
            .findFragmentByTag(TAG_DIALOG_PROGRESS)
            ?.let { fragment ->
                supportFragmentManager.beginTransaction()
                    .remove(fragment)
                    .commit()
            }
    }

    /**
     * Picks the account-side field that matches the entry kind, with null read as 0L, so every row
     * has a duration. For example, TRANSFER with accountTransfers null yields 0.
     */
    private fun getAccountDuration(
        account: TimeAccountBaseAccount,
        type: EntryType
    ) = when (type) {
        EntryType.CORRECTION -> account.accountCorrections ?: 0L
        EntryType.TRANSFER -> account.accountTransfers ?: 0L
        EntryType.PAYOFF -> account.accountPayoffs ?: 0L
    }

    /**
     * Same choice as getAccountDuration, but for the allowance-side fields.
     */
    private fun getAllowanceDuration(
        account: TimeAccountBaseAccount,
        type: EntryType
    ) = when (type) {
        EntryType.CORRECTION -> account.allowanceCorrections ?: 0L
        EntryType.TRANSFER -> account.allowanceTransfers ?: 0L
        EntryType.PAYOFF -> account.allowancePayoffs ?: 0L
    }

    /**
     * Builds one OvertimeAccount row per overtime account, plus a closing Sum row with the entry's
     * overtimeSum. A null or empty list adds nothing and leaves the base-account section as it
     * was. Only the overtimes argument is passed, so the adapter receives just the overtime
     * section.
     */
    private fun handleOvertimes(timeAccount: TimeAccount, entryType: EntryType) {
        timeAccount.overtimes?.takeIf { it.isNotEmpty() }?.let { overtimes ->
            val items = overtimes.map { account ->
                TimeAccountBaseAccountSectionedAdapter.Item.Account.OvertimeAccount(
                    title = account.overtimeRule?.name,
                    accountDuration = getAccountDuration(account, entryType),
                    allowanceDuration = getAllowanceDuration(account, entryType)
                )
            } + TimeAccountBaseAccountSectionedAdapter.Item.Sum(timeAccount.overtimeSum)

            showTimeAccountsSection(overtimes = items)
        }
    }

    /**
     * Mirrors handleOvertimes for travelling times. The row title comes from the sub-category's
     * display name, and the total from travellingTimeSum.
     */
    private fun handleTravellingTimes(timeAccount: TimeAccount, entryType: EntryType) {
        timeAccount.travellingTimes?.takeIf { it.isNotEmpty() }?.let { travellingTimes ->
            val items = travellingTimes.map { account ->
                TimeAccountBaseAccountSectionedAdapter.Item.Account.TravellingTimeAccount(
                    title = account.subCategory?.getDisplayName(this),
                    accountDuration = getAccountDuration(account, entryType),
                    allowanceDuration = getAllowanceDuration(account, entryType)
                )
            } + TimeAccountBaseAccountSectionedAdapter.Item.Sum(timeAccount.travellingTimeSum)

            showTimeAccountsSection(travellingTimes = items)
        }
    }

    /**
     * For DAYS, the plural form is chosen from the integer part while the text shows the full
     * decimal. For example, 1.5 passes quantity 1 with text "1.5". Any other unit, including null,
     * is formatted as a minute duration. A null value hides the whole row container and leaves the
     * text untouched.
     */
    private fun setVacationText(vacationDuration: BigDecimal?, textView: TextView, container: View, vacationUnit: VacationUnit?) {
        if (vacationDuration != null) {
            textView.text = if (vacationUnit == VacationUnit.DAYS) {
                resources.getQuantityString(
                    R.plurals.vacation_time_day_based,
                    vacationDuration.toInt(),
                    vacationDuration.decimalFormattedString
                )
            } else {
                TimeHelper.formatMinuteDuration(vacationDuration)
            }
        } else {
            container.visibility = View.GONE
        }
    }

    /**
     * A null value hides the row's container. Otherwise the Long is formatted with
     * TimeHelper.formatDuration.
     */
    private fun setWorkDurationText(workDuration: Long?, textView: TextView, container: View) {
        if (workDuration != null) {
            textView.text = TimeHelper.formatDuration(workDuration)
        } else {
            container.visibility = View.GONE
        }
    }

    /**
     * The section is hidden only when all six vacation values are null. The divider check leaves
     * out vacationTotalBalance, so with only the total balance set, the section shows but the
     * divider does not.
     */
    private fun setupVacationSection(timeAccount: TimeAccount, isVacationPayoffVisible: Boolean = false) {
        if (timeAccount.vacationNew == null &&
            timeAccount.vacationConsumed == null &&
            timeAccount.vacationCorrections == null &&
            timeAccount.vacationTotalBalance == null &&
            timeAccount.lastVacationTotalBalance == null &&
            timeAccount.vacationPayoffs == null
        ) {
            binding.sectionVacation.visibility = View.GONE
        } else {
            binding.sectionVacation.visibility = View.VISIBLE
        }

        if (timeAccount.vacationNew == null &&
            timeAccount.vacationConsumed == null &&
            timeAccount.vacationCorrections == null &&
            timeAccount.lastVacationTotalBalance == null &&
            timeAccount.vacationPayoffs == null
        ) {
            binding.dividerVacationTotalBalance.visibility = View.GONE
        } else {
            binding.dividerVacationTotalBalance.visibility = View.VISIBLE
        }

        // The payoff row's visibility is set from the flag before setVacationText runs below, so a
        // null vacationPayoffs can still hide the row afterwards. Reversing the order would let
        // the flag reshow an empty row.
        if (!isVacationPayoffVisible) {
            binding.containerVacationPayoff.visibility = View.GONE
        } else {
            binding.containerVacationPayoff.visibility = View.VISIBLE
        }

        setVacationText(timeAccount.vacationNew, binding.textVacationNew, binding.containerVacationNew, timeAccount.vacationUnit)
        setVacationText(timeAccount.vacationConsumed, binding.textVacationConsumed, binding.containerVacationConsumed, timeAccount.vacationUnit)
        setVacationText(timeAccount.vacationCorrections, binding.textVacationCorrections, binding.containerVacationCorrections, timeAccount.vacationUnit)
        setVacationText(timeAccount.vacationTotalBalance, binding.textVacationTotalBalance, binding.containerVacationTotalBalance, timeAccount.vacationUnit)
        setVacationText(timeAccount.lastVacationTotalBalance, binding.textVacationOld, binding.containerVacationOld, timeAccount.vacationUnit)
        setVacationText(timeAccount.vacationPayoffs, binding.textVacationPayoff, binding.containerVacationPayoff, timeAccount.vacationUnit)
    }

    /**
     * A missing entry type throws. Because setupView runs from onCreate, the activity fails to
     * start.
     */
    private fun setupView(timeAccount: TimeAccount) {
        val timeAccountEntryType = timeAccount.timeAccountEntryType
            ?: throw IllegalArgumentException("TimeAccountEntryType can not be null")

        supportActionBar?.setTitle(
            getString(timeAccountEntryType.title)
        )

        binding.textAction.text = getString(timeAccountEntryType.title)

        // Each branch turns on only the sections it fills. All other sections keep the visibility
        // they have in the layout.
        when (timeAccountEntryType) {
            TimeAccountEntryType.INITIALIZATION -> {
                binding.sectionInitialization.visibility = View.VISIBLE

                setWorkDurationText(
                    timeAccount.workDurationTotalBalance,
                    binding.textInitializationWorkDurationTotalBalance,
                    binding.containerInitializationWorkDurationTotalBalance
                )

                // Initialization rows read the transfer fields directly instead of going through
                // getAccountDuration. orEmpty turns a null or empty group into an empty list,
                // which showTimeAccountsSection then skips.
                val initOvertimeItems = timeAccount.overtimes?.takeIf { it.isNotEmpty() }?.map { account ->
                    TimeAccountBaseAccountSectionedAdapter.Item.Account.OvertimeAccount(
                        title = account.overtimeRule?.name,
                        accountDuration = account.accountTransfers ?: 0,
                        allowanceDuration = account.allowanceTransfers ?: 0
                    )
                }?.plus(TimeAccountBaseAccountSectionedAdapter.Item.Sum(timeAccount.overtimeSum)).orEmpty()

                val initTravellingItems = timeAccount.travellingTimes?.takeIf { it.isNotEmpty() }?.map { account ->
                    TimeAccountBaseAccountSectionedAdapter.Item.Account.TravellingTimeAccount(
                        title = account.subCategory?.getDisplayName(this),
                        accountDuration = account.accountTransfers ?: 0,
                        allowanceDuration = account.allowanceTransfers ?: 0
                    )
                }?.plus(TimeAccountBaseAccountSectionedAdapter.Item.Sum(timeAccount.travellingTimeSum)).orEmpty()

                // Both groups go in a single call, so the adapter receives one list holding both
                // sections, overtime first.
                showTimeAccountsSection(
                    overtimes = initOvertimeItems,
                    travellingTimes = initTravellingItems
                )

                setupVacationSection(timeAccount)
            }
            // A balancing entry shows the full breakdown: the balance, its changes, the
            // base-account sums and vacation.
            TimeAccountEntryType.BALANCING -> {
                binding.sectionTimeAccount.visibility = View.VISIBLE
                // Time Account Section
                updateTimeAccountBalanceSection(timeAccount)

                // Account Section
                updateTimeAccountAccountSection(timeAccount)

                // Base Account Section (Überstundenkonto / Zeitkonto für Wegzeit)
                updateTimeAccountBaseAccountSection(timeAccount)

                // Vacation Section
                setupVacationSection(timeAccount)
            }
            // Shows only the resulting work balance, in the balance-only block.
            TimeAccountEntryType.WORK_BALANCE_CORRECTION -> {
                binding.sectionBalanceOnly.visibility = View.VISIBLE

                setWorkDurationText(
                    timeAccount.workDurationBalance,
                    binding.textTimeAccountBalanceOnly,
                    binding.containerTimeAccountBalanceOnly
                )
            }
            // Correction, transfer and payoff types for base accounts pass EntryType, so that the
            // matching per-account fields are listed.
            TimeAccountEntryType.TRAVELLING_TIME_CORRECTION -> {
                handleTravellingTimes(timeAccount, EntryType.CORRECTION)
            }
            TimeAccountEntryType.VACATION_BALANCE_CORRECTION -> {
                setupVacationSection(timeAccount)
            }
            TimeAccountEntryType.OVERTIME_CORRECTION -> {
                handleOvertimes(timeAccount, EntryType.CORRECTION)
            }
            // Shows the work balance alongside the travelling-time accounts affected by the
            // transfer.
            TimeAccountEntryType.TRAVELLING_TIME_TRANSFER -> {
                // Balance only
                binding.sectionBalanceOnly.visibility = View.VISIBLE

                setWorkDurationText(
                    timeAccount.workDurationBalance,
                    binding.textTimeAccountBalanceOnly,
                    binding.containerTimeAccountBalanceOnly
                )
                handleTravellingTimes(timeAccount, EntryType.TRANSFER)
            }
            TimeAccountEntryType.OVERTIME_TIME_ACCOUNT_TRANSFER -> {
                // Balance only
                binding.sectionBalanceOnly.visibility = View.VISIBLE

                setWorkDurationText(
                    timeAccount.workDurationBalance,
                    binding.textTimeAccountBalanceOnly,
                    binding.containerTimeAccountBalanceOnly
                )
                handleOvertimes(timeAccount, EntryType.TRANSFER)
            }
            // A plain payoff shows the paid-out work balance in the balance-only block.
            TimeAccountEntryType.PAYOFF -> {
                binding.sectionBalanceOnly.visibility = View.VISIBLE

                setWorkDurationText(
                    timeAccount.workBalancePayoffs,
                    binding.textTimeAccountBalanceOnly,
                    binding.containerTimeAccountBalanceOnly
                )
            }
            TimeAccountEntryType.TRAVELLING_TIME_PAYOFF -> {
                handleTravellingTimes(timeAccount, EntryType.PAYOFF)
            }
            TimeAccountEntryType.OVERTIME_PAYOFF -> {
                handleOvertimes(timeAccount, EntryType.PAYOFF)
            }
            TimeAccountEntryType.EXIT_PAYOFF -> {
                // The balance-only block is turned on only when there is a payoff value. Otherwise
                // it stays as laid out, and no empty block appears.
                if (timeAccount.workBalancePayoffs != null) {
                    binding.sectionBalanceOnly.visibility = View.VISIBLE

                    setWorkDurationText(
                        timeAccount.workBalancePayoffs,
                        binding.textTimeAccountBalanceOnly,
                        binding.containerTimeAccountBalanceOnly
                    )
                }

                // Exit payoff rows read the payoff fields directly, following the same pattern as
                // initialization.
                val exitPayoffOvertimeItems = timeAccount.overtimes?.takeIf { it.isNotEmpty() }?.map { account ->
                    TimeAccountBaseAccountSectionedAdapter.Item.Account.OvertimeAccount(
                        title = account.overtimeRule?.name,
                        accountDuration = account.accountPayoffs ?: 0,
                        allowanceDuration = account.allowancePayoffs ?: 0
                    )
                }?.plus(TimeAccountBaseAccountSectionedAdapter.Item.Sum(timeAccount.overtimeSum)).orEmpty()

                val exitPayoffTravellingItems = timeAccount.travellingTimes?.takeIf { it.isNotEmpty() }?.map { account ->
                    TimeAccountBaseAccountSectionedAdapter.Item.Account.TravellingTimeAccount(
                        title = account.subCategory?.getDisplayName(this),
                        accountDuration = account.accountPayoffs ?: 0,
                        allowanceDuration = account.allowancePayoffs ?: 0
                    )
                }?.plus(TimeAccountBaseAccountSectionedAdapter.Item.Sum(timeAccount.travellingTimeSum)).orEmpty()

                showTimeAccountsSection(
                    overtimes = exitPayoffOvertimeItems,
                    travellingTimes = exitPayoffTravellingItems
                )

                setupVacationSection(timeAccount)
            }
            // Same as BALANCING, except that the vacation payoff row is allowed to show.
            TimeAccountEntryType.EXIT -> {
                binding.sectionTimeAccount.visibility = View.VISIBLE
                // Time Account Section
                updateTimeAccountBalanceSection(timeAccount)

                // Account Section
                updateTimeAccountAccountSection(timeAccount)

                // Base Account Section (Überstundenkonto / Zeitkonto für Wegzeit)
                updateTimeAccountBaseAccountSection(timeAccount)

                // Vacation Section
                setupVacationSection(timeAccount, true)
            }
        }

        // created is read as epoch milliseconds and shown in the zone recorded with the entry, not
        // the device zone, so the time matches where the entry was made. Without a recorded zone
        // the device zone is used.
        val createdTime = Instant.ofEpochMilli(timeAccount.created)
            .atZone(timeAccount.createdTimeZone?.let { ZoneId.of(it) } ?: ZoneId.systemDefault())
        // Formats the zoned time computed above, so the shown wall-clock time follows the chosen
        // zone.
        binding.textCreatedAt.text = TimeHelper.formatZoneDateTimeString(createdTime)
        binding.textCreatedBy.text = timeAccount.createdByUserName
    }

    /**
     * The tag is what dismissProgressDialog looks up later.
     */
    private fun showProgressDialog() {
        val progressDialogMessage = getString(R.string.progress_dialog_message)
        val progressDialog = ProgressDialogFragment.newInstance(progressDialogMessage)
        progressDialog.show(supportFragmentManager, TAG_DIALOG_PROGRESS)
    }

    /**
     * Null and empty groups are both skipped. If both groups are skipped, the section, the list
     * and the adapter are left untouched. For example, empty overtimes with three travelling rows
     * give one section, titled with the travelling-time string.
     */
    private fun showTimeAccountsSection(
        overtimes: List<TimeAccountBaseAccountSectionedAdapter.Item>? = null,
        travellingTimes: List<TimeAccountBaseAccountSectionedAdapter.Item>? = null
    ) {
        if (!overtimes.isNullOrEmpty() || !travellingTimes.isNullOrEmpty()) {
            binding.sectionBaseAccounts.visibility = View.VISIBLE
            binding.recyclerViewTimeAccountBookings.visibility = View.VISIBLE
            // One section per non-empty account group
            timeAccountBaseAccountSectionedAdapter.setSections(
                sequence {
                    if (!overtimes.isNullOrEmpty()) {
                        yield(SectionedAdapter.Section(getString(R.string.overtime_title), overtimes))
                    }
                    if (!travellingTimes.isNullOrEmpty()) {
                        yield(SectionedAdapter.Section(getString(R.string.travelling_time_title), travellingTimes))
                    }
                }.toList()
            )
        }
    }

    /**
     * Fills the change rows, from the last total balance through corrections, transfers and
     * payoffs to the new total. Each row hides itself when its value is null.
     */
    private fun updateTimeAccountAccountSection(timeAccount: TimeAccount) {
        binding.containerTimeAccountChanges.visibility = View.VISIBLE

        setWorkDurationText(
            timeAccount.lastWorkDurationTotalBalance,
            binding.textTimeAccountLastTotalBalance,
            binding.containerTimeAccountLastTotalBalance
        )

        setWorkDurationText(
            timeAccount.workDurationBalance,
            binding.textTimeAccountBalance,
            binding.containerTimeAccountBalance
        )

        setWorkDurationText(
            timeAccount.deductedOvertimeDuration,
            binding.textTimeDeductedOvertimeDuration,
            binding.containerTimeAccountDeductedOvertimeDuration
        )

        setWorkDurationText(
            timeAccount.workBalanceCorrections,
            binding.textTimeAccountWorkBalanceCorrections,
            binding.containerTimeAccountWorkBalanceCorrections
        )

        setWorkDurationText(
            timeAccount.workBalanceTransfers,
            binding.textTimeAccountWorkBalanceTransfers,
            binding.containerTimeAccountWorkBalanceTransfers
        )

        setWorkDurationText(
            timeAccount.workBalancePayoffs,
            binding.textTimeAccountWorkBalancePayoffs,
            binding.containerTimeAccountWorkBalancePayoffs
        )

        setWorkDurationText(
            timeAccount.workDurationTotalBalance,
            binding.textTimeAccountWorkDurationTotalBalance,
            binding.containerTimeAccountWorkDurationTotalBalance
        )
    }

    /**
     * Fills the rows that explain how the balance came about: attendance, paid and unpaid time
     * off, vacation, holiday, actual, target and the resulting balance.
     */
    private fun updateTimeAccountBalanceSection(timeAccount: TimeAccount) {
        binding.sectionTimeAccount.visibility = View.VISIBLE

        setWorkDurationText(
            timeAccount.workDurationActual,
            binding.textTimeAccountAttendance,
            binding.containerTimeAccountAttendance
        )

        setWorkDurationText(
            timeAccount.paidTimeOffDuration,
            binding.textTimeAccountPaidTimeOff,
            binding.containerTimeAccountPaidTimeOff
        )

        setWorkDurationText(
            timeAccount.unpaidTimeOffDuration,
            binding.textTimeAccountUnpaidTimeOff,
            binding.containerTimeAccountUnpaidTimeOff
        )

        setWorkDurationText(
            timeAccount.vacationDuration,
            binding.textTimeAccountVacation,
            binding.containerTimeAccountVacation
        )

        setWorkDurationText(
            timeAccount.holidayDuration,
            binding.textTimeAccountHoliday,
            binding.containerTimeAccountHoliday
        )

        setWorkDurationText(
            timeAccount.workDurationTotal,
            binding.textTimeAccountActual,
            binding.containerTimeAccountActual
        )

        setWorkDurationText(
            timeAccount.workDurationTarget,
            binding.textTimeAccountTarget,
            binding.containerTimeAccountTarget
        )

        setWorkDurationText(
            timeAccount.workDurationBalance,
            binding.textTimeAccountBalanceResult,
            binding.containerTimeAccountBalanceResult
        )
    }

    /**
     * Each group's header and sum rows appear only when that group's sum is non-null, and either
     * group turns the section on. The overtime header text is set here, while the travelling-time
     * header keeps its text from the layout.
     */
    private fun updateTimeAccountBaseAccountSection(timeAccount: TimeAccount) {
        if (timeAccount.overtimeSum != null) {
            binding.sectionBaseAccounts.visibility = View.VISIBLE
            binding.headerOvertimeAllowanceBalanceSum.visibility = View.VISIBLE
            binding.headerOvertimeAllowanceBalanceSum.text = getString(R.string.overtime_title)

            binding.sectionOvertimeAllowanceBalanceSum.visibility = View.VISIBLE

            setWorkDurationText(
                timeAccount.overtimeSum,
                binding.textOvertimeSum,
                binding.containerOvertimeSum
            )

            setWorkDurationText(
                timeAccount.overtimeAllowanceBalanceSum,
                binding.textOvertimeAllowanceBalanceSum,
                binding.containerOvertimeAllowanceBalanceSum
            )
        }

        if (timeAccount.travellingTimeSum != null) {
            binding.sectionBaseAccounts.visibility = View.VISIBLE
            binding.headerTravellingTimesAccountBalance.visibility = View.VISIBLE
            binding.sectionTravellingTimeBalanceSum.visibility = View.VISIBLE

            setWorkDurationText(
                timeAccount.travellingTimeSum,
                binding.textTravellingTimeSum,
                binding.containerTravellingTimeSum
            )

            setWorkDurationText(
                timeAccount.travellingTimeBalanceSum,
                binding.textTravellingTimeBalanceSum,
                binding.containerTravellingTimeeBalanceSum
            )
        }
    }

    /**
     * Order matters here. Views and the adapter are set up first. The extra is then stored in
     * viewModel.timeAccount before setupView runs and before the menu callbacks read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTimeAccountDetailBinding.inflate(layoutInflater)
        window.decorView.consumeInsets()
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.recyclerViewTimeAccountBookings.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = timeAccountBaseAccountSectionedAdapter
        }

        // IntentCompat reads the Serializable extra in a way that works across API levels. A
        // missing extra throws, which ends activity creation.
        val timeAccount = IntentCompat.getSerializableExtra(
            intent,
            EXTRA_TIME_ACCOUNT,
            TimeAccount::class.java
        ) ?: throw IllegalArgumentException("TimeAccount object has to be passed as intent extra")
        viewModel.timeAccount = timeAccount

        binding.apply {
            // When dateFrom is set, a range from dateFrom to date is shown. Otherwise date is
            // shown alone in MEDIUM style. LocalDate.parse expects ISO text such as 2024-03-01 and
            // throws DateTimeParseException on anything else.
            timeAccount.dateFrom?.let {
                labelTimeAccountPeriod.text = getString(R.string.time_account_period)
                val startLocalDate = LocalDate.parse(timeAccount.dateFrom)
                val endLocalDate = LocalDate.parse(timeAccount.date)
                textPeriod.text = TimeHelper.formatLocalDateRange(this@TimeAccountDetailActivity, startLocalDate, endLocalDate)
            } ?: run {
                labelTimeAccountPeriod.text = getString(R.string.time_account_date)
                textPeriod.text = LocalDate.parse(timeAccount.date).format(
                    DateTimeFormatter.ofLocalizedDate(
                        FormatStyle.MEDIUM
                    )
                )
            }
        }

        setupView(timeAccount)

        if (!timeAccount.description.isNullOrEmpty()) {
            binding.sectionNotes.visibility = View.VISIBLE
            binding.textNotes.text = timeAccount.description
        } else {
            binding.sectionNotes.visibility = View.GONE
        }

        // Observation is tied to the activity's lifecycle. LiveData hands the latest state to each
        // new observer, so a recreated activity applies the last Loading, Success or Error state
        // again.
        viewModel.timeSheetState.observe(this) { state ->
            when (state) {
                is TimeAccountDetailViewModel.TimeSheetState.Loading -> {
                    showProgressDialog()
                }
                is TimeAccountDetailViewModel.TimeSheetState.Success -> {
                    dismissProgressDialog()
                    try {
                        // The file name is keyed by the entry id, so each entry gets its own cache
                        // file. Writing again replaces the file's previous contents.
                        val timeSheetFile = File(
                            cacheDir,
                            "timr-timesheet-${viewModel.timeAccount.id}.pdf"
                        )

                        // use closes the stream even if writing fails, which also flushes the
                        // buffer before the viewer reads the file.
                        timeSheetFile.outputStream().buffered().use {
                            it.write(state.timeSheetBytes)
                        }

                        // The authority must match the FileProvider declared in the manifest, and
                        // its paths must cover cacheDir, for a content URI to be produced.
                        val contentUri = FileProvider.getUriForFile(this, FILE_PROVIDER_AUTHORITY, timeSheetFile)
                        val intent = Intent(Intent.ACTION_VIEW)
                        // Without the read grant, the viewer app could not open the content URI.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.setDataAndType(contentUri, MIMETYPE_PDF)
                        startActivity(intent)
                    } catch (ex: IOException) {
                        // Failures while writing the file get the generic error dialog.
                        MaterialAlertDialogBuilder(this)
                            .setTitle(R.string.dialog_title_error)
                            .setMessage(R.string.error_internal_server_error)
                            .setPositiveButton(android.R.string.ok, null)
                            .show()
                    } catch (ex: ActivityNotFoundException) {
                        // No installed app handles PDFs. The exception is recorded and logged, and
                        // the user sees a warning.
                        FirebaseCrashlytics.getInstance().recordException(ex)
                        logger.error("Could not export timeSheetFile because there is no pdf viewer", ex)
                        MaterialAlertDialogBuilder(this)
                            .setTitle(R.string.dialog_title_warning)
                            .setMessage(R.string.no_pdf_viewer_available)
                            .setPositiveButton(android.R.string.ok, null)
                            .show()
                    }
                }
                is TimeAccountDetailViewModel.TimeSheetState.Error -> {
                    dismissProgressDialog()

                    val error = state.error
                    val errorTitle: String
                    val errorMessage: String
                    // An unreachable server gets a specific "network required" message. All other
                    // errors use the BackendError's own localized title and message.
                    if (error is BackendError.ServerNotReachable) {
                        errorTitle = getString(R.string.dialog_title_error)
                        errorMessage = getString(R.string.error_network_required_for_action)
                    } else {
                        errorTitle = error.getLocalizedTitle(this)
                        errorMessage = error.getLocalizedMessage(this)
                    }
                    MaterialAlertDialogBuilder(this)
                        .setTitle(errorTitle)
                        .setMessage(errorMessage)
                        .setPositiveButton(android.R.string.ok, null)
                        .create()
                        .show()
                }
            }
        }
    }

    /**
     * Only balancing entries get the reporting menu; all other entries get no menu items.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (viewModel.timeAccount.timeAccountEntryType == TimeAccountEntryType.BALANCING) {
            menuInflater.inflate(R.menu.menu_reporting, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Home acts as back. Report starts loadTimeSheet, whose states then drive the observer set up
     * in onCreate.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.menu_report -> {
                viewModel.loadTimeSheet()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The reporting menu is shared, so add and filter are hidden here. The report item is hidden
     * for trust-based working time. Otherwise it is enabled, which includes the case where that
     * flag is null.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        if (viewModel.timeAccount.timeAccountEntryType == TimeAccountEntryType.BALANCING) {
            menu.findItem(R.id.menu_add).isVisible = false
            menu.findItem(R.id.menu_filter).isVisible = false

            if (viewModel.timeAccount.trustBasedWorkingTime == true) {
                menu.findItem(R.id.menu_report).isVisible = false
            } else {
                menu.findItem(R.id.menu_report).enable()
            }
        }

        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * FILE_PROVIDER_AUTHORITY must match the provider's declaration in the manifest.
     */
    companion object {
        private const val EXTRA_TIME_ACCOUNT = "extraTimeAccount"
        private const val TAG_DIALOG_PROGRESS = "progressDialog"
        private const val MIMETYPE_PDF = "application/pdf"
        private const val FILE_PROVIDER_AUTHORITY = "com.fenverex.timr.fileprovider"
    }

    /**
     * Chooses which group of base-account fields getAccountDuration and getAllowanceDuration read.
     */
    enum class EntryType {
        CORRECTION,
        TRANSFER,
        PAYOFF
    }
}
