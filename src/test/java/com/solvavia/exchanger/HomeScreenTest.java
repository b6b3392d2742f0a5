package com.solvavia.exchanger;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.solvavia.exchanger.ui.ActivityHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @Test
    public void opens() {
        ActivityHome a = Robolectric.buildActivity(ActivityHome.class).setup().get();
        assertEquals("USD", ((TextView) a.findViewById(R.id.code)).getText().toString());
    }
}
