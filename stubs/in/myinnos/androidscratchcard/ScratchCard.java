/*
 * Covers a view with a drawable and reveals what lies beneath through a 20×20 grid of cells. Each
 * touch event clears the cells near the finger's path and reports the cleared fraction, from 0 to
 * 1, to the listener.
 */
package in.myinnos.androidscratchcard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the scratch card library (not served). The cover is a grid of cells; a finger
 * clears the cells within its radius along its path.
 */
public class ScratchCard extends View {
    public interface a_2 {
        void a(ScratchCard scratchCard, float percent);
    }

    private static final int CELLS = 20;
    private boolean[] cleared = new boolean[CELLS * CELLS];
    private int clearedCount;
    private Drawable cover;
    private a_2 listener;
    private float lastX;
    private float lastY;

    public ScratchCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScratchDrawable(Drawable drawable) {
        this.cover = drawable;
        this.cleared = new boolean[CELLS * CELLS];
        this.clearedCount = 0;
        invalidate();
    }

    public void setOnScratchListener(a_2 listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getVisibility() != VISIBLE) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.lastX = event.getX();
            this.lastY = event.getY();
        }
        float radius = 20 * getResources().getDisplayMetrics().density;
        float dx = event.getX() - this.lastX;
        float dy = event.getY() - this.lastY;
        // Samples points at most half a radius apart; for example, a 60 px move at radius 20 gives
        // 7 steps.
        int steps = (int) (2 * Math.hypot(dx, dy) / radius) + 1;
        for (int step = 0; step <= steps; step++) {
            float x = this.lastX + dx * step / steps;
            float y = this.lastY + dy * step / steps;
            for (int cell = 0; cell < this.cleared.length; cell++) {
                float cx = (cell % CELLS + 0.5f) * getWidth() / CELLS - x;
                float cy = (cell / CELLS + 0.5f) * getHeight() / CELLS - y;
                if (!this.cleared[cell] && cx * cx + cy * cy <= radius * radius) {
                    this.cleared[cell] = true;
                    this.clearedCount++;
                }
            }
        }
        this.lastX = event.getX();
        this.lastY = event.getY();
        invalidate();
        if (this.listener != null) {
            this.listener.a(this, this.clearedCount / (float) this.cleared.length);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.cover == null) {
            return;
        }
        float cellWidth = getWidth() / (float) CELLS;
        float cellHeight = getHeight() / (float) CELLS;
        Path clearedCells = new Path();
        for (int cell = 0; cell < this.cleared.length; cell++) {
            if (this.cleared[cell]) {
                float left = cell % CELLS * cellWidth;
                float top = cell / CELLS * cellHeight;
                clearedCells.addRect(left, top, left + cellWidth, top + cellHeight, Path.Direction.CW);
            }
        }
        canvas.clipOutPath(clearedCells);
        this.cover.setBounds(0, 0, getWidth(), getHeight());
        this.cover.draw(canvas);
    }
}
