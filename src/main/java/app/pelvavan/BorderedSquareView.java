package app.pelvavan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Draws a size-by-size square whose rectangle is inset by half the stroke width.
 */
@SuppressLint("ViewConstructor")
public class BorderedSquareView extends View {
    private Paint outlinePaint;
    private Paint fillPaint;
    private int size;
    private int strokeWidth;
    private Context context;

    public BorderedSquareView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Must run before the first draw, since onDraw uses the paints created here.
     */
    public void configure(int fillColor, int size, int strokeWidth) {
        this.size = size;

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);

        this.strokeWidth = strokeWidth;

        outlinePaint = new Paint();
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(strokeWidth);
        outlinePaint.setColor(ContextCompat.getColor(context, R.color.fenced_border));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The half-stroke inset is computed as a float. With size 100 and stroke 3, the rect runs
        // from 1.5 to 98.5. The fill draws first and the outline's stroke, centred on that rect,
        // goes over its edge out to the view's bounds.
        canvas.drawRect(this.strokeWidth / 2.0f, this.strokeWidth / 2.0f, this.size - this.strokeWidth / 2.0f, this.size - this.strokeWidth / 2.0f, this.fillPaint);
        canvas.drawRect(this.strokeWidth / 2.0f, this.strokeWidth / 2.0f, this.size - this.strokeWidth / 2.0f, this.size - this.strokeWidth / 2.0f, this.outlinePaint);
    }
}
