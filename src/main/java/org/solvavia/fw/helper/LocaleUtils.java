package org.solvavia.fw.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * This Class using to get Applications Context in all you class get this language of your System
 */
public class LocaleUtils {

    // this variable using to check current Language of our Application
    private String mCurrentLang;

    // this variable using to get Application Context
    private final Context mContext;

    // this is Name of our Shared Preferences
    private static final String PREF_LANG = "LANGUAGE";

    // this variable using to check it was needed of our application
    private static LocaleUtils instance;

    /**
     * this method using to get instance of this Class
     * you have to pass in it Application Context
     * @param ctx is Context of Application
     */
    public static LocaleUtils getInstance(Context ctx)
    {
        // Only the first context is kept; later callers get the instance bound to it, whatever ctx
        // they pass.
        if(instance == null)
        {
            instance = new LocaleUtils(ctx);
        }
        return instance;
    }

    /**
     * this method using to set language for our application
     */
    public void setLocale()
    {
        Locale locale = new Locale(mCurrentLang);
        // setDefault changes the process-wide default locale, which also affects default-locale
        // formatting elsewhere, such as String.format.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale =  locale;
        mContext.getResources().updateConfiguration(config, null);
    }

    /**
     * this is Constructor of this Class
     */
    private LocaleUtils(Context ctx){
        this.mContext = ctx;
        // The language is read once here, so setLocale keeps applying this value even after the
        // stored preference changes.
        this.mCurrentLang = getCurrentLanguage();
    }

    public String getCurrentLanguage() {
        SharedPreferences shared = mContext.getSharedPreferences(PREF_LANG, Context.MODE_PRIVATE);
        return shared.getString("lang", "en");
    }

}
