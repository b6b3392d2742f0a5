/*
 * Draws a string as partly transparent text, left-aligned and centred vertically, and plays one of
 * three animations from R.anim chosen at random when the view is built. A caller builds the view
 * with the size-and-colour constructor, calls setText and then startAnim. It learns that the
 * animation has ended through OnAnimFinishListener, which receives this view.
 */
package com.solvavia.exchanger.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.solvavia.exchanger.R;

import java.util.Random;

public class AnimTextView extends View {
    private static final int STYLE_1 = 0x0;
    private static final int STYLE_2 = 0x1;
    private Paint paint;
    private String text;
    private int pixelWidth;
    private Rect bounds;
    private Rect boundsChar;
    private OnAnimFinishListener listener;
    private int offsetY;
    private Animation styleAnimation;

    public AnimTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only this constructor creates paint, bounds and styleAnimation; the two XML constructors leave
     * them null, so startAnim and onDraw need a view built here.
     */
    public AnimTextView(Context context, float textSize, int color, int width) {
        super(context);

        pixelWidth = width;
        bounds = new Rect();
        boundsChar = new Rect();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setColor(color);
        // Alpha 140 of 255 replaces whatever alpha the color carried, so the text is always drawn
        // partly transparent.
        paint.setAlpha(140);


        paint.getTextBounds("9".toCharArray(), 0, 1, boundsChar);


        Random random = new Random();
        // nextInt(3) yields 0, 1 or 2, and 2 falls to the default branch, so each of the three
        // animations is equally likely.
        int index = random.nextInt(3);
        switch (index) {
            case STYLE_1:
                styleAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_style_1);
                break;
            case STYLE_2:
                styleAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_style_2);
                break;
            default:
                styleAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_style_3);
                break;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is fixed to the pixelWidth given to the constructor, and the parent's width spec
        // is ignored; height takes the size from the incoming height spec.
        int desiredHSpec = MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.AT_MOST);
        int desiredWSpec = MeasureSpec.makeMeasureSpec(pixelWidth, MeasureSpec.EXACTLY);
        setMeasuredDimension(desiredWSpec, desiredHSpec);
    }

    public void startAnim() {

        // Each call replaces the earlier listener. onAnimationEnd calls listener with no null
        // check, so setOnAnimFinishListener must run before the animation ends.
        styleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listener.onAnimFinish(AnimTextView.this);
            }
        });
        startAnimation(styleAnimation);
    }

    public void setOnAnimFinishListener(OnAnimFinishListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // bounds is filled only in onDraw, so before the first draw its height is 0 and offsetY is
        // just h / 2; onDraw recomputes offsetY anyway.
        int height = bounds.height();
        offsetY = h / 2 + height / 2;
    }

    public void setText(String number) {
        text = number;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // text must be set before the first draw, because a null text fails here; an empty string
        // draws nothing.
        if (text.length() != 0) {
            paint.getTextBounds(text, 0, text.length(), bounds);
            // The baseline sits half the text height below the centre; for example, a height of
            // 100 and a text height of 40 put it at 70.
            offsetY = getHeight() / 2 + bounds.height() / 2;
            canvas.drawText(text, 0, offsetY, paint);
        }
    }

    public interface OnAnimFinishListener {

        public void onAnimFinish(View view);
    }

    public void setTypeFace(Typeface numberTypeface) {
        // Nothing is invalidated here, so the new typeface appears on the next redraw.
        paint.setTypeface(numberTypeface);
    }
}
