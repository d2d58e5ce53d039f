/*
 * Stand-in for the com.progress.progressview library (not served by any registry): a small
 * working replacement with only the members this app calls. A View that fills itself from the
 * bottom up to its progress (0 to 1), like water in a cup.
 */
package com.progress.progressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ProgressView extends View {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(0xFF64B5F6);
    }

    public float getProgress() {
        return progress;
    }

    /** Values outside 0..1 are clamped. */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getHeight() * (1f - progress);
        canvas.drawRect(0, top, getWidth(), getHeight(), fillPaint);
    }
}
