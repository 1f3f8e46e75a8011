/*
 * Holds typed references to the views of the task detail screen layout, so callers can reach them
 * without repeated id lookups. An instance comes either from inflate, which builds the view tree
 * from R.layout.activity_task_detail and hands its root to bind, or from bind directly on a tree
 * that is already inflated. bind looks up each required id in a fixed order and, only when all are
 * found, passes them to the private constructor, which stores them in final fields. The first
 * missing id instead ends the walk with a NullPointerException naming that resource. The nested
 * success overlay is wrapped in its own LayoutRecordingAddSuccessBinding, and the root is exposed
 * through getRoot.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.fenverex.timr.R;
import com.fenverex.timr.ui.taskbudget.TaskBudgetView;

/**
 * Instances cannot change once built: every reference is final and is set only by the private
 * constructor, so a binding always reflects the one view tree it was created from. Inflating the
 * layout again needs a new binding.
 */
public final class ActivityTaskDetailBinding {
  /**
   * Kept private and typed as RelativeLayout because bind casts the root to that class. Callers
   * reach it only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ImageView although its name says button. The binding only stores the reference, so
   * any click handling has to be attached by the caller.
   */
  @NonNull
  public final ImageView buttonFavorite;

  @NonNull
  public final MaterialButton buttonProjectTimeAction;

  @NonNull
  public final LinearLayout buttonRoute;

  @NonNull
  public final TextView buttonShowReporting;

  /**
   * Container of the first of three fixed custom field slots. Each slot has the same container,
   * label and value trio. A further slot would need new fields, constructor parameters and lookups
   * in bind, all kept in matching order.
   */
  @NonNull
  public final ConstraintLayout customField1;

  @NonNull
  public final TextView customField1Label;

  @NonNull
  public final TextView customField1Value;

  @NonNull
  public final ConstraintLayout customField2;

  @NonNull
  public final TextView customField2Label;

  @NonNull
  public final TextView customField2Value;

  @NonNull
  public final ConstraintLayout customField3;

  @NonNull
  public final TextView customField3Label;

  @NonNull
  public final TextView customField3Value;

  /**
   * Dividers are held as plain View, so only base View members such as setVisibility are available
   * on them without a cast.
   */
  @NonNull
  public final View dividerCustomField1;

  @NonNull
  public final View dividerCustomField2;

  @NonNull
  public final View dividerGeofenceRestrictionText;

  @NonNull
  public final View dividerStartDate;

  @NonNull
  public final View dividerStartEndDate;

  @NonNull
  public final View dividerTaskBudget;

  @NonNull
  public final TextView headlineCurrentProjectTime;

  @NonNull
  public final ImageView imageRecordingStatus;

  @NonNull
  public final ImageView imageRecordingStatusBackground;

  /**
   * The binding only holds the MapView. The Maps SDK MapView expects its host to forward lifecycle
   * calls such as onCreate, onResume and onDestroy, and that is left to the code using this
   * binding.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ProgressBar progressBarRoute;

  @NonNull
  public final MaterialCardView projectTimeActionContainer;

  @NonNull
  public final TextView recordDuration;

  @NonNull
  public final TextView recordingHint;

  @NonNull
  public final MaterialCardView recordingLayout;

  @NonNull
  public final LinearLayout runningLayout;

  @NonNull
  public final LinearLayout sectionCustomFields;

  @NonNull
  public final LinearLayout sectionDescription;

  @NonNull
  public final LinearLayout sectionEndDate;

  @NonNull
  public final LinearLayout sectionLocation;

  @NonNull
  public final LinearLayout sectionLockedUntil;

  @NonNull
  public final LinearLayout sectionStartDate;

  @NonNull
  public final LinearLayout sectionStartEndDate;

  @NonNull
  public final TextView startTime;

  /**
   * Unlike the other fields this is a nested binding, not a view. It is built by handing the view
   * found under success_message_overlay to LayoutRecordingAddSuccessBinding.bind, and its inner
   * views are reached through it.
   */
  @NonNull
  public final LayoutRecordingAddSuccessBinding successMessageOverlay;

  /**
   * Declared with the app's own TaskBudgetView class. Like every typed field, it relies on the
   * layout declaring that class under task_budget_view.
   */
  @NonNull
  public final TaskBudgetView taskBudgetView;

