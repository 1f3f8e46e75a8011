/*
 * Provides the screen for creating a task under an optional parent task, with billing flags,
 * description, optional dates and up to three custom fields. The parent task comes from the saved
 * state, the fragment arguments or a root sentinel, and is held in the view model. The form values
 * are passed to the view model's addTask, and its addTaskState LiveData drives the progress bar,
 * the success overlay and the error dialogs. From the success overlay, the user can either finish
 * the activity with a result or replace this fragment with a fresh instance to add another task or
 * a subtask. A local broadcast receiver, registered only while the fragment is resumed, re-checks
 * whether adding tasks is allowed.
 */
package com.fenverex.timr.ui.addtask

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.datepicker.MaterialDatePicker
import com.fenverex.timr.R
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.databinding.FragmentAddTaskBinding
import com.fenverex.timr.extensions.addOnPositiveButtonClickListener
import com.fenverex.timr.extensions.getDrawableForLocation
import com.fenverex.timr.extensions.getLocalizedMessage
import com.fenverex.timr.extensions.getLocalizedTitle
import com.fenverex.timr.extensions.setSelection
import com.fenverex.timr.extensions.view.applyBottomInset
import com.fenverex.timr.extensions.view.applyTopInsets
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.receiver.UIUpdateReceiver
import com.fenverex.timr.ui.ConfirmAnimationView
import com.fenverex.timr.ui.taskselection.TaskAdapterMode
import com.fenverex.timr.ui.taskselection.TaskSelectionActivity
import com.fenverex.timr.util.ColorHelper
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TimeHelper
import com.fenverex.timr.util.TimrUtils
import com.fenverex.timr.util.getParcelable
import com.fenverex.timr.util.getParcelableExtra
import java.time.LocalDate
import javax.inject.Inject

/**
 * The parent task and the chosen dates live in the view model rather than in fields here, so they
 * survive recreation of the view; the fragment itself keeps only view references and callbacks.
 */
class AddTaskFragment : DaggerTimrBaseFragment() {

    @Inject
    lateinit var colorHelper: ColorHelper

    @Inject
    lateinit var localBroadcastManager: LocalBroadcastManager

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The delegate creates the view model lazily with the injected factory, so it must not be
     * touched before the factory has been injected.
     */
    private val viewModel: AddTaskViewModel by viewModels { viewModelFactory }

