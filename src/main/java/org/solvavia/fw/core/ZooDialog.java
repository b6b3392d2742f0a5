package org.solvavia.fw.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Base of the library's dialogs, built on an AlertDialog. Its buttons do not close the dialog by
 * themselves: the listener decides, and calls dismiss() when it is done.
 */
abstract public class ZooDialog {
    private final AlertDialog.Builder mBuilder;
    private DialogInterface.OnClickListener mPositiveListener;
    private DialogInterface.OnClickListener mNegativeListener;

    public ZooDialog(Context ctx) {
        mBuilder = new AlertDialog.Builder(ctx);
    }

    /**
     * Runs in show(), before the dialog is built, so a subclass can finish its set-up.
     */
    abstract protected void initDialog();

    public ZooDialog setTitle(int resId) {
        mBuilder.setTitle(resId);
        return this;
    }

    public ZooDialog setMessage(int resId) {
        mBuilder.setMessage(resId);
        return this;
    }

    public ZooDialog setView(View view) {
        mBuilder.setView(view);
        return this;
    }

    public ZooDialog setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
        mBuilder.setPositiveButton(resId, null);
        mPositiveListener = listener;
        return this;
    }

    public ZooDialog setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
        mBuilder.setNegativeButton(resId, null);
        mNegativeListener = listener;
        return this;
    }

    public AlertDialog show() {
        initDialog();
        AlertDialog dialog = mBuilder.create();
        dialog.show();
        // The buttons exist only once the dialog is shown.
        bindButton(dialog, DialogInterface.BUTTON_POSITIVE, mPositiveListener);
        bindButton(dialog, DialogInterface.BUTTON_NEGATIVE, mNegativeListener);
        return dialog;
    }

    private void bindButton(final AlertDialog dialog, final int which,
                            final DialogInterface.OnClickListener listener) {
        if (listener == null) {
            return;
        }
        dialog.getButton(which).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(dialog, which);
            }
        });
    }
}
