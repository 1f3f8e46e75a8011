/*
 * Shows the user's favorite tasks in a vertical list and publishes a tapped task as a fragment
 * result. onCreate builds the adapter and its popup-menu listener, onCreateView inflates the
 * binding, and onViewCreated attaches the adapter, so the adapter must exist before the view is
 * set up. Each onResume, and each favorite toggle from the popup menu, reloads the list from the
 * shared view model and switches between the list and the empty view.
 */
package com.fenverex.timr.ui.taskselection.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenverex.timr.data.dao.FavoriteTaskDao
import com.fenverex.timr.data.dao.TaskDao
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.databinding.FragmentFavoriteTasksBinding
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.location.LocationListener
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.service.SharingService
import com.fenverex.timr.service.TaskService
import com.fenverex.timr.ui.taskselection.TaskAdapter
import com.fenverex.timr.ui.taskselection.TaskAdapterMode
import com.fenverex.timr.ui.taskselection.TaskPopupMenuListenerImpl
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.getSerializable
import javax.inject.Inject

class FavoriteTasksFragment : DaggerTimrBaseFragment() {

    @Inject
    lateinit var sharingService: SharingService

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var favoriteTaskDao: FavoriteTaskDao

    @Inject
    lateinit var taskDao: TaskDao

    @Inject
    lateinit var locationListener: LocationListener

    @Inject
    lateinit var taskService: TaskService

    @Inject
    lateinit var permissionService: PermissionService

    @Inject
    lateinit var preferences: Preferences

    /**
     * Scoped to the hosting activity, so fragments of the same activity share one instance; the
     * factory is read lazily on first access, so viewModelFactory must be injected by then.
     */
    val viewModel by activityViewModels<FavoriteTasksViewModel> { viewModelFactory }
    private lateinit var viewBinding: FragmentFavoriteTasksBinding

    /**
     * Created once in onCreate, so the same adapter is reattached whenever the view is recreated.
     */
    internal lateinit var taskAdapter: TaskAdapter
    /**
     * Adapter callback for a tapped row; packs the task, the fixed source tag "favorite" and the
     * row index into a bundle and publishes it under the "taskSelected" result key.
     */
    private fun taskSelected(task: Task, taskIndex: Int) {
        // Create the arguments bundle
        val args = Bundle().apply {
            putParcelable("selectedTask", task)
            putString("selectionSource", "favorite")
            putInt("taskIndex", taskIndex)
        }
        setFragmentResult("taskSelected", args)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val taskPopupMenuListener = object : TaskPopupMenuListenerImpl(
            requireContext(),
            favoriteTaskDao,
            locationListener,
            taskService,
            sharingService
        ) {
            // This handles updating the list whenever the favorites change.
            override fun menuFavoriteClicked(task: Task) {
                // The base handling runs first, so the reload after it sees whatever that handling
                // changed; the empty check then hides the list once the last favorite is gone.
                super.menuFavoriteClicked(task)
                val tasks = viewModel.loadTaskModels()
                taskAdapter.setItems(tasks)
                viewBinding.recyclerViewFavoriteTasks.visibility = if (tasks.isEmpty()) View.GONE else View.VISIBLE
                viewBinding.noContentView.visibility = if (tasks.isEmpty()) View.VISIBLE else View.GONE
            }
        }

        taskAdapter = TaskAdapter(
            this::taskSelected,
            null,
            permissionService.addTaskAllowed,
            arguments?.getBoolean(ARGS_ALLOW_SELECTION_OF_NOT_BOOKABLE_TASKS) ?: false,
            true,
            arguments.getSerializable("taskAdapterMode", TaskAdapterMode::class.java),
            taskPopupMenuListener
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is kept in a field because onViewCreated and onResume use it after this
        // returns.
        viewBinding = FragmentFavoriteTasksBinding.inflate(inflater)

        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()

        // Show the favorite tasks, or the empty view when there are none
        val tasks = viewModel.loadTaskModels()
        if (tasks.isEmpty()) {
            viewBinding.recyclerViewFavoriteTasks.visibility = View.GONE
            viewBinding.noContentView.visibility = View.VISIBLE
        } else {
            viewBinding.recyclerViewFavoriteTasks.visibility = View.VISIBLE
            viewBinding.noContentView.visibility = View.GONE
            // When the list is empty the adapter keeps its previous items, and only the visibility
            // changes.
            taskAdapter.setItems(tasks)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.recyclerViewFavoriteTasks.apply {
            // A layout manager can belong to only one RecyclerView, so each new view gets a fresh
            // one.
            layoutManager = LinearLayoutManager(requireContext())
            adapter = taskAdapter
        }
    }

    companion object {
        const val ARGS_ALLOW_SELECTION_OF_NOT_BOOKABLE_TASKS = "allowSelectionOfNotBookableTasks"
        @JvmStatic
        fun newInstance(taskAdapterMode: TaskAdapterMode?, allowSelectionOfNotBookableTask: Boolean) = FavoriteTasksFragment().apply {
            val args = Bundle()
            args.putSerializable("taskAdapterMode", taskAdapterMode)
            args.putBoolean(ARGS_ALLOW_SELECTION_OF_NOT_BOOKABLE_TASKS, allowSelectionOfNotBookableTask)
            arguments = args
        }
    }
}
