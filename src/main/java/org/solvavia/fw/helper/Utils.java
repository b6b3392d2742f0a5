package org.solvavia.fw.helper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Utils {

    /**
     * this method will get a random integer number
     */
    public static int random(int length)
    {
        // Gives 0..length-1, each as likely, so the result indexes an array of that length.
        return  (int) (Math.random() * length);
    }

    /**
     * this method will return a quote string of a quote array
     */
    public static String randomQuote(String[] quote_list)
    {
        // An empty array throws ArrayIndexOutOfBoundsException, since random(0) returns 0.
        return  quote_list[random(quote_list.length)];
    }


    /**
     * this method will use to get resource string by name.
     * @param name is string resource you want to get
     * @param context of current application using in getting the string
     * @return resource string was found
     */
    public static String getResourceString(String name, Context context) {
        int nameResourceID = context.getResources().getIdentifier(name, "string", context.getApplicationInfo().packageName);
        // getIdentifier returns 0 when no string of that name exists in the app's package.
        if (nameResourceID == 0) {
            throw new IllegalArgumentException("No resource string found with name " + name);
        } else {
            return context.getString(nameResourceID);
        }
    }

    /**
     * this method using to convert input stream to string as a return of the method
     */
    public static String convertStreamToString(InputStream is) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        // readLine strips line terminators, so lines are joined with no separator: "a\nb" becomes
        // "ab". Bytes decode with the platform default charset.
        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }
        is.close();
        return sb.toString();
    }


    /**
     * get with of screen
     */
    public static int getWidthOfScreen(Activity activity) {
        int width = 0;

        if (activity == null)
            return 0;

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        width = metrics.widthPixels;
        return width;
    }

    /**
     * get width of screen dependsoon on orientation!
     * @param activity Activity to get screen dimension
     * @return width of Screen
     */
    public static int getWidthOfScreenDependsOnOrientation(Activity activity) {
        if (activity == null)
            return 0;

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // All branches return widthPixels, the width for the display's current rotation.
        switch (activity.getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                return metrics.widthPixels;

            case Configuration.ORIENTATION_LANDSCAPE:
                return metrics.widthPixels;
            default:
                return metrics.widthPixels;
        }
    }

    public static class Test {

        int base = 0;
        int[] groupsSize;
        int round = -1;
        public Test(int base, int... groupsSize) {
            this.base = base;
            this.groupsSize = new int[groupsSize.length];
            System.arraycopy(groupsSize, 0, this.groupsSize, 0, this.groupsSize.length);
        }

        /**
         * The first call returns base. Call n returns base + groupsSize[n-2] + 1, and base never
         * changes. With base 5 and sizes {3, 7} the calls give 5, 9, 13, then
         * ArrayIndexOutOfBoundsException.
         */
        public int next () {
            int ret;
            round++;

            if (round == 0) {
                ret = base;
            } else {

                ret = base + groupsSize[round - 1] + 1;
                Log.e("Test", "next:" + ret + ", base:" + base + ", group:" + groupsSize[round - 1] + ", round:" + round + ", next= " + base + " + groupSize[" + round + " - 1] + 1");

            }

            return ret;
        }
    }

}
