/*
 * Robolectric tests of the input helpers that the forms use: the double-tap guard, the
 * decimal-place limit on amounts, and stripping special characters with a length cap on names.
 */
package com.altetro.commercialcar.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.altetro.commercialcar.jobs.JobSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Input rules the forms rest on: double-tap guard, decimal places and special characters. */
@RunWith(RobolectricTestRunner.class)
public class InputRulesTest {

    /**
     * forgetTaps clears the guard's last tap, and the clock moves 1 s so the first tap counts. A
     * second tap at the same moment is a fast click, and one 600 ms later is not.
     */
    @Test
    public void aSecondTapWithinHalfASecondIsDropped() throws Exception {
        JobSteps.forgetTaps();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertFalse(CommonUtil.isFastClick());
        assertTrue(CommonUtil.isFastClick());
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        assertFalse(CommonUtil.isFastClick());
    }

    @Test
    public void amountsKeepTheirDecimalPlaces() {
        EditText weight = new EditText(RuntimeEnvironment.getApplication());
        // Allows 2 decimal places, so 12.345 is cut to 12.34 (not rounded), and a leading dot gets
        // a 0 before it.
        CommonUtil.dotReserved(weight, 2);
        weight.setText("12.345");
        assertEquals("12.34", weight.getText().toString());
        weight.setText(".5");
        assertEquals("0.5", weight.getText().toString());
    }

    @Test
    public void namesLoseSpecialCharactersAndExtraLength() {
        EditText name = new EditText(RuntimeEnvironment.getApplication());
        // Special characters go first: 张三@#abc12 becomes 张三abc12, which is 7 characters, and the
        // cap of 5 then leaves 张三abc.
        StringUtil.setEditTextInhibitInputSpeChat(name, 5);
        name.setText("张三@#abc12");
        assertEquals("张三abc", name.getText().toString());
    }
}
