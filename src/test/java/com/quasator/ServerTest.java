package com.quasator;

import android.os.Looper;

import com.quasator.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs each test against a fresh stub server that the app reaches through the setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        System.setProperty("subsidy.server", server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty("subsidy.server");
        server.stop();
    }

    /** Idles the main looper, where the HTTP callbacks land, until the condition holds (a condition that throws
     *  does not hold yet; at the end its last exception is thrown). */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        Exception last = null;
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.call()) {
                    return;
                }
            } catch (Exception e) {
                last = e;
            }
            Thread.sleep(20);
        }
        if (last != null) {
            throw last;
        }
        fail("timed out");
    }
}
