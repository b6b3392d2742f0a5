package com.solvavia.exchanger;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.solvavia.exchanger.ui.ActivitySetting;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The app's start on this machine, where Robolectric is the Android host: it starts the rate
 * server stand-in on the bundled rates (-Drates=FILE for another file), opens the launcher's
 * activity, lets its start-up work finish and prints the screen. -Dactions="a; b; ..." then drives
 * it as a user would, printing the screen after each action:
 * keys 12.5&lt; (keypad, &lt; deletes), drag PX (drag the amount right), search TEXT, pick CODE,
 * close (search panel), tap CODE, move CODE CODE (drag a row onto another's place), fling CODE,
 * rate CODE VALUE (long press, manual rate, OK), back, settings, update, shortcut, widget,
 * widget-update, widget-open.
 */
public class AppStart extends AppTest {
    private Toast lastToast;

    @Test
    public void start() throws Exception {
        rateServer(System.getProperty("rates", RateUpdateTest.ASSET));
        Home home = new Home();
        show(home);
        ActivitySetting setting = null;
        View widget = null;
        for (String action : System.getProperty("actions", "").split(";")) {
            String[] word = action.trim().split("\\s+");
            if (word[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + action.trim());
            switch (word[0]) {
                case "keys": home.keys(word[1]); break;
                case "drag": home.dragAmount(Float.parseFloat(word[1])); break;
                case "search":
                    home.openSearch().type(word.length > 1 ? word[1] : "");
                    System.out.println("search panel: " + home.searchCodes());
                    break;
                case "pick": home.pick(word[1]); break;
                case "close": home.view(R.id.imageButton1).performClick(); break;
                case "tap": home.tap(word[1]); break;
                case "move": home.move(word[1], word[2]); break;
                case "fling": home.fling(word[1]); break;
                case "rate":
                    home.longPress(word[1]);
                    ManualRateTest.answer(home, word[2], R.id.ok);
                    break;
                case "back": home.back(); break;
                case "settings": setting = SettingsTest.open(home); break;
                case "update":
                case "shortcut":
                    SettingsTest.preference(setting, word[0].equals("update")
                            ? R.string.pref_exchange_settings_update
                            : R.string.pref_exchange_settings_create_shortcut).performClick();
                    break;
                case "widget": widget = WidgetTest.place(); break;
                case "widget-update": widget.findViewById(R.id.imgUpdate).performClick(); break;
                case "widget-open": widget.findViewById(R.id.layoutMain).performClick(); break;
                default: throw new IllegalArgumentException("Unknown action " + word[0]);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            settle();
            if (word[0].startsWith("widget")) {
                System.out.println("widget: " + WidgetTest.shows(widget));
                Object opened = shadowOf(context()).getNextStartedActivity();
                if (opened != null) {
                    System.out.println("opened: " + opened);
                }
            } else if (setting != null && !setting.isFinishing() && !word[0].equals("back")) {
                System.out.println(setting.getTitle() + ": " + SettingsTest.preference(setting,
                        R.string.pref_exchange_settings_update).getSummary());
            }
            show(home);
        }
    }

    private void show(Home home) {
        if (ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.print(home.activity.isFinishing() ? "(the home screen is closed)\n" : home.screen());
    }
}
