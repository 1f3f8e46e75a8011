/*
 * Shows a settings screen where the user reorders and toggles task selection modes in a draggable
 * list and sets the open-automatically, start-on-selection and search-in-all options. onCreate
 * loads the stored modes into the adapter and connects an ItemTouchHelper, which onStartDrag
 * triggers. checkChanged only lets barcode or location modes turn on once their runtime permission
 * is held, and onRequestPermissionsResult completes the toggle after a grant. onPause writes the
 * adapter's list back to preferences. When timrOptions carries a task selection, the checkboxes
 * are disabled, an info container is shown and nothing is saved.
 */
package com.fenverex.timr.ui.settings

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.widget.CompoundButton
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.databinding.ActivityTaskSelectionSettingsBinding
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.ui.viewelements.DividerItemDecorationBetween
import com.fenverex.timr.util.Preferences
import javax.inject.Inject

class TaskSelectionSettingsActivity : DaggerTimrBaseActivity(), OnStartDragListener, OnCheckChangedListener {

    private lateinit var binding: ActivityTaskSelectionSettingsBinding

    @Inject
    lateinit var preferences: Preferences

    private lateinit var taskSelectionModeAdapter: TaskSelectionModeRecyclerViewAdapter
    private lateinit var touchHelper: ItemTouchHelper

    /**
     * Evaluated on every access, so a permission granted or revoked while the screen is open is
     * picked up on the next toggle.
     */
    private val cameraPermissionGranted: Boolean
        get() {
            return ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        }

    private val locationPermissionGranted: Boolean
        get() {
            return ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        }

    /**
     * The OK button has no listener, so it only dismisses the dialog; the mode stays unselected.
     */
    private fun showCameraPermissionRequiredDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.dialog_export_permission_title)
            .setMessage(R.string.camera_permission_required_barcode_scanner)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    private fun showLocationPermissionRequiredDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.dialog_export_permission_title)
            .setMessage(R.string.location_permission_required_location_based_task_selection)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * Turning a mode off always returns true. Turning on BARCODE or LOCATION without its
     * permission requests it and returns false. The request codes 1 and 2 must match the branches
     * in onRequestPermissionsResult, which selects the mode after a grant. Other mode types are
     * never gated.
     */
    override fun checkChanged(mode: TaskSelectionModeModel, isChecked: Boolean): Boolean {
        return when (mode.type) {
            TaskSelectionMode.BARCODE -> {
                if (isChecked && !cameraPermissionGranted) {
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 1)
                    false
                } else {
                    true
                }
            }
            TaskSelectionMode.LOCATION -> {
                if (isChecked && !locationPermissionGranted) {
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 2)
                    false
                } else {
                    true
                }
            }
            else -> {
                true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTaskSelectionSettingsBinding.inflate(layoutInflater)

        window.decorView.consumeInsets()
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Writes to preferences as soon as the switch changes, unlike the mode list, which is only
        // saved in onPause.
        val switchListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            preferences.taskSelectionOpenSearchInAll = isChecked
        }

        val isSearchInAllChecked = preferences.taskSelectionOpenSearchInAll
        // True when timrOptions is null or has no taskSelection. This is the same test that
        // onCreate and onPause use to allow editing and saving.
        val isEditable = preferences.timrOptions?.taskSelection == null

        taskSelectionModeAdapter = TaskSelectionModeRecyclerViewAdapter(this,
            this,
            switchListener,
            isSearchInAllChecked,
            isEditable)
        // onStartDrag relies on this field being initialised here before any drag can begin.
        touchHelper = ItemTouchHelper(TaskSelectionModeMoveListener(taskSelectionModeAdapter))
        touchHelper.attachToRecyclerView(binding.taskSelectionModeRecyclerView)

        with(binding.taskSelectionModeRecyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = taskSelectionModeAdapter
            addItemDecoration(DividerItemDecorationBetween(context))
        }

        // Filled after the adapter is attached. onPause later compares this list with the stored
        // one.
        taskSelectionModeAdapter.modes = preferences.taskSelectionSettings

        // The stored values are set before the listeners are attached, so restoring them does not
        // write back to preferences.
        binding.checkboxOpenAutomatically.isChecked = preferences.taskSelectionOpenAutomatically
        binding.checkboxStartAutomatically.isChecked = preferences.taskSelectionStartOnSelection

        if (preferences.timrOptions?.taskSelection == null) {
            binding.checkboxOpenAutomatically.setOnCheckedChangeListener { _, isChecked ->
                preferences.taskSelectionOpenAutomatically = isChecked
            }
            binding.checkboxStartAutomatically.setOnCheckedChangeListener { _, isChecked ->
                preferences.taskSelectionStartOnSelection = isChecked
            }
        } else {
            binding.checkboxOpenAutomatically.isEnabled = false
            binding.checkboxStartAutomatically.isEnabled = false

            binding.containerInfoConfigurationSetByAdministrator.isVisible = true
            binding.infoCustomizeTaskSelection.isGone = true
        }
    }

    /**
     * The toolbar's up arrow behaves like the back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()

        // In the non-editable case the stored list is never overwritten, even if the adapter holds
        // a different order.
        if (preferences.timrOptions?.taskSelection == null) {
            val originalModes = preferences.taskSelectionSettings
            val adapterModes = taskSelectionModeAdapter.modes

            // Uses equals on the lists, so any change in order or selection clears the last
            // selected mode. An identical list keeps it.
            if (originalModes != adapterModes) {
                preferences.lastSelectedTaskSelectionMode = null
            }

            // Saved on every pause, even when nothing changed.
            preferences.taskSelectionSettings = adapterModes
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        when (requestCode) {
            1 -> {
                // An empty grantResults array is treated as a denial. On a grant, the first model
                // of the matching type is selected and the whole list is redrawn. If no such model
                // exists, only the redraw happens.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    val modes = taskSelectionModeAdapter.modes
                    val bcModel = modes.firstOrNull { it.type == TaskSelectionMode.BARCODE }
                    bcModel?.selected = true

                    taskSelectionModeAdapter.notifyDataSetChanged()
                } else {
                    showCameraPermissionRequiredDialog()
                }
            }
            2 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    val modes = taskSelectionModeAdapter.modes
                    val bcModel = modes.firstOrNull { it.type == TaskSelectionMode.LOCATION }
                    bcModel?.selected = true

                    taskSelectionModeAdapter.notifyDataSetChanged()
                } else {
                    showLocationPermissionRequiredDialog()
                }
            }
            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    /**
     * Forwarded to the touch helper so that a drag begins for that row's view holder.
     */
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        touchHelper.startDrag(viewHolder)
    }

}
