/*
 * Binds the activity_report_static layout into an object that exposes its RelativeLayout root and
 * seven child views: a CardView, a ConstraintLayout Group, two TextViews, a ProgressBar, a
 * RecyclerView and a toolbar. Callers get an instance from inflate, which inflates detached and
 * can add the root to a parent, or from bind on a root that is already inflated. bind requires
 * every listed id and throws on the first one that is absent, so a returned binding never holds a
 * null field.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenverex.timr.R;

public final class ActivityReportStaticBinding {
  private final RelativeLayout rootView;

  public final CardView emptyView;

  /**
   * A ConstraintLayout Group is a helper, not a drawn view; changing its visibility applies to the
   * views it references, which the layout lists, not this class.
   */
  public final Group groupLoading;

  public final TextView noRunningRecordingsText;

  public final ProgressBar progressIndicator;

  public final RecyclerView recyclerView;

  public final TextView textLoading;

  public final MaterialToolbar toolbar;

  private ActivityReportStaticBinding(RelativeLayout rootView, CardView emptyView,
      Group groupLoading, TextView noRunningRecordingsText,
      ProgressBar progressIndicator, RecyclerView recyclerView,
      TextView textLoading, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.groupLoading = groupLoading;
    this.noRunningRecordingsText = noRunningRecordingsText;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.textLoading = textLoading;
    this.toolbar = toolbar;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityReportStaticBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityReportStaticBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_report_static, parent, false);
    // Adding happens before bind, so with attachToParent true a missing view throws after the root
    // is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order emptyView, groupLoading, no_running_recordings_text,
   * progressIndicator, recyclerView, textLoading, toolbar. If emptyView and groupLoading exist but
   * the text view does not, the error names no_running_recordings_text.
   */
  public static ActivityReportStaticBinding bind(View rootView) {
    // Any missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.emptyView;
      CardView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.groupLoading;
      Group groupLoading = ViewBindings.findChildViewById(rootView, id);
      if (groupLoading == null) {
        break missingId;
      }

      id = R.id.no_running_recordings_text;
      TextView noRunningRecordingsText = ViewBindings.findChildViewById(rootView, id);
      if (noRunningRecordingsText == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textLoading;
      TextView textLoading = ViewBindings.findChildViewById(rootView, id);
      if (textLoading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityReportStaticBinding((RelativeLayout) rootView, emptyView, groupLoading,
          noRunningRecordingsText, progressIndicator, recyclerView, textLoading, toolbar);
    }
    // Builds the readable resource name from whichever id was assigned last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
