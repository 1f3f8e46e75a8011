/*
 * Fills a DocumentationActivity's webView and noNetworkAvailableLayout fields from the given root
 * view, and fails at once if either id is missing or the web view is not a WebView. With no
 * listeners to detach, unbind() only nulls those two fields, and it throws if called twice.
 */
package com.fenverex.timr.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

public class DocumentationActivity_ViewBinding implements Unbinder {
  private DocumentationActivity target;

  public DocumentationActivity_ViewBinding(DocumentationActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.noNetworkAvailableLayout = Utils.findRequiredView(source, R.id.noNetworkAvailableLayout, "field 'noNetworkAvailableLayout'");
  }

  @Override
  public void unbind() {
    DocumentationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.noNetworkAvailableLayout = null;
  }
}
