/*
 * Opens Xuzhi_Act with no extras, waits until its WebView has been given data, and checks that the
 * data equals the content of the server catalog's first notice.
 */
package com.quasator.xuzhi;

import android.webkit.WebView;

import com.quasator.R;
import com.quasator.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class Xuzhi_ActTest extends ServerTest {

    @Test
    public void theNoticeShowsTheServersHtml() throws Exception {
        Xuzhi_Act a = Robolectric.buildActivity(Xuzhi_Act.class).setup().get();
        WebView web = (WebView) a.findViewById(R.id.WebView);
        waitFor(() -> shadowOf(web).getLastLoadData() != null);
        assertEquals(server.catalog.notices.get(0).getString("content"), shadowOf(web).getLastLoadData().data);
    }
}
