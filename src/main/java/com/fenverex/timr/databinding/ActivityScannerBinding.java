/*
 * Binds the activity_scanner layout, rooted in a ConstraintLayout, to typed references for a
 * label, a CameraX PreviewView, a ToggleButton and a toolbar. inflate builds the view tree
 * detached, adds it to a parent on request, and passes it to bind. bind checks each id in turn and
 * throws with the resource name of the first one absent; otherwise it casts the root and returns a
 * binding with final fields.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenverex.timr.R;

public final class ActivityScannerBinding {
  private final ConstraintLayout rootView;

  public final TextView scanNowLabel;

  /**
   * PreviewView is the CameraX widget that displays a camera preview; this binding only holds the
   * reference and starts no camera.
   */
  public final PreviewView scanView;

  public final ToggleButton toggleButtonFlashlight;

  public final MaterialToolbar toolbar;

  private ActivityScannerBinding(ConstraintLayout rootView,
      TextView scanNowLabel, PreviewView scanView,
      ToggleButton toggleButtonFlashlight, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.scanNowLabel = scanNowLabel;
    this.scanView = scanView;
    this.toggleButtonFlashlight = toggleButtonFlashlight;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityScannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityScannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scanner, parent, false);
    // When attachToParent is true, parent must be non-null, and the root is added before bind
    // checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order scan_now_label, scan_view, toggle_button_flashlight, toolbar; the
   * first null decides which id the exception reports.
   */
  public static ActivityScannerBinding bind(View rootView) {
    // Any missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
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

      id = R.id.toggle_button_flashlight;
      ToggleButton toggleButtonFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonFlashlight == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Unlike the RelativeLayout-rooted bindings, this one casts the root to ConstraintLayout, so
      // a root of any other class fails here.
      return new ActivityScannerBinding((ConstraintLayout) rootView, scanNowLabel, scanView,
          toggleButtonFlashlight, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
