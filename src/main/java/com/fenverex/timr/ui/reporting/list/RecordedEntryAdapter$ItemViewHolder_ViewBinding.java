/*
 * Binds an item row's date text, duration text and child-item container into a
 * RecordedEntryAdapter.ItemViewHolder by resource id, and clears them on unbind. A missing or
 * wrongly typed view fails the constructor. A second unbind throws.
 */
package com.fenverex.timr.ui.reporting.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

public final class RecordedEntryAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private RecordedEntryAdapter.ItemViewHolder target;

    public RecordedEntryAdapter$ItemViewHolder_ViewBinding(RecordedEntryAdapter.ItemViewHolder target, View view) {
        this.target = target;
        target.textDate = Utils.findRequiredViewAsType(view, R.id.text_date, "field 'textDate'", TextView.class);
        target.textDuration = Utils.findRequiredViewAsType(view, R.id.textDuration, "field 'textDuration'", TextView.class);
        target.containerChildItems =
            Utils.findRequiredViewAsType(view, R.id.container_child_items, "field 'containerChildItems'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RecordedEntryAdapter.ItemViewHolder target = this.target;
        // Null here means unbind already ran once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.textDate = null;
        target.textDuration = null;
        target.containerChildItems = null;
    }
}
