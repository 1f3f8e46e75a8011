/*
 * Holds typed references to the views of the activity_about layout, so callers reach them without
 * their own lookups. Either inflate overload creates the layout and passes its root to bind. Bind
 * looks up each required child by id in a fixed order and builds the object only when every one is
 * found. If a view is missing, bind stops at the first gap and throws a NullPointerException
 * naming that view's resource, so the layout and this class must list the same ids. The layout's
 * root must be a RelativeLayout, because bind casts it to one.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.fenverex.timr.R;

public final class ActivityAboutBinding {
  /**
   * The inflated layout root; every other field is a view found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cardViewDiagnoseMode;

  @NonNull
  public final ScrollView containerScrollView;

  @NonNull
  public final MaterialCardView diagnoseModeEnabled;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView imageviewLogo;

  @NonNull
  public final TextView layoutDisableDiagnoseMode;

  @NonNull
  public final TextView layoutImprint;

  @NonNull
  public final TextView layoutOpenSourceLicenses;

  @NonNull
  public final TextView layoutPrivacy;

  @NonNull
  public final TextView layoutSendDiagnoseInfo;

  @NonNull
  public final TextView layoutTerms;

  @NonNull
  public final TextView textVersion;

  @NonNull
  public final TextView textviewLogo;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, which guarantees that each argument is non-null.
   */
  private ActivityAboutBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cardViewDiagnoseMode, @NonNull ScrollView containerScrollView,
      @NonNull MaterialCardView diagnoseModeEnabled, @NonNull ConstraintLayout header,
      @NonNull ImageView imageviewLogo, @NonNull TextView layoutDisableDiagnoseMode,
      @NonNull TextView layoutImprint, @NonNull TextView layoutOpenSourceLicenses,
      @NonNull TextView layoutPrivacy, @NonNull TextView layoutSendDiagnoseInfo,
      @NonNull TextView layoutTerms, @NonNull TextView textVersion, @NonNull TextView textviewLogo,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cardViewDiagnoseMode = cardViewDiagnoseMode;
    this.containerScrollView = containerScrollView;
    this.diagnoseModeEnabled = diagnoseModeEnabled;
    this.header = header;
    this.imageviewLogo = imageviewLogo;
    this.layoutDisableDiagnoseMode = layoutDisableDiagnoseMode;
    this.layoutImprint = layoutImprint;
    this.layoutOpenSourceLicenses = layoutOpenSourceLicenses;
    this.layoutPrivacy = layoutPrivacy;
    this.layoutSendDiagnoseInfo = layoutSendDiagnoseInfo;
    this.layoutTerms = layoutTerms;
    this.textVersion = textVersion;
    this.textviewLogo = textviewLogo;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root afterwards, so bind runs the same way in both
    // cases. When attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, with id still holding the
    // view that was missing. Only a full pass reaches the return.
    missingId: {
      // Lookup order decides which missing view is reported. If both the diagnose card and the
      // toolbar are absent, only this first id appears in the message.
      id = R.id.card_view_diagnose_mode;
      MaterialCardView cardViewDiagnoseMode = ViewBindings.findChildViewById(rootView, id);
      if (cardViewDiagnoseMode == null) {
        break missingId;
      }

      id = R.id.containerScrollView;
      ScrollView containerScrollView = ViewBindings.findChildViewById(rootView, id);
      if (containerScrollView == null) {
        break missingId;
      }

      id = R.id.diagnoseModeEnabled;
      MaterialCardView diagnoseModeEnabled = ViewBindings.findChildViewById(rootView, id);
      if (diagnoseModeEnabled == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageview_logo;
      ImageView imageviewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLogo == null) {
        break missingId;
      }

      id = R.id.layout_disable_diagnose_mode;
      TextView layoutDisableDiagnoseMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisableDiagnoseMode == null) {
        break missingId;
      }

      id = R.id.layout_imprint;
      TextView layoutImprint = ViewBindings.findChildViewById(rootView, id);
      if (layoutImprint == null) {
        break missingId;
      }

      id = R.id.layout_open_source_licenses;
      TextView layoutOpenSourceLicenses = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenSourceLicenses == null) {
        break missingId;
      }

      id = R.id.layout_privacy;
      TextView layoutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacy == null) {
        break missingId;
      }

      id = R.id.layout_send_diagnose_info;
      TextView layoutSendDiagnoseInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendDiagnoseInfo == null) {
        break missingId;
      }

      id = R.id.layout_terms;
      TextView layoutTerms = ViewBindings.findChildViewById(rootView, id);
      if (layoutTerms == null) {
        break missingId;
      }

      id = R.id.text_version;
      TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      id = R.id.textview_logo;
      TextView textviewLogo = ViewBindings.findChildViewById(rootView, id);
      if (textviewLogo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new ActivityAboutBinding((RelativeLayout) rootView, cardViewDiagnoseMode,
          containerScrollView, diagnoseModeEnabled, header, imageviewLogo, layoutDisableDiagnoseMode,
          layoutImprint, layoutOpenSourceLicenses, layoutPrivacy, layoutSendDiagnoseInfo,
          layoutTerms, textVersion, textviewLogo, toolbar);
    }
    // Turns the numeric id into its full resource name, in the form package:id/toolbar, for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
