// Stand-in for MPAndroidChart's com.github.mikephil.charting.animation.Easing (not served): the
// easing curves that the charts' animateY calls take.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    /** An easing curve: maps the elapsed fraction of an animation to its progress. */
    public interface EasingFunction extends TimeInterpolator {
    }

    public static final EasingFunction EaseInOutCubic = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            float doubled = input * 2f;
            if (doubled < 1f) {
                return 0.5f * doubled * doubled * doubled;
            }
            doubled -= 2f;
            return 0.5f * (doubled * doubled * doubled + 2f);
        }
    };
}
