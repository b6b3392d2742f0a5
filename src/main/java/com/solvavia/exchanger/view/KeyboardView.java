/*
 * A numeric keypad inflated from R.layout.view_keyboard that passes key presses to
 * OnClickNumListener. When hidden, it slides down behind a negative bottom margin so that only
 * mHeightKeyboardVisible pixels stay on screen. view_keyboard_control and num8 accept drags:
 * onTouch moves the margin with the finger, and on release the keypad finishes hiding or showing,
 * or snaps back. mLengthMoveY carries the drag distance into hideKeyboard and showKeyboard, so
 * their TranslateAnimation starts where the finger left the keypad; isShow holds the state.
 */
package com.solvavia.exchanger.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.solvavia.exchanger.R;

public class KeyboardView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {
    private static final String TAG = "KeyboardView";
    /**
     * Raw screen Y of the last ACTION_DOWN, compared with later events to find the direction of a
     * drag.
     */
    private float y;
    private boolean isShow;
    private int mHeightKeyboardVisible;
    /**
     * Drag offset in pixels, reset to 0 at the end of every hideKeyboard or showKeyboard call.
     */
    private int mLengthMoveY;
    private OnClickNumListener mOnClickNumListener;

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public KeyboardView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        setDrawingCacheEnabled(true);
        setDrawingCacheBackgroundColor(Color.parseColor("#EFEFEF"));

