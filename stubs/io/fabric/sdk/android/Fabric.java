// Stand-in for the crash-reporting SDK, which no registry serves; see the class comment and the README.
package io.fabric.sdk.android;

import android.util.Log;

/**
 * Stand-in for the crash-reporting SDK, which no registry here serves: only the call the app
 * makes, Fabric.getLogger().d(tag, msg, throwable), writing to the Android log. Nothing is sent.
 */
public class Fabric {
    private static final Logger LOGGER = new Logger();

    public static Logger getLogger() {
        return LOGGER;
    }

    public static class Logger {
        public void d(String tag, String msg, Throwable throwable) {
            Log.d(tag, msg, throwable);
        }
    }
}
