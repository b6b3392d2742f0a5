/*
 * Shows an amount as right-aligned text, reformatted through MoneyFormatter after every change,
 * and lets the user drag it sideways to delete or restore trailing characters. appendCharacter and
 * deleteLastCharacter edit text, recreateSize reformats it and refreshes widthText and bounds, and
 * offsetX/offsetY place the baseline. During a drag, onTouchEvent moves offsetX with the finger.
 * Characters pushed past the right side are removed, counted in deleteCount and reported through
 * OnActionListener, and are put back from orgText when the text is pulled left. On release, onDraw
 * steps offsetX back to right alignment; a tap without a drag reports a click.
 */
package com.solvavia.exchanger.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solvavia.exchanger.R;

import org.solvavia.fw.helper.FontUtils;
import org.solvavia.fw.helper.MoneyFormatter;

public class ExchangeTextView extends View {
    private Paint paint;
    private String text;
    private Rect bounds;
    private float offsetY;
    private float offsetX;
    private int parentWidth;
    /**
     * Gap between the finger and the text's left edge at ACTION_DOWN, so a drag keeps the same
     * part of the text under the finger.
     */
    private float distanceX;
    private float touchX;
    private float touchY;
    private boolean moving;
    private OnActionListener listener;
    /**
     * Comma-free text as of the last setText or appendCharacter; the drag restores characters by
     * taking longer prefixes of it.
     */
    private String orgText;
    /**
     * Characters removed since the last append; each restore lowers it.
     */
    private int deleteCount;
    private float speed;
    private int textColor;
    private float needOffsetX;
    private boolean readyToMove;
    private float widthText;
    private float posReAdd;
    private Typeface currentTypeFace;
    private float textSize;
    private float positionBoundRight;
    /**
     * Width of one "9", measured once with the initial typeface; posReAdd and positionBoundRight
     * keep that much room from the right edge.
     */
    private float widthCharacter;

