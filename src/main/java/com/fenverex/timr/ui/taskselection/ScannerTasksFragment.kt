/*
 * Runs a barcode scanner over a camera preview and turns the view model's scanning state into what
 * the screen shows. The Scanning state starts the camera if permission is held, NotScanning stops
 * it and shows a rescan icon, and ScanSuccessful shows the tasks that match the scanned code. A
 * single match is reported through the task-selected callback after a three-second countdown with
 * a progress bar, while several matches appear in a list whose item clicks report the tapped task.
 * onResume reads the visibility of scanContainer and rescanImageView to tell whether the Scanning
 * state is current.
 */
package com.fenverex.timr.ui.taskselection

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import androidx.camera.core.CameraSelector
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnItemClick

import com.fenverex.timr.R
import com.fenverex.timr.json.model.Task
import com.fenverex.timr.service.TaskService
import com.fenverex.timr.ui.TasklistItem
import com.fenverex.timr.ui.WrapContentHeightListView
import com.fenverex.timr.util.BarcodeScanner

import dagger.android.support.DaggerFragment

import java.util.ArrayList

import javax.inject.Inject

class ScannerTasksFragment : DaggerFragment() {
    @Inject
    lateinit var taskService: TaskService

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: ScannerTasksViewModel
    private lateinit var barcodeScanner: BarcodeScanner
    private lateinit var taskAdapter: TaskAdapter
    private var taskSelectedCallback: OnTaskSelectedListener? = null

    @BindView(R.id.container_scroll_view)
    lateinit var containerScrollView: ScrollView

    @BindView(R.id.preview_view)
    lateinit var previewView: PreviewView

    @BindView(R.id.scan_now_text)
    lateinit var scanNowText: TextView

    @BindView(R.id.rescan_image_view)
    lateinit var rescanImageView: ImageView

    @BindView(R.id.scan_container)
    lateinit var scanContainer: LinearLayout

    @BindView(R.id.scan_successful_container)
    lateinit var scanSuccessfulContainer: LinearLayout

    @BindView(R.id.scan_successful_text)
    lateinit var scanSuccessfulText: TextView

    @BindView(R.id.scanned_task_list)
    lateinit var scannedTaskList: WrapContentHeightListView

    @BindView(R.id.scanned_task_item)
    lateinit var scannedTaskItem: TasklistItem

    @BindView(R.id.task_selection_progress)
    lateinit var task_selection_progress: ProgressBar

    @BindView(R.id.task_list_header)
    lateinit var taskListHeader: TextView

    /**
     * Countdown length in milliseconds, also used as the progress bar maximum so that bar units
     * equal elapsed milliseconds.
     */
    private val AUTOSELECT_TASK_TIME = 3000L

    /**
     * Ticks every 10 ms, and onTick shows elapsed time: with 2000 ms left, progress is 3000 - 2000
     * = 1000, a third of the bar. onFinish takes adapter item 0, which relies on the single-task
     * branch having filled the adapter before the timer was started.
     */
    private val taskSelectionCountDownTimer = object : CountDownTimer(AUTOSELECT_TASK_TIME, 10) {
        override fun onFinish() {
            // If no callback has been set, the countdown ends without reporting anything; the task
            // goes out with source "scanner_direct" and position 0.
            taskSelectedCallback?.let { it.onTaskSelected(taskAdapter.getItem(0), "scanner_direct", 0) }
        }

        override fun onTick(millisUntilFinished: Long) {
            task_selection_progress.progress = (AUTOSELECT_TASK_TIME - millisUntilFinished).toInt()
        }
    }

    private val RECORD_REQUEST_CODE = 101

    private fun startScanner() {
        barcodeScanner.startScanner(previewView)
    }

    private fun stopScanner() {
        barcodeScanner.stopScanner()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built from the injected factory, so injection must already have happened when onCreate
        // runs.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ScannerTasksViewModel::class.java)
        taskAdapter = TaskAdapter()
        // The fragment itself is the lifecycle owner, so states arrive only once it is started, by
        // which time onCreateView has bound the views this observer changes.
        viewModel.scanningState.observe(this, { state ->
            if (state != null) {
                if (state is TaskScanningState.Scanning) {
                    previewView.visibility = VISIBLE
                    scanContainer.visibility = VISIBLE
                    rescanImageView.visibility = GONE
                    scanSuccessfulContainer.visibility = GONE
                    scanNowText.text = getString(R.string.scanner_scan_now)
                    // Cancels any pending auto-select, so starting a new scan cannot report the
                    // task from the previous result.
                    taskSelectionCountDownTimer.cancel()
                    // Without camera permission the preview stays idle here; onResume starts the
                    // camera once the permission is granted.
                    if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        startScanner()
                    }
                } else if (state is TaskScanningState.NotScanning) {
                    stopScanner()
                    scanNowText.text = getString(R.string.scanner_tap_to_start)
                    taskSelectionCountDownTimer.cancel()
                    scanContainer.visibility = VISIBLE
                    rescanImageView.visibility = VISIBLE
                    scanSuccessfulContainer.visibility = GONE
                } else if (state is TaskScanningState.ScanSuccessful) {
                    stopScanner()
                    scanContainer.visibility = GONE
                    scanSuccessfulContainer.visibility = VISIBLE
                    // The adapter is filled in every successful case, so both the countdown's item
                    // 0 and the list read the same tasks.
                    taskAdapter.updateTaskList(state.tasks)
                    if (state.tasks.isEmpty()) {
                        scannedTaskItem.visibility = GONE
                        taskListHeader.visibility = GONE
                        task_selection_progress.visibility = GONE
                        scanSuccessfulText.text = getString(R.string.scanner_no_tasks_found)
                    } else if (state.tasks.size == 1) {
                        scanSuccessfulText.text = getString(R.string.scanner_autoselect_task)
                        scannedTaskItem.visibility = VISIBLE
                        scannedTaskItem.setParent(false)
                        scannedTaskItem.singleView = false
                        val task = state.tasks[0]
                        scannedTaskItem.primaryText = task.name
                        scannedTaskItem.secondaryText = task.path
                        task_selection_progress.visibility = VISIBLE
                        task_selection_progress.progress = 0
                        // Matches the millisecond values that onTick writes.
                        task_selection_progress.max = AUTOSELECT_TASK_TIME.toInt()

                        taskSelectionCountDownTimer.start()

                        scannedTaskList.visibility = GONE
                        taskListHeader.visibility = GONE
                    } else {
                        scannedTaskItem.visibility = GONE
                        scannedTaskList.visibility = VISIBLE
                        taskListHeader.visibility = VISIBLE
                        task_selection_progress.visibility = GONE
                        scanSuccessfulText.text = getString(R.string.scanner_multiple_tasks_found, state.tasks.size)
                    }
                }
            }

        })

