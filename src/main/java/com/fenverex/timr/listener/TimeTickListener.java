/*
 * A single no-argument callback that an implementer uses to react to each time tick.
 */
package com.fenverex.timr.listener;

public interface TimeTickListener {
    void timeTick();
}
