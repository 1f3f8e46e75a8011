/*
 * Runs a task search screen that lists tasks matching the typed term and hands the chosen task
 * back to the parent screen as a fragment result, then pops itself off the back stack. onCreate
 * builds the adapter and registers the add-task launcher. onViewCreated wires the text watcher,
 * the buttons and the empty-state button, and each text change runs updateSearchTerm, which
 * queries TaskService for today's date and switches between the list and the no-content view. A
 * task tapped in the list and a task created through AddTaskActivity both post "taskSelected" with
 * source "search", and onDestroy posts "searchClosed". viewBinding is assigned only in
 * onCreateView, so the view listeners and onResume depend on that having run first.
 */
package com.fenverex.timr.ui.taskselection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenverex.timr.R
import com.fenverex.timr.data.dao.FavoriteTaskDao
import com.fenverex.timr.data.dao.TaskDao
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.databinding.FragmentTaskSearchBinding
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.location.LocationListener
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.service.SharingService
import com.fenverex.timr.service.TaskService
import com.fenverex.timr.ui.addtask.AddTaskActivity
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.getSerializable
import java.time.LocalDate
import javax.inject.Inject

class TaskSearchFragment : DaggerTimrBaseFragment() {
    private lateinit var viewBinding: FragmentTaskSearchBinding
    private lateinit var taskAdapter: TaskAdapter
    private lateinit var addTaskActivityLauncher: ActivityResultLauncher<Intent>
    /**
     * Read from the "isParentTaskSelection" argument; when true it forces alwaysHideSubtasksArrow
     * to false in updateSearchTerm.
     */
    private var isParentTaskSelection = false

    @Inject
    lateinit var permissionService: PermissionService

    @Inject
    lateinit var taskDao: TaskDao

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var taskService: TaskService

    @Inject
    lateinit var favoriteTaskDao: FavoriteTaskDao

    @Inject
    lateinit var locationListener: LocationListener

    @Inject
    lateinit var sharingService: SharingService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val taskPopupMenuListener =
            TaskPopupMenuListenerImpl(
                requireContext(),
                favoriteTaskDao,
                locationListener,
                taskService,
                sharingService,
            )

        // The comparison with true turns a missing arguments bundle or a missing key into false.
        isParentTaskSelection = arguments?.getBoolean("isParentTaskSelection", false) == true

        // This constant is passed as allowSelectionOfNotBookableTask, so the adapter is built with
        // that flag off.
        val useHierarchicalView =
            false

        // Taps in the list call onTaskSelected with the task and its index. The mode read here is
        // later compared with TASKS_NOT_SELECTABLE.
        taskAdapter =
            TaskAdapter(
                ::onTaskSelected,
                null,
                permissionService.addTaskAllowed,
                allowSelectionOfNotBookableTask = useHierarchicalView,
                taskAdapterMode = arguments.getSerializable("taskAdapterMode", TaskAdapterMode::class.java),
                taskPopupMenuListener = taskPopupMenuListener,
            )
        // AndroidX requires result launchers to be registered before the fragment is started, so
        // this is done in onCreate rather than in a click handler.
        addTaskActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // If RESULT_OK arrives without data, no result is posted, but the fragment still
                // pops below.
                result.data?.let {
                    // The created task is reloaded by the id that AddTaskActivity returns, and
                    // taskIndex -1 marks it as not coming from a list position.
                    val selectedTask =
                        taskDao.queryForId(it.getStringExtra("taskId"))
                    setFragmentResult(
                        "taskSelected",
                        bundleOf(
                            "selectedTask" to selectedTask,
                            "selectionSource" to "search",
                            "taskIndex" to -1,
                        ),
                    )
                }
                parentFragmentManager.popBackStack()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewBinding = FragmentTaskSearchBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onDestroy() {
        // This fires on every destroy, including right after a selection has popped the fragment,
        // so listeners see "taskSelected" first and "searchClosed" after it.
        setFragmentResult("searchClosed", bundleOf())
        super.onDestroy()
    }

    override fun onResume() {
        // Focus is requested before showKeyboard because showSoftInput acts on the focused view.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        viewBinding.searchTextInput.requestFocus()
        showKeyboard()
        super.onResume()
    }

