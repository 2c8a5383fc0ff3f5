/*
 * Opens the loan page as a logged-in user, checks the URL loaded into the WebView, and checks that
 * tel: links start a dial activity.
 */
package com.alvetia.subsidy.html;

import android.content.Intent;
import android.webkit.WebView;

import com.alvetia.subsidy.NearTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import video.nongji.com.commonlibrary.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HtmlActTest extends NearTest {

    @Test
    public void theLoanPageCarriesTheUserKeyAndThePositionAndItsPhoneLinksDial() throws Exception {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HtmlAct.class).putExtra("flag", 0);
        HtmlAct loan = Robolectric.buildActivity(HtmlAct.class, intent).setup().get();
        final WebView web = (WebView) loan.findViewById(R.id.webView);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        // The prefix pins bn and terminal as the first query parameters, in that order.
        assertTrue(url, url.startsWith(server.url() + "/loan?bn=140617.2&terminal=21&"));
        // user_key must equal the one login() stored.
        assertTrue(url, url.contains("&user_key=u13800000001&lat=34.7466&lng=113.6253&"));

        // Calls the client hook directly, as the WebView would on a link tap.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4008001234");
        assertEquals("tel:4008001234", shadowOf(loan).getNextStartedActivity().getDataString());
    }
}
