/*
 * Runs the app update path end to end against the stub: the notice dialog, the download service
 * and the install request. The test confirms the dialog, builds the service from the intent it
 * started, and compares the saved file with the stub's copy byte for byte.
 */
package com.alvetia.mylibrary.network;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.alvetia.mylibrary.R;
import com.quasator.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class UpdateManagerTest extends ServerTest {

    @Test
    public void theUpdateDownloadStoresTheServedBytesAndAsksToInstallThem() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new UpdateManager(home, "http://203.0.113.10:18002/files/subsidy.apk").startUpData();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本，点击更新", ((TextView) notice.findViewById(R.id.messageText)).getText().toString());
        notice.findViewById(R.id.sureButton).performClick();

        Intent start = shadowOf(home).getNextStartedService();
        // Robolectric does not run a started service by itself, so the test builds it from that
        // intent and calls onStartCommand directly.
        final UpdateServices service = Robolectric.buildService(UpdateServices.class, start).create().get();
        service.onStartCommand(start, 0, 1);
        // The file is read only after the service has stopped itself.
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/subsidy.apk")),
                Files.readAllBytes(new File(service.getFilesDir(), "subsidy.apk").toPath()));
        // The APK MIME type shows that the next activity is the install request.
        assertEquals("application/vnd.android.package-archive", shadowOf(service).getNextStartedActivity().getType());
    }
}