    public ExchangeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // initAttrs must come first, because initVariable builds paint from textSize, textColor
        // and currentTypeFace.
        initAttrs(context, attrs);
        initVariable();
    }

    @Override
    public boolean onFilterTouchEventForSecurity(MotionEvent event) {
        return super.onFilterTouchEventForSecurity(event);
    }

    public ExchangeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initVariable();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        textSize = context.getResources().getDimensionPixelSize(R.dimen.text_size_main);
        textColor = Color.GREEN;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExchangeTextView);
        // Styleable indices 0, 1 and 2 are read as font name, text size and color; any that are
        // absent keep text_size_main and green.
        if (typedArray.hasValue(0)) {
            String customFont = typedArray.getString(0);
            currentTypeFace = FontUtils.getInstance(context).getTypeFace(customFont);
        }

        if (typedArray.hasValue(1)) {
            textSize = typedArray.getDimension(1, textSize);
        }

        if (typedArray.hasValue(2)) {
            textColor = typedArray.getColor(2, textColor);
        }
        typedArray.recycle();
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTypeface(Typeface tf) {
        // Only the paint changes: widthText and bounds keep the old sizes until the next
        // recreateSize, widthCharacter keeps its first measurement, and nothing is redrawn.
        paint.setTypeface(tf);

    }

    private void initVariable() {
        speed = getResources().getDimensionPixelSize(R.dimen.speed);
        paint = new Paint();
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(5);

        if (currentTypeFace != null) {
            paint.setTypeface(currentTypeFace);
        }

        paint.setAntiAlias(true);
        bounds = new Rect();
        text = "0";
        orgText = text;
        recreateSize();
        widthCharacter = paint.measureText("9");
        offsetX = 0;
        offsetY = bounds.height();
    }

    /**
     * Rewrites text in place: the integer part goes through MoneyFormatter.decimal, whatever
     * follows the first point is appended unchanged, and then widthText and bounds are measured
     * for the new string.
     */
    private void recreateSize() {
        if (text.length() > 2) {
            text = text.replaceAll(",", "");
        }
        String other = "";
        String value = text;
        // "12." splits into one part, so a bare point is kept; ".5" has an empty integer part,
        // which is formatted as 0; only sub[1] is kept, so anything after a second point is
        // dropped.
        if (text.contains(".")) {
            String[] sub = text.split("\\.");
            if (sub.length == 1) {
                other = ".";
            } else {
                other = "." + sub[1];
            }
            value = sub[0];
        }


        if (value.equals("")) {
            value = "0";
        }
        text = MoneyFormatter.decimal(Double.parseDouble(value), true, false) + other;
        widthText = paint.measureText(text);
        paint.getTextBounds(text, 0, text.length(), bounds);
    }

    public void deleteLastCharacter() {

        // A lone 0 is left alone. Otherwise, for example, "1,234" loses "4", is reformatted from
        // "123" and is right-aligned to the full width.
        if (!text.equals("0")) {
            deleteCharacter();
            recreateSize();
            offsetX = parentWidth - widthText;
            invalidate();
        }
    }

    public void setText(String text) {
        this.text = text;
        orgText = text;
        recreateSize();
        // Aligns the text's bounds against positionBoundRight, one digit inside the edge; before
        // layout getHeight() is 0, and onSizeChanged places the text again later.
        offsetX = positionBoundRight - bounds.width();
        int height = bounds.height();
        offsetY = getHeight() / 2 + height / 2;
        invalidate();
    }

    public void appendCharacter(String character) {
        if (text != null) {
            // Allows at most two fractional digits: "12.3" still accepts a character, but "12.34"
            // rejects it.
            if (text.contains(".")) {
                String[] listPoint = text.split("\\.");
                if (listPoint.length > 1) {
                    if (listPoint[1] == null || listPoint[1].length() > 1) {
                        return;
                    }
                }
            }

            // Once the comma-free text reaches nine characters, points included, nothing more is
            // appended.
            String check = text.replaceAll(",", "");
            if ((check.length() == 9) || check.contains(",") && character.equals(getContext().getString(R.string.num_point))) {
                return;
            }


            // A lone 0 is replaced by a typed digit, but a point is appended to it, giving "0.".
            if (text.equals(getContext().getString(R.string.num_0)) && !character.equals(getContext().getString(R.string.num_point))) {
                text = "";
            }

            text += character;
            // Typing ends any drag state: earlier deletions can no longer be restored, and a
            // pending snap-back stops.
            deleteCount = 0;
            readyToMove = false;
            orgText = text.replaceAll(",", "");
            recreateSize();
            offsetX = parentWidth - widthText;
            int height = bounds.height();
            offsetY = getHeight() / 2 + height / 2;
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        parentWidth = w;
        // Both limits sit one digit width inside the right edge; for example, a width of 600 and a
        // digit width of 40 give 560.
        posReAdd = parentWidth - widthCharacter;
        positionBoundRight = parentWidth - widthCharacter;

        recreateSize();
        needOffsetX = parentWidth - widthText;
        offsetX = needOffsetX;
        int heightText = bounds.height();
        offsetY = h / 2 + heightText / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawText(this.text, offsetX, offsetY, paint);
        if (text.equals("") && moving) {
            text = "0";
            recreateSize();
            offsetX = positionBoundRight - widthText;
            invalidate();
        }

        // Snap-back: moving right, the offset steps by speed each frame and clamps at the target,
        // so offset 100, target 130 and speed 20 go to 120 and then 130; text to the right of the
        // target jumps there at once.
        if (offsetX < needOffsetX && readyToMove) {
            offsetX += speed;
            if (offsetX >= needOffsetX) {
                offsetX = needOffsetX;
                readyToMove = false;
            }
            invalidate();
        } else if (offsetX > needOffsetX && readyToMove) {
            offsetX = needOffsetX;
            readyToMove = false;
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moving = false;
                touchX = event.getX();
                touchY = event.getY();
                distanceX = touchX - offsetX;
                break;
            case MotionEvent.ACTION_UP:
                if (moving) {
                    needOffsetX = parentWidth - widthText;
                    if (needOffsetX != offsetX) {
                        readyToMove = true;
                        invalidate();
                    }

                    // listener is called without a null check, so setOnNumberDelete must run
                    // before the view is touched or edited.
                    listener.onReleaseMoving();
                } else {
                    // No drag happened, so touchX and touchY still hold the down position; an up
                    // event within 5 px of it on both axes counts as a tap.
                    if (event.getX() >= touchX - 5 && event.getX() <= touchX + 5 && (event.getY() >= touchY - 5) && event.getY() <= touchY + 5) {
                        listener.onClickExchangeListener();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (text.length() != 0) {
                    moving = true;
                    offsetX = event.getX() - distanceX;
                    // The left edge is clamped at 0. At the right limit the text is held in place
                    // and keeps losing characters until deleteCount exceeds orgText's length.
                    if (offsetX <= 0) {
                        offsetX = 0;
                    } else if (offsetX >= positionBoundRight) {
                        offsetX = positionBoundRight;

                        if (deleteCount <= orgText.length()) {
                            deleteCharacter();
                        }
                    } else if (event.getX() > touchX && offsetX + widthText >= parentWidth) {
                        deleteCharacter();
                    } else if (event.getX() < touchX) {
                        if (deleteCount > 0) {
                            if (offsetX + widthText < posReAdd) {
                                // After more deletions than orgText has characters, restoring
                                // starts again from its first character. The text jumps to
                                // posReAdd, and distanceX is reset so the text stays under the
                                // finger.
                                if (deleteCount > orgText.length()) {
                                    text = orgText.substring(0, 1);
                                    offsetX = posReAdd;
                                    distanceX = event.getX() - offsetX;
                                    deleteCount--;
                                    recreateSize();
                                } else {
                                    String texCheck = text.replaceAll(",", "");
                                    // Restores the next prefix; for example, orgText "12345" with
                                    // text "1,23" gives "1234".
                                    int currentLength = texCheck.length() + 1;
                                    if (currentLength <= orgText.length()) {
                                        text = orgText.substring(0, currentLength);
                                        deleteCount--;
                                        recreateSize();
                                    }
                                }
                            }
                        }
                    }
                    touchX = event.getX();
                    invalidate();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void deleteCharacter() {
        // text must not be empty; the removed character, which may be a point, is reported before
        // the rest is reformatted.
        String numberDelete = text.substring(text.length() - 1, text.length());
        this.text = text.substring(0, text.length() - 1);
        listener.onNumberDeleteListener(numberDelete);
        deleteCount++;
        recreateSize();
    }

    public void setOnNumberDelete(OnActionListener listener) {
        this.listener = listener;
    }

    public String getText() {
        return this.text.replaceAll(",", "");
    }

    public float getWidthCharacter() {
        return widthCharacter;
    }

    public interface OnActionListener {
        void onNumberDeleteListener(String character);

        void onReleaseMoving();

        void onClickExchangeListener();
    }
}
