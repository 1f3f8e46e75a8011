/*
 * Shows the user's working-time validation results in a list and lets them open any result in a
 * bottom sheet. Every onResume asks the view model to validate again, and the observer set up in
 * onCreate turns each state into UI: Loading shows the progress bar, Success fills the adapter,
 * and Error clears the list and opens a dialog. Tapping a row logs analytics and opens the bottom
 * sheet. When a fragment posts "result_validation_changed", the list is validated again and a
 * result code is set for the caller. The adapter must exist before the observer runs, because the
 * observer writes to it.
 */
package com.fenverex.timr.ui.reporting.list

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.api.model.RecordingValidationResult
import com.fenverex.timr.data.model.DateTimeChangeable
import com.fenverex.timr.databinding.ActivityWorkingTimeValidationsBinding
import com.fenverex.timr.extensions.getLocalizedMessage
import com.fenverex.timr.extensions.getLocalizedTitle
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.ui.info.ValidationInfoActivity
import com.fenverex.timr.ui.validations.ShowValidationBottomSheetFragment
import com.fenverex.timr.ui.viewelements.DividerItemDecorationBetween
import javax.inject.Inject

class WorkingTimeValidationsActivity : DaggerTimrBaseActivity() {

    @Inject
    lateinit var analyticsService: AnalyticsService

    companion object

    private lateinit var binding: ActivityWorkingTimeValidationsBinding

    @Inject
    lateinit var permissionService: PermissionService

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The delegate is lazy: the factory is read only on first access, which happens in onCreate
     * after super.onCreate, so the injected factory must already be set by then.
     */
    private val viewModel: WorkingTimeValidationsViewModel by viewModels { viewModelFactory }

    private lateinit var recordingValidationAdapter: RecordingValidationAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWorkingTimeValidationsBinding.inflate(layoutInflater)

        window.decorView.consumeInsets()
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        val actionbar: ActionBar? = supportActionBar
        actionbar?.setDisplayHomeAsUpEnabled(true)

        // The third argument is false only when the permission service reports NOT_ALLOWED for
        // changing working-time date and time; every other DateTimeChangeable value gives true.
        recordingValidationAdapter = RecordingValidationAdapter(
            RecordingValidationsAdapterMode.WITH_DATE,
            ::onClickListener,
            permissionService.workingTimeDateTimeChangeable != DateTimeChangeable.NOT_ALLOWED
        )

        binding.workingTimeValidationsList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)

            adapter = recordingValidationAdapter
            addItemDecoration(
                DividerItemDecorationBetween(this@WorkingTimeValidationsActivity)
            )
        }

        // LiveData starts with Loading, so the first delivery shows the progress bar before any
        // request finishes; null states are ignored.
        viewModel.workingTimeValidations.observe(this) { wtvState ->
            wtvState ?: return@observe

            when (wtvState) {
                is WorkingTimeValidationsViewModel.WorkingTimeValidationsState.Error -> {
                    // Clears earlier results so stale rows are not left beside the error dialog.
                    recordingValidationAdapter.setData(emptyList())
                    binding.workingTimeValidationsProgressBar.visibility = View.GONE
                    MaterialAlertDialogBuilder(this)
                        .setTitle(wtvState.error.getLocalizedTitle(this))
                        .setMessage(wtvState.error.getLocalizedMessage(this))
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                }

                WorkingTimeValidationsViewModel.WorkingTimeValidationsState.Loading -> {
                    binding.workingTimeValidationsProgressBar.visibility = View.VISIBLE
                }

                is WorkingTimeValidationsViewModel.WorkingTimeValidationsState.Success -> {
                    binding.workingTimeValidationsProgressBar.visibility = View.GONE
                    recordingValidationAdapter.setData(wtvState.results)
                }
            }
        }

        // The listener is bound to this activity's lifecycle and fires when a fragment in
        // supportFragmentManager, such as the bottom sheet opened below, sets a result under this
        // key.
        supportFragmentManager.setFragmentResultListener(
            "result_validation_changed",
            this
        ) { _, _ ->
            viewModel.validateWorkingTimes()
            // Let the calling screen know that a validation was changed
            setResult(1337)
        }
    }

    /**
     * Passed to the adapter as a function reference; logs the clicked message code with the source
     * "dashboard", then shows the bottom sheet for that result with both optional arguments null.
     */
    fun onClickListener(workingTimeValidationResult: RecordingValidationResult) {
        analyticsService.logValidationClicked(
            workingTimeValidationResult.messageCode,
            "dashboard"
        )
        ShowValidationBottomSheetFragment.newInstance(
            workingTimeValidationResult,
            null,
            null
        ).show(supportFragmentManager, "show_validation_bottom_sheet_dialog_fragment")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_info_button, menu)
        // The menu is shown only if the superclass returns true.
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow enabled in onCreate acts exactly like the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.info_button -> {
                val intent = Intent(this, ValidationInfoActivity::class.java)
                startActivity(intent)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        // Runs on every return to the foreground, including the first start, so changes made on
        // other screens show up; Loading is set before super.onResume returns.
        viewModel.validateWorkingTimes()
        super.onResume()
    }

}