    /**
     * This is assigned in onCreate because registerForActivityResult must be called before the
     * fragment reaches STARTED; it is launched from the parent task row.
     */
    private lateinit var activityLauncher: ActivityResultLauncher<Intent>

    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding does not keep views alive
     * after they are destroyed.
     */
    private var _binding: FragmentAddTaskBinding? = null

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    /**
     * This receiver is registered only between onResume and onPause, which falls inside the
     * binding's lifetime, so checkAvailability can safely dereference the binding.
     */
    private val uiUpdateReceiver = object : UIUpdateReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            checkAvailability()
        }
    }

    companion object {
        /**
         * The bundle keys are read back later: "source" is forwarded to addTask, "parentTask"
         * preselects the parent, "taskName" pre-fills the name field and "taskSelectable" gates
         * the select button on the success overlay.
         */
        fun newInstance(source: String?, parentTask: Task?, taskName: String?, taskSelectable: Boolean): AddTaskFragment {
            val bundle = Bundle()
            bundle.putString("source", source)
            bundle.putParcelable("parentTask", parentTask)
            bundle.putString("taskName", taskName)
            bundle.putBoolean("taskSelectable", taskSelectable)
            return AddTaskFragment()
                .apply { arguments = bundle }
        }
    }

    /**
     * The overlay is shown only when options exist and addTaskAllowed is false; when timrOptions
     * is null, the code falls through and the overlay is hidden.
     */
    private fun checkAvailability() {
        preferences.timrOptions?.let { timrOptions ->
            if (!timrOptions.addTaskAllowed) {
                binding.errorMessageLayout.errorMessage.text = getString(R.string.dialog_not_allowed_to_add_task_message)
                binding.errorMessageLayout.root.visibility = View.VISIBLE
                // bringToFront draws the overlay above the form, and the empty click listener set
                // in onViewCreated stops taps from reaching the fields underneath.
                binding.errorMessageLayout.root.bringToFront()
                // Returning early skips the GONE below, which would otherwise hide the overlay
                // that was just shown.
                return
            }
        }
        binding.errorMessageLayout.root.visibility = View.GONE
    }

    private fun dismissProgressBar() {
        binding.progressBar.visibility = View.GONE
    }

    private fun displaySuccessMessage(task: Task) {
        // hide keyboard
        val activity = activity as AppCompatActivity?
        val view = activity?.currentFocus
        // currentFocus is null when no view holds focus; in that case no keyboard can be open, so
        // nothing needs hiding.
        if (view != null) {
            val inputMethodManager = activity?.getSystemService(
                Activity.INPUT_METHOD_SERVICE,
            ) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }

        // display success message
        binding.layoutTaskAddSuccessfully.root.visibility = View.VISIBLE
        // Tapping anywhere on the overlay finishes with this task as the result, even when the
        // select button below is hidden.
        binding.layoutTaskAddSuccessfully.root.setOnClickListener { finalizeTaskAdd(task) }

        // Set color for animated icon + update text
        val successAnimation =
            binding.layoutTaskAddSuccessfully.root.findViewById<ConfirmAnimationView>(R.id.success_animation)
        val color = colorHelper.getColorForBillable(task.isBillable)
        successAnimation.setColor(color)
        // The name is taken from the input field rather than from the returned task.
        binding.layoutTaskAddSuccessfully.textTaskName.text =
            binding.editTextName.text.toString()

        // display/hide path
        if (task.path.isNullOrEmpty()) {
            binding.layoutTaskAddSuccessfully.textTaskPath.isVisible = false
        } else {
            binding.layoutTaskAddSuccessfully.textTaskPath.isVisible = true
            binding.layoutTaskAddSuccessfully.textTaskPath.text = task.path
        }

        // set button actions
        binding.layoutTaskAddSuccessfully.buttonAddAdditionalTask.setOnClickListener { resetUI(null) }
        // Passing the new task makes it the parent of the next form, whereas passing null starts
        // again from the root.
        binding.layoutTaskAddSuccessfully.buttonAddSubTask.setOnClickListener { resetUI(task) }

        // display/hide "select task" button
        if (arguments?.getBoolean("taskSelectable", true) == true &&
            viewModel.isTaskSelectable(task, LocalDate.now())
        ) {
            // The button is shown only when the argument allows it (a missing key counts as true)
            // and the view model reports the task as selectable today.
            binding.layoutTaskAddSuccessfully.buttonSelectTask.isVisible = true
            binding.layoutTaskAddSuccessfully.buttonSelectTask
                .setOnClickListener { finalizeTaskAdd(task) }
        } else {
            binding.layoutTaskAddSuccessfully.buttonSelectTask.isVisible = false
            // The listener is removed as well, so a hidden button cannot deliver the task.
            binding.layoutTaskAddSuccessfully.buttonSelectTask.setOnClickListener(null)
        }
    }

    /**
     * Hands the task id to the calling activity as a RESULT_OK result, then leaves through the
     * back action so the caller's result callback sees it.
     */
    private fun finalizeTaskAdd(task: Task) {
        val intent = Intent().apply {
            putExtra("taskId", task.taskId)
        }
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().onBackPressed()
    }

    /**
     * Id 0 marks "no parent"; the parent observer, the clear button and the selection intent all
     * test for this id.
     */
    private fun getRootTask(): Task = Task().apply {
        id = 0L
        name = resources.getString(R.string.root_task)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the extension's getParcelable on the possibly null bundles.
        val task = arguments.getParcelable("parentTask", Task::class.java)
        val taskFromSavedParameters =
            savedInstanceState.getParcelable("savedStateParentTask", Task::class.java)
        // The saved state wins over the argument, which wins over the root sentinel, so a parent
        // picked before rotation is not overwritten by the original argument.
        viewModel.setParentTask(taskFromSavedParameters ?: task ?: getRootTask())
        // A non-OK result such as a cancel leaves the parent unchanged, while an OK result must
        // carry a Task under the "taskId" extra or this throws.
        activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) {
                return@registerForActivityResult
            }

            val intentExtraTask =
                getParcelableExtra(result.data, "taskId", Task::class.java)
                    ?: throw IllegalArgumentException("EXTRA_TASK not present in ActivityResult")
            // Updating the LiveData triggers the parent task observer, which redraws the parent
            // row and copies the parent's flags into the checkboxes.
            viewModel.setParentTask(intentExtraTask)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentAddTaskBinding.inflate(inflater, container, false)
        binding.taskAddContainer.applyTopInsets()
        binding.buttonBar.applyBottomInset()
        binding.layoutTaskAddSuccessfully.root.consumeInsets()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any callback that touches binding after this point would throw because of the non-null
        // assertion.
        _binding = null
    }

    override fun onPause() {
        // This pairs with the registration in onResume, so the receiver is never registered twice.
        localBroadcastManager.unregisterReceiver(uiUpdateReceiver)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter("UiUpdate")
        localBroadcastManager.registerReceiver(uiUpdateReceiver, intentFilter)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The value may be null; onCreate then falls back to the argument or the root task.
        val task = viewModel.parentTaskLiveData.value
        outState.putParcelable("savedStateParentTask", task)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The field is pre-filled only when a name was passed, which resetUI never does.
        val taskName = arguments?.getString("taskName")
        if (taskName != null) {
            binding.editTextName.setText(taskName)
        }

        checkAvailability()

        binding.toolbar.setNavigationOnClickListener {
            // Finishing without setResult leaves the default RESULT_CANCELED for the caller.
            requireActivity().finish()
        }

        // Each state first dismisses or shows the progress bar, so it always matches the request.
        viewModel.addTaskState.observe(viewLifecycleOwner) { state ->
            if (state == null) {
                return@observe
            }
            when (state) {
                is AddTaskViewModel.AddTaskState.Loading -> {
                    showProgressBar()
                }
                is AddTaskViewModel.AddTaskState.Success -> {
                    dismissProgressBar()
                    displaySuccessMessage(state.task)
                }
                is AddTaskViewModel.AddTaskState.ErrorTaskExists -> {
                    dismissProgressBar()
                    val title = getString(R.string.dialog_title_error)
                    val message = getString(R.string.dialog_duplicate_task_name_message)
                    // The message template receives the duplicate name through String.format.
                    showAlertDialog(title, String.format(message, state.taskName))
                }
                is AddTaskViewModel.AddTaskState.Error -> {
                    dismissProgressBar()
                    // An unreachable server gets a fixed "network required" message, while other
                    // backend errors use their own localized title and message.
                    val (title, message) = if (state.error is BackendError.ServerNotReachable) {
                        Pair(
                            requireContext().getString(R.string.dialog_title_error),
                            requireContext().getString(R.string.error_network_required_for_action),
                        )
                    } else {
                        Pair(
                            state.error.getLocalizedTitle(requireContext()),
                            state.error.getLocalizedMessage(requireContext()),
                        )
                    }
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, null)
                        .create()
                        .show()
                }
            }
        }

        binding.parentTaskLayout.taskInfoIcon.visibility = View.GONE
        binding.parentTaskLayout.root.setBackgroundResource(R.color.transparent)

        setUpCustomFieldsView()

        binding.startDateButton.setOnClickListener {
            onStartDateButtonClick()
        }

        binding.endDateButton.setOnClickListener {
            onEndDateButtonClick()
        }

        binding.parentTaskContainer.setOnClickListener {
            val intent = TaskSelectionActivity.getIntentForParentTaskSelection(
                requireContext(),
                viewModel.parentTaskLiveData.value?.let { task ->
                    // the root task (id 0) is passed as null
                    if (task.id == 0L) {
                        null
                    } else {
                        task.taskId
                    }
                },
            )
            // The picked parent returns through the launcher callback registered in onCreate.
            activityLauncher.launch(intent)
        }

        // Hiding the description-required row does not uncheck it, so its last state is still sent
        // to addTask.
        binding.checkboxBookable.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.dividerDescriptionRequired.isVisible = true
                binding.containerDescriptionRequired.isVisible = true
            } else {
                binding.dividerDescriptionRequired.isVisible = false
                binding.containerDescriptionRequired.isVisible = false
            }
        }

        viewModel.parentTaskLiveData.observe(viewLifecycleOwner) { task ->
            if (task == null) {
                return@observe
            }
            // For the root sentinel, billable is reset to true, while bookable and
            // description-required keep whatever state they had.
            if (task.id == 0L) {
                binding.clearParentTaskButton.isVisible = false
                binding.parentTaskLayout.root.isVisible = false
                binding.taskDescription.root.isVisible = false
                binding.noTaskText.isVisible = true
                binding.checkboxBillable.isChecked = true
            } else {
                binding.noTaskText.isVisible = false
                binding.clearParentTaskButton.isVisible = true
                binding.parentTaskLayout.root.isVisible = true
                // With a real parent, all three flags are copied from it as defaults for the
                // child.
                binding.checkboxBillable.isChecked = task.isBillable
                binding.checkboxBookable.isChecked = task.isBookable
                binding.checkboxDescriptionRequired.isChecked = task.isDescriptionRequired
                binding.parentTaskLayout.textName.text = task.name
                binding.parentTaskLayout.imageCircleNewlyAssigned.isVisible = false
                if (task.path.isNullOrBlank()) {
                    binding.parentTaskLayout.textBreadcrumbs.isVisible = false
                } else {
                    binding.parentTaskLayout.textBreadcrumbs.isVisible = true
                    binding.parentTaskLayout.textBreadcrumbs.text = task.path
                }
                if (task.description.isNullOrBlank()) {
                    binding.taskDescription.root.isVisible = false
                } else {
                    binding.taskDescription.root.isVisible = true
                    binding.taskDescription.root.text = task.description
                }
            }
            // This runs for both branches, so the root task also gets its icon; passing no
            // location with GEOFENCE_DOES_NOT_MATTER ignores geofencing.
            val drawable =
                task.getDrawableForLocation(requireContext(), null, TaskAdapterMode.GEOFENCE_DOES_NOT_MATTER)
            binding.parentTaskLayout.textName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        }

        binding.clearParentTaskButton.setOnClickListener {
            // Resetting to the sentinel makes the observer hide the parent row and show the "no
            // task" text.
            viewModel.setParentTask(getRootTask())
        }

        binding.clearSelectedStartDateButton.setOnClickListener {
            // Clearing the date also restores the "add" label and hides the clear button, matching
            // the initial state.
            viewModel.startDate = null
            binding.startDateButton.text = getString(R.string.add)
            binding.clearSelectedStartDateButton.isVisible = false
        }

        binding.clearSelectedEndDateButton.setOnClickListener {
            viewModel.endDate = null
            binding.endDateButton.text = getString(R.string.add)
            binding.clearSelectedEndDateButton.isVisible = false
        }

        binding.errorMessageLayout.root.setOnClickListener {
            // consumes clicks on the error overlay
        }

        binding.buttonAddTask.setOnClickListener {
            // A blank name shows a field error and sends no request.
            if (TimrUtils.isBlank(binding.editTextName)) {
                binding.editTextName.error = getString(R.string.task_name_warning)
                return@setOnClickListener
            }
            val name = binding.editTextName.text.toString()
            val parentTask = viewModel.parentTaskLiveData.value
            val billable = binding.checkboxBillable.isChecked
            val bookable = binding.checkboxBookable.isChecked
            val description = binding.editTextDescription.text.toString()
            val descriptionRequired = binding.checkboxDescriptionRequired.isChecked
            val customField1 = binding.editTextCustomField1.text.toString()
            val customField2 = binding.editTextCustomField2.text.toString()
            val customField3 = binding.editTextCustomField3.text.toString()

            // The dates are not passed here because the view model already holds startDate and
            // endDate from the pickers.
            viewModel.addTask(
                name,
                parentTask,
                billable,
                bookable,
                description,
                descriptionRequired,
                customField1,
                customField2,
                customField3,
                arguments?.getString("source"),
            )
        }
    }

    /**
     * The picker opens on the stored start date, or on today when none is set.
     */
    private fun onStartDateButtonClick() {
        val currentStartDate = viewModel.startDate ?: LocalDate.now()

        val datePicker = MaterialDatePicker.Builder.datePicker()
            .setSelection(currentStartDate)
            .build()

        // The parameter is a LocalDate produced by the extension listener, despite its name.
        datePicker.addOnPositiveButtonClickListener { dateInMillis: LocalDate ->
            viewModel.startDate = dateInMillis

            binding.startDateButton.text =
                viewModel.startDate?.let { TimeHelper.formatLocalDateStringWithDate(it, requireContext()) }
            binding.clearSelectedStartDateButton.isVisible = true
        }
        datePicker.show(parentFragmentManager, "datePicker")
    }

    private fun onEndDateButtonClick() {
        // The fallback order is end date, then start date, then today; for example, with a start
        // date of the 10th and no end date, the picker opens on the 10th.
        val currentEndDate = viewModel.endDate ?: viewModel.startDate ?: LocalDate.now()

        val datePicker = MaterialDatePicker.Builder.datePicker()
            .setSelection(currentEndDate)
            .build()

        datePicker.addOnPositiveButtonClickListener { dateInMillis: LocalDate ->
            viewModel.endDate = dateInMillis

            binding.endDateButton.text =
                viewModel.endDate?.let { TimeHelper.formatLocalDateStringWithDate(it, requireContext()) }
            binding.clearSelectedEndDateButton.isVisible = true
        }
        datePicker.show(parentFragmentManager, "datePicker")
    }

    /**
     * Replacing the fragment in fragment_container throws away the whole form and starts a new
     * instance; a non-null task becomes the new parent, and null falls back to the root task.
     */
    private fun resetUI(task: Task?) {
        val fragment = requireActivity().supportFragmentManager.beginTransaction()
        val source = arguments?.getString("source")
        val tag = "fragment"
        val taskName = null
        // Unlike displaySuccessMessage, a missing key defaults to false here, and the result is
        // written explicitly into the new arguments.
        val taskSelectable = arguments?.getBoolean("taskSelectable") ?: false
        fragment.replace(
            R.id.fragment_container,
            newInstance(source, task, taskName, taskSelectable),
            tag,
        )
        fragment.commit()
    }

    /**
     * Only the first three labels are used, because there are exactly three inputs; any extra
     * labels are never shown.
     */
    private fun setUpCustomFieldsView() {
        val customFieldLabels = viewModel.getCustomFieldLabels()
        if (customFieldLabels.isEmpty()) {
            binding.customFieldsSectionHeader.isVisible = false
            binding.customFieldsSectionContainer.isVisible = false
        } else {
            binding.customFieldsSectionHeader.isVisible = true
            binding.customFieldsSectionContainer.isVisible = true

            val customFieldContainers = listOf(
                binding.textInputLayoutCustomField1,
                binding.textInputLayoutCustomField2,
                binding.textInputLayoutCustomField3,
            )

            val customFieldEditTextViews = listOf(
                binding.editTextCustomField1,
                binding.editTextCustomField2,
                binding.editTextCustomField3,
            )

            val customFieldDividers = listOf(
                binding.dividerCustomField2,
                binding.dividerCustomField3,
            )

            // A field is visible when it has a label; for example, with 2 labels, fields 1 and 2
            // get the labels as hints and field 3 is hidden.
            customFieldContainers.forEachIndexed { index, inputLayout ->
                if (index < customFieldLabels.size) {
                    inputLayout.isVisible = true
                    customFieldEditTextViews[index].hint = customFieldLabels[index]
                } else {
                    // hide unused input layouts
                    inputLayout.isVisible = false
                }
            }

            // The dividers sit before fields 2 and 3, so divider index i is shown when i < size −
            // 1; with 2 labels, index 0 (0 < 1) is shown and index 1 is hidden, and with 1 label
            // no divider is shown.
            customFieldDividers.forEachIndexed { index, divider ->
                if (index < customFieldLabels.size - 1) {
                    divider.isVisible = true
                } else {
                    // hide dividers of unused custom fields
                    divider.isVisible = false
                }
            }
        }
    }

    /**
     * Shows an alert dialog with the given title, message, and an "OK" for closing the dialog.
     */
    private fun showAlertDialog(title: String, message: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
            .show()
    }

    /**
     * bringToFront keeps the bar above the form while the request is in progress.
     */
    private fun showProgressBar() {
        binding.progressBar.visibility = View.VISIBLE
        binding.progressBar.bringToFront()
    }
}
