/*
 * Robolectric tests of RegisterAct in its two modes, chosen by the flag extra: "reg" registers a
 * new account and "find" resets a password. code asks the stub server for a verification code and
 * reads it back from the toast. Each test then goes through phone, code, password and submit, and
 * checks the stub's users. After registering, the Intent RegisterAct starts carries the phone to
 * LoginAct, and the test logs in with it to prove the new account works.
 */
package com.quasator.login_register;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.quasator.R;
import com.quasator.ServerTest;
import com.quasator.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActTest extends ServerTest {

    private RegisterAct open(String flag) {
        return Robolectric.buildActivity(RegisterAct.class, new Intent().putExtra("flag", flag)).setup().get();
    }

    private void type(android.app.Activity act, int id, String text) {
        ((EditText) act.findViewById(id)).setText(text);
    }

    /** Asks for a code for the phone and reads it from the message shown. */
    private String code(RegisterAct act, String tel) throws Exception {
        type(act, R.id.telEdit, tel);
        act.findViewById(R.id.codeBtn).performClick();
        // String.valueOf turns a missing toast into "null", so the check can run before any toast
        // has appeared.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("验证码已发送"));
        // Removes every non-digit from the toast, so "验证码已发送 4821" gives "4821". Any other digits
        // in the message would become part of the code.
        return ShadowToast.getTextOfLatestToast().replaceAll("\\D", "");
    }

    @Test
    public void aNewAccountCanLogIn() throws Exception {
        RegisterAct reg = open("reg");
        String code = code(reg, "13700000002");
        type(reg, R.id.passEdit, "abcdef");
        // Submitting with the code field empty is rejected with 验证码错误, and no user is created for
        // the phone.
        reg.findViewById(R.id.bt_submit).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(StubServer.find(server.users, "mobile", "13700000002"));

        type(reg, R.id.codeEdit, code);
        reg.findViewById(R.id.bt_submit).performClick();
        waitFor(reg::isFinishing);
        // The Intent started on finishing carries the phone as tel, and LoginAct built from it
        // shows the phone prefilled.
        Intent back = shadowOf(reg).getNextStartedActivity();
        assertEquals("13700000002", back.getStringExtra("tel"));

        LoginAct login = Robolectric.buildActivity(LoginAct.class, back).setup().get();
        assertEquals("13700000002", ((EditText) login.findViewById(R.id.telEdit)).getText().toString());
        type(login, R.id.passEdit, "abcdef");
        login.findViewById(R.id.loginBtn).performClick();
        waitFor(login::isFinishing);
        // The new account's user_key is its phone number prefixed with "u", like the stub's
        // existing users.
        assertEquals("u13700000002", RuntimeEnvironment.getApplication()
                .getSharedPreferences("login_message", Context.MODE_PRIVATE).getString("user_key", ""));
    }

    @Test
    public void aResetPasswordReplacesTheOldOne() throws Exception {
        RegisterAct find = open("find");
        type(find, R.id.codeEdit, code(find, "13800000001"));
        type(find, R.id.passEdit, "");
        // An empty password is rejected inside the activity, so the toast is already there right
        // after the click with no wait for the server.
        find.findViewById(R.id.bt_submit).performClick();
        assertEquals("密码至少6位", ShadowToast.getTextOfLatestToast());

        type(find, R.id.passEdit, "999999");
        find.findViewById(R.id.bt_submit).performClick();
        waitFor(find::isFinishing);
        JSONObject user = StubServer.find(server.users, "mobile", "13800000001");
        // The stub stores the password as submitted, so the reset shows up as the new value.
        assertEquals("999999", user.getString("password"));
    }
}
