package com.solvavia.exchanger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.solvavia.exchanger.utils.CurrencyUtils;
import com.solvavia.exchanger.utils.ExchangeRateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.solvavia.fw.helper.FontUtils;
import org.solvavia.fw.helper.LocaleUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Paths;

import ratestub.RateServer;

/**
 * Base of the app's tests. The app's singletons live as long as the process, and a Robolectric
 * sandbox outlives one test, so each test starts them anew; background tasks run in line, so a
 * test sees their result once the main looper is idle.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static final String RATES_URL = "exchanger.rates.url";
    private static final String NO_SERVER = System.getProperty(RATES_URL);

    private RateServer rateServer;

    @Before
    public void freshProcess() throws Exception {
        for (Class<?> singleton : new Class<?>[] {CurrencyUtils.class, ExchangeRateUtils.class,
                FontUtils.class, LocaleUtils.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Starts the rate server stand-in on the given file and points the app at it. */
    protected RateServer rateServer(String ratesFile) throws IOException {
        rateServer = new RateServer(Paths.get(ratesFile), 0);
        System.setProperty(RATES_URL, rateServer.getUrl());
        return rateServer;
    }

    @After
    public void stopRateServer() {
        if (rateServer != null) {
            rateServer.stop();
        }
        System.setProperty(RATES_URL, NO_SERVER);
    }

    protected static Application context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets every looper, the main one last, run what it has been given. */
    protected static void settle() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) {
                shadowOf(looper).idle();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
