/*
 * Connects an IdentifierFragment to the views inside an already inflated root view. The
 * constructor looks up each required view by resource id and stores it in a field of the fragment.
 * It also forwards focus changes, text edits and debounced button clicks to methods on the
 * fragment. unbind undoes all of this by clearing the fragment's fields and removing every
 * listener from the views this binding kept. unbind may run only once after construction.
 */
package com.fenverex.timr.ui.signup.alternative;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.fenverex.timr.R;

public final class IdentifierFragment_ViewBinding implements Unbinder {
    private IdentifierFragment target;

    /**
     * Kept so that unbind can remove both the focus listener and the text watcher from the URL
     * field.
     */
    private View view7f09014b;

    /**
     * Stored because removeTextChangedListener needs the same watcher instance that was added.
     */
    private TextWatcher view7f09014bTextWatcher;

    private View view7f090079;

    private View view7f090074;

    public IdentifierFragment_ViewBinding(final IdentifierFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source has no view with this id, and the description string
        // names the field and methods in that error.
        view = Utils.findRequiredView(source, R.id.editTextUrl, "field 'editTextUrl', method 'focusChange', and method 'timrUrlChanged'");
        target.editTextUrl = Utils.castView(view, R.id.editTextUrl, "field 'editTextUrl'", PrefixedEditText.class);
        view7f09014b = view;
        // Only the boolean is forwarded, so focusChange cannot tell which view changed focus.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.focusChange(hasFocus);
            }
        });
        // Only onTextChanged forwards anything: timrUrlChanged receives the whole current text
        // after each edit, not just the changed range.
        view7f09014bTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.timrUrlChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view7f09014bTextWatcher);
        target.textInputLayoutUrl = Utils.findRequiredViewAsType(source, R.id.containerUrl, "field 'textInputLayoutUrl'", TextInputLayout.class);
        target.textViewTOS = Utils.findRequiredViewAsType(source, R.id.textViewTOS, "field 'textViewTOS'", TextView.class);
        target.progressBarTimrUrl = Utils.findRequiredViewAsType(source, R.id.progressBarTimrUrl, "field 'progressBarTimrUrl'", ProgressBar.class);
        target.groupDefault = Utils.findRequiredViewAsType(source, R.id.groupDefault, "field 'groupDefault'", Group.class);
        target.groupLoading = Utils.findRequiredViewAsType(source, R.id.groupLoading, "field 'groupLoading'", Group.class);
        view = Utils.findRequiredView(source, R.id.buttonPrevious, "method 'previousClicked'");
        view7f090079 = view;
        // The debouncing listener ignores quick repeat taps, so a fast double tap does not call
        // previousClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.previousClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonFinish, "method 'finishClicked'");
        view7f090074 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finishClicked();
            }
        });
    }

    @Override
    public void unbind() {
        IdentifierFragment target = this.target;
        // Because target is cleared first, a second unbind fails here instead of touching fields
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editTextUrl = null;
        target.textInputLayoutUrl = null;
        target.textViewTOS = null;
        target.progressBarTimrUrl = null;
        target.groupDefault = null;
        target.groupLoading = null;

        // The listeners are removed from the stored views so those views no longer call into the
        // fragment after unbinding.
        view7f09014b.setOnFocusChangeListener(null);
        ((TextView) view7f09014b).removeTextChangedListener(view7f09014bTextWatcher);
        view7f09014bTextWatcher = null;
        view7f09014b = null;
        view7f090079.setOnClickListener(null);
        view7f090079 = null;
        view7f090074.setOnClickListener(null);
        view7f090074 = null;
    }
}
