/*
 * Shows the user's absences and working time requests under a vacation account header, driven by
 * an AbsenceListViewModel shared with the host activity. Three LiveData streams feed the screen:
 * the time account state shows or removes the header, the open request count is passed to the
 * header, and the request state switches between progress bar, list and NoContentView. Reloads
 * come from onResume, from a "Synchronized" local broadcast received only while resumed, and from
 * pull-to-refresh, which alone forces the loading state. A TimeAccountStatus passed in the
 * arguments is shown at once and suppresses one time account reload.
 */
package com.fenverex.timr.ui.recording.add

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fenverex.androidx.kotterknife.bindFragmentView
import com.fenverex.timr.R
import com.fenverex.timr.activity.HomeActivity
import com.fenverex.timr.api.model.TimeAccountStatus
import com.fenverex.timr.json.model.WorkingTimeTypeCategory
import com.fenverex.timr.receiver.UIUpdateReceiver
import com.fenverex.timr.ui.NoContentView
import com.fenverex.timr.ui.reporting.timeaccount.VacationAccountDetailView
import com.fenverex.timr.util.TimrUtils
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class AbsenceListFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // Scoped to the hosting activity
    val viewModel: AbsenceListViewModel by viewModels({ requireActivity() }, { viewModelFactory })

    /**
     * These views are resolved from the fragment's view, so they can only be used once that view
     * exists.
     */
    private val toolbar by bindFragmentView<Toolbar>(R.id.toolbar)
    private val recordingListView by bindFragmentView<RecyclerView>(R.id.list_view)
    private val vacationAccountHeader by bindFragmentView<VacationAccountDetailView>(R.id.vacation_account_header)
    private val progressBar by bindFragmentView<ProgressBar>(R.id.absence_list_progress_bar)
    private val swipeContainer by bindFragmentView<SwipeRefreshLayout>(R.id.swipe)
    private val noContentView by bindFragmentView<NoContentView>(R.id.no_content_view)

    /**
     * The adapter lives as long as the fragment instance. onViewCreated attaches it to the list,
     * and the Success observer replaces its records.
     */
    private val recordingAdapter = AbsenceAdapter()

    @Inject
    lateinit var localBroadcastManager: LocalBroadcastManager

    /**
     * Reloads both sources after a sync. It is registered in onResume and removed in onPause, so
     * it only fires while the fragment is resumed.
     */
    private val uiUpdateReceiver: UIUpdateReceiver = object : UIUpdateReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "Synchronized" -> {
                    // Sync finished: Reload
                    viewModel.reloadTimeAccount()
                    // Without force, a list that is already shown stays on screen while the
                    // requests reload in the background.
                    viewModel.reloadWorkingTimeRequests()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_absence_list, container, false)
    }

    override fun onPause() {
        super.onPause()
        localBroadcastManager.unregisterReceiver(uiUpdateReceiver)
    }

    override fun onResume() {
        super.onResume()

        val filter = IntentFilter()
        filter.addAction("Synchronized")
        localBroadcastManager.registerReceiver(uiUpdateReceiver, filter)

        // Skip one time account reload when the status was passed in as an argument
        if (viewModel.timeAccountStatusWasReceived) {
            // onViewCreated runs before onResume and set this flag when the header came from the
            // arguments. Clearing it here skips that single reload, and later resumes reload as
            // usual.
            viewModel.timeAccountStatusWasReceived = false
        } else {
            viewModel.reloadTimeAccount()
        }

        // Requests reload on every resume. Without network, the view model reports
        // NetworkNotAvailable at once instead of loading.
        viewModel.reloadWorkingTimeRequests()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments bundle at all, neither branch runs and the header keeps its layout
        // visibility until the time account state arrives.
        arguments?.let {
            val timeAccountStatus =
                it.getSerializable("extraTimeAccountStatus") as TimeAccountStatus?
            if (timeAccountStatus != null) {
                vacationAccountHeader.updateValues(timeAccountStatus)
                viewModel.timeAccountStatusWasReceived = true
            } else {
                // INVISIBLE keeps the header's space reserved, unlike the GONE used when loading
                // the time account fails.
                vacationAccountHeader.visibility = View.INVISIBLE
            }
        }

        // Inside HomeActivity the toolbar shows no navigation icon. In other hosts the icon backs
        // out via onBackPressed.
        if (activity is HomeActivity) {
            toolbar.navigationIcon = null
        }

        // The swipe spinner is stopped at once. Forcing the request reload switches to Loading
        // even while a list is shown, so the progress bar signals the refresh instead.
        swipeContainer.setOnRefreshListener {
            swipeContainer.isRefreshing = false
            viewModel.reloadTimeAccount()
            viewModel.reloadWorkingTimeRequests(true)
        }

        // Set Add Button to Menu
        toolbar.inflateMenu(R.menu.menu_add_button)

        // Back navigation
        toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        // Handle button clicks
        toolbar.setOnMenuItemClickListener { item ->

            if (item.itemId == R.id.menu_add) {
                // The permission service is checked for the same four absence categories that the
                // add screen is opened with.
                if (viewModel.areAbsenceOrVacationTimeTypesAvailable()) {
                    startWorkingTimeAddActivity()
                } else {
                    showNoAbsenceTimeTypesAvailableDialog()
                }
            }
            // Every menu item click is reported as handled, not only the add button.
            true
        }

        // Setting up the ListView
        recordingListView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(recordingListView.context)
        recordingListView.layoutManager = layoutManager
        recordingListView.adapter = recordingAdapter

        // Loading leaves the header as it is. Error, which includes a time account that is
        // inactive or not initialized, removes the header with GONE.
        viewModel.timeAccountStatusState.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                is AbsenceListViewModel.TimeAccountStatusState.Loading -> {

                }
                is AbsenceListViewModel.TimeAccountStatusState.Success -> {
                    vacationAccountHeader.updateValues(state.timeAccountStatus)
                    vacationAccountHeader.visibility = View.VISIBLE
                }
                is AbsenceListViewModel.TimeAccountStatusState.Error -> {
                    vacationAccountHeader.visibility = View.GONE
                }
            }
        })

        // The count is only posted when working time requests are allowed. It is the number of
        // requests awaiting approval or cancellation, so two awaiting approval plus one awaiting
        // cancellation gives 3.
        viewModel.openWorkingTimeRequestsCount.observe(viewLifecycleOwner, Observer { count ->
            count?.let {
                vacationAccountHeader.setOpenRequestsCount(count.toInt())
            }
        })

        viewModel.workingTimeRequestsState.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                is AbsenceListViewModel.WorkingTimeRequestsState.Loading -> {
                    // Loading also hides the list, so a forced reload blanks the list behind the
                    // progress bar.
                    recordingListView.visibility = View.GONE
                    progressBar.visibility = View.VISIBLE
                }
                is AbsenceListViewModel.WorkingTimeRequestsState.Success -> {
                    // Hide progressbar
                    progressBar.visibility = View.GONE

                    // Update adapter
                    recordingAdapter.setRecords(state.workingTimeRecords)

                    // The records arrive from the view model already sorted by start date. An
                    // empty result shows NoContentView with a fixed description.
                    if (state.workingTimeRecords.isEmpty()) {
                        // Show 'no records' view
                        noContentView.visibility = View.VISIBLE
                        noContentView.setDescriptionText(getString(R.string.working_time_requests_not_available))
                    } else {
                        // Show ListView
                        recordingListView.visibility = View.VISIBLE
                        noContentView.visibility = View.GONE
                    }
                }
                is AbsenceListViewModel.WorkingTimeRequestsState.Error -> {

                    val error = state.error
                    // Connection errors map the server error code to a message via TimrUtils, JSON
                    // errors show the exception's text, and missing network uses a fixed string.
                    if (error is AbsenceListViewModel.ErrorState.ConnectionException) {

                        val apiErrorResult = TimrUtils.getTitleAndMessageForResponseCode(
                            error.exception.errorCode,
                            context
                        )
                        noContentView.setDescriptionText(apiErrorResult.message)
                    } else if (error is AbsenceListViewModel.ErrorState.JsonException) {
                        noContentView.setDescriptionText(error.exception.localizedMessage)
                    } else if (error is AbsenceListViewModel.ErrorState.NetworkNotAvailable) {
                        noContentView.setDescriptionText(getString(R.string.absence_no_internet_connection))
                    }

                    // Hide ListView and progress bar
                    recordingListView.visibility = View.GONE
                    // Whatever the error kind, the list and progress bar are hidden and
                    // NoContentView is shown with the description chosen above.
                    progressBar.visibility = View.GONE

                    // Show ErrorView
                    noContentView.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * Starts the [WorkingTimeAddActivity] for adding an absence
     */
    private fun startWorkingTimeAddActivity() {
        // The title and category list configure the add screen. These categories match the ones
        // checked in areAbsenceOrVacationTimeTypesAvailable.
        WorkingTimeAddActivity.start(
            requireActivity(), getString(R.string.add_absence_time),
            listOf(
                WorkingTimeTypeCategory.VACATION,
                WorkingTimeTypeCategory.UNPAID_TIME_OFF,
                WorkingTimeTypeCategory.PAID_TIME_OFF,
                WorkingTimeTypeCategory.SUSPENSION
            )
        )
    }

    private fun showNoAbsenceTimeTypesAvailableDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.dialog_title_error)
        // The message is formatted with the Timr address from TimrUtils. The OK button has no
        // listener, so it only dismisses the dialog.
        builder.setMessage(getString(R.string.no_absence_types_available, TimrUtils.getTimrUrl(requireContext())))
        builder.setPositiveButton(android.R.string.ok, null)
        builder.show()
    }


}
