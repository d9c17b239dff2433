/*
 * The interpolator argument is ignored here.
 */
package e.a.a.a;

import android.animation.TimeInterpolator;

/**
 * Stand-in for the particle burst library's explode effect: s is the burst's length in
 * milliseconds; o and p are kept as set.
 */
public class a_2 {
    public int s;
    public float o;
    public float p;

    public a_2(TimeInterpolator interpolator) {
    }
}
