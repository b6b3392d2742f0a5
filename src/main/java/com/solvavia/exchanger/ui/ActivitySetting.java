/*
 * Shows the app's settings screen. The activity sets its layout and locale, puts a preference
 * fragment into R.id.layoutMain and sets up a toolbar whose arrow acts as Back. For its whole
 * lifetime it listens for ACTION_UPDATE_EXCHANGE. The fragment loads its items from XML and wires
 * two of them. One sends a launcher broadcast to add a home-screen shortcut and records that in
 * default preferences. The other starts a rate update and shows how long ago the last stored
 * update was. Each broadcast replaces the fragment so that summary is recomputed.
 */
package com.solvavia.exchanger.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.solvavia.exchanger.R;
import com.solvavia.exchanger.network.UpdateRateController;
import com.solvavia.exchanger.utils.Constant;
import com.solvavia.exchanger.utils.ExchangeRateUtils;

import java.util.Date;

import org.solvavia.fw.helper.LocaleUtils;
import org.solvavia.fw.helper.TimeAgo;

public class ActivitySetting extends AppCompatActivity {
    /**
     * A broadcast with this action makes the open settings screen rebuild its fragment.
     */
    public static final String ACTION_UPDATE_EXCHANGE = "ACTION_UPDATE_EXCHANGE";
    private static final String TAG = "ActivitySetting";
    /**
     * Rebuilds the settings fragment whenever ACTION_UPDATE_EXCHANGE arrives. The "last update"
     * summary is computed only in onCreatePreferences, so a fresh fragment is how the new
     * timestamp gets shown. The activity may be stopped by then, and the fragment holds no state
     * of its own, so losing the saved state is allowed.
     */
    private BroadcastReceiver broadcastUpdateExchange = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getSupportFragmentManager().beginTransaction().replace(R.id.layoutMain,
                    new ActivitySetting.MyPreferenceFragment()).commitAllowingStateLoss();

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        LocaleUtils.getInstance(getApplicationContext()).setLocale();
        // replace, not add, so layoutMain holds one settings fragment even after the activity is
        // recreated. No back-stack entry is added, so Back leaves the activity.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layoutMain, new ActivitySetting.MyPreferenceFragment()).commit();
        initVariables();
        initControls();
    }

    protected String getSimpleName() {
        return TAG;
    }

    protected int getLayoutId() {
        return R.layout.activity_setting;
    }


    protected void initVariables() {
        // Registered from onCreate and unregistered only in onDestroy, so updates are caught while
        // the activity is stopped too.
        IntentFilter filterUpdate = new IntentFilter(ACTION_UPDATE_EXCHANGE);
        registerReceiver(broadcastUpdateExchange, filterUpdate);
    }


    protected void initControls() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No fragment transaction here uses the back stack, so this normally finishes the
                // activity.
                onBackPressed();
            }
        });
        toolbar.setTitle(R.string.setting);
    }

    @Override
    protected void onDestroy() {
        // The null check plus nulling the field means unregisterReceiver, which throws for a
        // receiver that is not registered, runs at most once.
        if (broadcastUpdateExchange != null) {
            unregisterReceiver(broadcastUpdateExchange);
            broadcastUpdateExchange = null;
        }
        super.onDestroy();
    }


    public static class MyPreferenceFragment extends PreferenceFragmentCompat {
        /**
         * Set to true just before createShortcut runs and reset to false at its end. It only
         * blocks a call from starting while another is still running.
         */
        private boolean oneShot = false;

        public void updateExchange() {
            ExchangeRateUtils exchangeRateUtils = ExchangeRateUtils.getInstance(getContext());
            // The summary is not touched here; it changes only when the activity rebuilds the
            // fragment on ACTION_UPDATE_EXCHANGE.
            exchangeRateUtils.updateRate(getContext());
        }

        public void createExchangerShortcut() {
            Intent shortcutIntent = new Intent(getContext(), ActivityHome.class);
            // NEW_TASK is needed because the launcher starts the activity outside any task.
            // CLEAR_TOP drops activities stacked above an existing ActivityHome.
            shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            Intent putShortCutIntent = new Intent();
            putShortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);

            putShortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                    Intent.ShortcutIconResource.fromContext(getContext(), R.drawable.ic_launcher_exchanger));
            // This is the launcher's install-shortcut broadcast; any result depends on the
            // launcher handling it, and none is reported back.
            putShortCutIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            putShortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_exchanger_name));
            getContext().sendBroadcast(putShortCutIntent);
        }

        public void createShortcut() {
            SharedPreferences sharedPreferences = PreferenceManager
                    .getDefaultSharedPreferences(getContext());
            SharedPreferences.Editor editor = sharedPreferences.edit();

            createExchangerShortcut();
            // The flag is stored once the broadcast is sent, whether or not a shortcut appeared;
            // apply() writes it in the background.
            editor.putInt(Constant.exchanger_create_shortcut, Constant.EXCHANGER_SHORTCUT_CREATE);
            editor.apply();
            oneShot = false;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // The XML must define both keys looked up below, or findPreference returns null and
            // the next call throws.
            addPreferencesFromResource(R.xml.setting_exchange);
            Preference prefCreateShortcut =
                    findPreference(getString(R.string.pref_exchange_settings_create_shortcut));
            prefCreateShortcut.setTitle(
                    getString(R.string.exchange_settings_create_shortcut));
            prefCreateShortcut.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener
            () {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Guard against creating the shortcut twice on repeated taps
                    if (!oneShot) {
                        oneShot = true;
                        createShortcut();
                    }
                    return true;
                }
            });

            Preference prefUpdate = findPreference(getString(R.string.pref_exchange_settings_update));
            // Uses the same preferences file and timestamp key as the widget. getActivity() means
            // the fragment must be attached here.
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences(UpdateRateController.SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
            // With no stored update the default 0 is used, so the time-ago text is measured from
            // the epoch.
            long longTime = sharedPreferences.getLong(UpdateRateController.TIME_STAMP_KEY, 0);
            Date dateNow = new Date(longTime);
            TimeAgo timeAgo = new TimeAgo(getContext());
            String textLastUpdate = getString(R.string.exchange_last_update, timeAgo.timeAgo(dateNow));
            prefUpdate.setSummary(textLastUpdate);
            prefUpdate.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    updateExchange();
                    // Returning true marks the click as handled.
                    return true;
                }
            });

        }
    }
}
