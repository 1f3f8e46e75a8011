/*
 * Holds typed references to the documentation screen's toolbar, WebView and included no-network
 * layout, with the included layout wrapped in its own binding. inflate builds
 * activity_documentation and passes the root to bind. bind looks up each child by id in a fixed
 * order and either returns a complete binding or throws, naming the first id it could not find.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenverex.timr.R;

public final class ActivityDocumentationBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutNoNetworkAvailableBinding noNetworkAvailableLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final WebView webView;

  private ActivityDocumentationBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutNoNetworkAvailableBinding noNetworkAvailableLayout,
      @NonNull MaterialToolbar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.noNetworkAvailableLayout = noNetworkAvailableLayout;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is left to the check below, so the root is
    // added at most once.
    View root = inflater.inflate(R.layout.activity_documentation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id that came back null. If
    // toolbar and webView are both absent, the message names toolbar because it is checked first.
    missingId: {
      id = R.id.noNetworkAvailableLayout;
      View noNetworkAvailableLayout = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkAvailableLayout == null) {
        break missingId;
      }
      LayoutNoNetworkAvailableBinding binding_noNetworkAvailableLayout = LayoutNoNetworkAvailableBinding.bind(noNetworkAvailableLayout);

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a RelativeLayout.
      return new ActivityDocumentationBinding((RelativeLayout) rootView,
          binding_noNetworkAvailableLayout, toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
