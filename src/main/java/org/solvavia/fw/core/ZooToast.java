package org.solvavia.fw.core;

import android.content.Context;
import android.widget.Toast;

/**
 * The library's toasts, made the same way as a plain Toast.
 */
public class ZooToast {

    public static Toast makeText(Context ctx, CharSequence text, int duration) {
        return Toast.makeText(ctx, text, duration);
    }
}
