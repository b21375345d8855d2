/*
 * A dialog explaining clock notation: a drawn clock face, 240 dp square, sits above an example
 * text, and touching outside closes it.
 */
package com.alratia.robot.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alratia.robot.R;

/**
 * 时钟表示法示意：管道截面看作钟面，缺陷位置用起止两个钟点表示（如0309表示3点到9点）
 */
public class ClockShow_Dialog extends Dialog {

    public ClockShow_Dialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // Converts 240 dp to pixels; for example, 480 px at density 2.
        int size = (int) (240 * context.getResources().getDisplayMetrics().density);
        layout.addView(new ClockView(context), new LinearLayout.LayoutParams(size, size));
        TextView tv = new TextView(context);
        tv.setText(R.string.clockExample);
        tv.setTextColor(Color.BLACK);
        layout.addView(tv);
        setContentView(layout);
        setCanceledOnTouchOutside(true);
    }

    /**
     * 钟面：圆和1~12点
     */
    private static class ClockView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ClockView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            // Leaves a 15% margin inside the smaller half-side; in a 480 px square, r is 204 px
            // and the text size is 34 px.
            float r = Math.min(cx, cy) * 0.85f;
            mPaint.setColor(Color.BLACK);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(3f);
            canvas.drawCircle(cx, cy, r, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(r / 6);
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (int h = 1; h <= 12; h++) {
                // Each hour spans 30 degrees, shifted by -90 so that 12 lands at the top and 3 at
                // the right, because screen y grows downward.
                double a = Math.toRadians(h * 30 - 90);
                // Numbers sit on a circle of radius 0.8 r, and adding r/16 to y lowers the
                // baseline so each number looks centered on its point; in the 480 px case, 3 is
                // drawn at (403.2, 252.75).
                canvas.drawText(String.valueOf(h), cx + (float) (Math.cos(a) * r * 0.8),
                        cy + (float) (Math.sin(a) * r * 0.8) + r / 16, mPaint);
            }
        }
    }
}
