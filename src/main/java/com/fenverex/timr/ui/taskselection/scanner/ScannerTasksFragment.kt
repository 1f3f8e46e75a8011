/*
 * Shows a camera preview that scans barcodes and turns the view model's scan results into a way to
 * pick a task. Scanner callbacks go to the view model. The fragment observes the view model's
 * scanningState and switches the screen between the live preview and a result list with a header.
 * An empty result lets the user tap to rescan, a single task is auto-selected after a 3000 ms
 * countdown, and several tasks are listed for a manual pick. Every path ends in taskSelected,
 * which reports the task to the parent through a fragment result.
 */
package com.fenverex.timr.ui.taskselection.scanner

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.content.res.AppCompatResources
import androidx.camera.core.CameraSelector
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenverex.timr.R
import com.fenverex.timr.data.dao.FavoriteTaskDao
import com.fenverex.timr.data.dao.TaskDao
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.databinding.FragmentBarcodeScannerTasksBinding
import com.fenverex.timr.databinding.LayoutScannerTasksHeaderBinding
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.location.LocationListener
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.service.SharingService
import com.fenverex.timr.service.TaskService
import com.fenverex.timr.ui.SectionedAdapter
import com.fenverex.timr.ui.taskselection.TaskAdapter
import com.fenverex.timr.ui.taskselection.TaskAdapterMode
import com.fenverex.timr.ui.taskselection.TaskPopupMenuListenerImpl
import com.fenverex.timr.ui.taskselection.TaskScanningState
import com.fenverex.timr.util.BarcodeScanner
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.getSerializable
import javax.inject.Inject

class ScannerTasksFragment : DaggerTimrBaseFragment() {
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily on first access in onCreate, so the injected factory must already be set by
     * that point.
     */
    private val viewModel: ScannerTasksViewModel by viewModels { viewModelFactory }

    @Inject lateinit var taskDao: TaskDao
    @Inject lateinit var favoriteTaskDao: FavoriteTaskDao
    @Inject lateinit var locationListener: LocationListener
    @Inject lateinit var taskService: TaskService
    @Inject lateinit var sharingService: SharingService
    @Inject lateinit var preferences: Preferences
    @Inject lateinit var permissionService: PermissionService

    private var _binding: FragmentBarcodeScannerTasksBinding? = null
    /**
     * Usable only between onCreateView and onDestroyView; any access outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * Inflated in onCreateView and passed to the adapter as its header view, so it always points
     * to the latest header.
     */
    private lateinit var successHeaderBinding: LayoutScannerTasksHeaderBinding
    private lateinit var barcodeScanner: BarcodeScanner

    private lateinit var taskAdapter: TaskAdapter
    /**
     * The task the countdown selects when it finishes; it is reset to null for empty and
     * multi-task results so that onFinish reports nothing.
     */
    private var singleTask: Task? = null

