/*
 * Assigns nine views of a report list layout to ReportFragment fields through Butterknife and
 * clears them again in unbind. No listeners are set here, so the fragment has to wire its own
 * handlers to the toolbar, buttons, radio group and refresh layout. Every lookup is required, so
 * the layout must contain each id with a matching view class.
 */
package com.fenverex.timr.ui.reporting.list;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenverex.timr.R;
import com.fenverex.timr.ui.NoContentView;

public final class ReportFragment_ViewBinding implements Unbinder {
  private ReportFragment target;

  public ReportFragment_ViewBinding(ReportFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.buttonPrevious = Utils.findRequiredViewAsType(source, R.id.buttonPrevious, "field 'buttonPrevious'", ImageButton.class);
    target.buttonNext = Utils.findRequiredViewAsType(source, R.id.buttonNext, "field 'buttonNext'", ImageButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.radioGroupReportType = Utils.findRequiredViewAsType(source, R.id.radioGroupReportType, "field 'radioGroupReportType'", RadioGroup.class);
    target.textDateRange = Utils.findRequiredViewAsType(source, R.id.textDateRange, "field 'textDateRange'", TextView.class);
    target.noContentView = Utils.findRequiredViewAsType(source, R.id.no_content_view, "field 'noContentView'", NoContentView.class);
    // groupLoading is a ConstraintLayout Group, so the fragment can change the visibility of all
    // its referenced views together.
    target.groupLoading = Utils.findRequiredViewAsType(source, R.id.groupLoading, "field 'groupLoading'", Group.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // unbind works on a local copy. A second call finds this.target null and throws.
    ReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null drops the fragment's references to the views, so none of them
    // may be used after unbind.
    target.toolbar = null;
    target.buttonPrevious = null;
    target.buttonNext = null;
    target.recyclerView = null;
    target.radioGroupReportType = null;
    target.textDateRange = null;
    target.noContentView = null;
    target.groupLoading = null;
    target.swipeRefreshLayout = null;
  }
}
