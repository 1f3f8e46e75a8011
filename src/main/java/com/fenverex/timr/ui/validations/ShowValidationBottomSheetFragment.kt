/*
 * Shows one recording validation result in a bottom sheet: its date, message, severity-tinted
 * icon, optional status and the records it concerns. From there the user can change the validation
 * status or add a missing attendance or absence entry. onCreate hands the arguments to the view
 * model, and it must run before onViewCreated reads viewModel.recordingValidationResult and the
 * add-permission flags. Status changes go through the view model, whose LiveData view state drives
 * spinners, button and menu visibility, error dialogs and, on success, a
 * "result_validation_changed" fragment result followed by dismissal. Records edited in detail
 * screens and entries added in WorkingTimeAddActivity come back through activity result launchers,
 * which also post fragment results and then either dismiss the sheet or redraw the record list.
 */
package com.fenverex.timr.ui.validations

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fenverex.timr.R
import com.fenverex.timr.api.model.DriveLog
import com.fenverex.timr.api.model.ProjectTime
import com.fenverex.timr.api.model.Record
import com.fenverex.timr.api.model.RecordingValidationResult
import com.fenverex.timr.api.model.RecordingValidationStatus
import com.fenverex.timr.api.model.WorkingTime
import com.fenverex.timr.data.RecordingValidationStatusAction
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.databinding.BottomSheetFragmentShowValidationBinding
import com.fenverex.timr.databinding.ItemGeneralReportChildBinding
import com.fenverex.timr.extensions.MessageCode
import com.fenverex.timr.extensions.getAllValidationIds
import com.fenverex.timr.extensions.getLocalizedMessage
import com.fenverex.timr.extensions.getLocalizedTitle
import com.fenverex.timr.extensions.messageCodeEnum
import com.fenverex.timr.extensions.records
import com.fenverex.timr.extensions.severityColorResId
import com.fenverex.timr.extensions.showProgressbar
import com.fenverex.timr.extensions.tint
import com.fenverex.timr.extensions.toCalendarStartOfDay
import com.fenverex.timr.extensions.view.bindProjectTime
import com.fenverex.timr.extensions.view.bindWorkingTime
import com.fenverex.timr.ui.AppIntentHelper
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeAddActivity
import com.fenverex.timr.ui.reporting.detail.ProjectTimeReportDetailActivity
import com.fenverex.timr.ui.validations.ShowValidationBottomSheetViewModel.ViewState
import com.fenverex.timr.util.ColorHelper
import com.fenverex.timr.util.TimeHelper
import com.fenverex.timr.util.getSerializable
import com.fenverex.timr.util.getSerializableExtra
import dagger.android.support.AndroidSupportInjection
import java.time.LocalDate
import javax.inject.Inject
import org.slf4j.LoggerFactory

/**
 * File-level logger shared by the fragment and its activity result callbacks.
 */
private val logger = LoggerFactory.getLogger(ShowValidationBottomSheetFragment::class.java)

class ShowValidationBottomSheetFragment : BottomSheetDialogFragment() {
  // Non-null only from onCreateView until onDestroy; reading binding outside that window throws a
  // NullPointerException.
  private var _binding: BottomSheetFragmentShowValidationBinding? = null
  private val binding get() = _binding!!

  @Inject
  lateinit var colorHelper: ColorHelper

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory
  // Created lazily with the injected factory, so AndroidSupportInjection.inject must run before
  // the first access in onCreate.
  val viewModel: ShowValidationBottomSheetViewModel by viewModels { viewModelFactory }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    AndroidSupportInjection.inject(this)
    // A missing "recording_validation_result" argument makes creation fail with
    // IllegalArgumentException, while "user_id" may be absent and is passed on as null.
    val result =
      arguments.getSerializable(
        "recording_validation_result",
        RecordingValidationResult::class.java,
      ) ?: throw IllegalArgumentException("EXTRA_RECORDING_VALIDATION_RESULT is not present in arguments")
    val userId = arguments?.getString("user_id")

    viewModel.setInitialState(result, userId)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // The inflated root is not attached here because the dialog attaches the returned view itself.
    _binding = BottomSheetFragmentShowValidationBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroy() {
    super.onDestroy()
    _binding = null
  }

  @Suppress("LongMethod", "CyclomaticComplexMethod")
  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    dialog?.setCanceledOnTouchOutside(true)
    val result = viewModel.recordingValidationResult

    // LocalDate.parse needs an ISO date such as "2024-03-05" and throws DateTimeParseException for
    // any other format.
    val date = LocalDate.parse(result.date)