    // Fills the progress bar and auto-selects the single scanned task when it runs out
    private val taskSelectionCountDownTimer = object : CountDownTimer(3000, 10) {
        override fun onTick(millisUntilFinished: Long) {
            // Counts elapsed time upward against a max of 3000, set before start; for example,
            // with 1200 ms left the progress is 1800.
            successHeaderBinding.taskSelectionProgress.progress = (3000 - millisUntilFinished).toInt()
        }

        override fun onFinish() {
            singleTask?.let {
                // Uses position 0 and source "scanner_direct", the same values as a manual tap on
                // the single-task header item.
                taskSelected(it, 0, "scanner_direct")
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(taskAdapterMode: TaskAdapterMode?, allowSelectionOfNotBookableTask: Boolean) =
            ScannerTasksFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("taskAdapterMode", taskAdapterMode)
                    putBoolean("allowSelectionOfNotBookableTask", allowSelectionOfNotBookableTask)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val taskPopupMenuListener = TaskPopupMenuListenerImpl(requireContext(), favoriteTaskDao, locationListener, taskService, sharingService)
        // List taps report the adapter position with source "scanner_list"; if there are no
        // arguments, selecting non-bookable tasks is not allowed.
        taskAdapter = TaskAdapter({ task, position -> taskSelected(task, position, "scanner_list") }, null, permissionService.addTaskAllowed, arguments?.getBoolean("allowSelectionOfNotBookableTask") ?: false, false, arguments.getSerializable("taskAdapterMode", TaskAdapterMode::class.java), taskPopupMenuListener)

        viewModel.scanningState.observe(this) { scanningState ->
            scanningState?.let { state ->
                when (state) {
                    is TaskScanningState.ScanSuccessful -> {
                        // The camera stops before any result is shown; stopScanner also unchecks
                        // the flashlight toggle.
                        stopScanner()
                        // With no tasks the list area acts as a button: tapping it calls
                        // startScanning on the view model.
                        if (state.tasks.isEmpty()) {
                            binding.scanContainer.visibility = View.GONE
                            binding.recyclerViewScannedTasks.visibility = View.VISIBLE
                            singleTask = null
                            successHeaderBinding.singleTaskItem.visibility = View.GONE
                            taskAdapter.setSections(listOf())
                            successHeaderBinding.taskSelectionProgress.visibility = View.GONE
                            successHeaderBinding.scanSuccessfulMessage.text = getString(R.string.scanner_no_tasks_found)
                            binding.recyclerViewScannedTasks.setOnClickListener { viewModel.startScanning() }
                        } else if (state.tasks.size == 1) {
                            // Held so the countdown's onFinish can select this task without access
                            // to the state.
                            singleTask = state.tasks[0].task
                            binding.scanContainer.visibility = View.GONE
                            binding.recyclerViewScannedTasks.visibility = View.VISIBLE
                            successHeaderBinding.singleTaskItem.visibility = View.VISIBLE
                            taskAdapter.setSections(listOf())
                            successHeaderBinding.scanSuccessfulMessage.text = getString(R.string.scanner_auto_select_task)
                            // Removes the rescan click listener that an earlier empty result may
                            // have set.
                            binding.recyclerViewScannedTasks.setOnClickListener(null)
                            successHeaderBinding.singleTaskItem.setOnClickListener {
                                // Cancelling first stops onFinish from reporting the same task a
                                // second time after the manual pick.
                                taskSelectionCountDownTimer.cancel()
                                taskSelected(state.tasks[0].task, 0, "scanner_direct")
                                successHeaderBinding.taskSelectionProgress.visibility = View.GONE
                            }
                            successHeaderBinding.singleTaskTextPrimary.text = state.tasks[0].task.name
                            if (state.tasks[0].task.path.isNotEmpty()) {
                                successHeaderBinding.singleTaskTextSecondary.text = state.tasks[0].task.path
                                successHeaderBinding.singleTaskTextSecondary.visibility = View.VISIBLE
                            } else {
                                successHeaderBinding.singleTaskTextSecondary.visibility = View.GONE
                            }
                            successHeaderBinding.taskSelectionProgress.visibility = View.VISIBLE
                            // Progress is reset and max matched to the timer's total length so the
                            // bar fills exactly as the countdown ends.
                            successHeaderBinding.taskSelectionProgress.progress = 0
                            successHeaderBinding.taskSelectionProgress.max = 3000
                            taskSelectionCountDownTimer.start()
                        } else {
                            binding.scanContainer.visibility = View.GONE
                            binding.recyclerViewScannedTasks.visibility = View.VISIBLE
                            singleTask = null
                            successHeaderBinding.singleTaskItem.visibility = View.GONE
                            taskAdapter.setSections(
                                listOf(
                                    SectionedAdapter.Section(
                                        TaskAdapter.SectionHeader(getString(R.string.scanner_tasks_headline)), state.tasks
                                    )
                                )
                            )
                            successHeaderBinding.taskSelectionProgress.visibility = View.GONE
                            // The count is formatted into the message, so 4 tasks pass 4 to the
                            // string resource.
                            successHeaderBinding.scanSuccessfulMessage.text = getString(R.string.scanner_multiple_tasks_found, state.tasks.size)
                            binding.recyclerViewScannedTasks.setOnClickListener(null)
                        }
                    }
                    is TaskScanningState.Scanning -> {
                        // Going back to scanning shows the preview and hides the result list.
                        binding.scanViewCard.visibility = View.VISIBLE
                        binding.scanContainer.visibility = View.VISIBLE
                        binding.recyclerViewScannedTasks.visibility = View.GONE
                        binding.scanNowLabel.text = getString(R.string.scanner_scan_now)
                        // A rescan started during the countdown cancels it, so the earlier single
                        // task is not auto-selected.
                        taskSelectionCountDownTimer.cancel()
                        // Without the camera permission the preview stays visible but no scanner
                        // starts; onResume checks the permission again.
                        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            startScanner()
                        }
                    }
                    // No screen change for this state.
                    TaskScanningState.NotScanning -> {
                    }
                }
            }
        }
        // Non-empty lists replace the adapter's sections under the scanner headline; null or empty
        // lists keep the sections already shown.
        viewModel.scanAndNewTaskLiveData.observe(this) {
            it?.let {
                if (it.isNotEmpty()) {
                    taskAdapter.setSections(listOf(SectionedAdapter.Section(TaskAdapter.SectionHeader(getString(R.string.scanner_tasks_headline)), it)))
                }
            }
        }

        setHasOptionsMenu(true)

        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The request goes through the activity with request code 101, so the answer arrives
            // there. A grant is picked up later by the permission check in onResume.
            ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.CAMERA), 101)
        }

        // The fragment is passed as the scanner's owner, and decoded barcodes are sent to the view
        // model's barcodeResultListener.
        barcodeScanner = BarcodeScanner(requireContext(), CameraSelector.DEFAULT_BACK_CAMERA, this, viewModel::barcodeResultListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentBarcodeScannerTasksBinding.inflate(inflater, container, false)
        // Inflated without being attached to the container, because the adapter places it as the
        // list header.
        successHeaderBinding = LayoutScannerTasksHeaderBinding.inflate(inflater, container, false)
        taskAdapter.setHeaderView(successHeaderBinding.root)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Only the main binding is cleared; successHeaderBinding keeps its last value until the
        // next onCreateView.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Cancelling here stops a running countdown from reporting a selection after the fragment
        // has left its host.
        taskSelectionCountDownTimer.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Each resume puts the view model back into scanning, which drops any earlier result and
        // its pending auto-select.
        viewModel.startScanning()
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startScanner()
        }
        // Resets the flashlight icon to its "turn on" image.
        binding.toggleButtonFlashlight.background = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_flash_on_circle)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The header set in onCreateView shows up once the adapter is attached here.
        binding.recyclerViewScannedTasks.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewScannedTasks.adapter = taskAdapter

        // Lets the user rescan from any result header.
        successHeaderBinding.textScanAgain.setOnClickListener { viewModel.startScanning() }

        // On devices without a flash the toggle is hidden and no listener is attached.
        if (!requireContext().applicationContext.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            binding.toggleButtonFlashlight.visibility = View.GONE
        } else {
            binding.toggleButtonFlashlight.setOnCheckedChangeListener { button: CompoundButton?, isChecked: Boolean ->
                barcodeScanner.setTorchStatus(isChecked)
                if (isChecked) {
                    binding.toggleButtonFlashlight.background = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_flash_off_circle)
                } else {
                    binding.toggleButtonFlashlight.background = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_flash_on_circle)
                }
            }
        }
    }

    /**
     * Binds the camera preview to this fragment's scan view, so it needs a live binding.
     */
    private fun startScanner() {
        val previewView = binding.scanView
        barcodeScanner.startScanner(previewView)
    }

    fun stopScanner() {
        // Unchecking calls the toggle's listener, if one is set, which turns the torch off and
        // resets the icon before the camera stops.
        binding.toggleButtonFlashlight.isChecked = false
        barcodeScanner.stopScanner()
    }

    /**
     * Sends the result under key "taskSelected" with the task, its source and its index; the index
     * is 0 for the single-task path and the adapter position for list picks.
     */
    fun taskSelected(task: Task, position: Int, taskSelectionSource: String) {
        setFragmentResult(
            "taskSelected",
            Bundle().apply {
                putParcelable("selectedTask", task)
                putString("selectionSource", taskSelectionSource)
                putInt("taskIndex", position)
            },
        )
    }
}
