/*
 * Robolectric tests of JPushReceiver. Each test feeds onReceive a MESSAGE_RECEIVED intent whose
 * EXTRA_MESSAGE is a JSON push, reads the posted notification from the shadow NotificationManager
 * and fires its content PendingIntent. A type 10 push opens MessageDetails, which asks the stub
 * server for the progress of the push's application_id. A type 20 push opens MessageDetails_act
 * with the push's title. The second test checks that an older notification keeps its own target
 * after a newer one is posted.
 */
package com.quasator.receiver;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.quasator.Progress.MessageDetails;
import com.quasator.ServerTest;
import com.quasator.message.MessageDetails_act;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class JPushReceiverTest extends ServerTest {

    @Test
    public void aType10PushOpensTheTimelineOfItsApplication() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("login_message", Context.MODE_PRIVATE).edit().putString("user_key", "u13800000001").commit();
        // The receiver is called directly instead of through a broadcast, and
        // JPushInterface.EXTRA_MESSAGE holds the JSON.
        new JPushReceiver().onReceive(app, new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").putExtra(JPushInterface.EXTRA_MESSAGE,
                "{\"type\":10,\"application_id\":\"1\",\"title\":\"申请进度\",\"content\":\"您的补贴申请审核通过\",\"msg_id\":1}"));
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("申请进度", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // send fires the PendingIntent, and the shadow application records the activity start it
        // causes.
        n.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageDetails.class.getName(), opened.getComponent().getClassName());
        Robolectric.buildActivity(MessageDetails.class, opened).setup();
        // The request is made asynchronously after setup, so the test polls the newest recorded
        // request. Its apply_id is the application_id "1" from the push.
        waitFor(() -> server.requests.get(server.requests.size() - 1).path.endsWith("apply/progress.do"));
        assertEquals("1", server.requests.get(server.requests.size() - 1).params.get("apply_id"));
    }

    @Test
    public void anEarlierNotificationStillOpensItsMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both pushes carry the same msg_id 1, yet two separate notifications are expected.
        for (String title : new String[]{"补贴政策", "系统通知"}) {
            new JPushReceiver().onReceive(app, new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").putExtra(JPushInterface.EXTRA_MESSAGE,
                    "{\"type\":20,\"title\":\"" + title + "\",\"content\":\"内容\",\"msg_id\":1}"));
            // Under Robolectric, SystemClock.sleep moves the scheduler clock on by 5 ms, so the
            // two pushes arrive at different times.
            SystemClock.sleep(5);
        }
        List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(2, all.size());
        // Only the earlier notification, titled 补贴政策, is fired. The opened intent must carry its
        // own title and not 系统通知 from the later push.
        for (Notification n : all) {
            if ("补贴政策".equals(n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())) {
                n.contentIntent.send();
            }
        }
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageDetails_act.class.getName(), opened.getComponent().getClassName());
        assertEquals("补贴政策", opened.getStringExtra("title"));
    }
}
