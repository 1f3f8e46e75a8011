/*
 * Binds LoggedInAsActivity's name, username and URL text views from a root view. It sends
 * debounced clicks on the logout view to the activity's logout method. unbind clears those fields
 * and that listener, and it throws if it is called a second time.
 */
package com.fenverex.timr.ui.status;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

public class LoggedInAsActivity_ViewBinding implements Unbinder {
    private LoggedInAsActivity target;

    /**
     * Kept only so that unbind can remove the click listener from the logout view.
     */
    private View view7f090213;

    public LoggedInAsActivity_ViewBinding(final LoggedInAsActivity target, View source) {
        this.target = target;

        View view;
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
        target.timrUrl = Utils.findRequiredViewAsType(source, R.id.timr_url, "field 'timrUrl'", TextView.class);
        // Only a method is bound to this id, so the view is never assigned to a field of the
        // activity.
        view = Utils.findRequiredView(source, R.id.logout, "method 'logout'");
        view7f090213 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.logout();
            }
        });
    }

    @Override
    public void unbind() {
        LoggedInAsActivity target = this.target;
        // Clearing target on the first call makes any repeated unbind fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.username = null;
        target.timrUrl = null;

        // Removing the listener stops a later tap from calling logout on an activity whose
        // bindings are already gone.
        view7f090213.setOnClickListener(null);
        view7f090213 = null;
    }
}
