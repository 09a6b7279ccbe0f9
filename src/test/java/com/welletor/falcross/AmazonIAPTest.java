/*
 * Runs the AmazonIAP module against the real Appstore SDK under Robolectric, where no Appstore is
 * installed. It checks that a user-data request still ends by rejecting with ERROR.
 */
package com.welletor.falcross;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.react.BridgeHost;
import com.facebook.react.BridgeHost.RecordingPromise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The real Appstore SDK, with no Appstore on this machine: the store answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class AmazonIAPTest {
    @Test
    public void realUserDataRequestEndsRejected() throws InterruptedException {
        AmazonIAP iap = new BridgeHost(RuntimeEnvironment.getApplication()).module("AmazonIAP");
        assertEquals("AmazonIAP", iap.getName());

        RecordingPromise userData = new RecordingPromise();
        iap.loadUserData(userData);
        // Polls for up to 30 seconds and runs queued main-looper work each round, because the
        // answer does not arrive during the call. The loop stops as soon as the promise settles.
        for (long end = System.currentTimeMillis() + 30000; !userData.settled && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // If nothing settles within the limit, code stays null and this assertion fails.
        assertEquals("ERROR", userData.code);
    }
}
