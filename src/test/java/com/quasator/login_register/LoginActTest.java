/*
 * Robolectric tests of LoginAct against the stub server. typeIn builds the activity and fills in
 * the phone and password, and the tests check the login button's enabled state, the result code
 * LoginAct sets and what is stored in login_message. A right password stores the user's key, type
 * and state and finishes with RESULT_OK. A wrong one leaves the activity open with the server's
 * message shown as a toast.
 */
package com.quasator.login_register;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.EditText;

import com.quasator.R;
import com.quasator.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActTest extends ServerTest {

    private SharedPreferences login() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("login_message", Context.MODE_PRIVATE);
    }

    /**
     * Text is set after setup so the activity reacts to it as it does to typing, which is what
     * enables or disables loginBtn.
     */
    private LoginAct typeIn(String tel, String password) {
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        ((EditText) act.findViewById(R.id.telEdit)).setText(tel);
        ((EditText) act.findViewById(R.id.passEdit)).setText(password);
        return act;
    }

    @Test
    public void aRightPasswordStoresTheLoginAndGoesBack() throws Exception {
        // 13900000001 is the manager account in the stub; its login stores login_type 30 and state
        // 10.
        LoginAct act = typeIn("13900000001", "123456");
        assertTrue(act.findViewById(R.id.loginBtn).isEnabled());
        act.findViewById(R.id.loginBtn).performClick();
        waitFor(act::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertEquals("u13900000001", login().getString("user_key", ""));
        assertEquals(30, login().getInt("login_type", 0));
        assertEquals(10, login().getInt("state", 0));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndBackIsNoLogin() throws Exception {
        LoginAct act = typeIn("13800000001", "12345");
        // A five-character password leaves loginBtn disabled, while the six-character one set next
        // passes the button's check.
        assertFalse(act.findViewById(R.id.loginBtn).isEnabled());
        ((EditText) act.findViewById(R.id.passEdit)).setText("654321");
        act.findViewById(R.id.loginBtn).performClick();
        // The toast text comes from the server's reply, so the test polls for it instead of
        // reading it right after the click.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(act.isFinishing());
        // Going back before any successful login yields RESULT_CANCELED and leaves user_key unset.
        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(act).getResultCode());
        assertEquals("", login().getString("user_key", ""));
    }
}
