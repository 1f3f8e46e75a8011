/*
 * Text field with a clear button. Pressing the button hides the whole tag, marks it as cleared and
 * notifies an optional callback. The cleared flag and the child views' states go into the tag's
 * own SavedState rather than the shared per-id container, and restoring hides a cleared tag again.
 * The hint comes from a layout attribute or from setHint.
 */
package com.fenverex.timr.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenverex.timr.R;

public class DeletableTag extends RelativeLayout {
    EditText text;
    ImageView btnClear;
    /**
     * Set when the clear button is pressed; nothing in this class resets it to false.
     */
    boolean cleared;
    String hint;
    RouteAutofillControl.ClearedCallback clearedCallback;

    public DeletableTag(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // Only the tag's own state is restored from the shared container. Children get theirs back
        // from SavedState, so the same child ids inflated into several tags cannot overwrite each
        // other.
        dispatchThawSelfOnly(container);
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // Freezing only the tag itself keeps the children's states out of the shared container;
        // onSaveInstanceState collects them instead.
        dispatchFreezeSelfOnly(container);
    }

    public EditText getEditText() {
        return text;
    }

    public Editable getText() {
        return text.getText();
    }

    void initViews(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot true, so the layout's views become children of this
        // RelativeLayout and the id lookups below find them.
        inflater.inflate(R.layout.layout_deletabletag, this, true);

        text = (EditText) findViewById(R.id.deletable_edittext);
        btnClear = (ImageView) findViewById(R.id.deletable_button_clear);
        btnClear.setVisibility(View.VISIBLE);
        btnClear.setOnClickListener(v -> {
            // hide the whole tag via the superclass implementation
            DeletableTag.super.setVisibility(View.GONE);
            cleared = true;
            if (clearedCallback != null) {
                clearedCallback.onCleared();
            }
        });

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DeletableTag);
            // Index 0 is the first attribute of the DeletableTag styleable; if it is absent the
            // result is null and no hint is shown.
            hint = a.getString(0);
            text.setHint(hint);
            // TypedArrays are pooled and must be returned once the values have been read.
            a.recycle();
        }

    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state produced by onSaveInstanceState below.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        this.cleared = ss.cleared;
        // Re-applies the hidden state from the flag, so a tag cleared before recreation stays
        // gone.
        if (cleared) {
            super.setVisibility(View.GONE);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            // Every child restores from the same array, which holds only this tag's children keyed
            // by their ids.
            childView.restoreHierarchyState(ss.childrenStates);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.cleared = cleared;
        // A fresh array per tag, filled by each child's hierarchy save, keeps these states apart
        // from other tags' children.
        ss.childrenStates = new SparseArray<>();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).saveHierarchyState(ss.childrenStates);
        }
        return ss;
    }

    public void setHint(String hint) {
        text.setHint(hint);
    }

    public void setOnClearedCallback(RouteAutofillControl.ClearedCallback clearedCallback) {
        this.clearedCallback = clearedCallback;
    }

    public void setText(String s) {
        text.setText(s);
    }

    static class SavedState extends BaseSavedState {
        boolean cleared;
        SparseArray<Parcelable> childrenStates;

        SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in, ClassLoader loader) {
            super(in);
            // Fields are read in the order writeToParcel writes them: super state, cleared as 1 or
            // 0, then the child states.
            this.cleared = in.readInt() == 1;
            this.childrenStates = in.readSparseArray(loader);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.cleared ? 1 : 0);
            out.writeSparseArray(this.childrenStates);
        }

        /**
         * A ClassLoaderCreator lets the child states be unparcelled with the caller's class
         * loader; the plain variant passes null.
         */
        public static final Creator<SavedState> CREATOR = new ClassLoaderCreator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source, ClassLoader loader) {
                return new SavedState(source, loader);
            }

            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source, null);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
