/*
 * Binds the working-time start screen's views to a fragment's fields. The constructor looks up
 * each required view, and only the primary action button also gets a debounced click listener that
 * calls startRecording. unbind, which may run only once, nulls the fields and detaches that one
 * listener.
 */
package com.fenverex.timr.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenverex.timr.R;
import com.fenverex.timr.ui.TimrDateTimeButton;
import com.fenverex.timr.ui.customfields.CustomFieldContainer;

public final class WorkingTimeStartFragment_ViewBinding implements Unbinder {
    private WorkingTimeStartFragment target;

    /**
     * The only view given a listener, kept so unbind can detach it.
     */
    private View view7f0a00a3;

    public WorkingTimeStartFragment_ViewBinding(final WorkingTimeStartFragment target,
                                                View                            source) {
        this.target = target;

        View view;
        target.workingTimeTypesContainer = Utils.findRequiredViewAsType(source, R.id.container_workingtimetypes, "field 'workingTimeTypesContainer'", LinearLayout.class);
        // A missing id or a view that is not a Button fails here with an IllegalStateException
        // carrying this description.
        view = Utils.findRequiredView(source, R.id.button_primary_action, "field 'buttonPrimaryAction' and method 'startRecording'");
        target.buttonPrimaryAction = Utils.castView(view, R.id.button_primary_action, "field 'buttonPrimaryAction'", Button.class);
        view7f0a00a3 = view;
        // Debounced so a rapid double tap calls startRecording once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.startRecording();
            }
        });
        target.startDate = Utils.findRequiredViewAsType(source, R.id.button_container_start_date, "field 'startDate'", TimrDateTimeButton.class);
        target.customFieldContainer = Utils.findRequiredViewAsType(source, R.id.customfieldsContainer, "field 'customFieldContainer'", CustomFieldContainer.class);
        target.editTextDescription = Utils.findRequiredViewAsType(source, R.id.edit_text_notes, "field 'editTextDescription'", EditText.class);
        target.selectWorkingTimeTypeButton = Utils.findRequiredViewAsType(source, R.id.select_workingtimetype_text, "field 'selectWorkingTimeTypeButton'", TextView.class);
        target.buttonRecentNotes = Utils.findRequiredViewAsType(source, R.id.buttonRecentNotes, "field 'buttonRecentNotes'", Button.class);
        target.imageViewQrScanner = Utils.findRequiredViewAsType(source, R.id.image_view_qr_scanner, "field 'imageViewQrScanner'", ImageView.class);
    }

    @Override
    public void unbind() {
        WorkingTimeStartFragment target = this.target;
        // A repeat unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.workingTimeTypesContainer = null;
        target.buttonPrimaryAction = null;
        target.startDate = null;
        target.customFieldContainer = null;
        target.editTextDescription = null;
        target.selectWorkingTimeTypeButton = null;
        target.buttonRecentNotes = null;
        target.imageViewQrScanner = null;

        // Detaching the listener drops the fragment reference captured by the anonymous click
        // handler.
        view7f0a00a3.setOnClickListener(null);
        view7f0a00a3 = null;
    }
}
