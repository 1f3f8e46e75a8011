/*
 * Abstract BroadcastReceiver with no members of its own; subclasses supply onReceive.
 */
package com.fenverex.timr.receiver;

import android.content.BroadcastReceiver;

public abstract class UIUpdateReceiver extends BroadcastReceiver {
}