  @NonNull
  public final LinearLayout taskDetailLayout;

  @NonNull
  public final TextView taskNameRunning;

  @NonNull
  public final TextView taskPathRunning;

  @NonNull
  public final TextView textAddressCountry;

  @NonNull
  public final TextView textAddressStreet;

  @NonNull
  public final TextView textAddressZipCity;

  @NonNull
  public final TextView textBillable;

  @NonNull
  public final TextView textBookable;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textEndDate;

  @NonNull
  public final TextView textEndDateLabel;

  @NonNull
  public final TextView textGeofenceRestriction;

  @NonNull
  public final TextView textLockedUntil;

  @NonNull
  public final TextView textLockedUntilLabel;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPath;

  @NonNull
  public final TextView textRouteHeader;

  @NonNull
  public final TextView textRoutePreview;

  @NonNull
  public final TextView textStartDate;

  @NonNull
  public final TextView textStartDateLabel;

  @NonNull
  public final TextView textStartTaskNotAvailable;

  /**
   * Typed as MaterialToolbar. The binding does not install it as an action bar; any such setup is
   * left to the caller.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final View typeIndicatorView;

  /**
   * Private, so a binding can only be created through bind, either directly or via inflate, which
   * checks every argument for null before calling. The parameter order must match the single call
   * in bind. Many neighbouring parameters share a type, so swapping two TextView arguments would
   * still compile and would silently wire the wrong views.
   */
  private ActivityTaskDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonFavorite, @NonNull MaterialButton buttonProjectTimeAction,
      @NonNull LinearLayout buttonRoute, @NonNull TextView buttonShowReporting,
      @NonNull ConstraintLayout customField1, @NonNull TextView customField1Label,
      @NonNull TextView customField1Value, @NonNull ConstraintLayout customField2,
      @NonNull TextView customField2Label, @NonNull TextView customField2Value,
      @NonNull ConstraintLayout customField3, @NonNull TextView customField3Label,
      @NonNull TextView customField3Value, @NonNull View dividerCustomField1,
      @NonNull View dividerCustomField2, @NonNull View dividerGeofenceRestrictionText,
      @NonNull View dividerStartDate, @NonNull View dividerStartEndDate,
      @NonNull View dividerTaskBudget, @NonNull TextView headlineCurrentProjectTime,
      @NonNull ImageView imageRecordingStatus, @NonNull ImageView imageRecordingStatusBackground,
      @NonNull MapView mapView, @NonNull ProgressBar progressBarRoute,
      @NonNull MaterialCardView projectTimeActionContainer, @NonNull TextView recordDuration,
      @NonNull TextView recordingHint, @NonNull MaterialCardView recordingLayout,
      @NonNull LinearLayout runningLayout, @NonNull LinearLayout sectionCustomFields,
      @NonNull LinearLayout sectionDescription, @NonNull LinearLayout sectionEndDate,
      @NonNull LinearLayout sectionLocation, @NonNull LinearLayout sectionLockedUntil,
      @NonNull LinearLayout sectionStartDate, @NonNull LinearLayout sectionStartEndDate,
      @NonNull TextView startTime, @NonNull LayoutRecordingAddSuccessBinding successMessageOverlay,
      @NonNull TaskBudgetView taskBudgetView, @NonNull LinearLayout taskDetailLayout,
      @NonNull TextView taskNameRunning, @NonNull TextView taskPathRunning,
      @NonNull TextView textAddressCountry, @NonNull TextView textAddressStreet,
      @NonNull TextView textAddressZipCity, @NonNull TextView textBillable,
      @NonNull TextView textBookable, @NonNull TextView textDescription,
      @NonNull TextView textEndDate, @NonNull TextView textEndDateLabel,
      @NonNull TextView textGeofenceRestriction, @NonNull TextView textLockedUntil,
      @NonNull TextView textLockedUntilLabel, @NonNull TextView textName,
      @NonNull TextView textPath, @NonNull TextView textRouteHeader,
      @NonNull TextView textRoutePreview, @NonNull TextView textStartDate,
      @NonNull TextView textStartDateLabel, @NonNull TextView textStartTaskNotAvailable,
      @NonNull MaterialToolbar toolbar, @NonNull View typeIndicatorView) {
    // These are plain one-to-one assignments with no checks. The non-null guarantee comes entirely
    // from the lookups in bind.
    this.rootView = rootView;
    this.buttonFavorite = buttonFavorite;
    this.buttonProjectTimeAction = buttonProjectTimeAction;
    this.buttonRoute = buttonRoute;
    this.buttonShowReporting = buttonShowReporting;
    this.customField1 = customField1;
    this.customField1Label = customField1Label;
    this.customField1Value = customField1Value;
    this.customField2 = customField2;
    this.customField2Label = customField2Label;
    this.customField2Value = customField2Value;
    this.customField3 = customField3;
    this.customField3Label = customField3Label;
    this.customField3Value = customField3Value;
    this.dividerCustomField1 = dividerCustomField1;
    this.dividerCustomField2 = dividerCustomField2;
    this.dividerGeofenceRestrictionText = dividerGeofenceRestrictionText;
    this.dividerStartDate = dividerStartDate;
    this.dividerStartEndDate = dividerStartEndDate;
    this.dividerTaskBudget = dividerTaskBudget;
    this.headlineCurrentProjectTime = headlineCurrentProjectTime;
    this.imageRecordingStatus = imageRecordingStatus;
    this.imageRecordingStatusBackground = imageRecordingStatusBackground;
    this.mapView = mapView;
    this.progressBarRoute = progressBarRoute;
    this.projectTimeActionContainer = projectTimeActionContainer;
    this.recordDuration = recordDuration;
    this.recordingHint = recordingHint;
    this.recordingLayout = recordingLayout;
    this.runningLayout = runningLayout;
    this.sectionCustomFields = sectionCustomFields;
    this.sectionDescription = sectionDescription;
    this.sectionEndDate = sectionEndDate;
    this.sectionLocation = sectionLocation;
    this.sectionLockedUntil = sectionLockedUntil;
    this.sectionStartDate = sectionStartDate;
    this.sectionStartEndDate = sectionStartEndDate;
    this.startTime = startTime;
    this.successMessageOverlay = successMessageOverlay;
    this.taskBudgetView = taskBudgetView;
    this.taskDetailLayout = taskDetailLayout;
    this.taskNameRunning = taskNameRunning;
    this.taskPathRunning = taskPathRunning;
    this.textAddressCountry = textAddressCountry;
    this.textAddressStreet = textAddressStreet;
    this.textAddressZipCity = textAddressZipCity;
    this.textBillable = textBillable;
    this.textBookable = textBookable;
    this.textDescription = textDescription;
    this.textEndDate = textEndDate;
    this.textEndDateLabel = textEndDateLabel;
    this.textGeofenceRestriction = textGeofenceRestriction;
    this.textLockedUntil = textLockedUntil;
    this.textLockedUntilLabel = textLockedUntilLabel;
    this.textName = textName;
    this.textPath = textPath;
    this.textRouteHeader = textRouteHeader;
    this.textRoutePreview = textRoutePreview;
    this.textStartDate = textStartDate;
    this.textStartDateLabel = textStartDateLabel;
    this.textStartTaskNotAvailable = textStartTaskNotAvailable;
    this.toolbar = toolbar;
    this.typeIndicatorView = typeIndicatorView;
  }

  /**
   * Returns the same RelativeLayout that bind received, held in the field. After the
   * three-argument inflate with attachToParent true, it is already a child of parent. Adding it to
   * another parent again throws IllegalStateException.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. With a null parent, LayoutInflater
   * has no parent to build LayoutParams from, so the layout attributes on the XML root are not
   * applied.
   */
  @NonNull
  public static ActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. When a parent is given, it supplies the
   * LayoutParams for the root even if attachToParent is false, because attachment is never
   * delegated to the inflater.
   */
  @NonNull
  public static ActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root. With true, LayoutInflater
    // would return parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_task_detail, parent, false);
    // attachToParent true requires a non-null parent. With a null parent, the addView call below
    // throws a NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment. If a required view is missing, bind throws while the root is
    // already a child of parent.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout containing every required id. Otherwise the call throws,
   * either the missing-view NullPointerException below or a ClassCastException at the final cast.
   * It never returns null or a partly filled binding.
   */
  @NonNull
  public static ActivityTaskDetailBinding bind(@NonNull View rootView) {
    // Any missing child view ends the lookup and reports its resource name.
    int id;
    // The labelled block lets every failed lookup jump straight past the return with a single
    // break. id is declared outside the block so it still holds the failed id when control lands
    // after it. Control cannot leave the block any other way, because the block ends in a return.
    missingId: {
      // Lookups run in the same order as the fields, and only the first absent id is reported. A
      // layout missing both button_favorite and toolbar names only button_favorite, because the
      // walk stops at the first break.
      id = R.id.button_favorite;
      // findChildViewById is generic, so the result is cast to the declared local type at this
      // assignment. A view of an unrelated class under this id throws ClassCastException here and
      // does not take the missing-view path.
      ImageView buttonFavorite = ViewBindings.findChildViewById(rootView, id);
      if (buttonFavorite == null) {
        break missingId;
      }

      id = R.id.button_project_time_action;
      MaterialButton buttonProjectTimeAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonProjectTimeAction == null) {
        break missingId;
      }

      id = R.id.button_route;
      LinearLayout buttonRoute = ViewBindings.findChildViewById(rootView, id);
      if (buttonRoute == null) {
        break missingId;
      }

      id = R.id.button_show_reporting;
      TextView buttonShowReporting = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowReporting == null) {
        break missingId;
      }

      id = R.id.custom_field_1;
      ConstraintLayout customField1 = ViewBindings.findChildViewById(rootView, id);
      if (customField1 == null) {
        break missingId;
      }

      id = R.id.custom_field_1_label;
      TextView customField1Label = ViewBindings.findChildViewById(rootView, id);
      if (customField1Label == null) {
        break missingId;
      }

      id = R.id.custom_field_1_value;
      TextView customField1Value = ViewBindings.findChildViewById(rootView, id);
      if (customField1Value == null) {
        break missingId;
      }

      id = R.id.custom_field_2;
      ConstraintLayout customField2 = ViewBindings.findChildViewById(rootView, id);
      if (customField2 == null) {
        break missingId;
      }

      id = R.id.custom_field_2_label;
      TextView customField2Label = ViewBindings.findChildViewById(rootView, id);
      if (customField2Label == null) {
        break missingId;
      }

      id = R.id.custom_field_2_value;
      TextView customField2Value = ViewBindings.findChildViewById(rootView, id);
      if (customField2Value == null) {
        break missingId;
      }

      id = R.id.custom_field_3;
      ConstraintLayout customField3 = ViewBindings.findChildViewById(rootView, id);
      if (customField3 == null) {
        break missingId;
      }

      id = R.id.custom_field_3_label;
      TextView customField3Label = ViewBindings.findChildViewById(rootView, id);
      if (customField3Label == null) {
        break missingId;
      }

      id = R.id.custom_field_3_value;
      TextView customField3Value = ViewBindings.findChildViewById(rootView, id);
      if (customField3Value == null) {
        break missingId;
      }

      id = R.id.divider_custom_field_1;
      View dividerCustomField1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerCustomField1 == null) {
        break missingId;
      }

      id = R.id.divider_custom_field_2;
      View dividerCustomField2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerCustomField2 == null) {
        break missingId;
      }

      id = R.id.divider_geofence_restriction_text;
      View dividerGeofenceRestrictionText = ViewBindings.findChildViewById(rootView, id);
      if (dividerGeofenceRestrictionText == null) {
        break missingId;
      }

      id = R.id.divider_start_date;
      View dividerStartDate = ViewBindings.findChildViewById(rootView, id);
      if (dividerStartDate == null) {
        break missingId;
      }

      id = R.id.divider_start_end_date;
      View dividerStartEndDate = ViewBindings.findChildViewById(rootView, id);
      if (dividerStartEndDate == null) {
        break missingId;
      }

      id = R.id.divider_task_budget;
      View dividerTaskBudget = ViewBindings.findChildViewById(rootView, id);
      if (dividerTaskBudget == null) {
        break missingId;
      }

      id = R.id.headline_current_project_time;
      TextView headlineCurrentProjectTime = ViewBindings.findChildViewById(rootView, id);
      if (headlineCurrentProjectTime == null) {
        break missingId;
      }

      id = R.id.image_recording_status;
      ImageView imageRecordingStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageRecordingStatus == null) {
        break missingId;
      }

      id = R.id.image_recording_status_background;
      ImageView imageRecordingStatusBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageRecordingStatusBackground == null) {
        break missingId;
      }

      // Unlike the snake_case ids around it, this resource id is named mapView, so the R.id
      // constant is spelled that way.
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.progress_bar_route;
      ProgressBar progressBarRoute = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRoute == null) {
        break missingId;
      }

      id = R.id.project_time_action_container;
      MaterialCardView projectTimeActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (projectTimeActionContainer == null) {
        break missingId;
      }

      id = R.id.record_duration;
      TextView recordDuration = ViewBindings.findChildViewById(rootView, id);
      if (recordDuration == null) {
        break missingId;
      }

      id = R.id.recording_hint;
      TextView recordingHint = ViewBindings.findChildViewById(rootView, id);
      if (recordingHint == null) {
        break missingId;
      }

      id = R.id.recording_layout;
      MaterialCardView recordingLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordingLayout == null) {
        break missingId;
      }

      id = R.id.running_layout;
      LinearLayout runningLayout = ViewBindings.findChildViewById(rootView, id);
      if (runningLayout == null) {
        break missingId;
      }

      id = R.id.section_custom_fields;
      LinearLayout sectionCustomFields = ViewBindings.findChildViewById(rootView, id);
      if (sectionCustomFields == null) {
        break missingId;
      }

      id = R.id.section_description;
      LinearLayout sectionDescription = ViewBindings.findChildViewById(rootView, id);
      if (sectionDescription == null) {
        break missingId;
      }

      id = R.id.section_end_date;
      LinearLayout sectionEndDate = ViewBindings.findChildViewById(rootView, id);
      if (sectionEndDate == null) {
        break missingId;
      }

      id = R.id.section_location;
      LinearLayout sectionLocation = ViewBindings.findChildViewById(rootView, id);
      if (sectionLocation == null) {
        break missingId;
      }

      id = R.id.section_locked_until;
      LinearLayout sectionLockedUntil = ViewBindings.findChildViewById(rootView, id);
      if (sectionLockedUntil == null) {
        break missingId;
      }

      id = R.id.section_start_date;
      LinearLayout sectionStartDate = ViewBindings.findChildViewById(rootView, id);
      if (sectionStartDate == null) {
        break missingId;
      }

      id = R.id.section_start_end_date;
      LinearLayout sectionStartEndDate = ViewBindings.findChildViewById(rootView, id);
      if (sectionStartEndDate == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      // Looked up as a plain View, because it is only passed on to the nested binding's bind.
      id = R.id.success_message_overlay;
      View successMessageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (successMessageOverlay == null) {
        break missingId;
      }
      // The nested bind runs at this point, after the success_message_overlay lookup and before
      // task_budget_view. The overlay's inner layout is therefore processed before the remaining
      // views here are checked.
      LayoutRecordingAddSuccessBinding binding_successMessageOverlay = LayoutRecordingAddSuccessBinding.bind(successMessageOverlay);

      id = R.id.task_budget_view;
      TaskBudgetView taskBudgetView = ViewBindings.findChildViewById(rootView, id);
      if (taskBudgetView == null) {
        break missingId;
      }

      id = R.id.task_detail_layout;
      LinearLayout taskDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailLayout == null) {
        break missingId;
      }

      id = R.id.task_name_running;
      TextView taskNameRunning = ViewBindings.findChildViewById(rootView, id);
      if (taskNameRunning == null) {
        break missingId;
      }

      id = R.id.task_path_running;
      TextView taskPathRunning = ViewBindings.findChildViewById(rootView, id);
      if (taskPathRunning == null) {
        break missingId;
      }

      id = R.id.text_address_country;
      TextView textAddressCountry = ViewBindings.findChildViewById(rootView, id);
      if (textAddressCountry == null) {
        break missingId;
      }

      id = R.id.text_address_street;
      TextView textAddressStreet = ViewBindings.findChildViewById(rootView, id);
      if (textAddressStreet == null) {
        break missingId;
      }

      id = R.id.text_address_zip_city;
      TextView textAddressZipCity = ViewBindings.findChildViewById(rootView, id);
      if (textAddressZipCity == null) {
        break missingId;
      }

      id = R.id.text_billable;
      TextView textBillable = ViewBindings.findChildViewById(rootView, id);
      if (textBillable == null) {
        break missingId;
      }

      id = R.id.text_bookable;
      TextView textBookable = ViewBindings.findChildViewById(rootView, id);
      if (textBookable == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_end_date;
      TextView textEndDate = ViewBindings.findChildViewById(rootView, id);
      if (textEndDate == null) {
        break missingId;
      }

      id = R.id.text_end_date_label;
      TextView textEndDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (textEndDateLabel == null) {
        break missingId;
      }

      id = R.id.text_geofence_restriction;
      TextView textGeofenceRestriction = ViewBindings.findChildViewById(rootView, id);
      if (textGeofenceRestriction == null) {
        break missingId;
      }

      id = R.id.text_locked_until;
      TextView textLockedUntil = ViewBindings.findChildViewById(rootView, id);
      if (textLockedUntil == null) {
        break missingId;
      }

      id = R.id.text_locked_until_label;
      TextView textLockedUntilLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLockedUntilLabel == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_path;
      TextView textPath = ViewBindings.findChildViewById(rootView, id);
      if (textPath == null) {
        break missingId;
      }

      id = R.id.text_route_header;
      TextView textRouteHeader = ViewBindings.findChildViewById(rootView, id);
      if (textRouteHeader == null) {
        break missingId;
      }

      id = R.id.text_route_preview;
      TextView textRoutePreview = ViewBindings.findChildViewById(rootView, id);
      if (textRoutePreview == null) {
        break missingId;
      }

      id = R.id.text_start_date;
      TextView textStartDate = ViewBindings.findChildViewById(rootView, id);
      if (textStartDate == null) {
        break missingId;
      }

      id = R.id.text_start_date_label;
      TextView textStartDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (textStartDateLabel == null) {
        break missingId;
      }

      id = R.id.text_start_task_not_available;
      TextView textStartTaskNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (textStartTaskNotAvailable == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every required view was found, so the
      // constructor can rely on every argument being non-null.
      id = R.id.type_indicator_view;
      View typeIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (typeIndicatorView == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all lookups succeed. A root of another class
      // is therefore reported as a ClassCastException only when no id is missing. Arguments are
      // positional and must stay in the constructor's parameter order, with the nested overlay
      // binding passed instead of the raw overlay view.
      return new ActivityTaskDetailBinding((RelativeLayout) rootView, buttonFavorite,
          buttonProjectTimeAction, buttonRoute, buttonShowReporting, customField1,
          customField1Label, customField1Value, customField2, customField2Label, customField2Value,
          customField3, customField3Label, customField3Value, dividerCustomField1,
          dividerCustomField2, dividerGeofenceRestrictionText, dividerStartDate,
          dividerStartEndDate, dividerTaskBudget, headlineCurrentProjectTime, imageRecordingStatus,
          imageRecordingStatusBackground, mapView, progressBarRoute, projectTimeActionContainer,
          recordDuration, recordingHint, recordingLayout, runningLayout, sectionCustomFields,
          sectionDescription, sectionEndDate, sectionLocation, sectionLockedUntil, sectionStartDate,
          sectionStartEndDate, startTime, binding_successMessageOverlay, taskBudgetView,
          taskDetailLayout, taskNameRunning, taskPathRunning, textAddressCountry, textAddressStreet,
          textAddressZipCity, textBillable, textBookable, textDescription, textEndDate,
          textEndDateLabel, textGeofenceRestriction, textLockedUntil, textLockedUntilLabel,
          textName, textPath, textRouteHeader, textRoutePreview, textStartDate, textStartDateLabel,
          textStartTaskNotAvailable, toolbar, typeIndicatorView);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName turns it
    // into the full package:type/entry string, for example com.fenverex.timr:id/toolbar when the
    // toolbar is absent, so the message names the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so callers never hold a partially filled
    // binding. The message carries the single name of the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
