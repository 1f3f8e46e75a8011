/*
 * Binds the views of a ScannerTasksFragment: the scanned task list and its header, the scroll
 * container, the camera preview area with its scan prompt, a single scanned task item, the success
 * message block, a progress bar and a flashlight toggle. All eleven lookups are required, so a
 * layout missing any of them makes the constructor throw. No listeners are set here, so unbind
 * only nulls the fragment's fields and drops its own reference, throwing on a second call.
 */
package com.fenverex.timr.ui.taskselection.scanner;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenverex.timr.R;
import com.fenverex.timr.ui.TasklistItem;

public final class ScannerTasksFragment_ViewBinding implements Unbinder {
  private ScannerTasksFragment target;

  public ScannerTasksFragment_ViewBinding(ScannerTasksFragment target, View source) {
    this.target = target;

    target.recyclerViewScannedTasks = Utils.findRequiredViewAsType(source, R.id.recyclerViewScannedTasks, "field 'recyclerViewScannedTasks'", RecyclerView.class);
    target.taskListHeader = Utils.findRequiredViewAsType(source, R.id.taskListHeader, "field 'taskListHeader'", TextView.class);
    target.containerScrollView = Utils.findRequiredViewAsType(source, R.id.container_scrollview, "field 'containerScrollView'", NestedScrollView.class);
    target.scanContainer = Utils.findRequiredViewAsType(source, R.id.scan_container, "field 'scanContainer'", ConstraintLayout.class);
    target.scanNowText = Utils.findRequiredViewAsType(source, R.id.scan_now_label, "field 'scanNowText'", TextView.class);
    // The preview view comes from the CameraX view library; the cast throws if the layout places a
    // different view type under this id.
    target.previewView = Utils.findRequiredViewAsType(source, R.id.scan_view, "field 'previewView'", PreviewView.class);
    // TasklistItem is an app view class, so the layout must declare that class or a subclass for
    // this id.
    target.scannedTaskItem = Utils.findRequiredViewAsType(source, R.id.scanned_task_item, "field 'scannedTaskItem'", TasklistItem.class);
    target.scanSuccessfulContainer = Utils.findRequiredViewAsType(source, R.id.scan_successful_container, "field 'scanSuccessfulContainer'", LinearLayout.class);
    target.scanSuccessfulText = Utils.findRequiredViewAsType(source, R.id.scan_successful_message, "field 'scanSuccessfulText'", TextView.class);
    target.task_selection_progress = Utils.findRequiredViewAsType(source, R.id.task_selection_progress, "field 'task_selection_progress'", ProgressBar.class);
    target.toggleButtonFlashlight = Utils.findRequiredViewAsType(source, R.id.toggle_button_flashlight, "field 'toggleButtonFlashlight'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    ScannerTasksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the fields makes the binding single use.
    this.target = null;

    target.recyclerViewScannedTasks = null;
    target.taskListHeader = null;
    target.containerScrollView = null;
    target.scanContainer = null;
    target.scanNowText = null;
    target.previewView = null;
    target.scannedTaskItem = null;
    target.scanSuccessfulContainer = null;
    target.scanSuccessfulText = null;
    target.task_selection_progress = null;
    target.toggleButtonFlashlight = null;
  }
}
