/*
 * Robolectric tests of MainAct's personal tab against the stub server: logging out, editing a
 * personal profile, and a manager's profile screen with a failed avatar upload. personal logs a
 * user in through the login_message preferences, opens the tab and waits until the profile has
 * loaded. It returns the controller so tests can pause and resume MainAct. The edit tests follow
 * the Intent MainAct starts into the edit activity, build that activity, submit, and then check
 * what the stub recorded in users or requests.
 */
package com.quasator.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.alvetia.mylibrary.photoutils.bean.PhotoUpBean;
import com.quasator.R;
import com.quasator.ServerTest;
import com.quasator.register.zhuce_GeRenAct;
import com.quasator.register.zhuce_GuanLiAct;
import com.quasator.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class PersonalFragmentTest extends ServerTest {

    /**
     * Every helper and test reads and writes the same login_message preferences that MainAct uses.
     */
    private SharedPreferences login() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("login_message", Context.MODE_PRIVATE);
    }

    /** 我的 of a logged-in user, once the profile has arrived. */
    private ActivityController<MainAct> personal(String userKey, int type, String name) throws Exception {
        // login_type decides which edit screen il_butiejindu opens: 10 opens zhuce_GeRenAct and 30
        // opens zhuce_GuanLiAct, as the two profile tests show.
        login().edit().putString("user_key", userKey).putInt("login_type", type).commit();
        ActivityController<MainAct> main = Robolectric.buildActivity(MainAct.class).setup();
        main.get().findViewById(R.id.tab_personal).performClick();
        // Both conditions are needed, because the name can already match after the first reply
        // while the second profile request is still outstanding.
        waitFor(() -> name.equals(text(main, R.id.nameText)) && server.requests.size() >= 2);
        Thread.sleep(1000);// 我的 asks for the profile twice: let the second reply land too
        waitFor(() -> true);
        return main;
    }

    /**
     * Reads the current text of a view in MainAct; the cast throws if the id is not a TextView.
     */
    private static String text(ActivityController<MainAct> main, int id) {
        return ((TextView) main.get().findViewById(id)).getText().toString();
    }

    @Test
    public void logOutClearsTheLogin() throws Exception {
        ActivityController<MainAct> main = personal("u13800000001", 10, "张三");
        // phoneText shows the mobile number, which is the user_key without its leading "u".
        assertEquals("13800000001", text(main, R.id.phoneText));
        // For a logged-in user, bt_next is the log-out button, and it asks for confirmation in a
        // dialog first.
        main.get().findViewById(R.id.bt_next).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出吗?", ((TextView) dialog.findViewById(R.id.messageText)).getText().toString());
        dialog.findViewById(R.id.sureButton).performClick();
        // After logout the same button reads 登录 and user_key is written back as empty. The check
        // below reads it with "" as the default, so an absent key passes too.
        waitFor(() -> "未登录".equals(text(main, R.id.nameText)));
        assertEquals("登录", text(main, R.id.bt_next));
        assertEquals("", login().getString("user_key", ""));
    }

    @Test
    public void aProfileEditReachesTheServerAndShowsInMine() throws Exception {
        ActivityController<MainAct> main = personal("u13800000001", 10, "张三");
        main.get().findViewById(R.id.il_butiejindu).performClick();
        Intent edit = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(zhuce_GeRenAct.class.getName(), edit.getComponent().getClassName());
        zhuce_GeRenAct act = Robolectric.buildActivity(zhuce_GeRenAct.class, edit).setup().get();
        // The name field is the rightResultText inside the il_name row, prefilled with the
        // profile's current name.
        EditText name = (EditText) act.findViewById(R.id.il_name).findViewById(R.id.rightResultText);
        assertEquals("张三", name.getText().toString());
        name.setText("张三丰");
        act.findViewById(R.id.bt_submit).performClick();
        // The activity finishes once the submit has been answered, so waiting for it means the
        // stub already holds the new name.
        waitFor(act::isFinishing);
        assertEquals("张三丰", StubServer.find(server.users, "user_key", "u13800000001").getString("name"));

        // Pausing and resuming MainAct makes the tab load the profile again, and the test relies
        // on that reload to show the new name.
        main.pause().resume();
        waitFor(() -> "张三丰".equals(text(main, R.id.nameText)));
    }

    @Test
    public void aManagersProfileOpensTheManagerScreen() throws Exception {
        ActivityController<MainAct> main = personal("u13900000001", 30, "李主任");
        main.get().findViewById(R.id.il_butiejindu).performClick();
        Intent edit = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(zhuce_GuanLiAct.class.getName(), edit.getComponent().getClassName());
        // Without the Avatar extra the screen starts with no avatar, so after the failed upload
        // below there is none to send.
        edit.removeExtra("Avatar"); // a manager without an avatar, then a photo whose upload fails: none is sent
        zhuce_GuanLiAct act = Robolectric.buildActivity(zhuce_GuanLiAct.class, edit).setup().get();
        // The address row shows the county name, while the profile request below carries its code
        // 410122 as areacode.
        assertEquals("中牟县", ((TextView) act.findViewById(R.id.il_nowaddress).findViewById(R.id.rightResultText11)).getText().toString());
        act.findViewById(R.id.il_change_image).performClick();
        // il_change_image opens a popup window, and albumBtn in it starts a picker for a result.
        // The test answers with a PhotoUpBean for a path that does not exist, so the upload fails
        // and shows its toast.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.albumBtn).performClick();
        shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("bean", new PhotoUpBean("/no/such/photo.jpg")));
        waitFor(() -> "上传失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        act.findViewById(R.id.bt_submit).performClick();
        // The wait matches on both path and parameters because other requests reach the stub as
        // well.
        waitFor(() -> server.requests.stream().anyMatch(r -> r.path.endsWith("user/change_profile.do")
                && "410122".equals(r.params.get("areacode")) && "李主任".equals(r.params.get("name"))));
        // findFirst takes the earliest change_profile.do request, so this check holds as long as
        // the test sends only one.
        assertFalse(server.requests.stream().filter(r -> r.path.endsWith("user/change_profile.do")).findFirst().get()
                .params.containsKey("avatar"));
    }
}
