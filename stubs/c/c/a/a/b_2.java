package c.c.a.a;

import android.view.ViewGroup;

import com.github.jinatonic.confetti.CommonConfetti;

/**
 * Stand-in for an outside confetti helper, handed on to the confetti library.
 */
public class b_2 {
    private final CommonConfetti confetti;

    private b_2(CommonConfetti confetti) {
        this.confetti = confetti;
    }

    public static b_2 a(ViewGroup container, int x, int y, int[] colors) {
        return new b_2(CommonConfetti.explosion(container, x, y, colors));
    }

    public void a() {
        this.confetti.oneShot();
    }
}
