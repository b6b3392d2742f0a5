/*
 * Robolectric tests of the settings screen, opened the way a user does it: a gear tap on Home
 * records an intent, and that intent builds ActivitySetting. They check that a stored language
 * becomes the default locale, that the update preference's summary tells the age of the last
 * update and refreshes after "update now" on every settings screen, including a stopped one, that
 * the toolbar's up button finishes the screen, and that each shortcut tap sends a launcher install
 * broadcast.
 */
package com.solvavia.exchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.preference.Preference;
import android.widget.ImageButton;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.widget.Toolbar;

import com.solvavia.exchanger.ui.ActivityHome;
import com.solvavia.exchanger.ui.ActivitySetting;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SettingsTest extends AppTest {

    /** Opens the settings screen from the home screen's gear icon. */
    static ActivitySetting open(Home home) {
        // Robolectric records the started intent instead of launching, so the next line picks it
        // up.
        home.list().findViewById(R.id.icon_setting).performClick();
        Intent started = shadowOf(home.activity).getNextStartedActivity();
        // Building from the recorded intent keeps any extras Home put on it.
        ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class, started).setup().get();
        settle();
        return setting;
    }

    /**
     * The preferences live in a PreferenceFragmentCompat hosted in layoutMain; key is a string
     * resource, resolved to the preference key.
     */
    static Preference preference(ActivitySetting setting, int key) {
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) setting.getSupportFragmentManager()
                .findFragmentById(R.id.layoutMain);
        return fragment.findPreference(setting.getString(key));
    }

    @Test
    public void settingsShowTheLastUpdateAndUpdateNow() throws Exception {
        // Stored before Home opens, so start-up applies French as the default locale.
        context().getSharedPreferences("LANGUAGE", Context.MODE_PRIVATE).edit().putString("lang", "fr").commit();
        // Three hours back yields the "about 3 hours ago" summary checked below.
        context().getSharedPreferences("pref_exchange", Context.MODE_PRIVATE).edit()
                .putLong("timestamp", System.currentTimeMillis() - 3 * 3600 * 1000).commit();
        ActivitySetting setting = open(new Home());
        Toolbar toolbar = setting.findViewById(R.id.toolbar);
        assertEquals("Setting", toolbar.getTitle().toString());
        assertEquals("fr", Locale.getDefault().getLanguage());
        Preference update = preference(setting, R.string.pref_exchange_settings_update);
        assertEquals("Last update about 3 hours ago", update.getSummary().toString());

        rateServer(RateUpdateTest.ASSET);
        // A second settings screen, paused and stopped, checks that a finished update reaches
        // screens not in front.
        ActivitySetting behind = Robolectric.buildActivity(ActivitySetting.class).setup().pause().stop().get();
        update.performClick();
        settle();
        // The summary is looked up again rather than read from update.
        assertEquals("Last update less than a minute ago",
                preference(setting, R.string.pref_exchange_settings_update).getSummary().toString());
        assertEquals("also on a stopped screen", "Last update less than a minute ago",
                preference(behind, R.string.pref_exchange_settings_update).getSummary().toString());

        // The toolbar's navigation button is its ImageButton child; clicking it finishes the
        // activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(setting.isFinishing());
    }

    @Test
    public void createShortcutSendsOneInstallBroadcastATap() throws Exception {
        ActivitySetting setting = open(new Home());
        Preference shortcut = preference(setting, R.string.pref_exchange_settings_create_shortcut);
        shortcut.performClick();
        shortcut.performClick();
        List<Intent> installs = new ArrayList<>();
        for (Intent sent : shadowOf(context()).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction())) {
                installs.add(sent);
            }
        }
        assertEquals(2, installs.size());
        Intent install = installs.get(0);
        assertEquals("Exchanger", install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        assertNotNull(install.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE));
        Intent target = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(ActivityHome.class.getName(), target.getComponent().getClassName());
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(context()).getInt("EXCHANGER_SHORTCUT", 0));
    }
}
