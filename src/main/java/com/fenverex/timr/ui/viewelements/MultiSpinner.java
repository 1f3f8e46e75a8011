/*
 * Provides a spinner that opens a multi-choice dialog instead of a drop-down. setItems supplies
 * the labels, the default text and a selection array that must be in step with them. The dialog's
 * checkboxes write straight into that array. Both OK and cancelling end in onCancel, which asks
 * the subclass to redraw the spinner text. SavedState writes the items and selection to a Parcel
 * so they survive recreation.
 */
package com.fenverex.timr.ui.viewelements;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiSpinner extends AppCompatSpinner implements
        DialogInterface.OnMultiChoiceClickListener, DialogInterface.OnCancelListener {
    protected List<String> items;
    protected String defaultText;
    /**
     * Runs parallel to items, one flag per entry, and must be at least as long as items. Dialog
     * clicks change this array in place.
     */
    protected boolean[] selected;

    public MultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean[] getSelected() {
        return selected;
    }

    /**
     * Subclasses build the text shown in the closed spinner from items, selected and defaultText.
     */
    protected abstract void updateSpinnerText();

    @Override
    public void onCancel(DialogInterface dialog) {
        // The OK button also cancels the dialog, so this single hook refreshes the text whether
        // the user presses OK, taps outside or goes back.
        updateSpinnerText();
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // which is the index of the item clicked. This writes into the array passed to setItems,
        // so the caller's own array reflects the change.
        selected[which] = isChecked;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // If the state is not a SavedState, nothing was saved by this class. It is passed to the
        // superclass and items and selected stay as they are.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        items = ss.items;
        selected = ss.selected;
        updateSpinnerText();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Before setItems runs there is nothing to save, and writeToParcel would fail on a null
        // array. So only the superclass state is returned.
        if (items == null || selected == null) {
            return super.onSaveInstanceState();
        }

        return new SavedState(super.onSaveInstanceState(), items, selected);
    }

    @Override
    public boolean performClick() {
        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(getContext());
        // Requires setItems to have run, because items is dereferenced here. The dialog shows the
        // current flags and reports each toggle to onClick.
        dialog.setMultiChoiceItems(items.toArray(new CharSequence[items.size()]), selected, this)
                .setPositiveButton(android.R.string.ok, (d, which) -> d.cancel())
                .setOnCancelListener(this).show();

        return true;
    }

    public void setItems(List<String> itemstmp, String allText, boolean[] selectedtmp) {
        items = itemstmp;
        defaultText = allText;
        selected = selectedtmp;
        updateSpinnerText();
    }


    static class SavedState extends View.BaseSavedState {

        List<String> items;

        protected boolean[] selected;

        /**
         * Reads in the order writeToParcel wrote: the array length, then the list, then the flags.
         * The array is sized first because readBooleanArray needs an array of the written length.
         */
        public SavedState(Parcel in, ClassLoader cl) {
            super(in, cl);
            items = new ArrayList<>();
            selected = new boolean[in.readInt()];
            in.readStringList(items);
            in.readBooleanArray(selected);
        }

        SavedState(Parcelable superState, List<String> tmpitems, boolean[] tmpselected) {
            super(superState);
            items = tmpitems;
            selected = tmpselected;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(selected.length);
            dest.writeStringList(items);
            dest.writeBooleanArray(selected);
        }

        /**
         * ClassLoaderCreator passes the loader on to BaseSavedState, so the nested superclass
         * state can be unparcelled with it.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.ClassLoaderCreator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel src, ClassLoader loader) {
                return new SavedState(src, loader);
            }

            @Override
            public SavedState createFromParcel(Parcel src) {
                return new SavedState(src, null);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