        setHasOptionsMenu(true)

        // Asks for the camera permission when the fragment is created if it is not yet held.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            // Camera permission is not granted
            ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.CAMERA), RECORD_REQUEST_CODE)
        }

        // Uses the back camera and hands the fragment in as an argument, and every scan result
        // goes to the view model's barcodeResultListener.
        barcodeScanner = BarcodeScanner(requireContext(), CameraSelector.DEFAULT_BACK_CAMERA, this, viewModel::barcodeResultListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.barcode_scanner_tasks_fragment, container, false)
        // The views must be bound here before the click listeners below and the state observer can
        // use them.
        ButterKnife.bind(this, view)
        // Tapping either the rescan icon or the result area starts a new scan session.
        rescanImageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                viewModel.barcodeScanActivated()
            }
        })
        scanSuccessfulContainer.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                viewModel.barcodeScanActivated()
            }
        })
        // Each time the view is created, a scan session starts, and with it the view model's
        // 15-second timeout.
        this.viewModel.barcodeScanActivated()
        return view
    }

    override fun onDetach() {
        super.onDetach()
        // Stops the auto-select countdown so that no task is reported after detach, and cancelling
        // scanning also removes the view model's pending timeout.
        taskSelectionCountDownTimer.cancel()
        this.viewModel.cancelScanning()
    }

    @OnItemClick(value = [R.id.scanned_task_list])
    fun onListItemClick(listView: ListView, view: View, position: Int, id: Long) {
        // The adapter holds Task items, so the cast matches; the source "scanner_list" and the
        // tapped position go out with the task.
        listView.adapter.getItem(position)?.let { item ->
            taskSelectedCallback?.let { callback ->
                callback.onTaskSelected(item as Task, "scanner_list", position)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts the camera when the fragment resumes in the Scanning state with permission
        // granted, including after a grant that arrived later than the first Scanning state.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
            scanContainer.visibility == VISIBLE && rescanImageView.visibility == GONE
        ) {
            // Only the Scanning branch shows scanContainer while hiding rescanImageView, so this
            // pair of checks stands for that state.
            startScanner()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached here because scannedTaskList is bound only after onCreateView.
        scannedTaskList.adapter = taskAdapter
    }

    fun setTaskSelectedCallback(callback: OnTaskSelectedListener) {
        taskSelectedCallback = callback
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Hint changes are acted on only while the fragment is resumed: becoming visible starts a
        // scan and becoming hidden cancels it, and before resume the scan started in onCreateView
        // applies.
        if (isResumed && isVisibleToUser) {
            viewModel.barcodeScanActivated()
        } else if (isResumed) {
            viewModel.cancelScanning()
        }
    }

    /**
     * Keeps its own copy of the tasks, replaced whole by updateTaskList; item ids are just the
     * positions.
     */
    private class TaskAdapter : BaseAdapter() {
        private val tasks = ArrayList<Task>()

        override fun getCount(): Int {
            return tasks.size
        }

        override fun getItem(i: Int): Task {
            return tasks[i]
        }

        override fun getItemId(i: Int): Long {
            return i.toLong()
        }

        override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View? {
            var view = view
            // Reuses a recycled row when one is given; the tasklist_item layout root must be a
            // TasklistItem for the cast below.
            if (view == null) {
                view = LayoutInflater.from(viewGroup.context).inflate(R.layout.tasklist_item, viewGroup, false)
            }
            val tasklistItem = view as TasklistItem
            val task = getItem(i)
            tasklistItem.setParent(false)
            tasklistItem.primaryText = task.name
            tasklistItem.secondaryText = task.path
            tasklistItem.singleText = task.name
            // A task with an empty or null path shows a single line holding its name in place of
            // the name and path pair.
            tasklistItem.singleView = TextUtils.isEmpty(task.path)
            return view
        }

        fun updateTaskList(tasks: List<Task>) {
            this.tasks.clear()
            this.tasks.addAll(tasks)
            // Makes the list redraw with the new tasks.
            notifyDataSetChanged()
        }
    }
}
