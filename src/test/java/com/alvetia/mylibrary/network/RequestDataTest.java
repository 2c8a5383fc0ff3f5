/*
 * Checks that a signed GET through RequestData reaches the stub server and that the body comes
 * back through the callback. The Receiver fragment stores the body. The test polls until it
 * arrives, then checks its content and the parameters the stub recorded.
 */
package com.alvetia.mylibrary.network;

import android.support.v4.app.Fragment;

import com.alvetia.mylibrary.tools.UrlSignTools;
import com.quasator.ServerTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RequestDataTest extends ServerTest {

    public static class Receiver extends Fragment implements RequestData.MyCallBack {
        String json;

        @Override
        public void success(String json) {
            // json stays null until this runs, which is what the wait polls.
            this.json = json;
        }
    }

    @Test
    public void signedGetReachesTheStubThroughTheSetting() throws Exception {
        final Receiver receiver = new Receiver();
        RequestData data = new RequestData(RuntimeEnvironment.getApplication(), receiver);
        data.setFlag(false, false);
        Map<String, String> map = new HashMap<>();
        map.put("user_key", "k1");
        data.getData("http://203.0.113.10:18002/butieapp/dictionary/module-switch.do", UrlSignTools.getSignature(map));
        waitFor(() -> receiver.json != null);
        assertTrue(receiver.json.contains("module-switch-news"));
        // Index 0 means this must be the first request the stub saw.
        assertEquals("k1", server.requests.get(0).params.get("user_key"));
        assertTrue(server.requests.get(0).params.containsKey("sign"));
    }
}