    binding.textViewDate.text = TimeHelper.formatDateString(date.toCalendarStartOfDay, requireContext())
    binding.title.text = result.message

    binding.icWarning.tint(result.severity.severityColorResId)

    // With no status, both the divider and the status row are hidden rather than shown empty.
    val status = result.status
    if (status != null) {
      binding.dividerAboveStatus.visibility = View.VISIBLE
      binding.statusContainer.visibility = View.VISIBLE
      binding.textViewStatus.text = status.getLocalizedTitle(requireContext())
    } else {
      binding.dividerAboveStatus.visibility = View.GONE
      binding.statusContainer.visibility = View.GONE
    }

    val messageCode = result.messageCodeEnum

    // The add buttons appear only for a missing-entry-on-working-day message, and each is further
    // gated by its own view-model flag, so either, both or neither may show.
    if (messageCode == MessageCode.MISSING_ENTRY_ON_WORKING_DAY) {
      binding.buttonAddPrimary.visibility =
        if (viewModel.addAttendanceTimeAllowed) {
          View.VISIBLE
        } else {
          View.GONE
        }

      binding.buttonAddSecondary.visibility =
        if (viewModel.addAbsenceTimeAllowed) {
          View.VISIBLE
        } else {
          View.GONE
        }
    } else {
      binding.buttonAddPrimary.visibility = View.GONE
      binding.buttonAddSecondary.visibility = View.GONE
    }

    // The initial list comes straight from the result, and updateRecords drops the record named by
    // the "record_id" argument.
    updateRecords(result.records)

    // Popup menu
    val menu = PopupMenu(context, binding.buttonOverflow, Gravity.RIGHT, 0, R.style.Theme_PopupMenu_Light)
    menu.menuInflater.inflate(R.menu.popup_menu_recording_validation_status, menu.menu)

    // Returning false leaves the click unconsumed when the item id is unknown or the result has no
    // validation id, and in that case no status change is requested.
    menu.setOnMenuItemClickListener {
      val recordingValidationStatus =
        when (it.itemId) {
          R.id.menu_acknowledge -> RecordingValidationStatus.ACKNOWLEDGED
          R.id.menu_close -> RecordingValidationStatus.CLOSED
          R.id.menu_confirm -> RecordingValidationStatus.CONFIRMED
          R.id.menu_open -> RecordingValidationStatus.OPEN
          else -> null
        }

      val validationId = result.validationId

      if (validationId == null || recordingValidationStatus == null) {
        if (recordingValidationStatus == null) {
          logger.warn("Unknown menu item clicked: ${it.itemId}")
        } else {
          logger.warn("Validation result without validation ID: $result")
        }

        return@setOnMenuItemClickListener false
      }

      // Passes true, where the primary button passes false, for the same status-change call.
      viewModel.setRecordingValidationStatus(validationId, recordingValidationStatus, true)

      true
    }

    binding.buttonOverflow.setOnClickListener {
      menu.show()
    }

    binding.buttonPrimaryAction.setOnClickListener {
      val validationId = result.validationId
      // The action is taken only from a Viewing state, so clicks during Loading, Error or Success
      // merely log a warning.
      val primaryButtonAction = (viewModel.viewStateLiveData.value as? ViewState.Viewing)?.primaryButtonAction

      if (validationId == null || primaryButtonAction == null) {
        if (primaryButtonAction == null) {
          logger.warn("Failed to get action for primary button from view state: ${viewModel.viewStateLiveData.value}")
        } else {
          logger.warn("Validation result without validation ID: $result")
        }
        return@setOnClickListener
      }

      viewModel.setRecordingValidationStatus(validationId, primaryButtonAction.recordingValidationStatus, false)
    }

