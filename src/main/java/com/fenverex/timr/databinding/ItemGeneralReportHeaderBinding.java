/*
 * Binds the item_general_report_header layout: a MaterialCardView root containing a PieChart, a
 * ConstraintLayout Group, two subsum indicator views with a label and value text view each, and a
 * total label and text. inflate creates the hierarchy, and bind resolves ten children in
 * declaration order, throwing for the first one missing. Callers fill the chart and texts through
 * the public fields; the binding itself sets no values.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.card.MaterialCardView;
import com.fenverex.timr.R;

public final class ItemGeneralReportHeaderBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This is a PieChart from the MPAndroidChart library; bind only casts it, so its data and
   * styling are the caller's job.
   */
  @NonNull
  public final PieChart chart;

  /**
   * Setting the visibility of a ConstraintLayout Group also applies to each view it references in
   * the layout, so one call shows or hides the whole set.
   */
  @NonNull
  public final Group groupExtendedHeader;

  /**
   * Typed as a plain View because bind does not cast it, so callers get only View methods unless
   * they cast it themselves.
   */
  @NonNull
  public final View imageviewSubsum1;

  @NonNull
  public final View imageviewSubsum2;

  /**
   * Labels and values come in pairs for subsum1 and subsum2. Each view is looked up separately, so
   * every one must exist on its own.
   */
  @NonNull
  public final TextView textviewSubsum1Label;

  @NonNull
  public final TextView textviewSubsum1Value;

  @NonNull
  public final TextView textviewSubsum2Label;

  @NonNull
  public final TextView textviewSubsum2Value;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final TextView totalText;

  private ItemGeneralReportHeaderBinding(@NonNull MaterialCardView rootView,
      @NonNull PieChart chart, @NonNull Group groupExtendedHeader,
      @NonNull View imageviewSubsum1, @NonNull View imageviewSubsum2,
      @NonNull TextView textviewSubsum1Label, @NonNull TextView textviewSubsum1Value,
      @NonNull TextView textviewSubsum2Label, @NonNull TextView textviewSubsum2Value,
      @NonNull TextView totalLabel, @NonNull TextView totalText) {
    this.rootView = rootView;
    this.chart = chart;
    this.groupExtendedHeader = groupExtendedHeader;
    this.imageviewSubsum1 = imageviewSubsum1;
    this.imageviewSubsum2 = imageviewSubsum2;
    this.textviewSubsum1Label = textviewSubsum1Label;
    this.textviewSubsum1Value = textviewSubsum1Value;
    this.textviewSubsum2Label = textviewSubsum2Label;
    this.textviewSubsum2Value = textviewSubsum2Value;
    this.totalLabel = totalLabel;
    this.totalText = totalText;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGeneralReportHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachToParent is honoured by the addView below,
    // not by the inflater.
    View root = inflater.inflate(R.layout.item_general_report_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGeneralReportHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Example: if textview_subsum2_label is absent, six lookups succeed first, then id becomes
    // R.id.textview_subsum2_label. The break skips the last three lookups and the constructor, and
    // the exception names that id.
    missingId: {
      id = R.id.chart;
      PieChart chart = (PieChart) ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.groupExtendedHeader;
      Group groupExtendedHeader = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupExtendedHeader == null) {
        break missingId;
      }

      id = R.id.imageview_subsum1;
      View imageviewSubsum1 = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSubsum1 == null) {
        break missingId;
      }

      id = R.id.imageview_subsum2;
      View imageviewSubsum2 = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSubsum2 == null) {
        break missingId;
      }

      id = R.id.textview_subsum1_label;
      TextView textviewSubsum1Label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewSubsum1Label == null) {
        break missingId;
      }

      id = R.id.textview_subsum1_value;
      TextView textviewSubsum1Value = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewSubsum1Value == null) {
        break missingId;
      }

      id = R.id.textview_subsum2_label;
      TextView textviewSubsum2Label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewSubsum2Label == null) {
        break missingId;
      }

      id = R.id.textview_subsum2_value;
      TextView textviewSubsum2Value = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewSubsum2Value == null) {
        break missingId;
      }

      id = R.id.total_label;
      TextView totalLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // The root cast comes last, so a layout whose root is not a MaterialCardView fails here with
      // ClassCastException, not with the missing-view error.
      return new ItemGeneralReportHeaderBinding((MaterialCardView) rootView, chart, groupExtendedHeader,
          imageviewSubsum1, imageviewSubsum2, textviewSubsum1Label, textviewSubsum1Value,
          textviewSubsum2Label, textviewSubsum2Value, totalLabel, totalText);
    }
    // getResourceName gives the id's package:type/name form, which is appended to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
