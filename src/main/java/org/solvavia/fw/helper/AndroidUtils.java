/*
 * Static helpers for inflating layouts, asking the package manager about installed apps and this
 * app's version, finding drawable ids by name, and escaping strings by doubling backslashes and
 * double quotes, with * turned into % for pattern use.
 */
package org.solvavia.fw.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class AndroidUtils {

    private static LayoutInflater getLayoutInflater(Context ctx)
    {
        return (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public static View getView(Context context, int resource, ViewGroup root)
    {
        // attachToRoot is false, so root only supplies layout parameters and the caller adds the
        // view itself.
        return getLayoutInflater(context).inflate(resource, root, false);
    }

    public static View getView(Context context, int resource)
    {
        // With no root, layout attributes on the inflated root element are not applied.
        return getLayoutInflater(context).inflate(resource, null);
    }

    public static View getViewWithTheme(Context context, int resource, ViewGroup root, int theme)
    {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, theme);

        // Cloning the inflater into the theme wrapper makes the layout resolve theme attributes
        // from the given theme.
        return getLayoutInflater(context).cloneInContext(contextThemeWrapper).inflate(resource, root, false);
    }

    public static boolean isApplicationInstall(Context ctx,String package_name)
    {
        try {
            // Flags are 0; a missing package throws NameNotFoundException, which maps to false.
            ctx.getPackageManager().getApplicationInfo(package_name, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int getResId(String variableName, Context context)
    {
        // For example "icon" becomes "drawable/icon"; getIdentifier returns 0 when no such
        // drawable exists.
        String rs = "drawable/"+ variableName;
        return context.getResources().getIdentifier(rs, null, context.getPackageName());
    }

    public static String getAppVersionName(Context context)
    {
        // Stays empty if the package lookup fails.
        String version = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

    public static int getAppVersionCode(Context context)
    {
        // Stays 0 if the package lookup fails.
        int app_version_code = 0;

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            app_version_code = packageInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return app_version_code;
    }

    public static String escapeForLike(String str)
    {
        // Escapes first, then turns each * into %, so ab* becomes ab%.
        return AndroidUtils.escape(str).replace("*", "%");
    }

    public static String escape(String str)
    {
        // Doubles backslashes and double quotes, so a"b\c becomes a""b\\c.
        return str.replace("\\", "\\\\").replace("\"", "\"\"");
    }
}