    // Observed with viewLifecycleOwner so updates stop once the view is destroyed; null states are
    // ignored.
    viewModel.viewStateLiveData.observe(viewLifecycleOwner) { state ->
      if (state == null) {
        return@observe
      }

      when (state) {
        is ViewState.Loading ->
          if (state.overflowButton) {
            binding.buttonOverflow.showProgressbar(true)
            binding.buttonPrimaryAction.isClickable = false
          } else {
            binding.buttonPrimaryAction.showProgressbar(true)
            binding.buttonOverflow.isClickable = false
          }

        is ViewState.Viewing -> {
          binding.buttonOverflow.showProgressbar(false)
          // After the spinner ends, the overflow button gets its more-vert icon back.
          binding.buttonOverflow.icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_baseline_more_vert_24)

          binding.buttonPrimaryAction.showProgressbar(false)

          // Example: no primary action and an empty overflow list hides both buttons, while no
          // primary action with two overflow actions shows only the overflow button.
          if (state.primaryButtonAction == null && state.overflowButtonActions.isEmpty()) {
            binding.buttonPrimaryAction.visibility = View.GONE
            binding.buttonOverflow.visibility = View.GONE
          } else {
            binding.buttonPrimaryAction.visibility = View.VISIBLE

            if (state.primaryButtonAction != null) {
              binding.buttonPrimaryAction.text = state.primaryButtonAction.getLocalizedTitle(requireContext())
            } else {
              binding.buttonPrimaryAction.visibility = View.GONE
            }

            if (state.overflowButtonActions.isEmpty()) {
              binding.buttonOverflow.visibility = View.GONE
            } else {
              binding.buttonOverflow.visibility = View.VISIBLE

              // Every action entry is visited, so each of the four menu items is explicitly shown
              // or hidden, and items from an earlier state do not linger.
              RecordingValidationStatusAction.entries.forEach {
                val actionEnabled = state.overflowButtonActions.contains(it)

                when (it) {
                  RecordingValidationStatusAction.ACKNOWLEDGE ->
                    menu.menu
                      .findItem(R.id.menu_acknowledge)
                      .isVisible = actionEnabled
                  RecordingValidationStatusAction.CLOSE ->
                    menu.menu
                      .findItem(R.id.menu_close)
                      .isVisible = actionEnabled
                  RecordingValidationStatusAction.CONFIRM ->
                    menu.menu
                      .findItem(R.id.menu_confirm)
                      .isVisible = actionEnabled
                  RecordingValidationStatusAction.OPEN ->
                    menu.menu
                      .findItem(R.id.menu_open)
                      .isVisible = actionEnabled
                }
              }
            }
          }
        }

        is ViewState.Error -> {
          binding.buttonOverflow.showProgressbar(false)
          binding.buttonOverflow.icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_baseline_more_vert_24)
          binding.buttonPrimaryAction.showProgressbar(false)

          // On error the sheet stays open and only an alert with the localized title and message
          // is shown.
          MaterialAlertDialogBuilder(requireContext())
            .setTitle(state.error.getLocalizedTitle(requireContext()))
            .setMessage(state.error.getLocalizedMessage(requireContext()))
            .setPositiveButton(android.R.string.ok, null)
            .show()
        }

        is ViewState.Success -> {
          binding.buttonOverflow.showProgressbar(false)
          binding.buttonOverflow.icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_baseline_more_vert_24)
          binding.buttonPrimaryAction.showProgressbar(false)

          // The updated validation is handed back to the caller under
          // "updated_recording_validation_result" before the sheet closes.
          val bundle =
            Bundle().apply {
              putSerializable("updated_recording_validation_result", state.updatedValidation)
            }
          setFragmentResult("result_validation_changed", bundle)

