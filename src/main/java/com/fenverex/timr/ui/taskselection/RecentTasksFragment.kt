/*
 * Shows today's recommended, newly assigned and recent tasks as one sectioned list, and reports
 * the task the user picks as a fragment result under the key "taskSelected". onCreate builds the
 * TaskAdapter from the arguments written by newInstance, and onViewCreated attaches it to the
 * RecyclerView. refreshTasks reloads all three sections on each resume and whenever the unused
 * task count LiveData emits a non-null value. It also stores the plain task lists that
 * getSelectionSourceForTaskId later searches to label where a selection came from.
 */
package com.fenverex.timr.ui.taskselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenverex.timr.R
import com.fenverex.timr.data.dao.FavoriteTaskDao
import com.fenverex.timr.data.dao.TaskDao
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.databinding.FragmentLastUsedTasksBinding
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.location.LocationListener
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.service.SharingService
import com.fenverex.timr.service.TaskService
import com.fenverex.timr.ui.SectionedAdapter
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.getSerializable
import java.time.LocalDate
import javax.inject.Inject

class RecentTasksFragment : DaggerTimrBaseFragment() {
    private var _binding: FragmentLastUsedTasksBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var taskDao: TaskDao

    @Inject
    lateinit var favoriteTaskDao: FavoriteTaskDao

    @Inject
    lateinit var sharingService: SharingService

    @Inject
    lateinit var locationListener: LocationListener

    @Inject
    lateinit var taskService: TaskService

    @Inject
    lateinit var permissionService: PermissionService

    private lateinit var taskAdapter: TaskAdapter
    /**
     * These three lists mirror what refreshTasks last put on screen and stay empty until its first
     * run.
     */
    private var suggestedTasks: List<Task> = listOf()
    private var recentTasks: List<Task> = listOf()
    private var newlyAssignedTasks: List<Task> = listOf()

    companion object {
        @JvmStatic
        fun newInstance(taskAdapterMode: TaskAdapterMode?, allowSelectionOfNotBookableTask: Boolean): RecentTasksFragment {
            val fragment = RecentTasksFragment()
            val args = Bundle()
            args.putSerializable("taskAdapterMode", taskAdapterMode)
            args.putBoolean("allowSelectionOfNotBookableTask", allowSelectionOfNotBookableTask)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Lists are checked in the order suggested, recent, newly assigned, and the first match wins.
     * Recent tasks never repeat a recommended id, but a task that is both recommended and newly
     * assigned is reported as "suggested". An id found in no list gives null.
     */
    private fun getSelectionSourceForTaskId(taskId: String): String? {
        for (suggestedTask in suggestedTasks) {
            if (suggestedTask.taskId == taskId) {
                return "suggested"
            }
        }

        for (recentTask in recentTasks) {
            if (recentTask.taskId == taskId) {
                return "recent"
            }
        }

        for (newlyAssignedTask in newlyAssignedTasks) {
            if (newlyAssignedTask.taskId == taskId) {
                return "newlyAssigned"
            }
        }

        return null
    }

    private fun refreshTasks() {
        val recommendedTasks = taskService.getRecommendedTasks(3, LocalDate.now())
        // recent tasks without the ones already shown as recommended
        val tasks = taskService.getRecentTasks(LocalDate.now()).filterNot { recommendedTasks.map { it.task.taskId }.contains(it.task.taskId) }
        val newlyAssignedTasks = taskService.getNewlyAssignedTasks(LocalDate.now())
        suggestedTasks = recommendedTasks.map { it.task }
        recentTasks = tasks.map { it.task }
        this.newlyAssignedTasks = newlyAssignedTasks.map { it.task }
        // Holds the recommended tasks, the first section shown.
        val recentTasksSection = SectionedAdapter.Section(TaskAdapter.SectionHeader(getString(R.string.recommended_task_label)), recommendedTasks)
        // The header shows the unused count only when task notifications are enabled, and it reads
        // the LiveData's current value, which may be null. The lambda given to the header calls
        // setAllTasksUsed.
        val newlyAssignedSection = SectionedAdapter.Section(TaskAdapter.SectionHeader(
                getString(R.string.task_selection_newly_assigned_header_title),
                if (preferences.taskNotificationsEnabled) taskService.getUnusedTaskCount().value else null
        ) { taskService.setAllTasksUsed() }, newlyAssignedTasks)
        // Holds the recent tasks, already filtered against the recommended ids.
        val favoriteTasksSection = SectionedAdapter.Section(TaskAdapter.SectionHeader(getString(R.string.recent_task_label)), tasks)
        // The list order here is the display order: recommended, newly assigned, recent.
        taskAdapter.setSections(listOf(recentTasksSection, newlyAssignedSection, favoriteTasksSection))

        // This switches between the list and the empty text.
        if (tasks.isEmpty() && recommendedTasks.isEmpty() && newlyAssignedTasks.isEmpty()) {
            // The empty text appears only when all three lists are empty. A single task in any
            // section shows the list instead.
            binding.recyclerView.visibility = View.GONE
            binding.emptyListText.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.emptyListText.visibility = View.GONE
        }
    }

    /**
     * The parent listening for "taskSelected" receives the task, its source label (possibly null)
     * and the index the adapter passed in.
     */
    private fun taskSelected(selectedTask: Task, selectionSource: String?, taskIndex: Int) {
        val result = Bundle()
        result.putParcelable("selectedTask", selectedTask)
        result.putString("selectionSource", selectionSource)
        result.putInt("taskIndex", taskIndex)
        setFragmentResult("taskSelected", result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val popupMenuListener = TaskPopupMenuListenerImpl(requireContext(), favoriteTaskDao, locationListener, taskService, sharingService)
        // The adapter is created in onCreate, so it outlives view recreation and onViewCreated
        // only reattaches it. A missing "allowSelectionOfNotBookableTask" argument falls back to
        // false.
        taskAdapter = TaskAdapter(
                { task, index -> taskSelected(task, getSelectionSourceForTaskId(task.taskId), index) },
                null,
                permissionService.addTaskAllowed,
                (arguments?.getBoolean("allowSelectionOfNotBookableTask") ?: false),
                false,
                arguments.getSerializable("taskAdapterMode", TaskAdapterMode::class.java),
                popupMenuListener
        )
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentLastUsedTasksBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume picks up task changes made while this screen was in the
        // background.
        refreshTasks()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.apply {
            adapter = taskAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        // The observer is bound to the view lifecycle, so it stops at onDestroyView. A LiveData
        // that already holds a value delivers it when the view starts, so refreshTasks can run
        // twice around a resume.
        taskService.getUnusedTaskCount().observe(viewLifecycleOwner) { count ->
            if (count != null) {
                refreshTasks()
            }
        }
    }
}
