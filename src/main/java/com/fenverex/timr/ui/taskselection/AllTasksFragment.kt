/*
 * Shows the task tree for picking a task, in one of four list styles read from preferences.
 * onCreate builds the TaskAdapter and resolves the starting parentTask from the arguments or from
 * saved state. onViewCreated wires the list, the header and two LiveData observers, each of which
 * rebuilds everything through updateTaskList. parentTask is the shared state: navigateToTask
 * changes it, and updateTaskList and updateParentTaskList render the list and the breadcrumb from
 * it. A choice is reported through setFragmentResult under "taskSelected", with the task, the
 * source "all" and a row index.
 */
package com.fenverex.timr.ui.taskselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import com.fenverex.timr.R
import com.fenverex.timr.data.dao.FavoriteTaskDao
import com.fenverex.timr.data.dao.TaskDao
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.databinding.FragmentAllTasksBinding
import com.fenverex.timr.extensions.resolveColor
import com.fenverex.timr.extensions.toCalendarStartOfDay
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.location.LocationListener
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.service.SharingService
import com.fenverex.timr.service.TaskModel
import com.fenverex.timr.service.TaskService
import com.fenverex.timr.ui.SectionedAdapter
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.getSerializable
import java.time.DayOfWeek
import java.time.LocalDate
import java.util.Date
import javax.inject.Inject

class AllTasksFragment : DaggerTimrBaseFragment() {
    private var _binding: FragmentAllTasksBinding? = null
    /**
     * Throws unless called between onCreateView and onDestroyView, because _binding is null
     * outside that window.
     */
    private val binding get() = _binding!!
    /**
     * The task whose subtasks the hierarchical style lists; null means the root level. It is kept
     * across recreation by onSaveInstanceState.
     */
    private var parentTask: Task? = null
    private lateinit var taskAdapter: TaskAdapter
    /**
     * When non-null, the root level gets a header entry with this name that can itself be reported
     * as a choice.
     */
    private var rootTaskName: String? = null
    private var taskAdapterMode: TaskAdapterMode? = null

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var taskDao: TaskDao

    @Inject
    lateinit var taskService: TaskService

    @Inject
    lateinit var permissionService: PermissionService

    @Inject
    lateinit var favoriteTaskDao: FavoriteTaskDao

    @Inject
    lateinit var sharingService: SharingService

    @Inject
    lateinit var locationListener: LocationListener


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootTaskName = arguments?.getString(ARGUMENT_KEY_ROOT_TASK_NAME)

        val popupMenuListener = TaskPopupMenuListenerImpl(requireContext(), favoriteTaskDao, locationListener, taskService, sharingService)
        taskAdapterMode = arguments.getSerializable(ARGUMENT_KEY_TASK_ADAPTER_MODE, TaskAdapterMode::class.java)
        // Row clicks go to selectTask. The second lambda tells the adapter, per task, whether it
        // has subtasks as of today.
        taskAdapter = TaskAdapter(
            { task: Task, idx: Int -> selectTask(task, idx) },
            { task -> taskDao.hasSubTasks(task, LocalDate.now()) },
            permissionService.addTaskAllowed,
            arguments?.getBoolean(ARGUMENT_KEY_ALLOW_SELECTION_OF_NOT_BOOKABLE_TASK) ?: false,
            false,
            taskAdapterMode,
            popupMenuListener
        )

        // A parentTaskId argument wins over saved state. A recreated fragment that was given an id
        // therefore starts again at that id instead of where the user had navigated. An id that
        // queryForId resolves to null yields the root level.
        val bundleTaskId = arguments?.getString(ARGUMENT_KEY_PARENT_TASK_ID)
        parentTask = if (bundleTaskId != null) {
            getParentTaskIfNoSubtasks(taskDao.queryForId(bundleTaskId))
        } else if (savedInstanceState != null) {
            BundleCompat.getParcelable(savedInstanceState, ARGUMENT_KEY_PARENT_TASK, Task::class.java)
        } else {
            null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAllTasksBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps no reference to the destroyed view hierarchy, while the
        // fragment itself may live on.
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate only when no parentTaskId argument is present.
        outState.putParcelable(ARGUMENT_KEY_PARENT_TASK, parentTask)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.taskRecyclerView.layoutManager = LinearLayoutManager(activity)
        binding.taskRecyclerView.adapter = taskAdapter
        binding.rootTask.setOnClickListener {
            navigateToTask(null)
        }

        // In TASKS_NOT_SELECTABLE mode the header reports the current parent, if any. Otherwise it
        // reports the named root at the root level, or the parent when it is bookable or a root
        // name was given. These rules match how updateTaskList colours the header and sets it
        // clickable.
        binding.parentTaskLayout.setOnClickListener {
            if (taskAdapterMode == TaskAdapterMode.TASKS_NOT_SELECTABLE) {
                if (parentTask != null) {
                    sendTaskSelected(parentTask!!)
                }
            } else {
                if (parentTask == null && rootTaskName != null) {
                    // the root entry is reported as a placeholder task with id 0
                    val task = Task()
                    task.id = 0
                    task.name = rootTaskName
                    sendTaskSelected(task)
                } else if (parentTask != null && (parentTask!!.isBookable || rootTaskName != null)) {
                    sendTaskSelected(parentTask!!)
                }
            }
        }

        // Observed with viewLifecycleOwner, so updates stop at onDestroyView. Each non-null style
        // rebuilds the list.
        preferences.allTasksListStyleLiveData.observe(viewLifecycleOwner) { listStyle: ListStyle? ->
            if (listStyle == null) {
                return@observe
            }
            updateTaskList(listStyle)
        }

        // Observed with the view's lifecycle as owner. Any change in the unused
        // task count rebuilds the list with the current style, and null values are ignored.
        taskService.getUnusedTaskCount().observe(viewLifecycleOwner) { c: Long? ->
            if (c == null) {
                return@observe
            }
            updateTaskList(preferences.allTasksListStyle)
        }
    }

