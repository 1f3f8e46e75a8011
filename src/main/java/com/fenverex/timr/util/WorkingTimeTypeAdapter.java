/*
 * Spinner adapter for WorkingTimeType items, built on ItemAdapter with the item_spinner layout. It
 * displays each type's name, uses its numeric id as the item id, and converts between list
 * positions and the string working-time-type id.
 */
package com.fenverex.timr.util;

import android.content.Context;

import com.fenverex.timr.R;
import com.fenverex.timr.data.model.WorkingTimeType;

import java.util.List;

public class WorkingTimeTypeAdapter extends ItemAdapter<WorkingTimeType> {
    public WorkingTimeTypeAdapter(Context context, List<WorkingTimeType> items) {
        super(context, R.layout.item_spinner, items);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    protected String getDisplayText(int position) {
        return getItem(position).getName();
    }

    /**
     * Scans positions in order, comparing string ids, and treats two null ids as a match. A model
     * without an id therefore finds the first entry that also lacks one. Returns -1 if no id
     * matches.
     */
    public int getItemPosition(WorkingTimeType model) {
        for (int i = 0; i < getCount(); i++) {
            String workingTimeTypeId = getItem(i).getWorkingTimeTypeId();
            if (workingTimeTypeId == null && model.getWorkingTimeTypeId() == null
                    || workingTimeTypeId != null && workingTimeTypeId.equals(model.getWorkingTimeTypeId())) {
                return i;
            }
        }

        return -1;
    }

    public String getStringItemId(int position) {
        return super.getItem(position).getWorkingTimeTypeId();
    }
}
