/*
 * Holds typed references to the header of a scanner task list: a scan success message, a card for
 * a single task with a primary and a secondary text, a linear progress indicator for task
 * selection, and a scan-again button. inflate builds the layout and passes its root to bind; bind
 * can also be called on a tree inflated elsewhere. bind resolves the six children by ID in a fixed
 * order and either returns a complete instance or throws, naming the first ID it could not find.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.fenverex.timr.R;

public final class LayoutScannerTasksHeaderBinding {
  private final LinearLayout rootView;

  public final TextView scanSuccessfulMessage;

  public final MaterialCardView singleTaskItem;

  public final TextView singleTaskTextPrimary;

  public final TextView singleTaskTextSecondary;

  /**
   * This is the Material LinearProgressIndicator. The cast in bind requires the view at
   * task_selection_progress to be that class or a subclass.
   */
  public final LinearProgressIndicator taskSelectionProgress;

  /**
   * Although the name starts with text, this field is typed MaterialButton, so the view at
   * text_scan_again must be a MaterialButton for bind to succeed.
   */
  public final MaterialButton textScanAgain;

  private LayoutScannerTasksHeaderBinding(LinearLayout rootView,
      TextView scanSuccessfulMessage, MaterialCardView singleTaskItem,
      TextView singleTaskTextPrimary, TextView singleTaskTextSecondary,
      LinearProgressIndicator taskSelectionProgress,
      MaterialButton textScanAgain) {
    this.rootView = rootView;
    this.scanSuccessfulMessage = scanSuccessfulMessage;
    this.singleTaskItem = singleTaskItem;
    this.singleTaskTextPrimary = singleTaskTextPrimary;
    this.singleTaskTextSecondary = singleTaskTextSecondary;
    this.taskSelectionProgress = taskSelectionProgress;
    this.textScanAgain = textScanAgain;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutScannerTasksHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that it returns the header root itself. The parent, when given,
    // only supplies layout parameters until addView attaches the root below.
    View root = inflater.inflate(R.layout.layout_scanner_tasks_header, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to LinearLayout only after all six lookups succeed, so a wrong root type
   * surfaces there as ClassCastException.
   */
  public static LayoutScannerTasksHeaderBinding bind(View rootView) {
    int id;
    // A null from any lookup breaks out of this labeled block. id then names the missing view for
    // the exception below.
    missingId: {
      id = R.id.scan_successful_message;
      TextView scanSuccessfulMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scanSuccessfulMessage == null) {
        break missingId;
      }

      id = R.id.single_task_item;
      MaterialCardView singleTaskItem = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (singleTaskItem == null) {
        break missingId;
      }

      id = R.id.single_task_text_primary;
      TextView singleTaskTextPrimary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (singleTaskTextPrimary == null) {
        break missingId;
      }

      id = R.id.single_task_text_secondary;
      TextView singleTaskTextSecondary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (singleTaskTextSecondary == null) {
        break missingId;
      }

      id = R.id.task_selection_progress;
      LinearProgressIndicator taskSelectionProgress =
          (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (taskSelectionProgress == null) {
        break missingId;
      }

      id = R.id.text_scan_again;
      MaterialButton textScanAgain = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (textScanAgain == null) {
        break missingId;
      }

      // This line is reached only when all six views were found, so every field of the returned
      // header is non-null.
      return new LayoutScannerTasksHeaderBinding((LinearLayout) rootView, scanSuccessfulMessage,
          singleTaskItem, singleTaskTextPrimary, singleTaskTextSecondary, taskSelectionProgress,
          textScanAgain);
    }
    // For example, a layout without single_task_item yields a message containing that resource
    // name instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
