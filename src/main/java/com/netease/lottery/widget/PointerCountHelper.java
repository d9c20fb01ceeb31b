/*
 * Chooses implementations by Build.VERSION.SDK_INT once, in a static initializer, and exposes only
 * the pointer counter, which TouchGestureHandler queries to detect a second finger. On API 5 and
 * above the count comes from MotionEvent.getPointerCount. Below that it is always 1, so checks
 * comparing the count with 2 never match and pinch zoom never starts. The touch and scroll compat
 * types declare no methods and are only instantiated here.
 */
package com.netease.lottery.widget;

import android.os.Build;
import android.view.MotionEvent;

public class PointerCountHelper {

    private static TouchCompat touchCompat;
    private static ScrollCompat scrollCompat;
    private static PointerCounter pointerCounter;

    static {
        if (Build.VERSION.SDK_INT > 4) {
            touchCompat = new ModernTouchCompat();
        } else {
            touchCompat = new LegacyTouchCompat();
        }
        if (Build.VERSION.SDK_INT > 10) {
            scrollCompat = new ModernScrollCompat();
        } else {
            scrollCompat = new LegacyScrollCompat();
        }
        if (Build.VERSION.SDK_INT > 4) {
            pointerCounter = new MultiPointerCounter();
        } else {
            pointerCounter = new SinglePointerCounter();
        }
    }

    public interface PointerCounter {
        float getPointerCount(MotionEvent event);
    }

    private static class MultiPointerCounter implements PointerCounter {

        @Override
        public float getPointerCount(MotionEvent event) {
            return event.getPointerCount();
        }
    }

    private static class SinglePointerCounter implements PointerCounter {

        @Override
        public float getPointerCount(MotionEvent event) {
            // Fixed at 1, so callers see a single pointer whatever the event holds.
            return 1;
        }
    }

    public interface TouchCompat {

    }

    private static class ModernTouchCompat implements TouchCompat {
    }

    private static class LegacyTouchCompat implements TouchCompat {
    }

    public interface ScrollCompat {

    }

    private static class ModernScrollCompat implements ScrollCompat {
    }

    private static class LegacyScrollCompat implements ScrollCompat {
    }

    public static PointerCounter getPointerCounter() {
        return pointerCounter;
    }
}
