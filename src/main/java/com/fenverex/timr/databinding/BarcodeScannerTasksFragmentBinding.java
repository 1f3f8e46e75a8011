/*
 * Gives typed access to the barcode scanning fragment's view tree. Its ConstraintLayout root holds
 * a camera preview with its card and container, a prompt label, a flashlight toggle and the list
 * of scanned tasks. inflate builds the tree from barcode_scanner_tasks_fragment and passes it to
 * bind, which looks up each child by id and throws, naming the first absent one. The
 * three-argument inflate is the only one offered, so callers always state the parent and whether
 * to attach.
 */
package com.fenverex.timr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.fenverex.timr.R;

public final class BarcodeScannerTasksFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root itself rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RecyclerView recyclerViewScannedTasks;

  @NonNull
  public final ConstraintLayout scanContainer;

  @NonNull
  public final TextView scanNowLabel;

  @NonNull
  public final PreviewView scanView;

  @NonNull
  public final MaterialCardView scanViewCard;

  @NonNull
  public final ToggleButton toggleButtonFlashlight;

  private BarcodeScannerTasksFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView recyclerViewScannedTasks,
      @NonNull ConstraintLayout scanContainer, @NonNull TextView scanNowLabel,
      @NonNull PreviewView scanView, @NonNull MaterialCardView scanViewCard,
      @NonNull ToggleButton toggleButtonFlashlight) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.recyclerViewScannedTasks = recyclerViewScannedTasks;
    this.scanContainer = scanContainer;
    this.scanNowLabel = scanNowLabel;
    this.scanView = scanView;
    this.scanViewCard = scanViewCard;
    this.toggleButtonFlashlight = toggleButtonFlashlight;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeScannerTasksFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build LayoutParams for that parent type.
    // The explicit addView afterwards keeps the return value as the layout root. attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.barcode_scanner_tasks_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarcodeScannerTasksFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      // The root is the outer ConstraintLayout, so it needs no lookup. Because this cast runs
      // first, a root of another type throws ClassCastException before any child is checked.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.recycler_view_scanned_tasks;
      // Children are searched beneath rootView. On null, id still holds this entry and the break
      // skips straight to the exception after the block.
      RecyclerView recyclerViewScannedTasks = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewScannedTasks == null) {
        break missingId;
      }

      id = R.id.scan_container;
      ConstraintLayout scanContainer = ViewBindings.findChildViewById(rootView, id);
      if (scanContainer == null) {
        break missingId;
      }

      id = R.id.scan_now_label;
      TextView scanNowLabel = ViewBindings.findChildViewById(rootView, id);
      if (scanNowLabel == null) {
        break missingId;
      }

      id = R.id.scan_view;
      PreviewView scanView = ViewBindings.findChildViewById(rootView, id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.scan_view_card;
      MaterialCardView scanViewCard = ViewBindings.findChildViewById(rootView, id);
      if (scanViewCard == null) {
        break missingId;
      }

      id = R.id.toggle_button_flashlight;
      ToggleButton toggleButtonFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonFlashlight == null) {
        break missingId;
      }

      return new BarcodeScannerTasksFragmentBinding((ConstraintLayout) rootView, constraintLayout,
          recyclerViewScannedTasks, scanContainer, scanNowLabel, scanView, scanViewCard,
          toggleButtonFlashlight);
    }
    // getResourceName expands the int held in id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
