/*
 * Robolectric tests of the GuideActivity splash and of MainAct reading what it stores. The splash
 * fetches module switches from the stub server and writes them as GONE_ONE, GONE_TWO and
 * GONE_THREE in login_message. After a delay it starts MainAct and finishes; a failed reply
 * instead ends in a toast and finishing.
 */
package com.quasator.login_register;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.quasator.R;
import com.quasator.ServerTest;
import com.quasator.home.MainAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GuideActivityTest extends ServerTest {

    private SharedPreferences login() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("login_message", Context.MODE_PRIVATE);
    }

    @Test
    public void splashStoresTheSwitchesAndOpensMainAct() throws Exception {
        // The test sets the news switch to "0", and GONE_TWO is expected to hold "0" below.
        server.switches.put("module-switch-news", "0");
        final GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // The switches arrive asynchronously, so the test waits until GONE_ONE has been written as
        // the sign that the reply was stored.
        waitFor(() -> !"".equals(login().getString("GONE_ONE", "")));
        assertEquals("0", login().getString("GONE_TWO", ""));
        assertEquals("1", login().getString("GONE_THREE", ""));
        // Advances the main looper's clock by three seconds so the delayed start of MainAct runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainAct.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void aFailedReplyTellsTheUserAndClosesTheSplash() throws Exception {
        // With no switches in the stub, the splash treats the reply as a failure.
        server.switches.clear();
        final GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        waitFor(guide::isFinishing);
        assertEquals("抱歉未请求到数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainActShowsTheTabsTheSwitchesAllow() {
        // No server is involved here: MainAct reads the stored values at setup, where "1" keeps
        // tab_news and "0" hides tab_message.
        login().edit().putString("GONE_TWO", "1").putString("GONE_THREE", "0").commit();
        ActivityController<MainAct> main = Robolectric.buildActivity(MainAct.class).setup();
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.tab_news).getVisibility());
        assertEquals(View.GONE, main.get().findViewById(R.id.tab_message).getVisibility());
    }
}
