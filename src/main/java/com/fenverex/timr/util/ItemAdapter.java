package com.fenverex.timr.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Spinner adapter over a list of items. Each row is the given TextView layout and shows
 * getDisplayText rather than the item's toString; getStringItemId gives the item's string id,
 * which the recording screens match against the last used one.
 */
public abstract class ItemAdapter<T> extends ArrayAdapter<T> {

    public ItemAdapter(Context context, int resource, List<T> items) {
        super(context, resource, items);
    }

    protected abstract String getDisplayText(int position);

    public abstract String getStringItemId(int position);

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getDisplayText(position));
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setText(getDisplayText(position));
        return view;
    }
}