    /**
     * Builds the breadcrumb path root-first by recursing up the parents. Each level is refreshed
     * through taskDao before its parentTask is read. For A > B > C, a call with C returns [A, B,
     * C]. The recursion depth equals the depth of the hierarchy.
     */
    private fun calculateParentTaskList(task: Task): List<Task> {
        taskDao.refresh(task)
        return if (task.parentTask == null) {
            listOf(task)
        } else {
            calculateParentTaskList(task.parentTask) + listOf(task)
        }
    }

    // A task without subtasks is shown through its parent
    private fun getParentTaskIfNoSubtasks(task: Task?): Task? {
        // A null task, or one with subtasks, is returned unchanged. A leaf whose parentTask is
        // null yields null, which means the root level. The parent is reloaded by taskId through
        // taskDao.
        if (task != null && task.subtasks.isEmpty()) {
            return task.parentTask?.let {
                taskDao.queryForId(it.taskId)
            }
        }
        return task
    }

    /**
     * Half-open window from the start of the day 30 days back up to the start of this week's
     * Monday. LocalDate.with(MONDAY) picks the Monday on or before the date. On a Wednesday the
     * window ends two days back, so the last two days fall in the other sections, not here.
     */
    private fun isInLast30Days(assignedAt: Date?, comparisonDate: LocalDate): Boolean {
        if (assignedAt == null) {
            return false
        }
        val startOfWeekDateTime = comparisonDate.with(DayOfWeek.MONDAY).toCalendarStartOfDay.time
        val startOfLast30DaysDateTime = comparisonDate.minusDays(30).toCalendarStartOfDay.time
        return assignedAt < startOfWeekDateTime && assignedAt >= startOfLast30DaysDateTime
    }

    /**
     * Window from the start of comparisonDate up to the start of the next day, excluding the
     * latter.
     */
    private fun isSameDay(assignedAt: Date?, comparisonDate: LocalDate): Boolean {
        if (assignedAt == null) {
            return false
        }
        val assignedAtDateTimeExcl = comparisonDate.plusDays(1).toCalendarStartOfDay.time
        val assignedAtDateTimeIncl = comparisonDate.toCalendarStartOfDay.time
        return assignedAt < assignedAtDateTimeExcl && assignedAt >= assignedAtDateTimeIncl
    }

    /**
     * Runs from the start of Monday up to the start of today, excluding today, so tasks from today
     * stay only in the Today section. On a Monday the window is empty.
     */
    private fun isSameWeek(assignedAt: Date?, comparisonDate: LocalDate): Boolean {
        if (assignedAt == null) {
            return false
        }
        val assignedAtDateTimeExcl = comparisonDate.toCalendarStartOfDay.time
        val assignedAtDateTimeIncl = comparisonDate.with(DayOfWeek.MONDAY).toCalendarStartOfDay.time
        return assignedAt < assignedAtDateTimeExcl && assignedAt >= assignedAtDateTimeIncl
    }

    /**
     * Same result shape as selectTask, but with taskIndex -1, because the header is not a row of
     * the list.
     */
    private fun sendTaskSelected(task: Task) {
        val result = Bundle().apply {
            putParcelable("selectedTask", task)
            putString("selectionSource", "all")
            putInt("taskIndex", -1)
        }
        setFragmentResult("taskSelected", result)
    }

