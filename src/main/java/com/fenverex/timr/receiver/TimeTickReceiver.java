/*
 * Fans the system's once-a-minute time tick out to registered listeners, kept in registration
 * order.
 */
package com.fenverex.timr.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenverex.timr.listener.TimeTickListener;

import java.util.LinkedList;
import java.util.List;

public class TimeTickReceiver extends BroadcastReceiver {
    private final List<TimeTickListener> listeners = new LinkedList<>();

    /**
     * Adding the same listener twice makes it run twice per tick, and a later removal drops only
     * one of the entries.
     */
    public void addTimeTickReceiver(TimeTickListener listener) {
        listeners.add(listener);
        // Instantly update the data
        listener.timeTick();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
            for (TimeTickListener listener : listeners) {
                listener.timeTick();
            }
        }
    }

    public void removeTimeTickReceiver(TimeTickListener listener) {
        listeners.remove(listener);
    }
}
