/*
 * Binds the views of the fragment_qr_code_login layout to typed final fields. The layout holds a
 * camera preview, scan error views, a tab layout with a view pager, and a credentials login
 * button. inflate builds the tree and hands its root to bind, which looks up all fourteen required
 * ids in order beneath the root and passes them to the private constructor. The first id that
 * returns null ends the lookups and is reported by resource name in a NullPointerException. Unlike
 * the project-time bindings, this one wraps no included layouts.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.fenverex.timr.R;

public final class FragmentQrCodeLoginBinding {
  /**
   * The root is a ConstraintLayout; bind casts to it only when building the result, so a tree with
   * another root type fails there.
   */
  private final ConstraintLayout rootView;

  public final Button buttonAskPermission;

  public final MaterialButton buttonLoginCredentials;

  public final Button buttonRescan;

  public final CardView cardView;

  public final ConstraintLayout errorLayout;

  public final TabLayout intoTabLayout;

  public final CardView scanErrorContainer;

  public final TextView scanErrorText;

  public final TextView scanNowLabel;

  /**
   * A CameraX PreviewView; this binding only locates it and does not start any camera preview
   * itself.
   */
  public final PreviewView scanView;

  public final TextView textOr;

  public final MaterialToolbar toolbar;

  public final ViewPager2 viewPager;

  /**
   * A ConstraintLayout Barrier positions other views and draws nothing, yet it is still required
   * here, so removing it from the layout makes bind throw.
   */
  public final Barrier viewPagerBarrier;

  /**
   * Reached only from bind once all fourteen lookups succeed, so every field holds a non-null
   * view.
   */
  private FragmentQrCodeLoginBinding(ConstraintLayout rootView,
      Button buttonAskPermission, MaterialButton buttonLoginCredentials,
      Button buttonRescan, CardView cardView,
      ConstraintLayout errorLayout, TabLayout intoTabLayout,
      CardView scanErrorContainer, TextView scanErrorText,
      TextView scanNowLabel, PreviewView scanView, TextView textOr,
      MaterialToolbar toolbar, ViewPager2 viewPager,
      Barrier viewPagerBarrier) {
    this.rootView = rootView;
    this.buttonAskPermission = buttonAskPermission;
    this.buttonLoginCredentials = buttonLoginCredentials;
    this.buttonRescan = buttonRescan;
    this.cardView = cardView;
    this.errorLayout = errorLayout;
    this.intoTabLayout = intoTabLayout;
    this.scanErrorContainer = scanErrorContainer;
    this.scanErrorText = scanErrorText;
    this.scanNowLabel = scanNowLabel;
    this.scanView = scanView;
    this.textOr = textOr;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.viewPagerBarrier = viewPagerBarrier;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses attachToRoot false so the parent can supply layout parameters; with attachToParent true
   * the parent must be non-null because addView is then called on it.
   */
  public static FragmentQrCodeLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_qr_code_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the ids from button_ask_permission to view_pager_barrier and builds the binding; a view
   * that is found under an id but is of another class than its cast fails with a
   * ClassCastException instead of the missing-view error.
   */
  public static FragmentQrCodeLoginBinding bind(View rootView) {
    int id;
    // Any null lookup breaks out here, skipping the return; id then still names the view that was
    // not found.
    missingId: {
      id = R.id.button_ask_permission;
      Button buttonAskPermission = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonAskPermission == null) {
        break missingId;
      }

      id = R.id.buttonLoginCredentials;
      MaterialButton buttonLoginCredentials = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonLoginCredentials == null) {
        break missingId;
      }

      id = R.id.button_rescan;
      Button buttonRescan = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonRescan == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.error_layout;
      ConstraintLayout errorLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.into_tab_layout;
      TabLayout intoTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (intoTabLayout == null) {
        break missingId;
      }

      id = R.id.scan_error_container;
      CardView scanErrorContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (scanErrorContainer == null) {
        break missingId;
      }

      id = R.id.scan_error_text;
      TextView scanErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scanErrorText == null) {
        break missingId;
      }

      id = R.id.scan_now_label;
      TextView scanNowLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scanNowLabel == null) {
        break missingId;
      }

      id = R.id.scan_view;
      PreviewView scanView = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.textOr;
      TextView textOr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOr == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_pager_barrier;
      Barrier viewPagerBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (viewPagerBarrier == null) {
        break missingId;
      }

      return new FragmentQrCodeLoginBinding((ConstraintLayout) rootView, buttonAskPermission,
          buttonLoginCredentials, buttonRescan, cardView, errorLayout, intoTabLayout,
          scanErrorContainer, scanErrorText, scanNowLabel, scanView, textOr, toolbar, viewPager,
          viewPagerBarrier);
    }
    // getResourceName gives a package:type/entry string, so a missing scan view, for example,
    // yields a message ending in id/scan_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
