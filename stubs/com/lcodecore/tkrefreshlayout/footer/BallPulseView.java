// Replacement for TwinklingRefreshLayout's BallPulseView footer (com.lcodecore, not served): three
// dots TwinklingRefreshLayout shows at its bottom while a load-more runs.
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class BallPulseView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public BallPulseView(Context context) {
        super(context);
        radius = 4 * context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.GRAY);
        setMinimumHeight((int) (radius * 10));
    }

    /**
     * The dots are drawn still; the library's BallPulseView animates them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        for (int i = -1; i <= 1; i++) canvas.drawCircle(cx + i * radius * 4, cy, radius, paint);
    }
}
