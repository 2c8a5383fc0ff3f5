/*
 * Tests the favourites flow in the operation module with Robolectric, against the stub data that
 * NearTest exposes as server.near. A driver's detail page toggles a favourite. The favourites list
 * for an identity shows its saved entries and opens them. Favouriting without a login is refused.
 * Each test builds activities directly, uses waitFor until the screen settles, and checks both the
 * views and the stub's favourites records.
 */
package com.alvetia.subsidy.operation.sc_operation;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alvetia.subsidy.NearTest;
import com.alvetia.subsidy.operation.DemandDetailsAct;
import com.alvetia.subsidy.operation.ServicesDetailsAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import video.nongji.com.commonlibrary.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SaveActTest extends NearTest {

    /**
     * Builds and sets up the driver detail page for the given intent. It returns only after the
     * name field shows the seeded driver, so the caller can tap the save icon knowing the detail
     * load has finished.
     */
    private ServicesDetailsAct driverPage(Intent intent) throws Exception {
        final ServicesDetailsAct page = Robolectric.buildActivity(ServicesDetailsAct.class, intent).setup().get();
        waitFor(() -> "王建国".equals(((TextView) page.findViewById(R.id.nameText1)).getText().toString()));
        return page;
    }

    private Intent driver() {
        // Opens the detail page for one fixed driver key; the first test expects favouriting this
        // driver to add a driver favourite with id 1.
        return new Intent(RuntimeEnvironment.getApplication(), ServicesDetailsAct.class).putExtra("driver_user_key", "d13700000011");
    }

    /**
     * The tests pass 2 to list drivers and 1 to list demands. The wait ends when rows appear or
     * the empty-state view becomes visible, so an empty list also counts as loaded.
     */
    private SaveAct favourites(int identity) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveAct.class).putExtra("identity", identity);
        final SaveAct saved = Robolectric.buildActivity(SaveAct.class, intent).setup().get();
        waitFor(() -> !rows(saved.findViewById(R.id.listView)).isEmpty() || saved.findViewById(R.id.tv_gone).getVisibility() == View.VISIBLE);
        return saved;
    }

    /**
     * Scans the stub's favourites for an entry owned by the fixed test user with this kind and id,
     * checking the server side independently of the screen.
     */
    private boolean favourite(String kind, int id) {
        for (JSONObject f : server.near.favorites) {
            if (f.getString("user_key").equals("u13800000001") && f.getString("kind").equals(kind) && f.getIntValue("id") == id) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aFavouriteDriverShowsInTheFavouritesAndLeavesThemWhenUnfavourited() throws Exception {
        login();
        // The request completes asynchronously, so the test awaits the success toast before
        // checking the stub.
        driverPage(driver()).findViewById(R.id.saveImage).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(favourite("driver", 1));

        SaveAct saved = favourites(2);
        assertTrue(rows(saved.findViewById(R.id.listView)).get(0).startsWith("王建国"));
        row(saved.findViewById(R.id.listView), 0).performClick();
        // The list opens the detail page for result so that it can refresh when the page returns;
        // the captured intent is then used to build a real page.
        Intent open = shadowOf(saved).getNextStartedActivityForResult().intent;
        ServicesDetailsAct page = driverPage(open);
        page.findViewById(R.id.saveImage).performClick();
        waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!favourite("driver", 1));

        // The back key sets the page's result code, but the separately built list does not receive
        // it on its own. The result is handed over with receiveResult, after which the list must
        // reload and show the empty state.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(saved).receiveResult(open, shadowOf(page).getResultCode(), null);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        waitFor(() -> rows(saved.findViewById(R.id.listView)).isEmpty());
        assertEquals(View.VISIBLE, saved.findViewById(R.id.tv_gone).getVisibility());
    }

    @Test
    public void theFavouriteDemandsOpenTheirPage() throws Exception {
        login();
        SaveAct saved = favourites(1);
        assertTrue(rows(saved.findViewById(R.id.listView)).get(0).startsWith("陈大姐"));
        row(saved.findViewById(R.id.listView), 0).performClick();
        Intent open = shadowOf(saved).getNextStartedActivityForResult().intent;
        assertEquals(DemandDetailsAct.class.getName(), open.getComponent().getClassName());
        // Default 0 makes a missing operation_id extra fail the check.
        assertEquals(2, open.getIntExtra("operation_id", 0));
    }

    @Test
    public void favouritingWithoutLoggingInIsRefused() throws Exception {
        driverPage(driver()).findViewById(R.id.saveImage).performClick();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // The test skips login(), so the stub must still hold exactly its two seeded favourites,
        // which proves nothing was written.
        assertEquals(2, server.near.favorites.size());
    }
}
