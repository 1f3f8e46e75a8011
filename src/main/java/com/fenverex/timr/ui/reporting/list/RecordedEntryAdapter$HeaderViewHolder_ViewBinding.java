/*
 * Finds the header row's views by resource id inside a given root view and stores them in the
 * fields of a RecordedEntryAdapter.HeaderViewHolder, then clears those fields again on unbind.
 * Construction binds all nine fields at once. Unbind may run only once: it drops the stored
 * holder, and a later call throws. Every lookup is required, so a missing view fails construction
 * at once instead of leaving a null field to fail later.
 */
package com.fenverex.timr.ui.reporting.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.fenverex.timr.R;

public final class RecordedEntryAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; set to null by unbind, which marks this binding as spent.
     */
    private RecordedEntryAdapter.HeaderViewHolder target;

    public RecordedEntryAdapter$HeaderViewHolder_ViewBinding(RecordedEntryAdapter.HeaderViewHolder target, View view) {
        this.target = target;
        // The quoted string names the field in the exception raised when the id is absent from the
        // view tree or the view is not of the given class.
        target.textTotal = Utils.findRequiredViewAsType(view, R.id.text_total, "field 'textTotal'", TextView.class);
        target.textSubsum1Label =
            Utils.findRequiredViewAsType(view, R.id.text_subsum_1_label, "field 'textSubsum1Label'", TextView.class);
        target.textSubsum2Label =
            Utils.findRequiredViewAsType(view, R.id.text_subsum_2_label, "field 'textSubsum2Label'", TextView.class);
        target.textSubsum1Value =
            Utils.findRequiredViewAsType(view, R.id.text_subsum_1_value, "field 'textSubsum1Value'", TextView.class);
        target.textSubsum2Value =
            Utils.findRequiredViewAsType(view, R.id.text_subsum_2_value, "field 'textSubsum2Value'", TextView.class);
        target.imageSubsum1 =
            Utils.findRequiredViewAsType(view, R.id.image_subsum_1, "field 'imageSubsum1'", ImageView.class);
        target.imageSubsum2 =
            Utils.findRequiredViewAsType(view, R.id.image_subsum_2, "field 'imageSubsum2'", ImageView.class);
        target.chart = Utils.findRequiredViewAsType(view, R.id.chart, "field 'chart'", PieChart.class);
        // A ConstraintLayout Group, so one visibility change shows or hides all of its member
        // views together.
        target.groupExtendedHeader =
            Utils.findRequiredViewAsType(view, R.id.groupExtendedHeader, "field 'groupExtendedHeader'", Group.class);
    }

    @Override
    public void unbind() {
        RecordedEntryAdapter.HeaderViewHolder target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Released before the fields are cleared, so a repeated call hits the check above.
        this.target = null;
        target.textTotal = null;
        target.textSubsum1Label = null;
        target.textSubsum2Label = null;
        target.textSubsum1Value = null;
        target.textSubsum2Value = null;
        target.imageSubsum1 = null;
        target.imageSubsum2 = null;
        target.chart = null;
        target.groupExtendedHeader = null;
    }
}
