/*
 * Custom view that fills a square of the configured size with one colour, insetting it by half the
 * stroke width when that width is positive.
 */
package app.pelvavan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

@SuppressLint("ViewConstructor")
public class SquareView extends View {
    private Paint fillPaint;
    private float size;
    private float strokeWidth;

    public SquareView(Context context) {
        super(context);
    }

    public void configure(int color, float size, int strokeWidth) {
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color);
        this.size = size;
        this.strokeWidth = strokeWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (strokeWidth > 0) {
            // size and strokeWidth are floats, so with size 100 and stroke 3 the fill spans 1.5 to
            // 98.5. Only the inset is applied, and no outline is drawn.
            canvas.drawRect(strokeWidth / 2, strokeWidth / 2, size - strokeWidth / 2, size - strokeWidth / 2, fillPaint);
        } else {
            canvas.drawRect(0, 0, size, size, fillPaint);
        }
    }
}
