/*
 * Gives callers typed, non-null references to the views in
 * R.layout.activity_working_time_date_span_detail, so they read fields instead of searching by id.
 * Control runs from either inflate overload into bind. bind looks up every required view under the
 * root, wraps the included success overlay in its own binding, and only then calls the private
 * constructor. Because construction happens only at the end of bind, an instance exists only when
 * every lookup succeeded; otherwise bind throws and no object is made. Beyond these final
 * references and the root that getRoot returns, the object holds no state.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.fenverex.timr.R;

/**
 * Immutable once built: every field is final and set once in the constructor, and instances come
 * only from bind, so each public field is non-null whenever a caller holds an instance.
 */
public final class ActivityWorkingTimeDateSpanDetailBinding {
  /**
   * Root of the layout. bind casts the view it receives to FrameLayout, so a root of any other
   * class fails there with a ClassCastException after all lookups have passed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox checkboxEndHalfday;

  @NonNull
  public final CheckBox checkboxStartHalfday;

  @NonNull
  public final TextView detailViewUser;

  @NonNull
  public final RelativeLayout durationEndHalfdayContainer;

  @NonNull
  public final LinearLayout durationLengthContainer;

  @NonNull
  public final RelativeLayout durationStartHalfdayContainer;

  @NonNull
  public final TextInputEditText editTextNotes;

  @NonNull
  public final TextView endDateButton;

  /**
   * The two guidelines are ConstraintLayout helpers, yet bind looks them up and casts them like
   * the other views, so the layout must keep both ids or binding fails.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView startDateButton;

  @NonNull
  public final TextView startWithHalfDayText;

  @NonNull
  public final MaterialCardView substituteContainer;

  @NonNull
  public final TextView substituteTitle;

  /**
   * A nested binding rather than a view: bind finds the included view by id, passes it to
   * LayoutRecordingAddSuccessBinding.bind and stores the result here, so the overlay's children
   * are reached through this object.
   */
  @NonNull
  public final LayoutRecordingAddSuccessBinding successMessageOverlay;

  @NonNull
  public final TextView textViewDuration;

  @NonNull
  public final TextView textViewSubstitute;

  @NonNull
  public final TextView textViewWorkingTimeTypeDescription;

  @NonNull
  public final TextView textViewWorkingTimeTypeName;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Kept as a plain View because bind does no cast for it, so the layout may use any View class
   * for this id.
   */
  @NonNull
  public final View typeIndicatorView;

  @NonNull
  public final TextView user;

  @NonNull
  public final LinearLayout userContainerLinearLayout;

  @NonNull
  public final RelativeLayout workingTimeDateSpanDetailContainer;

