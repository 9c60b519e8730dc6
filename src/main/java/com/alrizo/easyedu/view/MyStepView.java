/*
 * Custom View that draws a step bar from a label array, a completed count and an orientation. The
 * setters can be chained. Setters that change the number or arrangement of rows also request
 * layout, because the measured height depends on them; colour and progress changes only redraw.
 * onMeasure reserves a fixed height, and onDraw places each dot from the padding and the step
 * spacing, drawing the connector from the previous dot in the current step's colour.
 */
package com.alrizo.easyedu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Step bar: one dot a label, joined by a bar. The first completedPosition steps are drawn in the
 * progress colour, the others in the bar colour. LinearLayout.HORIZONTAL lays the steps out in a
 * row, VERTICAL in a column with the labels beside the dots.
 */
public class MyStepView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Density converts dp to pixels; at density 2, 14dp text is 28px.
     */
    private final float dp = getResources().getDisplayMetrics().density;
    private String[] labels = new String[0];
    private int completedPosition;
    private int orientation;
    private int barColor = 0xffcccccc;
    private int progressColor = 0xff2f8fe0;
    private int labelColor = 0xffcccccc;

    /**
     * Only the XML-inflation constructor exists, so the view is created from a layout.
     */
    public MyStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(14 * dp);
    }

    public MyStepView setBarColorIndicator(int color) {
        barColor = color;
        invalidate();
        return this;
    }

    public MyStepView setProgressColorIndicator(int color) {
        progressColor = color;
        invalidate();
        return this;
    }

    public MyStepView setLabelColorIndicator(int color) {
        labelColor = color;
        invalidate();
        return this;
    }

    /**
     * The labels decide how many steps there are and the vertical height, hence requestLayout as
     * well as invalidate; a null array would fail in both measure and draw.
     */
    public MyStepView setLabels(String[] labels) {
        this.labels = labels;
        requestLayout();
        invalidate();
        return this;
    }

    /**
     * A value of 0 leaves every step in the bar colour; a value at or above the label count marks
     * all steps done.
     */
    public MyStepView setCompletedPosition(int completedPosition) {
        this.completedPosition = completedPosition;
        invalidate();
        return this;
    }

    /**
     * 0 horizontal, 1 vertical.
     */
    public MyStepView setOrientation(int orientation) {
        this.orientation = orientation;
        requestLayout();
        invalidate();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Vertical needs 48dp per label, so three labels at density 2 take 288px; horizontal
        // always takes 64dp for the dot and the label below it. Padding is added, and the parent's
        // spec may still limit the result.
        int height = (int) (orientation == LinearLayout.VERTICAL ? labels.length * 48 * dp : 64 * dp);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = labels.length;
        float radius = 6 * dp;
        // Horizontal steps split the content width evenly: 600px with no padding and three labels
        // gives 200px, with dots at 100, 300 and 500. Math.max keeps the division defined when
        // there are no labels.
        float step = orientation == LinearLayout.VERTICAL ? 48 * dp : (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) Math.max(n, 1);
        for (int i = 0; i < n; i++) {
            // Dot centre: down a column at the left, or along a row at the top.
            float x = orientation == LinearLayout.VERTICAL ? getPaddingLeft() + 16 * dp : getPaddingLeft() + step * (i + 0.5f);
            float y = orientation == LinearLayout.VERTICAL ? getPaddingTop() + step * (i + 0.5f) : getPaddingTop() + 16 * dp;
            boolean done = i < completedPosition;
            // The connector into step i takes step i's colour. With completedPosition 2, the line
            // from dot 0 to dot 1 is in the progress colour, and the line into dot 2 is in the bar
            // colour.
            paint.setColor(done ? progressColor : barColor);
            if (i > 0) {
                paint.setStrokeWidth(2 * dp);
                if (orientation == LinearLayout.VERTICAL) {
                    // Each line runs from the previous dot's centre, one step back, to this dot,
                    // which is why nothing is drawn before the first dot.
                    canvas.drawLine(x, y - step, x, y, paint);
                } else {
                    canvas.drawLine(x - step, y, x, y, paint);
                }
            }
            canvas.drawCircle(x, y, radius, paint);
            paint.setColor(done ? progressColor : labelColor);
            if (orientation == LinearLayout.VERTICAL) {
                paint.setTextAlign(Paint.Align.LEFT);
                // Labels sit 16dp right of the dot and 5dp below its centre, which roughly centres
                // 14dp text on the dot.
                canvas.drawText(labels[i], x + 16 * dp, y + 5 * dp, paint);
            } else {
                paint.setTextAlign(Paint.Align.CENTER);
                // Horizontal labels are centred 32dp below the dot's centre, which keeps them
                // inside the 64dp measured height.
                canvas.drawText(labels[i], x, y + 32 * dp, paint);
            }
        }
    }
}
