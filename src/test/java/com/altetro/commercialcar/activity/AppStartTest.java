/*
 * One end-to-end test on top of JobSteps helpers. It clears the stored agreement flag to get a
 * first start and accepts the agreement dialog. Then it checks the flag and the cached lookup
 * lists, clicks the five bottom tabs in turn while checking that exactly that tab's marker text
 * shows, and finally presses back twice.
 */
package com.altetro.commercialcar.activity;

import static com.altetro.commercialcar.jobs.JobSteps.click;
import static com.altetro.commercialcar.jobs.JobSteps.find;
import static com.altetro.commercialcar.jobs.JobSteps.settle;
import static com.altetro.commercialcar.jobs.JobSteps.texts;
import static com.altetro.commercialcar.jobs.JobSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.jobs.JobSteps;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.widget.AgreementDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/**
 * Inherits openApp, waitFor, click, settle, texts and find as static or instance helpers from
 * JobSteps.
 */
public class AppStartTest extends JobSteps {

    /** J04: the app starts on Home, asks for the agreement, then each bottom tab shows its page; back twice exits. */
    @Test
    public void startAgreeAndMoveBetweenTheFiveTabs() throws Exception {
        // Without this key stored, the app treats the start as the first one and shows
        // AgreementDialog.
        SharePreferenceUtils.remove(RuntimeEnvironment.getApplication(), "showAgreementAllow"); // a first start
        MainActivity activity = openApp();
        // The dialog may appear after startup work has run, so the test waits for it rather than
        // checking at once.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AgreementDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The home texts are already present in the view tree while the dialog is up.
        assertTrue(texts(activity.getWindow().getDecorView()).containsAll(Arrays.asList("首页", "我的", "找货找车")));
        find(dialog.getWindow().getDecorView(), "同意").performClick();
        assertFalse(dialog.isShowing());
        // Accepting stores "1" under the same key that was cleared above.
        assertEquals("1", SharePreferenceUtils.getString(activity, "showAgreementAllow"));
        for (String cached : new String[]{"Province", "City", "CarTypeLength", "GoodsSourceType"}) {
            // String.valueOf turns a missing value into "null", so the assertion fails with the
            // key name as its message instead of throwing a NullPointerException.
            assertTrue(cached, String.valueOf(SharePreferenceUtils.getString(activity, cached)).contains("[{"));
        }

        // tabs[t] and shows[t] are paired. Home comes last, so the loop leaves the home page
        // before returning to it.
        int[] tabs = {R.id.rlTabNews, R.id.rlTabCarNet, R.id.rlTabMsg, R.id.rlTabMine, R.id.mTabHomepage};
        String[] shows = {"二手牵引车行情周报", "登录后查看车辆位置", "安全提醒", "登录/注册", "找货找车"};
        for (int t = 0; t < tabs.length; t++) {
            click(activity, tabs[t]);
            settle(10);
            List<String> screen = texts(activity.getWindow().getDecorView());
            for (int other = 0; other < shows.length; other++) {
                // Each text must show exactly on its own tab. For t = 0, "二手牵引车行情周报" must be
                // present and the other four absent, with the missing text as the failure message.
                assertEquals(shows[other], other == t, screen.contains(shows[other]));
            }
        }

        // The first back press leaves the activity running, and the second, sent right after it,
        // finishes it.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
