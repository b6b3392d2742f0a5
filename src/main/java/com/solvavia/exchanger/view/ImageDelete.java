/*
 * Draws the ic_ex_delete bitmap centred in a fixed square view whose side is the bitmap width
 * times √2, the diagonal of a square of that width; the parent's layout specs are ignored.
 */
package com.solvavia.exchanger.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.solvavia.exchanger.R;

public class ImageDelete extends View {
    private Bitmap bitmap;

    private int widthView;
    private Matrix matrix;
    private int dx;
    private int dy;
    private float px;
    private float py;
    private Paint paint;

    public ImageDelete(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ImageDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_ex_delete);
        // For example, a 48 px wide icon gives ceil(67.88) = 68.
        widthView = (int) Math.ceil(bitmap.getWidth() * Math.sqrt(2));
        matrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredHSpec = MeasureSpec.makeMeasureSpec(widthView, MeasureSpec.EXACTLY);
        int desiredWSpec = MeasureSpec.makeMeasureSpec(widthView, MeasureSpec.EXACTLY);
        setMeasuredDimension(desiredWSpec, desiredHSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The pivot comes from the bitmap's width alone; dx and dy centre the bitmap, so a side of
        // 68 and a width of 48 give (68 - 48) / 2 = 10.
        px = bitmap.getWidth() / 2;
        py = bitmap.getWidth() / 2;
        dx = (widthView - bitmap.getWidth()) / 2;
        dy = (widthView - bitmap.getHeight()) / 2;
    }

    public ImageDelete(Context context) {
        super(context);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rotates by 0 degrees about the pivot, then applies the centring shift; the matrix is
        // rebuilt on every draw.
        matrix.setRotate(0, px, py);
        matrix.postTranslate(dx, dy);
        canvas.drawBitmap(bitmap, matrix, paint);
    }
}