    private fun scrollToTask(task: Task) {
        // A negative index means the task is not among the current rows, and then no scroll
        // happens.
        val itemIdx = taskAdapter.getPositionOfItem {
            it.task.taskId == task.taskId
        }
        if (itemIdx >= 0) {
            // SNAP_TO_START brings the target row to the top of the list instead of the nearest
            // edge.
            val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(requireContext()) {
                override fun getVerticalSnapPreference(): Int {
                    return SNAP_TO_START
                }
            }
            smoothScroller.targetPosition = itemIdx
            binding.taskRecyclerView.layoutManager?.startSmoothScroll(smoothScroller)
        }
    }

    /**
     * In the hierarchical style, a task with subtasks as of today is opened instead of reported.
     * In every other case, including all flat styles, the task is reported with the adapter's
     * taskIndex.
     */
    fun selectTask(selectedTask: Task, taskIndex: Int) {
        if (preferences.allTasksListStyle == ListStyle.HIERARCHICAL) {
            val subTasks = taskDao.getSubTasks(selectedTask.taskId, LocalDate.now())
            if (subTasks.isNotEmpty()) {
                navigateToTask(selectedTask)
                return
            }
        }

        val result = Bundle().apply {
            putParcelable("selectedTask", selectedTask)
            putString("selectionSource", "all")
            putInt("taskIndex", taskIndex)
        }
        setFragmentResult("taskSelected", result)
    }

    /**
     * Rebuilds the breadcrumb from scratch with one inflated layout_task_path per ancestor, root
     * first. An empty list leaves the container empty.
     */
    private fun updateParentTaskList(parentTask: Task?) {
        binding.parentTaskContainer.removeAllViews()
        val taskList = if (parentTask == null) {
            emptyList()
        } else {
            calculateParentTaskList(parentTask)
        }

        taskList.forEachIndexed { i, task ->
            val view = layoutInflater.inflate(R.layout.layout_task_path, null)
            view.findViewById<TextView>(R.id.task_name).text = task.name
            // The last crumb is the current level. It has no chevron, uses the secondary text
            // colour, has a transparent background and no click listener. Earlier crumbs jump back
            // to their level.
            if (i == taskList.lastIndex) {
                view.findViewById<View>(R.id.task_chevron).visibility = View.GONE
                view.findViewById<TextView>(R.id.task_name)
                    .setTextColor(requireContext().resolveColor(android.R.attr.textColorSecondary))
                view.findViewById<TextView>(R.id.task_name).setBackgroundResource(android.R.color.transparent)
            } else {
                view.setOnClickListener {
                    navigateToTask(task)
                }
            }
            binding.parentTaskContainer.addView(
                view,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                )
            )
        }

