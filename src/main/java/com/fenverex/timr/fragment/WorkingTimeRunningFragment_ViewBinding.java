/*
 * Adds the running-timer screen's views and callbacks on top of a parent binding that handles the
 * shared ones. The constructor first lets the parent bind, then fills the fragment's own fields
 * and attaches click, debounced-click and spinner-selection listeners that call into the fragment.
 * unbind reverses this: it clears this class's fields and listeners and only then asks the parent
 * to unbind.
 */
package com.fenverex.timr.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

public class WorkingTimeRunningFragment_ViewBinding extends RecordingRunningAddBaseFragment_ViewBinding {
    /**
     * Kept apart from whatever the parent binding holds; this class's unbind nulls it to detect a
     * repeat call.
     */
    private WorkingTimeRunningFragment target;

    private View view7f0a00a0;

    private View view7f0a00aa;

    private View view7f0a00a3;

    private View view7f0a041b;

    private View view7f0a0348;

    public WorkingTimeRunningFragment_ViewBinding(final WorkingTimeRunningFragment target,
                                                  View                             source) {
        // The parent binds first, so the views it handles are already in place before the lines
        // below run.
        super(target, source);

        this.target = target;

        View view;
        target.breakTimeContainerLayout = Utils.findRequiredViewAsType(source, R.id.break_time_container, "field 'breakTimeContainerLayout'", LinearLayout.class);
        target.breakTimeDivider = Utils.findRequiredView(source, R.id.break_time_divider, "field 'breakTimeDivider'");
        view = Utils.findRequiredView(source, R.id.button_pause_or_resume, "field 'buttonPauseResume' and method 'pauseOrResumeRecording'");
        target.buttonPauseResume = Utils.castView(view, R.id.button_pause_or_resume, "field 'buttonPauseResume'", Button.class);
        view7f0a00a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.pauseOrResumeRecording();
            }
        });
        target.editTextDescription = Utils.findRequiredViewAsType(source, R.id.edit_text_notes, "field 'editTextDescription'", EditText.class);
        target.editTextBreakTime = Utils.findRequiredViewAsType(source, R.id.edit_text_break_time, "field 'editTextBreakTime'", EditText.class);
        target.textViewWorkingTimeTypeDescription = Utils.findRequiredViewAsType(source, R.id.working_time_type_description, "field 'textViewWorkingTimeTypeDescription'", TextView.class);
        // Only a TextView is required, so a Button at this id also passes because Button extends
        // TextView.
        view = Utils.findRequiredView(source, R.id.button_switch, "field 'buttonSwitch' and method 'switchRecording'");
        target.buttonSwitch = Utils.castView(view, R.id.button_switch, "field 'buttonSwitch'", TextView.class);
        view7f0a00aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.switchRecording();
            }
        });
        target.buttonRecentNotes = Utils.findRequiredViewAsType(source, R.id.buttonRecentNotes, "field 'buttonRecentNotes'", Button.class);
        target.imageViewQrScanner = Utils.findRequiredViewAsType(source, R.id.image_view_qr_scanner, "field 'imageViewQrScanner'", ImageView.class);
        // The primary action button is bound here for stopRecording only; no fragment field is set
        // from this id in this class.
        view = Utils.findRequiredView(source, R.id.button_primary_action, "method 'stopRecording'");
        view7f0a00a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.stopRecording();
            }
        });
        view = Utils.findRequiredView(source, R.id.text_view_break_time_minute_text, "method 'workingTimeMinuteLabelClicked'");
        view7f0a041b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.workingTimeMinuteLabelClicked();
            }
        });
        // Only presence is checked for the spinner id; the cast below throws ClassCastException if
        // the view is not an AdapterView.
        view = Utils.findRequiredView(source, R.id.spinner_items, "method 'selectedWorkTimeTypeChanged'");
        view7f0a0348 = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View           selectedView,
                                       int            position,
                                       long           id) {
                target.selectedWorkTimeTypeChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void unbind() {
        WorkingTimeRunningFragment target = this.target;
        // A second unbind throws here before touching any field or the parent.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.breakTimeContainerLayout = null;
        target.breakTimeDivider = null;
        target.buttonPauseResume = null;
        target.editTextDescription = null;
        target.editTextBreakTime = null;
        target.textViewWorkingTimeTypeDescription = null;
        target.buttonSwitch = null;
        target.buttonRecentNotes = null;
        target.imageViewQrScanner = null;

        view7f0a00a0.setOnClickListener(null);
        view7f0a00a0 = null;
        view7f0a00aa.setOnClickListener(null);
        view7f0a00aa = null;
        view7f0a00a3.setOnClickListener(null);
        view7f0a00a3 = null;
        view7f0a041b.setOnClickListener(null);
        view7f0a041b = null;
        ((AdapterView<?>) view7f0a0348).setOnItemSelectedListener(null);
        view7f0a0348 = null;

        // The parent is unbound last, after this class has released its own fields and listeners,
        // the reverse of the constructor's order.
        super.unbind();
    }
}
