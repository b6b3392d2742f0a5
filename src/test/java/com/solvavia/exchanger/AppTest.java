package com.solvavia.exchanger;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.solvavia.exchanger.utils.CurrencyUtils;
import com.solvavia.exchanger.utils.ExchangeRateUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.solvavia.fw.helper.FontUtils;
import org.solvavia.fw.helper.LocaleUtils;

import java.lang.reflect.Field;

/**
 * Base of the app's tests. The app's singletons live as long as the process, and a Robolectric
 * sandbox outlives one test, so each test starts them anew; background tasks run in line, so a
 * test sees their result once the main looper is idle.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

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

    protected static Context context() {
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
