/*
 * Runs a screen where the user creates a task under a chosen parent task and submits it through
 * AddTaskViewModel. newInstance arguments seed the parent task, a prefilled name and a source
 * string. The chosen parent lives in a TaskAdapter that backs the spinner and is kept across
 * recreation through saved state. Touching the spinner opens TaskSelectionActivity, and its result
 * replaces the parent; the post button checks network and name before calling addTask. The
 * addTaskState observer drives a progress bar and the success or error dialogs, while two
 * receivers re-run checkAvailability, which overlays an error layout when adding is not allowed or
 * there is no network.
 */
package com.fenverex.timr.ui.taskselection

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnItemSelected
import butterknife.OnTouch

import com.fenverex.androidx.kotterknife.bindView
import com.fenverex.timr.R
import com.fenverex.timr.json.model.Task
import com.fenverex.timr.receiver.UIUpdateReceiver
import com.fenverex.timr.util.TaskAdapter
import com.fenverex.timr.util.TimrSettings
import com.fenverex.timr.util.TimrUtils

import dagger.android.support.DaggerFragment

import javax.inject.Inject

class AddTaskFragment : DaggerFragment() {

    companion object {
        /**
         * Packs the three values under the keys "source", "parentTask" and "taskName", which
         * onCreate, onViewCreated and onClick read back; a null parentTask makes onCreate fall
         * back to the root task, and a null taskName leaves the name field empty.
         */
        fun newInstance(source: String, parentTask: Task?, taskName: String?): AddTaskFragment {
            val fragment = AddTaskFragment()
            val bundle = Bundle().apply {
                putString("source", source)
                putSerializable("parentTask", parentTask)
                putString("taskName", taskName)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * These views are bound lazily to the inflated layout, so they may only be touched once
     * onCreateView has returned a view.
     */
    private val spinnerParentTask: Spinner by bindView(R.id.spinner_parent_task)
    internal val editTextName: EditText by bindView(R.id.edit_text_name)
    internal val editTextDescription: EditText by bindView(R.id.edit_text_description)
    internal val checkBoxBillable: CheckBox by bindView(R.id.checkbox_billable)
    private val errorMessage: TextView by bindView(R.id.error_message)
    private val errorMessageLayout: LinearLayout by bindView(R.id.error_message_layout)
    private val progressBar: ProgressBar by bindView(R.id.progress_bar)

    @Inject lateinit var localBroadcastManager: LocalBroadcastManager
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The owner lambda returns this fragment, so the view model is scoped to this fragment; the
     * injected factory must be set before the first access, which the Dagger base class handles
     * before onCreate.
     */
    val viewModel: AddTaskViewModel by viewModels({ this }, { viewModelFactory })

    /**
     * The adapter's task is the single source of truth for the selected parent: it is what the
     * spinner shows, what addTask receives and what onSaveInstanceState stores.
     */
    private lateinit var parentTaskAdapter: TaskAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val task =
                arguments?.getSerializable("parentTask") as Task?
        parentTaskAdapter =
                TaskAdapter(
                        context).apply {
                    // Precedence is saved state, then the argument, then the root task; for
                    // example, after a rotation where the user had picked a parent,
                    // savedStateParentTask wins over the parent passed to newInstance.
                    setTask(savedInstanceState?.getSerializable("savedStateParentTask")
                                    as Task?
                                                                ?: task
                                                                ?: getRootTask())
                                                }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // ButterKnife.bind connects the @OnClick, @OnItemSelected and @OnTouch methods below to
        // views in this layout; without it none of those handlers fire.
        val view = inflater.inflate(R.layout.add_task_fragment, container, false)
                .also { ButterKnife.bind(this, it) }


        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is attached here rather than in onCreate because the spinner view does not
        // exist until the layout is inflated.
        spinnerParentTask.adapter = parentTaskAdapter
                // The name is prefilled only when a taskName argument was given.
                arguments?.getString("taskName")?.let(editTextName::setText)
        // Runs once up front so the error overlay reflects permission and network state before any
        // broadcast arrives.
        checkAvailability()

        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so dialogs
        // are never built against a detached view.
        viewModel.addTaskState.observe(
                viewLifecycleOwner,
                Observer {
                    // Each state first hides the progress bar except Loading, which shows it; a
                    // null state matches the last branch and does nothing.
                    when (it) {
                                            is AddTaskViewModel.AddTaskState.Loading ->
                                                    showProgressBar()
                                            is AddTaskViewModel.AddTaskState.Success ->
                                                    with(it) {
                                                            // On success a three-button dialog offers to select
                                                            // the new task, add another one, or close.
                                                            dismissProgressBar()
                                                            with(
                                                                    AlertDialog.Builder(
                                                                                    requireContext()
                                                                                   )
                                                                    ) {
                                                                    setTitle(
                                                                            resources.getString(
                                                                                    R.string
                                                                                            .add_task_successfull_dialog_title,
                                                                                    task.name
                                                                                               )
                                                                            )
                                                                    setPositiveButton(
                                                                            resources
                                                                                    .getString(
                                                                                            R.string
                                                                                                    .select_task
                                                                                      )
                                                                    ) { _, _
                                                                            ->
                                                                            Intent()
                                                                                    .apply {
                                                                                            // Selecting returns the created task's taskId to the
                                                                                            // calling activity as a RESULT_OK extra and then
                                                                                            // finishes that activity.
                                                                                            putExtra(
                                                                                                    "taskId",
                                                                                                    task.taskId
                                                                                                   )
                                                                                    }
                                                                                    .also {
                                                                                            requireActivity()
                                                                                                    .setResult(
                                                                                                            Activity
                                                                                                                    .RESULT_OK,
                                                                                                            it
                                                                                                              )
                                                                                    }
                                                                            requireActivity()
                                                                                    .finish()
                                                                    }
                                                                    // Adding another clears the form and resets the
                                                                    // parent to the root task rather than keeping the
                                                                    // previously chosen parent.
                                                                    setNeutralButton(
                                                                            resources
                                                                                    .getString(
                                                                                            R.string
                                                                                                    .add_task_add_next_task
                                                                                      )
                                                                    ) { dialog, _
                                                                            ->
                                                                            editTextName
                                                                                    .setText("")
                                                                            editTextDescription
                                                                                    .setText("")
                                                                            // The checkbox is cleared explicitly because it was
                                                                            // last set from the previous parent's billable flag.
                                                                            checkBoxBillable
                                                                                    .isChecked =
                                                                            false
                                                                            parentTaskAdapter
                                                                            .setTask(getRootTask())
                                                                    dialog.dismiss()
                                                                    }
                                                                    // Closing also reports RESULT_OK but without an
                                                                    // intent, so the caller can tell closing from
                                                                    // selecting by the missing taskId extra.
                                                                    setNegativeButton(
                                                                            resources
                                                                                    .getString(
                                                                                            R.string
                                                                                                    .action_close
                                                                                      )
                                                                    ) { _, _
                                                                            ->
                                                                            requireActivity()
                                                                                    .setResult(
                                                                                            Activity
                                                                                                    .RESULT_OK
                                                                                              )
                                                                            requireActivity()
                                                                                    .finish()
                                                                    }
                                                                    show()
                                                            }
                                                    }
                        is AddTaskViewModel.AddTaskState.ErrorTaskExists ->
                                               {
                                               dismissProgressBar()
                                               // The duplicate-name message is built by inserting
                                               // the rejected name from the state into the format
                                               // string.
                                               showAlertDialog(getString(R.string.dialog_title_error),String.format(getString(R.string.dialog_duplicate_task_name_message), it.taskName))
                                               }
                        is AddTaskViewModel.AddTaskState.ErrorConnectionException ->
                                               {
                                               dismissProgressBar()
                                               // Connection failures are mapped from the
                                               // exception's error code to a prepared dialog
                                               // builder.
                                               TimrUtils.getDialogBuilderForResponseCode(it.exception.errorCode, context)
                                                                                    .show()
                                               }


                                            is AddTaskViewModel.AddTaskState.ErrorJsonException ->
                                                                                    {
                                                                                    dismissProgressBar()
                                                                                    // JSON failures show the exception's localized
                                                                                    // message under the generic error title.
                                                                                    TimrUtils.getDialogBuilder(
                                                                                                    resources
                                                                                                            .getString(
                                                                                                                    R.string
                                                                                                                            .dialog_title_error
                                                                                                                      ),
                                                                                                    it.exception
                                                                                                            .localizedMessage,
                                                                                                    context
                                                                                                              )
                                                                                                    .show()
                                                                                    }

                                            null -> null
                                        }
                                }
                )

                }

    /**
     * Picking a parent copies that parent's billable flag into the checkbox as a default; a null
     * item leaves the checkbox unchanged.
     */
    @OnItemSelected(R.id.spinner_parent_task)
    fun onItemSelected(position: Int) {
        (spinnerParentTask.getItemAtPosition(position) as Task?)?.let {
            checkBoxBillable.isChecked = it.isBillable
        }
    }

    @OnTouch(R.id.spinner_parent_task)
    fun onTouch(event: MotionEvent): Boolean {
        // Only ACTION_UP starts the selection activity. Because the method returns true for every
        // event, the spinner's own dropdown never opens and TaskSelectionActivity is the only way
        // to change the parent.
        if (event.action == MotionEvent.ACTION_UP) {



            Intent(activity, TaskSelectionActivity::class.java)
                    .apply {
                    // The starting task for the picker comes from the view model, based on the
                    // currently selected parent.
                    putExtra("parentTaskId",
                                            viewModel.getEntryTaskForTaskSelection(parentTaskAdapter.task))
                    putExtra("rootTaskName", resources.getString(R.string.root_task))
                    // These flags launch the picker in parent-selection mode with its add-task
                    // menu item hidden.
                    putExtra("addTaskMenuItemVisible", false)
                    putExtra("isParentTaskSelection", true)
                            }
                    .also {
                    // Request code 1 is the one onActivityResult matches; changing one without the
                    // other drops the picker's result.
                    startActivityForResult(it,
                                            1)
                            }
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
                        1 -> {
                                                if (data != null && resultCode == Activity.RESULT_OK) {
                                                // The extra read under "taskId" is cast to a Task
                                                // and becomes the new parent. A cancelled result or
                                                // one without data keeps the current parent.
                                                parentTaskAdapter.setTask(data.getSerializableExtra(
                                                                                "taskId")
                                                                                        as Task)
                                                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the current parent so that the restore chain in onCreate picks it up before the
        // argument or the root task.
        outState.putSerializable("savedStateParentTask", parentTaskAdapter.task)
    }

    @OnClick(R.id.post)
    public fun onClick() {
        // Checks run in order and stop at the first match: network, then a blank name, then
        // submission. For example, offline with an empty name shows only the network toast, and
        // the name error appears after reconnecting.
        when {
            !TimrUtils.isNetworkAvailable(context) -> {
                Toast.makeText(context,
                                                resources.getString(
                                                        R.string
                                                                .error_network_required_for_action
                                                                   ),
                                                Toast.LENGTH_LONG)
                                                .show()
            }
            TimrUtils.isBlank(editTextName) ->
                    {
                    // The error is attached to the field itself, so it shows inline next to the
                    // name rather than as a dialog.
                    editTextName.error = getString(R.string.task_name_warning)
                    }
            else ->
                    {
                    // The text fields are read as raw strings; the source argument is passed
                    // through unchanged and may be null if the fragment was not built with
                    // newInstance.
                    viewModel.addTask(
                                                editTextName.text.toString(),
                            parentTaskAdapter.task,
                        checkBoxBillable.isChecked,
                                                editTextDescription.text.toString(),
                                                arguments?.getString("source"))
                    }
        }
    }

    @OnClick(R.id.error_message_layout)
    fun onErrorMessageLayoutClick() {
        // Intentionally empty: swallows clicks on the error overlay
    }

    private fun showProgressBar() {
        progressBar.visibility = View.VISIBLE
        // bringToFront keeps the progress bar drawn above the form fields while a request is
        // running.
        progressBar.bringToFront()
    }

    private fun dismissProgressBar() {
        // GONE rather than INVISIBLE, so the bar takes no layout space while hidden.
        progressBar.visibility = View.GONE
    }

    /**
     * Fires on system connectivity changes so the overlay appears or disappears as the network
     * drops or returns.
     */
    private val networkStateReceiver =
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    checkAvailability()
                                                }
                    }

    /**
     * Listens for in-app "UiUpdate" broadcasts through LocalBroadcastManager; these may change the
     * options that checkAvailability reads.
     */
    private val uiUpdateReceiver =
            object : UIUpdateReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                                                checkAvailability()
                                        }
                    }

    /**
     * Both receivers are registered only while the fragment is resumed, which keeps overlay
     * updates limited to when the screen is visible.
     */
    override fun onResume() {
        super.onResume()
        with(requireActivity()) {
                        registerReceiver(
                        networkStateReceiver,
                    IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
                                    )
            localBroadcastManager.registerReceiver(
                    uiUpdateReceiver,
                    IntentFilter("UiUpdate")
                              )
        }
    }

    override fun onPause() {
        with(requireActivity()) {
            // Must mirror the registration in onResume on the same activity and manager;
            // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is
            // not registered.
            unregisterReceiver(networkStateReceiver)
        localBroadcastManager.unregisterReceiver(uiUpdateReceiver)
        }
        super.onPause()
    }

    /**
     * Permission is checked before network, so when both fail the not-allowed message wins. The
     * overlay is brought to the front, where its empty click handler stops clicks from reaching
     * the form beneath it.
     */
    private fun checkAvailability() {
        when {
            !TimrSettings.getTimrOptions(activity)
                                        .addTaskAllowed ->
                    with(errorMessage) {
                    // errorMessage is the receiver of this with block, so text sets that
                    // TextView's text.
                    text = getString(R.string.dialog_not_allowed_to_add_task_message)
                    errorMessageLayout.visibility = View.VISIBLE
                    errorMessageLayout.bringToFront()
                                        }
                                                        // Re-checks connectivity on every call; the overlay
                                                        // is hidden only when adding is allowed and the
                                                        // network is available.
                                                        !TimrUtils.isNetworkAvailable(activity) ->
                                                                with(errorMessage) {
                    text = getString(R.string.error_network_required_for_action)
                    errorMessageLayout.visibility = View.VISIBLE
                    errorMessageLayout.bringToFront()
                                                                }
                                                        else -> errorMessageLayout.visibility = View.GONE
        }
    }

    /**
     * Builds a plain dialog whose single OK button only dismisses it; it is used for the
     * duplicate-name error.
     */
    private fun showAlertDialog(title: String, message: String) {
        with( AlertDialog.Builder(requireContext()) ){
            setTitle(title)
            setMessage(message)
            setPositiveButton(android.R.string.ok, null)
            create().show()
        }
    }


    /**
     * Builds a fresh root task with id 0 and a localized name each time. It is the default parent
     * when neither saved state nor arguments supply one, and the reset value after adding another
     * task.
     */
    internal fun getRootTask(): Task =
            Task().apply {
        setId(0)
        setName(resources.getString(R.string.root_task))
                }
}