  /**
   * Private so that bind is the only way to build an instance. It stores the references exactly as
   * passed, in bind's argument order, and checks nothing itself.
   */
  private ActivityWorkingTimeDateSpanDetailBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox checkboxEndHalfday, @NonNull CheckBox checkboxStartHalfday,
      @NonNull TextView detailViewUser, @NonNull RelativeLayout durationEndHalfdayContainer,
      @NonNull LinearLayout durationLengthContainer,
      @NonNull RelativeLayout durationStartHalfdayContainer,
      @NonNull TextInputEditText editTextNotes, @NonNull TextView endDateButton,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineTop,
      @NonNull ProgressBar progressBar, @NonNull TextView startDateButton,
      @NonNull TextView startWithHalfDayText, @NonNull MaterialCardView substituteContainer,
      @NonNull TextView substituteTitle,
      @NonNull LayoutRecordingAddSuccessBinding successMessageOverlay,
      @NonNull TextView textViewDuration, @NonNull TextView textViewSubstitute,
      @NonNull TextView textViewWorkingTimeTypeDescription,
      @NonNull TextView textViewWorkingTimeTypeName, @NonNull MaterialToolbar toolbar,
      @NonNull View typeIndicatorView, @NonNull TextView user,
      @NonNull LinearLayout userContainerLinearLayout,
      @NonNull RelativeLayout workingTimeDateSpanDetailContainer) {
    this.rootView = rootView;
    this.checkboxEndHalfday = checkboxEndHalfday;
    this.checkboxStartHalfday = checkboxStartHalfday;
    this.detailViewUser = detailViewUser;
    this.durationEndHalfdayContainer = durationEndHalfdayContainer;
    this.durationLengthContainer = durationLengthContainer;
    this.durationStartHalfdayContainer = durationStartHalfdayContainer;
    this.editTextNotes = editTextNotes;
    this.endDateButton = endDateButton;
    this.guidelineBottom = guidelineBottom;
    this.guidelineTop = guidelineTop;
    this.progressBar = progressBar;
    this.startDateButton = startDateButton;
    this.startWithHalfDayText = startWithHalfDayText;
    this.substituteContainer = substituteContainer;
    this.substituteTitle = substituteTitle;
    this.successMessageOverlay = successMessageOverlay;
    this.textViewDuration = textViewDuration;
    this.textViewSubstitute = textViewSubstitute;
    this.textViewWorkingTimeTypeDescription = textViewWorkingTimeTypeDescription;
    this.textViewWorkingTimeTypeName = textViewWorkingTimeTypeName;
    this.toolbar = toolbar;
    this.typeIndicatorView = typeIndicatorView;
    this.user = user;
    this.userContainerLinearLayout = userContainerLinearLayout;
    this.workingTimeDateSpanDetailContainer = workingTimeDateSpanDetailContainer;
  }

  /**
   * Returns the same view object that was passed to bind, typed as FrameLayout; after inflate it
   * is the newly inflated layout root.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent
   * container.
   */
  @NonNull
  public static ActivityWorkingTimeDateSpanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent forced to false, so a given parent only supplies layout params,
   * and then attaches by hand. With attachToParent true the parent must be non-null, because
   * addView is called on it directly.
   */
  @NonNull
  public static ActivityWorkingTimeDateSpanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_working_time_date_span_detail, parent, false);
    // The root is added before bind runs, so it is already in the parent's hierarchy if bind then
    // throws for a missing id.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in a fixed order under rootView with ViewBindings.findChildViewById and
   * casts each to its field type; a view of the wrong class throws ClassCastException at its cast.
   * Example: if checkbox_start_halfday is absent, the second lookup returns null, the break skips
   * every later lookup and the constructor, and the exception names checkbox_start_halfday.
   */
  @NonNull
  public static ActivityWorkingTimeDateSpanDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Any null result breaks to the throw after this block, and the block's only normal exit is
    // the return at its end, so the code after the block runs only when a lookup failed.
    missingId: {
      id = R.id.checkbox_end_halfday;
      CheckBox checkboxEndHalfday = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkboxEndHalfday == null) {
        break missingId;
      }

      id = R.id.checkbox_start_halfday;
      CheckBox checkboxStartHalfday = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkboxStartHalfday == null) {
        break missingId;
      }

      id = R.id.detail_view_user;
      TextView detailViewUser = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailViewUser == null) {
        break missingId;
      }

      id = R.id.duration_end_halfday_container;
      RelativeLayout durationEndHalfdayContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (durationEndHalfdayContainer == null) {
        break missingId;
      }

      id = R.id.duration_length_container;
      LinearLayout durationLengthContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (durationLengthContainer == null) {
        break missingId;
      }

      id = R.id.duration_start_halfday_container;
      RelativeLayout durationStartHalfdayContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (durationStartHalfdayContainer == null) {
        break missingId;
      }

      id = R.id.edit_text_notes;
      TextInputEditText editTextNotes = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextNotes == null) {
        break missingId;
      }

      id = R.id.end_date_button;
      TextView endDateButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endDateButton == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      // This id is spelled progressBar, unlike the snake-case ids around it, so renaming it in the
      // layout changes the R.id constant used here.
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.start_date_button;
      TextView startDateButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startDateButton == null) {
        break missingId;
      }

      id = R.id.start_with_half_day_text;
      TextView startWithHalfDayText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startWithHalfDayText == null) {
        break missingId;
      }

      id = R.id.substitute_container;
      MaterialCardView substituteContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (substituteContainer == null) {
        break missingId;
      }

      id = R.id.substitute_title;
      TextView substituteTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (substituteTitle == null) {
        break missingId;
      }

      id = R.id.success_message_overlay;
      // Fetched as a plain View because it is the root of an included layout. The null check runs
      // before the nested bind, so a missing include is reported under this id.
      View successMessageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (successMessageOverlay == null) {
        break missingId;
      }
      // The nested binding is built at this point in the sequence, so anything
      // LayoutRecordingAddSuccessBinding.bind throws surfaces before text_view_duration and the
      // later ids are checked.
      LayoutRecordingAddSuccessBinding binding_successMessageOverlay = LayoutRecordingAddSuccessBinding.bind(successMessageOverlay);

      id = R.id.text_view_duration;
      TextView textViewDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDuration == null) {
        break missingId;
      }

      id = R.id.text_view_substitute;
      TextView textViewSubstitute = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewSubstitute == null) {
        break missingId;
      }

      id = R.id.text_view_working_time_type_description;
      TextView textViewWorkingTimeTypeDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewWorkingTimeTypeDescription == null) {
        break missingId;
      }

      id = R.id.text_view_working_time_type_name;
      TextView textViewWorkingTimeTypeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewWorkingTimeTypeName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.type_indicator_view;
      View typeIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (typeIndicatorView == null) {
        break missingId;
      }

      id = R.id.user;
      TextView user = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      id = R.id.user_container_linear_layout;
      LinearLayout userContainerLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (userContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.working_time_date_span_detail_container;
      RelativeLayout workingTimeDateSpanDetailContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (workingTimeDateSpanDetailContainer == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. Arguments must stay in the
      // constructor's parameter order, since many neighbours share a type, such as the run of
      // TextViews, and a swap would still compile.
      return new ActivityWorkingTimeDateSpanDetailBinding((FrameLayout) rootView, checkboxEndHalfday,
          checkboxStartHalfday, detailViewUser, durationEndHalfdayContainer,
          durationLengthContainer, durationStartHalfdayContainer, editTextNotes, endDateButton,
          guidelineBottom, guidelineTop, progressBar, startDateButton, startWithHalfDayText,
          substituteContainer, substituteTitle, binding_successMessageOverlay, textViewDuration,
          textViewSubstitute, textViewWorkingTimeTypeDescription, textViewWorkingTimeTypeName,
          toolbar, typeIndicatorView, user, userContainerLinearLayout,
          workingTimeDateSpanDetailContainer);
    }
    // id still holds the constant of the lookup that failed, and getResourceName turns it into the
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; a missing view always ends here with a NullPointerException
    // carrying that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
