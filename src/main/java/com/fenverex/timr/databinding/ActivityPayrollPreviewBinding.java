/*
 * Binds the activity_payroll_preview layout: a PDFView from the pdfviewer library and a
 * MaterialToolbar under a ConstraintLayout root. inflate builds the tree and hands its root to
 * bind. bind finds both views by id and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.MaterialToolbar;
import com.fenverex.timr.R;

public final class ActivityPayrollPreviewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityPayrollPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PDFView pdfView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.pdfView = pdfView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayrollPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayrollPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root for bind.
    View root = inflater.inflate(R.layout.activity_payroll_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayrollPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // pdfView is checked first, so it is the one named if both views are missing.
    missingId: {
      // This id uses camel case, unlike the snake-case ids in the other layouts, so the name in
      // the error message would end in id/pdfView.
      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityPayrollPreviewBinding((ConstraintLayout) rootView, pdfView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
