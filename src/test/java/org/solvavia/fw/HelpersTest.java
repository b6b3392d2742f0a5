/*
 * Tests of the AndroidUtils, Utils and LocaleUtils helpers plus ZooAdapter and two interpolator
 * wrappers, run against the app's own resources and package: resource and package lookups, LIKE
 * escaping, random picks, resource strings, stream reading, a stored language applied to the
 * locale, adapter item counts and interpolation values.
 */
package org.solvavia.fw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.solvavia.exchanger.AppTest;

import org.junit.Test;
import org.solvavia.fw.adapter.ZooAdapter;
import org.solvavia.fw.helper.AndroidUtils;
import org.solvavia.fw.helper.LocaleUtils;
import org.solvavia.fw.helper.Utils;
import org.solvavia.fw.tool.ReversedInterpolator;
import org.solvavia.fw.tool.ScaledInterpolator;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Locale;

public class HelpersTest extends AppTest {

    @Test
    public void androidUtilsFindResourcesViewsAndPackages() {
        // A drawable name resolves to the same id the R class holds.
        assertEquals(com.solvavia.exchanger.R.drawable.ic_currency_usd, AndroidUtils.getResId("ic_currency_usd", context()));
        assertTrue(AndroidUtils.getView(context(), com.solvavia.exchanger.R.layout.item_currency) instanceof LinearLayout);
        // Version name and code as configured for the test build.
        assertEquals("1.0", AndroidUtils.getAppVersionName(context()));
        assertEquals(1, AndroidUtils.getAppVersionCode(context()));
        assertTrue(AndroidUtils.isApplicationInstall(context(), context().getPackageName()));
        assertFalse(AndroidUtils.isApplicationInstall(context(), "no.such.app"));
        // Expected mapping: '*' becomes '%', a backslash is doubled and a double quote is doubled.
        assertEquals("a%\\\\b\"\"", AndroidUtils.escapeForLike("a*\\b\""));
    }

    @Test
    public void utilsPickReadAndCount() throws Exception {
        // Fifty draws, each inside 0 to 2.
        for (int i = 0; i < 50; i++) {
            int r = Utils.random(3);
            assertTrue(r >= 0 && r < 3);
        }
        // With one choice the pick is always that element.
        assertEquals("only", Utils.randomQuote(new String[] {"only"}));
        assertEquals("Done", Utils.getResourceString("done", context()));
        // A name with no string resource must throw IllegalArgumentException; reaching the next
        // line fails the test.
        try {
            Utils.getResourceString("no_such_string", context());
            throw new AssertionError("a missing string is refused");
        } catch (IllegalArgumentException expected) {
            // as documented
        }
        // Lines are joined with no separator, so "a\nb" reads "ab".
        assertEquals("ab", Utils.convertStreamToString(new ByteArrayInputStream("a\nb".getBytes())));
        Utils.Test groups = new Utils.Test(5, 3, 7);
        // Built from 5, 3, 7, successive next() calls give 5, 9, 13.
        assertEquals(Arrays.asList(5, 9, 13), Arrays.asList(groups.next(), groups.next(), groups.next()));
    }

    @Test
    public void localeUtilsAppliesTheStoredLanguage() {
        // setLocale changes both the default locale and the resources' configuration.
        context().getSharedPreferences("LANGUAGE", Context.MODE_PRIVATE).edit().putString("lang", "vi").commit();
        assertEquals("vi", LocaleUtils.getInstance(context()).getCurrentLanguage());
        LocaleUtils.getInstance(context()).setLocale();
        assertEquals("vi", Locale.getDefault().getLanguage());
        assertEquals("vi", context().getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void adapterAndInterpolators() {
        // An empty anonymous subclass is enough to hold items.
        ZooAdapter<String> adapter = new ZooAdapter<String>(context()) { };
        adapter.addAllItem(Arrays.asList("a", "b"));
        assertEquals(2, adapter.getCount());
        // AccelerateInterpolator's default is t², so reversing gives 1 − (1 − 0.25)² = 0.4375.
        assertEquals(0.4375f, new ReversedInterpolator(new AccelerateInterpolator()).getInterpolation(0.25f), 1e-6);
        // Linear input 0.5 within the range 0 to 0.5 gives 0.25.
        assertEquals(0.25f, new ScaledInterpolator(new LinearInterpolator(), 0, 0.5f).getInterpolation(0.5f), 1e-6);
    }
}