        LayoutInflater.from(getContext()).inflate(R.layout.view_keyboard, this);
        setClickForView();
        isShow = true;
        mHeightKeyboardVisible = getContext().getResources().getDimensionPixelOffset(R.dimen.keyboardoff_visible_height);

    }

    private void setClickForView() {
        findViewById(R.id.num0).setOnClickListener(this);
        findViewById(R.id.num1).setOnClickListener(this);
        findViewById(R.id.num2).setOnClickListener(this);
        findViewById(R.id.num3).setOnClickListener(this);
        findViewById(R.id.num4).setOnClickListener(this);
        findViewById(R.id.num5).setOnClickListener(this);
        findViewById(R.id.num6).setOnClickListener(this);
        findViewById(R.id.num7).setOnClickListener(this);
        // num8 and the control strip also get the touch listener, so a drag from either moves the
        // keypad.
        findViewById(R.id.num8).setOnTouchListener(this);
        findViewById(R.id.num8).setOnClickListener(this);
        findViewById(R.id.num9).setOnClickListener(this);
        findViewById(R.id.numpoint).setOnClickListener(this);
        findViewById(R.id.numback).setOnClickListener(this);
        findViewById(R.id.view_keyboard_control).setOnClickListener(this);
        findViewById(R.id.view_keyboard_control).setOnTouchListener(this);
    }

    /**
     * While hidden, num8 loses its click listener, and num7 and num9 keep this view as theirs.
     */
    private void setChildUnClick() {
        findViewById(R.id.num7).setOnClickListener(null);
        findViewById(R.id.num7).setOnClickListener(this);

        findViewById(R.id.num8).setOnClickListener(null);

        findViewById(R.id.num9).setOnClickListener(null);
        findViewById(R.id.num9).setOnClickListener(this);

    }

    private void setChildOnClick() {
        findViewById(R.id.num7).setOnClickListener(this);
        findViewById(R.id.num7).setOnTouchListener(null);
        findViewById(R.id.num8).setOnClickListener(this);
        findViewById(R.id.num9).setOnClickListener(this);
        findViewById(R.id.num9).setOnTouchListener(null);
    }

    public void keyboardToggle() {
        if (isShow) {
            hideKeyboard();
        } else {
            showKeyboard();
        }
    }

    public void hideKeyboard() {
        if (isShow) {
            RelativeLayout.LayoutParams params = (LayoutParams) getLayoutParams();
            // The negative margin pushes all but mHeightKeyboardVisible pixels below the parent's
            // bottom.
            params.bottomMargin = -(getMeasuredHeight() - mHeightKeyboardVisible);
            // The animation starts from where the keypad was drawn: with a height of 400, 72
            // visible and a 100 px drag down, mLengthMoveY is -100 and the start is -228, which is
            // 100 px below the shown position.
            Animation anim = new TranslateAnimation(0, 0, -(getMeasuredHeight() - mHeightKeyboardVisible) - mLengthMoveY, 0);
            anim.setDuration(300);
            startAnimation(anim);

            setLayoutParams(params);
            setChildUnClick();
            isShow = false;
        }
        mLengthMoveY = 0;
    }

    public void showKeyboard() {


        if (!isShow) {
            RelativeLayout.LayoutParams params = (LayoutParams) getLayoutParams();
            params.bottomMargin = 0;

            // With a height of 400, 72 visible and a 100 px drag up from hidden (mLengthMoveY
            // 100), the animation starts 228 px below the shown position.
            Animation anim = new TranslateAnimation(0, 0, getMeasuredHeight() - mHeightKeyboardVisible - mLengthMoveY, 0);
            anim.setDuration(250);
            anim.setInterpolator(new AccelerateInterpolator());
            startAnimation(anim);

            setLayoutParams(params);
            setChildOnClick();
            isShow = true;
        }
        mLengthMoveY = 0;
    }

    public void setOnClickNumListener(OnClickNumListener l) {
        mOnClickNumListener = l;
    }

    public interface OnClickNumListener {
        void onNumClick(String num);

        void onPointClick(String point);

        void onDelClick();

        void onToggleClick();
    }

    @Override
    public void onClick(View view) {
        if (mOnClickNumListener != null) {
            if (view.getId() == R.id.view_keyboard_control) {
                mOnClickNumListener.onToggleClick();
            } else {
                // Each key's content description is its value and must be a String; the point and
                // back keys are told apart from digits by comparing it with num_point and
                // num_back. If no listener is set, every press is ignored.
                String num = (String) view.getContentDescription();
                if (num.equals(getContext().getString(R.string.num_point))) {
                    mOnClickNumListener.onPointClick(num);
                } else if (num.equals(getContext().getString(R.string.num_back))) {
                    mOnClickNumListener.onDelClick();
                } else {
                    mOnClickNumListener.onNumClick(num);
                }
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Log.e("touch", "event" + event.getRawY() + y + " and new event: " + event.getRawY());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A press at exactly the same raw Y as the previous press toggles instead of starting
            // a drag; the listener must already be set.
            if (y == event.getRawY()) {
                mOnClickNumListener.onToggleClick();
                return true;
            }
            if (mHeightKeyboardVisible == 0) {
                // Falls back to 9% of the height, dividing first, so 850 px gives 8 * 9 = 72.
                mHeightKeyboardVisible = getMeasuredHeight() / 100 * 9;
            }

            y = event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (isShow) {
                // While shown, a downward drag sets a negative margin equal to the distance moved.
                if (y < event.getRawY()) {
                    //Keyboard will go to hide state
                    RelativeLayout.LayoutParams params = (LayoutParams) getLayoutParams();
                    mLengthMoveY = (int) (y - event.getRawY());
                    params.bottomMargin = mLengthMoveY;
                    setLayoutParams(params);

                }

            } else {
                if (y > event.getRawY()) {

                    RelativeLayout.LayoutParams params = (LayoutParams) getLayoutParams();
                    mLengthMoveY = (int) (y - event.getRawY());
                    params.bottomMargin = -(getMeasuredHeight() - mHeightKeyboardVisible) + mLengthMoveY;
                    // Raising a hidden keypad is clamped at margin 0, with mLengthMoveY set to the
                    // full travel.
                    if (params.bottomMargin > 0) {
                        params.bottomMargin = 0;
                        mLengthMoveY = getMeasuredHeight() - mHeightKeyboardVisible;
                    }
                    setLayoutParams(params);
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // NOTE: Vì khi code khởi tạo thì isshow là true
            if (y + 150 < event.getRawY()) {
                //Keyboard will go to not show
                hideKeyboard();

            } else if (y < event.getRawY() && isShow) {
                // A downward drag of 150 px or less while shown snaps back. isShow is cleared so
                // showKeyboard runs, and mLengthMoveY becomes travel plus drag, so a -60 px drag
                // makes the animation start 60 px down.
                isShow = false;
                mLengthMoveY = getMeasuredHeight() - mHeightKeyboardVisible + mLengthMoveY;
                showKeyboard();
            }

            if (y - 150 > event.getRawY()) {
                //Keyboard will go to show
                showKeyboard();

            } else if (y > event.getRawY() && (isShow == false)) {
                // Mirror case for a short upward drag while hidden: hideKeyboard then animates
                // down from the dragged position.
                isShow = true;
                mLengthMoveY = -(getMeasuredHeight() - mHeightKeyboardVisible) + mLengthMoveY;
                hideKeyboard();
            }
        }
        // Returning false lets the view's own click handling still receive the event.
        return false;
    }

    @Override
    public boolean isShown() {
        // Reports the keypad's shown state rather than the View's visibility.
        return isShow;
    }
}
