package org.solvavia.fw.helper;

import android.content.Context;
import android.graphics.Typeface;

import org.solvavia.fw.R;

/**
 * This Class using to get all available font type
 * when you need to in your application, call <p></p>
 * <p>void create</p> <code>FontUtils fontUtils =  FontUtils.getInstance(context);</code>
 * <p></p><p>and get a Typeface</p><code>fontUtils.getTypeFace(String fontTypePath);</code>
 */
public class FontUtils {

    // this variable we have to pass all font family
    private final String roboto_bold;
    // this variable we have to pass all font family
    private final String roboto_condensed_bold;
    // this variable we have to pass all font family
    private final String roboto_condensed_light;
    // this variable we have to pass all font family
    private final String roboto_condensed_regular;
    // this variable we have to pass all font family
    private final String roboto_light;
    // this variable we have to pass all font family
    private final String roboto_medium;
    // this variable we have to pass all font family
    private final String roboto_regular;

    // here we have all variable using to create our all Typeface variable
    private Typeface tf_roboto_Bold = null;

    // here we have all variable using to create our all Typeface variable
    private Typeface tf_roboto_Condensed_Bold = null;

    // here we have all variable using to create our all Typeface variable
    private Typeface tf_roboto_Condensed_Light = null;

    // here we have all variable using to create our all Typeface variable
    private Typeface tf_roboto_Condensed_Regular = null;

    // here we have all variable using to create our all Typeface variable
    private Typeface tf_roboto_Light = null;

    // here we have all variable using to create our all Typeface variable
    private Typeface tf_roboto_Medium = null;

    // here we have all variable using to create our all Typeface variable
    private Typeface tf_roboto_Regular = null;

    // this variable using to check our instance
    private static FontUtils instance;
    /**
     * this method using to get Font Utils
     */
    public static FontUtils getInstance(Context ctx)
    {
        // The first caller's context builds the shared instance; later calls return it and ignore
        // their ctx argument. The constructor is public, so separate instances can still be made.
        if(instance == null)
        {
            instance = new FontUtils(ctx);
        }
        return  instance;
    }

    /**
     * this is contructor of this class
     */
    public FontUtils(Context ctx)
    {
        // Each resource string serves twice: as the asset path passed to createFromAsset and as
        // the key matched in getTypeFace.
        roboto_bold = ctx.getString(R.string.roboto_bold);
        roboto_condensed_bold = ctx.getString(R.string.roboto_condensed_bold);
        roboto_condensed_light = ctx.getString(R.string.roboto_condensed_light);
        roboto_condensed_regular = ctx.getString(R.string.roboto_condensed_regular);
        roboto_light = ctx.getString(R.string.roboto_light);
        roboto_medium = ctx.getString(R.string.roboto_medium);
        roboto_regular = ctx.getString(R.string.roboto_regular);
        // create TypeFace of this Application
        initTypeFace(ctx);
    }

    /**
     * this method using to initiate all Typeface of our Application
     */

    private void initTypeFace(Context ctx)
    {
        // One try covers all seven loads. If one throws, the fields after it stay null while those
        // before it keep their Typeface, and the error is only printed.
        try {

            tf_roboto_Bold = Typeface.createFromAsset(ctx.getAssets(), roboto_bold );

            tf_roboto_Condensed_Bold = Typeface.createFromAsset(ctx.getAssets(), roboto_condensed_bold );

            tf_roboto_Condensed_Light = Typeface.createFromAsset(ctx.getAssets(), roboto_condensed_light );

            tf_roboto_Condensed_Regular = Typeface.createFromAsset(ctx.getAssets(), roboto_condensed_regular );

            tf_roboto_Light = Typeface.createFromAsset(ctx.getAssets(), roboto_light );

            tf_roboto_Medium = Typeface.createFromAsset(ctx.getAssets(), roboto_medium );

            tf_roboto_Regular = Typeface.createFromAsset(ctx.getAssets(), roboto_regular );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * this method using to get Typeface we want
     * @param fontType of result you want
     */
    public Typeface getTypeFace(String fontType)
    {

        // Matching ignores case and runs in field order, so if two resources hold the same path
        // the earlier field wins. Any unmatched name returns the regular face, which is null if
        // loading stopped before it. A null fontType throws NullPointerException.
        return fontType.equalsIgnoreCase(roboto_bold) ? tf_roboto_Bold :
                        fontType.equalsIgnoreCase(roboto_condensed_bold) ? tf_roboto_Condensed_Bold :
                        fontType.equalsIgnoreCase(roboto_condensed_light) ? tf_roboto_Condensed_Light :
                        fontType.equalsIgnoreCase(roboto_condensed_regular) ? tf_roboto_Condensed_Regular :
                        fontType.equalsIgnoreCase(roboto_light) ? tf_roboto_Light :
                        fontType.equalsIgnoreCase(roboto_medium) ? tf_roboto_Medium : tf_roboto_Regular ;
    }

}
