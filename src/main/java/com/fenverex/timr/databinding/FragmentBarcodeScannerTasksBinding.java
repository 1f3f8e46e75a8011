/*
 * Binds the fragment_barcode_scanner_tasks layout, whose ConstraintLayout root holds a camera
 * PreviewView inside a card, a flashlight ToggleButton, a label and a RecyclerView. inflate builds
 * the tree and calls bind. bind first casts the root, then looks up the other six views under it
 * in field order. It either passes them all to the private constructor or throws naming the first
 * missing ID.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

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

import com.google.android.material.card.MaterialCardView;
import com.fenverex.timr.R;

public final class FragmentBarcodeScannerTasksBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so getRoot() and this field are interchangeable. It
   * needs no lookup and can never be reported missing.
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

  private FragmentBarcodeScannerTasksBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull RecyclerView recyclerViewScannedTasks, @NonNull ConstraintLayout scanContainer,
      @NonNull TextView scanNowLabel, @NonNull PreviewView scanView,
      @NonNull MaterialCardView scanViewCard, @NonNull ToggleButton toggleButtonFlashlight) {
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
  public static FragmentBarcodeScannerTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_barcode_scanner_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBarcodeScannerTasksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is exposed as constraintLayout
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // The root cast above happens before any lookup, so a root that is not a ConstraintLayout
      // fails at once with ClassCastException rather than with the missing-ID message.
      id = R.id.recycler_view_scanned_tasks;
      RecyclerView recyclerViewScannedTasks = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewScannedTasks == null) {
        break missingId;
      }

      id = R.id.scan_container;
      ConstraintLayout scanContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (scanContainer == null) {
        break missingId;
      }

      id = R.id.scan_now_label;
      TextView scanNowLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scanNowLabel == null) {
        break missingId;
      }

      // scan_view is cast to the CameraX PreviewView, so the layout must declare that exact widget
      // type under this ID.
      id = R.id.scan_view;
      PreviewView scanView = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.scan_view_card;
      MaterialCardView scanViewCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (scanViewCard == null) {
        break missingId;
      }

      id = R.id.toggle_button_flashlight;
      ToggleButton toggleButtonFlashlight = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonFlashlight == null) {
        break missingId;
      }

      // rootView is cast again here. It is the same object already held in constraintLayout, so
      // the binding ends up with two references to one view.
      return new FragmentBarcodeScannerTasksBinding((ConstraintLayout) rootView, constraintLayout,
          recyclerViewScannedTasks, scanContainer, scanNowLabel, scanView, scanViewCard,
          toggleButtonFlashlight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
