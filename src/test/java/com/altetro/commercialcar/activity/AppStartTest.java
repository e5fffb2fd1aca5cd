package com.altetro.commercialcar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.utils.CommonUtil;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.widget.AgreementDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = new BackendServer();
        server.start(0);
        System.setProperty("backend.url", server.url());
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** J04: the app starts on Home, asks for the agreement, then each bottom tab shows its page; back twice exits. */
    @Test
    public void startAgreeAndMoveBetweenTheFiveTabs() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = null;
        for (int i = 0; i < 100 && dialog == null; i++) {
            settle(1);
            dialog = ShadowDialog.getLatestDialog();
        }
        assertTrue(dialog instanceof AgreementDialog && dialog.isShowing());
        assertTrue(texts(activity.getWindow().getDecorView()).containsAll(Arrays.asList("首页", "我的", "找货找车")));
        find(dialog.getWindow().getDecorView(), "同意").performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1", SharePreferenceUtils.getString(activity, "showAgreementAllow"));
        for (String cached : new String[]{"Province", "City", "CarTypeLength", "GoodsSourceType"}) {
            assertTrue(cached, String.valueOf(SharePreferenceUtils.getString(activity, cached)).contains("[{"));
        }

        int[] tabs = {R.id.rlTabNews, R.id.rlTabCarNet, R.id.rlTabMsg, R.id.rlTabMine, R.id.mTabHomepage};
        String[] shows = {"二手牵引车行情周报", "登录后查看车辆位置", "安全提醒", "登录/注册", "找货找车"};
        for (int t = 0; t < tabs.length; t++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            activity.findViewById(tabs[t]).performClick();
            settle(20);
            List<String> screen = texts(activity.getWindow().getDecorView());
            for (int other = 0; other < shows.length; other++) {
                assertEquals(shows[other], other == t, screen.contains(shows[other]));
            }
        }

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    /** Marks the first-run agreement, notification and location prompts as answered, so the app starts without them. */
    public static void skipFirstRunPrompts() {
        for (String asked : new String[]{"showAgreementAllow", "showNotificationAllow", "showLocationAllow"}) {
            SharePreferenceUtils.setString(RuntimeEnvironment.getApplication(), asked, "1");
        }
    }

    /** The fast-click guard is static while each test's clock starts anew: forget the taps of earlier tests. */
    public static void forgetTaps() throws Exception {
        Field last = CommonUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -10_000);
    }

    /** Lets the backend's answers, which arrive on OkHttp's threads, reach the main looper. */
    public static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
