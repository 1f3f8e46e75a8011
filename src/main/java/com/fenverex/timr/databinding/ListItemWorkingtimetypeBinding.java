/*
 * Binds one row of the list_item_workingtimetype layout, consisting of a divider, two Guidelines,
 * a checkmark, name and description text views, and a type indicator. Rows can be inflated either
 * standalone through the one-argument inflate or against a parent. Both paths end in bind, which
 * collects the seven children in a fixed order. If any child is missing, bind throws a
 * NullPointerException naming it.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.fenverex.timr.R;

public final class ListItemWorkingtimetypeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * divider and typeIndicatorView are held as plain Views, so any view type with those ids binds.
   * Only View methods are available on them.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView imageViewCheckmark;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final View typeIndicatorView;

  private ListItemWorkingtimetypeBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineTop,
      @NonNull ImageView imageViewCheckmark, @NonNull TextView textViewDescription,
      @NonNull TextView textViewName, @NonNull View typeIndicatorView) {
    this.rootView = rootView;
    this.divider = divider;
    this.guidelineBottom = guidelineBottom;
    this.guidelineTop = guidelineTop;
    this.imageViewCheckmark = imageViewCheckmark;
    this.textViewDescription = textViewDescription;
    this.textViewName = textViewName;
    this.typeIndicatorView = typeIndicatorView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument inflate with a null parent and attachToParent false. The row is
   * therefore created without parent layout parameters and is left unattached.
   */
  @NonNull
  public static ListItemWorkingtimetypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWorkingtimetypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here. It is dereferenced only when attachToParent
    // is true, so the null parent from the one-argument inflate is never used.
    View root = inflater.inflate(R.layout.list_item_workingtimetype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWorkingtimetypeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.divider;
      // The divider is checked first and type_indicator_view last. If several children are
      // missing, the exception names the first in this order.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.imageViewCheckmark;
      ImageView imageViewCheckmark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewCheckmark == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_name;
      TextView textViewName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.type_indicator_view;
      View typeIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (typeIndicatorView == null) {
        break missingId;
      }

      // All seven children have been found by this point. The order of the arguments, including
      // the two same-typed Guidelines and the two TextViews, must match the constructor's
      // parameters.
      return new ListItemWorkingtimetypeBinding((ConstraintLayout) rootView, divider,
          guidelineBottom, guidelineTop, imageViewCheckmark, textViewDescription, textViewName,
          typeIndicatorView);
    }
    // If, for example, only type_indicator_view is absent, the six earlier checks pass and the
    // message names type_indicator_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
