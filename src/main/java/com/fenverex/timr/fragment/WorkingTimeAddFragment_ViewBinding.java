/*
 * Wires the working-time add screen's layout into a fragment and later undoes that wiring. The
 * constructor looks up each required view in the given root and stores it in a field of the
 * fragment. Buttons, checkboxes and one label also get listeners that call back into the fragment,
 * and those views are kept in this object's own fields. unbind must run once, after construction:
 * it nulls the fragment's fields, detaches every listener it attached and forgets the views, so
 * neither side keeps the old hierarchy.
 */
package com.fenverex.timr.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenverex.timr.R;
import com.fenverex.timr.ui.TimrDateTimeButton;
import com.fenverex.timr.ui.customfields.CustomFieldContainer;

public final class WorkingTimeAddFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields this binding fills; unbind sets it to null, and that null is how a
     * second unbind call is detected.
     */
    private WorkingTimeAddFragment target;

    /**
     * Holds the delete button only so unbind can detach its click listener; each of the view
     * fields below does the same for one view that was given a listener.
     */
    private View view7f0a0097;

    private View view7f0a00a3;

    private View view7f0a00ce;

    private View view7f0a00d1;

    private View view7f0a00cd;

    /**
     * The break-time minute label is held purely for listener removal, because the fragment gets
     * no field for this view, only its click callback.
     */
    private View view7f0a041b;

    public WorkingTimeAddFragment_ViewBinding(final WorkingTimeAddFragment target,
                                              View                         source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming this description if the layout
        // lacks the id, so dropping a bound view from the layout fails at bind time instead of
        // leaving a null field.
        view = Utils.findRequiredView(source, R.id.button_delete, "field 'buttonDelete' and method 'deleteButtonClicked'");
        // castView additionally requires a Button; the uncast view is what gets the listener and
        // is kept for unbinding.
        target.buttonDelete = Utils.castView(view, R.id.button_delete, "field 'buttonDelete'", Button.class);
        view7f0a0097 = view;
        // The debouncing listener ignores a click that arrives while an earlier debounced click is
        // still pending, so a quick double tap calls deleteButtonClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.deleteButtonClicked();
            }
        });
        // findRequiredViewAsType does the lookup and the type check in one call; it is used for
        // views that need a field but no listener.
        target.workingTimeTypesContainer = Utils.findRequiredViewAsType(source, R.id.container_workingtimetypes, "field 'workingTimeTypesContainer'", LinearLayout.class);
        target.selectWorkingTimeTypeButton = Utils.findRequiredViewAsType(source, R.id.select_workingtimetype_text, "field 'selectWorkingTimeTypeButton'", TextView.class);
        target.selectWorkingTimeTypeButtonContainer = Utils.findRequiredViewAsType(source, R.id.select_workingtimetype_text_container, "field 'selectWorkingTimeTypeButtonContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.button_primary_action, "field 'buttonPrimaryAction' and method 'addWorkingTime'");
        target.buttonPrimaryAction = Utils.castView(view, R.id.button_primary_action, "field 'buttonPrimaryAction'", Button.class);
        view7f0a00a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.addWorkingTime();
            }
        });
        target.startDate = Utils.findRequiredViewAsType(source, R.id.button_container_start_date, "field 'startDate'", TimrDateTimeButton.class);
        target.endDate = Utils.findRequiredViewAsType(source, R.id.button_container_end_date, "field 'endDate'", TimrDateTimeButton.class);
        target.breakTimeContainerLayout = Utils.findRequiredViewAsType(source, R.id.break_time_container, "field 'breakTimeContainerLayout'", LinearLayout.class);
        // Only a plain View is required here, so any widget type at this id satisfies the binding.
        target.breakTimeDivider = Utils.findRequiredView(source, R.id.break_time_divider, "field 'breakTimeDivider'");
        target.editTextDescription = Utils.findRequiredViewAsType(source, R.id.edit_text_notes, "field 'editTextDescription'", EditText.class);
        target.editTextBreakTime = Utils.findRequiredViewAsType(source, R.id.edit_text_break_time, "field 'editTextBreakTime'", EditText.class);
        target.durationLengthContainerLayout = Utils.findRequiredViewAsType(source, R.id.duration_length_container, "field 'durationLengthContainerLayout'", LinearLayout.class);
        target.durationHalfDayContainerLayout = Utils.findRequiredViewAsType(source, R.id.duration_halfday_container, "field 'durationHalfDayContainerLayout'", RelativeLayout.class);
        target.durationStartHalfdayContainerLayout = Utils.findRequiredViewAsType(source, R.id.duration_start_halfday_container, "field 'durationStartHalfdayContainerLayout'", RelativeLayout.class);
        target.durationEndHalfdayContainerLayout = Utils.findRequiredViewAsType(source, R.id.duration_end_halfday_container, "field 'durationEndHalfdayContainerLayout'", RelativeLayout.class);
        // One view serves a field and two callbacks, hence the combined description in any failure
        // message.
        view = Utils.findRequiredView(source, R.id.checkbox_halfday, "field 'halfDayCheckbox', method 'halfdayCheckedChanged', and method 'updateDurationText'");
        target.halfDayCheckbox = Utils.castView(view, R.id.checkbox_halfday, "field 'halfDayCheckbox'", CheckBox.class);
        view7f0a00ce = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean        isChecked) {
                target.halfdayCheckedChanged(isChecked);
                target.updateDurationText();
            }
        });
        view = Utils.findRequiredView(source, R.id.checkbox_start_halfday, "field 'startHalfDayCheckbox' and method 'updateDurationText'");
        target.startHalfDayCheckbox = Utils.castView(view, R.id.checkbox_start_halfday, "field 'startHalfDayCheckbox'", CheckBox.class);
        view7f0a00d1 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean        isChecked) {
                target.updateDurationText();
            }
        });
        view = Utils.findRequiredView(source, R.id.checkbox_end_halfday, "field 'endHalfDayCheckbox' and method 'updateDurationText'");
        target.endHalfDayCheckbox = Utils.castView(view, R.id.checkbox_end_halfday, "field 'endHalfDayCheckbox'", CheckBox.class);
        view7f0a00cd = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean        isChecked) {
                target.updateDurationText();
            }
        });
        target.startWithHalfDayText = Utils.findRequiredViewAsType(source, R.id.start_with_half_day_text, "field 'startWithHalfDayText'", TextView.class);
        target.durationText = Utils.findRequiredViewAsType(source, R.id.text_view_duration, "field 'durationText'", TextView.class);
        target.startTimeLabel = Utils.findRequiredViewAsType(source, R.id.starttime_label, "field 'startTimeLabel'", TextView.class);
        target.customFieldContainer = Utils.findRequiredViewAsType(source, R.id.customfieldsContainer, "field 'customFieldContainer'", CustomFieldContainer.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.successMessageOverlay = Utils.findRequiredView(source, R.id.success_message_overlay, "field 'successMessageOverlay'");
        target.successMessageTextView = Utils.findRequiredViewAsType(source, R.id.success_message_text_view, "field 'successMessageTextView'", TextView.class);
        target.detailMessageTextView = Utils.findRequiredViewAsType(source, R.id.success_message_detail_text_view, "field 'detailMessageTextView'", TextView.class);
        target.buttonRecentNotes = Utils.findRequiredViewAsType(source, R.id.buttonRecentNotes, "field 'buttonRecentNotes'", Button.class);
        target.imageViewQrScanner = Utils.findRequiredViewAsType(source, R.id.image_view_qr_scanner, "field 'imageViewQrScanner'", ImageView.class);
        // The description names only a method, so this view is bound for its click alone.
        view = Utils.findRequiredView(source, R.id.text_view_break_time_minute_text, "method 'workingTimeMinuteLabelClicked'");
        view7f0a041b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.workingTimeMinuteLabelClicked();
            }
        });
    }

    @Override
    public void unbind() {
        WorkingTimeAddFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else so that, even if a later step throws, a repeat call still
        // reports the binding as cleared.
        this.target = null;

        // After these lines any fragment code that reads a view field gets null rather than a view
        // from the released hierarchy.
        target.buttonDelete = null;
        target.workingTimeTypesContainer = null;
        target.selectWorkingTimeTypeButton = null;
        target.selectWorkingTimeTypeButtonContainer = null;
        target.buttonPrimaryAction = null;
        target.startDate = null;
        target.endDate = null;
        target.breakTimeContainerLayout = null;
        target.breakTimeDivider = null;
        target.editTextDescription = null;
        target.editTextBreakTime = null;
        target.durationLengthContainerLayout = null;
        target.durationHalfDayContainerLayout = null;
        target.durationStartHalfdayContainerLayout = null;
        target.durationEndHalfdayContainerLayout = null;
        target.halfDayCheckbox = null;
        target.startHalfDayCheckbox = null;
        target.endHalfDayCheckbox = null;
        target.startWithHalfDayText = null;
        target.durationText = null;
        target.startTimeLabel = null;
        target.customFieldContainer = null;
        target.progressBar = null;
        target.successMessageOverlay = null;
        target.successMessageTextView = null;
        target.detailMessageTextView = null;
        target.buttonRecentNotes = null;
        target.imageViewQrScanner = null;

        // Each anonymous listener captured the fragment, so detaching it releases that reference
        // from the view; the view is then dropped from this binding too.
        view7f0a0097.setOnClickListener(null);
        view7f0a0097 = null;
        view7f0a00a3.setOnClickListener(null);
        view7f0a00a3 = null;
        ((CompoundButton) view7f0a00ce).setOnCheckedChangeListener(null);
        view7f0a00ce = null;
        ((CompoundButton) view7f0a00d1).setOnCheckedChangeListener(null);
        view7f0a00d1 = null;
        ((CompoundButton) view7f0a00cd).setOnCheckedChangeListener(null);
        view7f0a00cd = null;
        view7f0a041b.setOnClickListener(null);
        view7f0a041b = null;
    }
}