        // Posted so it runs after layout, scrolling to the right end so the deepest crumb is
        // visible. isAdded guards against the post running after the fragment is detached.
        binding.parentTasksScrollview.post {
            if (isAdded) {
                binding.parentTasksScrollview.scrollTo(binding.parentTasksScrollview.right, 0)
            }
        }
    }

    private fun updateTaskList(listStyle: ListStyle) {
        // A local copy, so that smart casts hold while parentTask is read.
        val currentParentTask = parentTask
        when (listStyle) {
            ListStyle.HIERARCHICAL -> {
                binding.parentTasksList.visibility = View.VISIBLE
                binding.parentTaskLayout.visibility = View.VISIBLE
                val tasks: List<TaskModel>
                if (currentParentTask != null) {
                    tasks = taskService.getSubTasks(currentParentTask.taskId, LocalDate.now())
                    binding.parentTaskText.text = currentParentTask.name

                    // The header is greyed and made unclickable only in the case where the click
                    // handler would report nothing for a non-null parent.
                    if (!currentParentTask.isBookable && rootTaskName == null && taskAdapterMode != TaskAdapterMode.TASKS_NOT_SELECTABLE) {
                        binding.parentTaskText.setTextColor(requireContext().resolveColor(android.R.attr.textColorSecondary))
                        binding.parentTaskLayout.isClickable = false
                    } else {
                        binding.parentTaskText.setTextColor(requireContext().resolveColor(android.R.attr.textColorPrimary))
                        binding.parentTaskLayout.isClickable = true
                    }
                    binding.parentTaskLayout.visibility = View.VISIBLE
                } else {
                    // At the root, a root name gets a header in black. Without a name the header
                    // is hidden. Both branches list the root tasks as of today.
                    if (rootTaskName != null) {
                        binding.parentTaskText.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.black
                            )
                        )
                        binding.parentTaskText.text = rootTaskName
                        tasks = taskService.getRootTasks(LocalDate.now())
                    } else {
                        binding.parentTaskLayout.visibility = View.GONE
                        tasks = taskService.getRootTasks(LocalDate.now())
                    }
                }
                // Subtask arrows are left to the adapter here. The flat styles below force them
                // hidden, because those lists cannot be navigated into.
                taskAdapter.setItems(tasks, alwaysHideSubtasksArrow = false)
            }
            ListStyle.LIST_BY_NAME -> {
                binding.parentTasksList.visibility = View.GONE
                binding.parentTaskLayout.visibility = View.GONE
                val tasks = taskService.getAllBookableTasksOrderedByName(LocalDate.now())
                taskAdapter.setItems(tasks, alwaysHideSubtasksArrow = true)
            }
            ListStyle.LIST_BY_PATH -> {
                binding.parentTasksList.visibility = View.GONE
                binding.parentTaskLayout.visibility = View.GONE
                val tasks = taskService.getAllBookableTasksOrderedByPath(LocalDate.now())
                taskAdapter.setItems(tasks, alwaysHideSubtasksArrow = true)
            }
            ListStyle.LIST_BY_ASSIGNED_DATE -> {
                binding.parentTasksList.visibility = View.GONE
                binding.parentTaskLayout.visibility = View.GONE
                val tasks = taskService.getAllBookableTasksOrderedByAssignedAt(LocalDate.now())
                // The first three filters use half-open windows that do not overlap, so a task can
                // appear in at most one of them. The Earlier section also collects tasks with a
                // null assignedAt, tasks dated after today, and tasks older than 30 days.
                val today = LocalDate.now()
                val onlyToday = tasks.filter {
                    isSameDay(it.task.assignedAt, today)
                }
                val onlyWeek = tasks.filter {
                    isSameWeek(it.task.assignedAt, today)
                }
                val onlyLast30Days = tasks.filter {
                    isInLast30Days(it.task.assignedAt, today)
                }
                // everything not covered by the other sections
                val onlyEarlier = tasks - onlyToday.toSet() - onlyWeek.toSet() - onlyLast30Days.toSet()

                // Sections appear in the order Today, This week, Last 30 days, Earlier, each with
                // a localized header.
                val sectionList = listOf(
                    SectionedAdapter.Section(TaskAdapter.SectionHeader(getString(R.string.all_tasks_section_today)), onlyToday),
                    SectionedAdapter.Section(TaskAdapter.SectionHeader(getString(R.string.all_tasks_section_this_week)), onlyWeek),
                    SectionedAdapter.Section(
                        TaskAdapter.SectionHeader(getString(R.string.all_tasks_section_last_30_days)),
                        onlyLast30Days
                    ),
                    SectionedAdapter.Section(TaskAdapter.SectionHeader(getString(R.string.all_tasks_section_earlier)), onlyEarlier),
                )

                taskAdapter.setSections(sectionList, alwaysHideSubtasksArrow = true)
            }
        }
        // Runs for every style, so the breadcrumb stays in sync with parentTask even while it is
        // hidden.
        updateParentTaskList(parentTask)
    }

    /**
     * A leaf resolves to its parent, so the list opens on the leaf's siblings. The scroll then
     * targets the original task, which is now among the rows. null returns to the root, with no
     * scroll.
     */
    fun navigateToTask(task: Task?) {
        parentTask = getParentTaskIfNoSubtasks(task)
        updateTaskList(preferences.allTasksListStyle)
        task?.let {
            scrollToTask(task)
        }
    }

    enum class ListStyle {
        HIERARCHICAL,
        LIST_BY_NAME,
        LIST_BY_PATH,
        LIST_BY_ASSIGNED_DATE,
    }

    companion object {
        @JvmStatic
        fun newInstance(rootTaskName: String?, parentTaskId: String?, taskAdapterMode: TaskAdapterMode?, allowSelectionOfNotBookableTask: Boolean): AllTasksFragment {
            val fragment = AllTasksFragment()
            val args = Bundle()
            args.putString(ARGUMENT_KEY_ROOT_TASK_NAME, rootTaskName)
            args.putString(ARGUMENT_KEY_PARENT_TASK_ID, parentTaskId)
            args.putSerializable(ARGUMENT_KEY_TASK_ADAPTER_MODE, taskAdapterMode)
            args.putBoolean(ARGUMENT_KEY_ALLOW_SELECTION_OF_NOT_BOOKABLE_TASK, allowSelectionOfNotBookableTask)
            fragment.arguments = args
            return fragment
        }

        private const val ARGUMENT_KEY_ROOT_TASK_NAME = "rootTaskName"
        private const val ARGUMENT_KEY_PARENT_TASK_ID = "parentTaskId"
        /**
         * Key for saved instance state, not for arguments. It holds the Parcelable parentTask.
         */
        private const val ARGUMENT_KEY_PARENT_TASK = "parentTask"
        private const val ARGUMENT_KEY_TASK_ADAPTER_MODE = "taskAdapterMode"
        private const val ARGUMENT_KEY_ALLOW_SELECTION_OF_NOT_BOOKABLE_TASK = "allowSelectionOfNotBookableTasks"
    }
}
