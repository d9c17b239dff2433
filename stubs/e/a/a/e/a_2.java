/*
 * Bursts 60 circles of the set radius from the target view's area, placed relative to this view's
 * parent, for effector.s milliseconds, then removes itself. The bloom listener is ignored.
 */
package e.a.a.e;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.github.jinatonic.confetti.ConfettiManager;
import com.github.jinatonic.confetti.ConfettiSource;
import com.github.jinatonic.confetti.confetto.CircleConfetto;

/**
 * Stand-in for the particle burst view (not served): dots burst out of a view's area, drawn by the
 * confetti library, and the view takes itself off its parent when the effect ends.
 */
public class a_2 extends FrameLayout {
    private float radius;
    private e.a.a.a.a_2 effector;

    public a_2(Context context) {
        super(context);
    }

    public void setParticleRadius(float radius) {
        this.radius = radius;
    }

    public void setEffector(e.a.a.a.a_2 effector) {
        this.effector = effector;
    }

    public void setBloomListener(e.a.a.b.a_2 listener) {
    }

    public void a(View view) {
        int[] target = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(target);
        ((View) getParent()).getLocationInWindow(origin);
        int x = target[0] - origin[0];
        int y = target[1] - origin[1];
        float velocity = 150 * getResources().getDisplayMetrics().density;
        new ConfettiManager(getContext(), random -> new CircleConfetto(0xFFFFC107, this.radius),
                new ConfettiSource(x, y, x + view.getWidth(), y + view.getHeight()), this)
                .setNumInitialCount(60).setEmissionDuration(0).setVelocityX(0, velocity).setVelocityY(0, velocity)
                .setTTL(this.effector.s).animate();
        postDelayed(() -> ((ViewGroup) getParent()).removeView(this), this.effector.s);
    }
}
