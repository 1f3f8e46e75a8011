/*
 * Connects a ScannerTasksFragment to its layout. The constructor finds eleven required views,
 * type-checks each one and assigns it to a fragment field. It also attaches an item-click listener
 * to the task list that forwards clicks to the fragment. unbind reverses this by nulling every
 * assigned field and removing the listener, and it throws if called a second time.
 */
package com.fenverex.timr.ui.taskselection;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenverex.timr.R;
import com.fenverex.timr.ui.TasklistItem;
import com.fenverex.timr.ui.WrapContentHeightListView;

public final class ScannerTasksFragment_ViewBinding implements Unbinder {
  private ScannerTasksFragment target;

  private View view7f090209;

  public ScannerTasksFragment_ViewBinding(final ScannerTasksFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.list_view, "field 'scannedTaskList' and method 'onListItemClick'");
    // castView throws if the view is not a WrapContentHeightListView, so the list element in the
    // layout must be that class or a subclass of it.
    target.scannedTaskList = Utils.castView(view, R.id.list_view, "field 'scannedTaskList'", WrapContentHeightListView.class);
    // The raw view is kept apart from the fragment field so that unbind can still remove the
    // listener after that field has been nulled.
    view7f090209 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // castParam narrows the parent to ListView to match the first parameter of
        // onListItemClick, and it throws if the parent is a different kind of AdapterView.
        target.onListItemClick(Utils.castParam(parent, "onItemClick", 0, "onListItemClick", 0, ListView.class), itemView, position, id);
      }
    });
    // Each remaining lookup both requires the id and checks the type, and it names the field in
    // the error message when either check fails.
    target.taskListHeader = Utils.findRequiredViewAsType(source, R.id.taskListHeader, "field 'taskListHeader'", TextView.class);
    target.containerScrollView = Utils.findRequiredViewAsType(source, R.id.container_scrollview, "field 'containerScrollView'", ScrollView.class);
    target.scanContainer = Utils.findRequiredViewAsType(source, R.id.scan_container, "field 'scanContainer'", LinearLayout.class);
    target.scanNowText = Utils.findRequiredViewAsType(source, R.id.scan_now_label, "field 'scanNowText'", TextView.class);
    target.previewView = Utils.findRequiredViewAsType(source, R.id.scan_view, "field 'previewView'", PreviewView.class);
    target.rescanImageView = Utils.findRequiredViewAsType(source, R.id.ic_rescan, "field 'rescanImageView'", ImageView.class);
    target.scannedTaskItem = Utils.findRequiredViewAsType(source, R.id.scanned_task_item, "field 'scannedTaskItem'", TasklistItem.class);
    target.scanSuccessfulContainer = Utils.findRequiredViewAsType(source, R.id.scan_successful_container, "field 'scanSuccessfulContainer'", LinearLayout.class);
    target.scanSuccessfulText = Utils.findRequiredViewAsType(source, R.id.scan_successful_message, "field 'scanSuccessfulText'", TextView.class);
    target.task_selection_progress = Utils.findRequiredViewAsType(source, R.id.task_selection_progress, "field 'task_selection_progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local before this.target is cleared, so its fields can still be
    // nulled after the binding is marked as cleared.
    ScannerTasksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scannedTaskList = null;
    target.taskListHeader = null;
    target.containerScrollView = null;
    target.scanContainer = null;
    target.scanNowText = null;
    target.previewView = null;
    target.rescanImageView = null;
    target.scannedTaskItem = null;
    target.scanSuccessfulContainer = null;
    target.scanSuccessfulText = null;
    target.task_selection_progress = null;

    ((AdapterView<?>) view7f090209).setOnItemClickListener(null);
    view7f090209 = null;
  }
}
