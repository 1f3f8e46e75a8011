package com.fenverex.android.changelog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;

/**
 * Opens URL spans on finger-up taps; every other touch gets LinkMovementMethod's handling.
 */
class UrlLinkMovementMethod extends LinkMovementMethod {

  /**
   * Open URL in a custom tab, passing a value resolved from the current theme to the builder
   */
  private static void openUrl(Context c, String url) {
    final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

    // Resolve a theme attribute for the builder
    TypedValue val = new TypedValue();
    c.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, val, true);

    builder.setToolbarColor(val.data);

    final CustomTabsIntent customTabsIntent = builder.build();

    customTabsIntent.launchUrl(c, Uri.parse(url));
  }

  @Override
  public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_UP) {
      int x = (int) event.getX();
      int y = (int) event.getY();

      // Converts the touch point to layout coordinates: subtract the padding, then add the scroll
      // offset.
      x -= widget.getTotalPaddingLeft();
      y -= widget.getTotalPaddingTop();

      x += widget.getScrollX();
      y += widget.getScrollY();

      Layout layout = widget.getLayout();
      int line = layout.getLineForVertical(y);
      int off = layout.getOffsetForHorizontal(line, x);

      // Finds spans that cover the tapped character offset. Only the first one is used.
      URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);
      if (link.length != 0) {
        String linkStr = link[0].getURL();

        // The prefix "http" matches both http and https links.
        if (linkStr.startsWith("http")) {
          openUrl(widget.getContext(), linkStr);

        } else if (linkStr.startsWith("mailto:")) {
          // mailto links become a send intent with the address as recipient. replace removes every
          // "mailto:" occurrence.
          final Intent intent = new Intent(Intent.ACTION_SEND);
          intent.setType("message/rfc822");
          intent.putExtra(Intent.EXTRA_EMAIL, new String[] { linkStr.replace("mailto:", "")});
          try {
            // When no app can handle the chooser, the tap is dropped.
            widget.getContext().startActivity(Intent.createChooser(intent, widget.getContext().getString(StringIds.shareChooserTitle)));
          } catch (ActivityNotFoundException ex) {
            // NO-OP
          }
        }
        return true;
      }
    }

    // Other events, including taps outside any link, get the default handling.
    return super.onTouchEvent(widget, buffer, event);
  }
}