          dismiss()
        }
      }
    }

    binding.buttonAddPrimary.setOnClickListener {
      // Opens the add screen for the validation's date, limited to attendance categories.
      val intent =
        WorkingTimeAddActivity.getIntentForDateDefaultStartStopTime(
          requireContext(),
          getString(R.string.add_working_time),
          WorkingTimeTypeCategory.attendanceCategories,
          date,
          "validation_bottom_sheet",
        )

      addRecordingActivityLauncher.launch(intent)
    }

    binding.buttonAddSecondary.setOnClickListener {
      // Same as the primary add button, but limited to absence categories.
      val intent =
        WorkingTimeAddActivity.getIntentForDateDefaultStartStopTime(
          requireContext(),
          getString(R.string.add_absence_time),
          WorkingTimeTypeCategory.absenceCategories,
          date,
          "validation_bottom_sheet",
        )

      addRecordingActivityLauncher.launch(intent)
    }

    binding.buttonCancel.setOnClickListener {
      dismiss()
    }
  }

  // Opens the matching detail screen for working and project times, while clicks on drive logs do
  // nothing.
  private fun onRecordClickListener(record: Record) {
    when (record) {
      is WorkingTime -> {
        logger.debug("Clicked on working time record: $record, opening WorkingTimeReportDetailActivity")

        reportDetailActivityLauncher.launch(
          AppIntentHelper.getWorkingTimeDetailIntent(
            requireContext(),
            record,
            "validation_bottom_sheet",
          ),
        )
      }

      is ProjectTime -> {
        logger.debug("Clicked on project time record: $record, opening ProjectTimeReportDetailActivity")

        reportDetailActivityLauncher.launch(
          ProjectTimeReportDetailActivity.getIntent(
            requireContext(),
            record,
            "validation_bottom_sheet",
          ),
        )
      }

      is DriveLog -> {}
    }
  }

  // Registered in a property initializer, so registration happens during construction, before the
  // fragment is started, as the Activity Result API requires.
  private val reportDetailActivityLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
      logger.debug("Received result from report detail activity: {}", result)

      val intent = result.data
      // Cancelled results, and results without data, leave the sheet unchanged.
      if (result.resultCode != Activity.RESULT_OK || intent == null) {
        return@registerForActivityResult
      }

      if (intent.getBooleanExtra("extraRecordChanged", false) ||
        intent.getBooleanExtra("extraRecordChanged", false)
      ) {
        val record =
          if (intent.hasExtra("updatedWorkingTime")) {
            intent.getSerializableExtra(
              "updatedWorkingTime",
              WorkingTime::class.java,
            )
          } else if (intent.hasExtra("updatedProjectTime")) {
            intent.getSerializableExtra(
              "updatedProjectTime",
              ProjectTime::class.java,
            )
          } else {
            null
          }
        // A change with neither updated extra is treated as a deletion: the validation id is
        // reported as deleted and the sheet closes.
        if (record == null) {
          val bundle = bundleOf("deleted_recording_validation_result_id" to viewModel.recordingValidationResult.validationId)
          setFragmentResult("result_validation_changed", bundle)
          dismiss()
        } else {
          // An empty bundle tells the listener that something changed without saying what.
          val bundle = bundleOf()
          setFragmentResult("result_validation_changed", bundle)

          // If the edited record no longer carries this validation, the sheet closes; otherwise
          // the record with the same recordId is replaced in the list and the list is redrawn.
          val validations = record.getAllValidationIds()
          if (!validations.contains(viewModel.recordingValidationResult.validationId)) {
            dismiss()
          } else {
            updateRecords(viewModel.recordingValidationResult.records.toMutableList().map { r -> if (r.recordId == record.recordId) record else r })
          }
        }
      }
    }

  // Only RESULT_OK posts "result_recording_added" and closes the sheet, and any other result keeps
  // it open.
  private val addRecordingActivityLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
      if (result.resultCode == Activity.RESULT_OK) {
        setFragmentResult("result_recording_added", bundleOf())
        dismiss()
      }
    }

  @Suppress("LongMethod", "NestedBlockDepth")
  private fun updateRecords(records: List<Record>) {
    binding.recordsContainer.removeAllViews()

    // Example: with records A, B and C and "record_id" equal to B's id, only A and C are shown.
    val filterRecords = records.filter { r -> r.recordId != arguments?.getString("record_id") }
    if (filterRecords.isEmpty()) {
      binding.recordsLabel.visibility = View.GONE
      binding.cardViewRecords.visibility = View.GONE
      return
    } else {
      binding.recordsLabel.visibility = View.VISIBLE
      binding.cardViewRecords.visibility = View.VISIBLE
    }

    filterRecords.forEachIndexed { index, record ->
      val inflater = layoutInflater

      val recordBinding =
        ItemGeneralReportChildBinding.inflate(
          inflater,
          binding.recordsContainer,
          false,
        )

      val color = colorHelper.getColorForRecordedEntry(record)
      // Example: with two rows, only index 1 gets isLast true.
      val isLast = index == filterRecords.size - 1

      when (record) {
        is WorkingTime -> {
          recordBinding.bindWorkingTime(
            record,
            null,
            color,
            this::onRecordClickListener,
            isLast,
          )
        }

        is ProjectTime -> {
          recordBinding.bindProjectTime(
            record,
            null,
            color,
            this::onRecordClickListener,
            isLast,
          )
        }

        else -> {
          // Unsupported types such as drive logs are logged, but their row is still inflated and
          // added below, only left unbound.
          logger.warn("Could not bind record of type ${record.javaClass}")
        }
      }

      // The per-row warning icon is always hidden in this list.
      recordBinding.icWarning.visibility = View.GONE

      binding.recordsContainer.addView(recordBinding.root)
    }
  }

  companion object {
    /**
     * The argument keys must match the ones read in onCreate and updateRecords, and a null userId
     * or recordId is stored as null.
     */
    fun newInstance(
      recordingValidationResult: RecordingValidationResult,
      userId: String?,
      recordId: String?,
    ) = ShowValidationBottomSheetFragment().apply {
      arguments =
        Bundle().apply {
          putSerializable("recording_validation_result", recordingValidationResult)
          putSerializable("user_id", userId)
          putSerializable("record_id", recordId)
        }
    }
  }
}