    private fun onTaskSelected(
        task: Task,
        taskIndex: Int,
    ) {
        setFragmentResult(
            "taskSelected",
            bundleOf(
                "selectedTask" to task,
                "selectionSource" to "search",
                "taskIndex" to taskIndex,
            ),
        )
        parentFragmentManager.popBackStack()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.recyclerView.adapter = taskAdapter
        viewBinding.searchTextInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // Each keystroke runs a full search query synchronously, with no debounce.
                    updateSearchTerm(s?.toString())
                }

                override fun afterTextChanged(s: Editable?) {
                }
            },
        )

        // Enter only hides the keyboard. Returning false leaves the key event unconsumed, so the
        // view's default handling still runs.
        viewBinding.searchTextInput.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN &&
                keyCode ==
                KeyEvent.KEYCODE_ENTER
            ) {
                val inputMethodManager =
                    requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(viewBinding.searchTextInput.windowToken, 0)
            }
            false
        }

        viewBinding.backButton.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        viewBinding.clearSearchButton.setOnClickListener {
            // Setting empty text triggers onTextChanged, so updateSearchTerm resets the screen to
            // the search prompt.
            viewBinding.searchTextInput.setText("")
            viewBinding.searchTextInput.requestFocus()
            showKeyboard()
        }

        // This listener carries a null search term. The first text change replaces it with one
        // that carries the current term. The button is unhidden only here.
        if (preferences.timrOptions?.addTaskAllowed == true) {
            viewBinding.noContentView.hideButton(false)
            viewBinding.noContentView.setButtonClickListener {
                addTaskActivityLauncher.launch(
                    AddTaskActivity.getIntent(
                        requireContext(),
                        "taskSelectionSearchNoResult",
                        null,
                        null,
                        taskAdapter.taskAdapterMode != TaskAdapterMode.TASKS_NOT_SELECTABLE,
                    ),
                )
            }
        }
    }

    private fun showKeyboard() {
        val inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(viewBinding.searchTextInput, 0)
    }

    private fun updateSearchTerm(searchTerm: String?) {
        // Whitespace-only input counts as blank. For example, "  " shows the search prompt instead
        // of running a query.
        if (!searchTerm.isNullOrBlank()) {
            viewBinding.clearSearchButton.visibility = View.VISIBLE
            val tasks = taskService.getTasksBySearchValue(searchTerm, LocalDate.now())
            // The arrow is hidden only when all three hold: the list style is not HIERARCHICAL,
            // the mode allows selection, and this is not a parent-task selection. Changing any one
            // of them keeps the arrow.
            taskAdapter.setItems(
                tasks,
                alwaysHideSubtasksArrow =
                    preferences.allTasksListStyle !=
                        AllTasksFragment.ListStyle.HIERARCHICAL &&
                        taskAdapter.taskAdapterMode != TaskAdapterMode.TASKS_NOT_SELECTABLE &&
                        !isParentTaskSelection,
            )
            // An empty result reuses the no-content view with the "no tasks found" text, where the
            // add-task button is offered.
            if (tasks.isEmpty()) {
                viewBinding.recyclerView.visibility = View.GONE
                viewBinding.noContentView.visibility = View.VISIBLE
                viewBinding.noContentView.setDescriptionText(getString(R.string.no_tasks_found))
            } else {
                viewBinding.recyclerView.visibility = View.VISIBLE
                viewBinding.noContentView.visibility = View.GONE
            }
        } else {
            viewBinding.clearSearchButton.visibility = View.GONE
            viewBinding.recyclerView.visibility = View.GONE
            viewBinding.noContentView.visibility = View.VISIBLE
            viewBinding.noContentView.setDescriptionText(getString(R.string.search_task))
        }

        // The listener is rebound on every change, even for blank input, so AddTaskActivity
        // receives the latest term as typed, whitespace included.
        if (preferences.timrOptions?.addTaskAllowed == true) {
            viewBinding.noContentView.setButtonClickListener {
                addTaskActivityLauncher.launch(
                    AddTaskActivity.getIntent(
                        requireContext(),
                        "taskSelectionSearchNoResult",
                        searchTerm,
                        null,
                        taskAdapter.taskAdapterMode != TaskAdapterMode.TASKS_NOT_SELECTABLE,
                    ),
                )
            }
        }
    }

    companion object
}
