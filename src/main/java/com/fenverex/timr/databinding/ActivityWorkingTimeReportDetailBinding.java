/*
 * Collects typed references to every view the working-time report detail layout needs, so screen
 * code can reach them as fields instead of repeating id lookups. inflate creates the layout and
 * delegates to bind, and bind can also be called directly on a root inflated elsewhere. bind
 * resolves each id under the root in field order and wraps the five divider views in
 * ViewDividerBinding objects. It calls the private constructor only after all lookups succeed. The
 * first absent id ends the search and surfaces as a NullPointerException naming that id, so a
 * partly filled instance never exists.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.fenverex.timr.R;

public final class ActivityWorkingTimeReportDetailBinding {
    /**
     * Set from the view handed to bind after a cast to LinearLayout; a root of another type throws
     * ClassCastException at that cast, after the child lookups have already passed.
     */
    private final LinearLayout rootView;

    /**
     * Like every public field here it is required: if the layout lacks break_time_automatic, bind
     * throws rather than leaving this null.
     */
    public final TextView breakTimeAutomatic;

    public final TextView breakTimeManual;

    public final TextView breakTimePaid;

    public final TextView breakTimeWithPositionManual;

    public final TextView breakTimeWithPositionPaid;

    public final TextView changed;

    /**
     * Each break-time container is looked up independently of the matching text field, so a layout
     * must carry both; either one missing makes bind fail.
     */
    public final LinearLayout containerBreakTimeAutomatic;

    public final LinearLayout containerBreakTimeManual;

    public final LinearLayout containerBreakTimePaid;

    public final LinearLayout containerBreakTimeWithPositionManual;

    public final LinearLayout containerBreakTimeWithPositionPaid;

    /**
     * Both duration containers and containerEndTime are cast to LinearLayout, so changing those
     * layout elements to another class also means changing these field types.
     */
    public final LinearLayout containerDurationGross;

    public final LinearLayout containerDurationNet;

    public final LinearLayout containerEndTime;

    public final TextView customFieldHeader;

    /**
     * Typed as MaterialCardView, as are notesContainer, pauseContainer and userContainer; bind
     * casts to that exact class.
     */
    public final MaterialCardView customFieldsContainer;

    /**
     * Separate from the user field further down: this one is bound to detail_view_user, that one
     * to user.
     */
    public final TextView detailViewUser;

    /**
     * Each of the five divider fields holds a ViewDividerBinding rather than a View; bind passes
     * the found view to ViewDividerBinding.bind and stores the resulting wrapper, not the raw
     * view.
     */
    public final ViewDividerBinding dividerBreakTimeAutomatic;

    public final ViewDividerBinding dividerBreakTimeManual;

    public final ViewDividerBinding dividerBreakTimeWithPosition;

    public final ViewDividerBinding dividerDurationGross;

    public final ViewDividerBinding dividerEndTime;

    public final TextView durationGross;

    public final TextView durationNet;

    /**
     * end and start come from this app's R.id, imported from com.fenverex.timr, not from the
     * framework's android.R.id constants.
     */
    public final TextView end;

    public final TextView notes;

    public final MaterialCardView notesContainer;

    public final TextView notesHeader;

    public final MaterialCardView pauseContainer;

    public final TextView pauseHeader;

    /**
     * Uses the same id name as the edit screen's binding; the lookup only searches under the root
     * given to bind, so the two layouts stay apart.
     */
    public final ProgressBar progressIndicator;

    public final TextView recordingStatus;

    /**
     * One of two RecyclerView fields, the other being validationsRecyclerView; only the references
     * are captured here, and no adapter or layout manager is set.
     */
    public final RecyclerView recyclerViewCustomFields;

    public final TextView start;

    public final MaterialToolbar toolbar;

    public final TextView user;

    public final MaterialCardView userContainer;

    public final LinearLayout userContainerLinearLayout;

    public final RecyclerView validationsRecyclerView;

    public final TextView workingTimeType;

    /**
     * Takes the root plus 40 view or binding references in field order and stores each unchanged.
     * Only bind calls it, after every lookup has returned non-null.
     */
    private ActivityWorkingTimeReportDetailBinding(LinearLayout rootView,
            TextView breakTimeAutomatic, TextView breakTimeManual, TextView breakTimePaid,
            TextView breakTimeWithPositionManual, TextView breakTimeWithPositionPaid,
            TextView changed, LinearLayout containerBreakTimeAutomatic,
            LinearLayout containerBreakTimeManual, LinearLayout containerBreakTimePaid,
            LinearLayout containerBreakTimeWithPositionManual,
            LinearLayout containerBreakTimeWithPositionPaid, LinearLayout containerDurationGross,
            LinearLayout containerDurationNet, LinearLayout containerEndTime,
            TextView customFieldHeader, MaterialCardView customFieldsContainer,
            TextView detailViewUser, ViewDividerBinding dividerBreakTimeAutomatic,
            ViewDividerBinding dividerBreakTimeManual,
            ViewDividerBinding dividerBreakTimeWithPosition, ViewDividerBinding dividerDurationGross,
            ViewDividerBinding dividerEndTime, TextView durationGross, TextView durationNet,
            TextView end, TextView notes, MaterialCardView notesContainer, TextView notesHeader,
            MaterialCardView pauseContainer, TextView pauseHeader, ProgressBar progressIndicator,
            TextView recordingStatus, RecyclerView recyclerViewCustomFields, TextView start,
            MaterialToolbar toolbar, TextView user, MaterialCardView userContainer,
            LinearLayout userContainerLinearLayout, RecyclerView validationsRecyclerView,
            TextView workingTimeType) {
        this.rootView = rootView;
        this.breakTimeAutomatic = breakTimeAutomatic;
        this.breakTimeManual = breakTimeManual;
        this.breakTimePaid = breakTimePaid;
        this.breakTimeWithPositionManual = breakTimeWithPositionManual;
        this.breakTimeWithPositionPaid = breakTimeWithPositionPaid;
        this.changed = changed;
        this.containerBreakTimeAutomatic = containerBreakTimeAutomatic;
        this.containerBreakTimeManual = containerBreakTimeManual;
        this.containerBreakTimePaid = containerBreakTimePaid;
        this.containerBreakTimeWithPositionManual = containerBreakTimeWithPositionManual;
        this.containerBreakTimeWithPositionPaid = containerBreakTimeWithPositionPaid;
        this.containerDurationGross = containerDurationGross;
        this.containerDurationNet = containerDurationNet;
        this.containerEndTime = containerEndTime;
        this.customFieldHeader = customFieldHeader;
        this.customFieldsContainer = customFieldsContainer;
        this.detailViewUser = detailViewUser;
        this.dividerBreakTimeAutomatic = dividerBreakTimeAutomatic;
        this.dividerBreakTimeManual = dividerBreakTimeManual;
        this.dividerBreakTimeWithPosition = dividerBreakTimeWithPosition;
        this.dividerDurationGross = dividerDurationGross;
        this.dividerEndTime = dividerEndTime;
        this.durationGross = durationGross;
        this.durationNet = durationNet;
        this.end = end;
        this.notes = notes;
        this.notesContainer = notesContainer;
        this.notesHeader = notesHeader;
        this.pauseContainer = pauseContainer;
        this.pauseHeader = pauseHeader;
        this.progressIndicator = progressIndicator;
        this.recordingStatus = recordingStatus;
        this.recyclerViewCustomFields = recyclerViewCustomFields;
        this.start = start;
        this.toolbar = toolbar;
        this.user = user;
        this.userContainer = userContainer;
        this.userContainerLinearLayout = userContainerLinearLayout;
        this.validationsRecyclerView = validationsRecyclerView;
        this.workingTimeType = workingTimeType;
    }

    /**
     * Returns the same root bind received, after its cast; every field points at a view found
     * under it.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWorkingTimeReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root's layout_ attributes are not turned into
        // LayoutParams from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWorkingTimeReportDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attachToParent is true; otherwise the inflater would
        // return the parent, and bind would search under the parent and try to cast it to
        // LinearLayout.
        View root = inflater.inflate(R.layout.activity_working_time_report_detail, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWorkingTimeReportDetailBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception
        int id;
        // If the lookups from break_time_automatic through container_break_time_paid succeed but
        // container_break_time_with_position_manual is absent, control leaves here with id set to
        // that constant. The remaining lookups and the constructor are then skipped.
        missingId: {
            id = R.id.break_time_automatic;
            // A view of the wrong class under this id, for instance a LinearLayout, fails this
            // cast with ClassCastException instead of reaching the exception at the end.
            TextView breakTimeAutomatic = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (breakTimeAutomatic == null) {
                break missingId;
            }

            id = R.id.break_time_manual;
            TextView breakTimeManual = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (breakTimeManual == null) {
                break missingId;
            }

            id = R.id.break_time_paid;
            TextView breakTimePaid = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (breakTimePaid == null) {
                break missingId;
            }

            id = R.id.break_time_with_position_manual;
            TextView breakTimeWithPositionManual = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (breakTimeWithPositionManual == null) {
                break missingId;
            }

            id = R.id.break_time_with_position_paid;
            TextView breakTimeWithPositionPaid = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (breakTimeWithPositionPaid == null) {
                break missingId;
            }

            id = R.id.changed;
            TextView changed = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (changed == null) {
                break missingId;
            }

            id = R.id.container_break_time_automatic;
            LinearLayout containerBreakTimeAutomatic = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerBreakTimeAutomatic == null) {
                break missingId;
            }

            id = R.id.container_break_time_manual;
            LinearLayout containerBreakTimeManual = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerBreakTimeManual == null) {
                break missingId;
            }

            id = R.id.container_break_time_paid;
            LinearLayout containerBreakTimePaid = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerBreakTimePaid == null) {
                break missingId;
            }

            id = R.id.container_break_time_with_position_manual;
            LinearLayout containerBreakTimeWithPositionManual = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerBreakTimeWithPositionManual == null) {
                break missingId;
            }

            id = R.id.container_break_time_with_position_paid;
            LinearLayout containerBreakTimeWithPositionPaid = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerBreakTimeWithPositionPaid == null) {
                break missingId;
            }

            id = R.id.container_duration_gross;
            LinearLayout containerDurationGross = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerDurationGross == null) {
                break missingId;
            }

            id = R.id.container_duration_net;
            LinearLayout containerDurationNet = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerDurationNet == null) {
                break missingId;
            }

            id = R.id.container_end_time;
            LinearLayout containerEndTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerEndTime == null) {
                break missingId;
            }

            // Ids in this layout mix camelCase and snake_case, while the field names are camelCase
            // throughout; each constant must match the layout's id exactly, so renaming an id
            // there needs the same change here.
            id = R.id.customFieldHeader;
            TextView customFieldHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (customFieldHeader == null) {
                break missingId;
            }

            id = R.id.customFieldsContainer;
            MaterialCardView customFieldsContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (customFieldsContainer == null) {
                break missingId;
            }

            id = R.id.detail_view_user;
            TextView detailViewUser = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailViewUser == null) {
                break missingId;
            }

            // Divider lookups keep the plain View type, because the object stored is the wrapper
            // built right after the null check.
            id = R.id.divider_break_time_automatic;
            View dividerBreakTimeAutomatic = ViewBindings.findChildViewById(rootView, id);
            if (dividerBreakTimeAutomatic == null) {
                break missingId;
            }
            // Wrapping happens before the next lookup, so an exception thrown inside
            // ViewDividerBinding.bind ends this method before later ids are checked and before the
            // missing-view exit.
            ViewDividerBinding binding_dividerBreakTimeAutomatic = ViewDividerBinding.bind(dividerBreakTimeAutomatic);

            id = R.id.divider_break_time_manual;
            View dividerBreakTimeManual = ViewBindings.findChildViewById(rootView, id);
            if (dividerBreakTimeManual == null) {
                break missingId;
            }
            ViewDividerBinding binding_dividerBreakTimeManual = ViewDividerBinding.bind(dividerBreakTimeManual);

            id = R.id.divider_break_time_with_position;
            View dividerBreakTimeWithPosition = ViewBindings.findChildViewById(rootView, id);
            if (dividerBreakTimeWithPosition == null) {
                break missingId;
            }
            ViewDividerBinding binding_dividerBreakTimeWithPosition = ViewDividerBinding.bind(dividerBreakTimeWithPosition);

            id = R.id.divider_duration_gross;
            View dividerDurationGross = ViewBindings.findChildViewById(rootView, id);
            if (dividerDurationGross == null) {
                break missingId;
            }
            ViewDividerBinding binding_dividerDurationGross = ViewDividerBinding.bind(dividerDurationGross);

            id = R.id.divider_end_time;
            View dividerEndTime = ViewBindings.findChildViewById(rootView, id);
            if (dividerEndTime == null) {
                break missingId;
            }
            ViewDividerBinding binding_dividerEndTime = ViewDividerBinding.bind(dividerEndTime);

            id = R.id.duration_gross;
            TextView durationGross = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (durationGross == null) {
                break missingId;
            }

            id = R.id.duration_net;
            TextView durationNet = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (durationNet == null) {
                break missingId;
            }

            id = R.id.end;
            TextView end = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (end == null) {
                break missingId;
            }

            id = R.id.notes;
            TextView notes = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (notes == null) {
                break missingId;
            }

            id = R.id.notes_container;
            MaterialCardView notesContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (notesContainer == null) {
                break missingId;
            }

            id = R.id.notes_header;
            TextView notesHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (notesHeader == null) {
                break missingId;
            }

            id = R.id.pause_container;
            MaterialCardView pauseContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (pauseContainer == null) {
                break missingId;
            }

            id = R.id.pause_header;
            TextView pauseHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (pauseHeader == null) {
                break missingId;
            }

            // Same id name as in the edit layout's binding; see the field comment above.
            id = R.id.progressIndicator;
            ProgressBar progressIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = R.id.recording_status;
            TextView recordingStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (recordingStatus == null) {
                break missingId;
            }

            id = R.id.recyclerViewCustomFields;
            RecyclerView recyclerViewCustomFields = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewCustomFields == null) {
                break missingId;
            }

            id = R.id.start;
            TextView start = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (start == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.user;
            TextView user = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (user == null) {
                break missingId;
            }

            id = R.id.user_container;
            MaterialCardView userContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (userContainer == null) {
                break missingId;
            }

            id = R.id.user_container_linear_layout;
            LinearLayout userContainerLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (userContainerLinearLayout == null) {
                break missingId;
            }

            // Last lookup; after it passes, every id has been found and the constructor runs.
            id = R.id.validations_recycler_view;
            RecyclerView validationsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (validationsRecyclerView == null) {
                break missingId;
            }

            id = R.id.working_time_type;
            TextView workingTimeType = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (workingTimeType == null) {
                break missingId;
            }

            // Only reachable once all 40 lookups have returned non-null. Arguments are positional
            // and several share a type, such as durationGross and durationNet, which are both
            // TextView, so reordering them would still compile yet point fields at the wrong
            // views.
            return new ActivityWorkingTimeReportDetailBinding((LinearLayout) rootView,
                    breakTimeAutomatic, breakTimeManual, breakTimePaid, breakTimeWithPositionManual,
                    breakTimeWithPositionPaid, changed, containerBreakTimeAutomatic,
                    containerBreakTimeManual, containerBreakTimePaid, containerBreakTimeWithPositionManual,
                    containerBreakTimeWithPositionPaid, containerDurationGross, containerDurationNet,
                    containerEndTime, customFieldHeader, customFieldsContainer, detailViewUser,
                    binding_dividerBreakTimeAutomatic, binding_dividerBreakTimeManual,
                    binding_dividerBreakTimeWithPosition, binding_dividerDurationGross,
                    binding_dividerEndTime, durationGross, durationNet, end, notes, notesContainer,
                    notesHeader, pauseContainer, pauseHeader, progressIndicator, recordingStatus,
                    recyclerViewCustomFields, start, toolbar, user, userContainer,
                    userContainerLinearLayout, validationsRecyclerView, workingTimeType);
        }
        // Converts the id left by the break into its resource name for the message; in the example
        // above the name ends in id/container_break_time_with_position_manual. getResourceName
        // throws Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        // Raised as NullPointerException, so callers that want to handle a missing view must catch
        // that type; it reaches them from bind and from both inflate overloads, since they
        // delegate to it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
