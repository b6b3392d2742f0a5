/*
 * Button that, on long press, first calls an optional listener set through
 * setMyOnLongClickListener and then shows its content description as a short ZooToast. The
 * description can come from the content_description attribute of the ToastButton styleable, read
 * as a string resource.
 */
package org.solvavia.fw.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import org.solvavia.fw.R;
import org.solvavia.fw.core.ZooToast;

public class ToastButton extends Button implements View.OnLongClickListener {
    /**
     * Called before the toast is shown; its return value is ignored.
     */
    private OnLongClickListener mLongClickListener;

    public ToastButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefault(attrs);
        initOnLongClick();
    }

    private void initDefault(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ToastButton, 0, 0);
        if (a != null) {
            if (a.hasValue(R.styleable.ToastButton_content_description)) {
                setContentDescription(getContext().getString(a.getResourceId(R.styleable.ToastButton_content_description, 0)));
            }
            a.recycle();
        }
    }

    private void initOnLongClick() {
        // The button is its own long-click listener, so calling setOnLongClickListener directly
        // would replace it and stop the toast.
        setOnLongClickListener(this);
    }

    public void setMyOnLongClickListener(OnLongClickListener l) {
        mLongClickListener = l;
    }

    @Override
    public boolean onLongClick(View v) {
        if (mLongClickListener != null) {
            mLongClickListener.onLongClick(this);
        }
        // A null or empty description shows no toast.
        if (getContext() != null && getContentDescription() != null && !getContentDescription().equals("")) {
            ZooToast.makeText(getContext(), getContentDescription(), Toast.LENGTH_SHORT).show();
        }
        // Always reports the long click as consumed, so no click follows on release.
        return true;
    }
}
