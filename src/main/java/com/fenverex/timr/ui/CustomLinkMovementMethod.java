/*
 * Handles taps on links in a TextView. When the finger lifts, it finds the URL span under the
 * touch point. Web links open in a Custom Tab tinted with the theme's primary colour, and mailto
 * links open a send-email chooser. Other touch events, and lifts that hit no link, fall through to
 * the standard LinkMovementMethod behaviour.
 */
package com.fenverex.timr.ui;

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

import com.fenverex.timr.R;
import com.fenverex.timr.extensions.CustomTabsIntentExKt;

public class CustomLinkMovementMethod extends LinkMovementMethod {
    private static void openInChromeCustomTab(Context context, String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, a colour reference is followed, so data holds the resolved colour
        // value rather than a resource id.
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        int color = typedValue.data;
        builder.setToolbarColor(color);
        CustomTabsIntent customTabsIntent = builder.build();
        CustomTabsIntentExKt.launchUrlWithFallbackDialog(customTabsIntent, context, Uri.parse(url));
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP) {
            // Touch coordinates are relative to the view. Removing the padding and adding the
            // scroll maps them into the text layout: a tap at x 100 with 16 px left padding and no
            // scroll lands at layout x 84.
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-length range returns every URL span that covers the offset, and only the
            // first of them is used.
            URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);
            if (link.length != 0) {
                String url = link[0].getURL();
                // This prefix matches both http and https URLs.
                if (url.startsWith("http")) {
                    openInChromeCustomTab(widget.getContext(), url);
                } else if (url.startsWith("mailto:")) {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("message/rfc822");
                    // Stripping the scheme leaves the bare recipient for EXTRA_EMAIL, which takes
                    // an array of addresses.
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{url.replace("mailto:", "")});
                    try {
                        widget.getContext().startActivity(Intent.createChooser(i, widget.getContext().getString(R.string.email_intent_chooser_title)));
                    } catch (ActivityNotFoundException ex) {
                        // Ignore, no mail application installed on the device?
                    }
                }
                // The event is consumed for any link hit, so a link with any other scheme does
                // nothing and never reaches the default handler.
                return true;
            }
        }

        // Other events, including taps outside any link, get the default handling.
        return super.onTouchEvent(widget, buffer, event);
    }
}
