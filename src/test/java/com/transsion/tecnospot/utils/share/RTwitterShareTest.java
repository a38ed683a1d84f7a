/*
 * Tests the Twitter sign-in page and the tweet-result receiver against the app-wide AuthManager
 * and ShareManager singletons. Creating RTwitterAuthActivity makes it start the Twitter SDK's
 * authorization for a result. Each test feeds a result back through Robolectric, then checks which
 * listener callbacks were recorded in events and that the page finishes. Because the listeners
 * live on singletons, tearDown clears both, so one test's listener cannot record into another
 * test's list.
 */
package com.transsion.tecnospot.utils.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.transsion.tecnospot.utils.RSharePlatform$Platform;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RTwitterShareTest {

    /**
     * Records listener callbacks in order, as strings such as complete, or fail: followed by the
     * error text; each test instance gets a fresh list.
     */
    private final List<String> events = new ArrayList<>();

    @After
    public void tearDown() {
        AuthManager.getInstance().setListener(null);
        ShareManager.getInstance().setShareListener(null);
    }

    private AuthListener authListener() {
        return new AuthListener() {
            @Override
            public void onComplete() {
                events.add("complete");
            }

            @Override
            public void onFail(String error) {
                events.add("fail:" + error);
            }
        };
    }

    /**
     * Only create is needed: the page starts the authorization request while it is created, and
     * the shadow exposes that request as the next activity started for a result.
     */
    private ShadowActivity.IntentForResult startAuth(ActivityController<RTwitterAuthActivity> controller) {
        controller.create();
        return shadowOf(controller.get()).getNextStartedActivityForResult();
    }

    @Test
    public void authorizationSuccessReportsCompleteAndClosesThePage() {
        AuthManager.getInstance().setListener(authListener());
        ActivityController<RTwitterAuthActivity> controller = Robolectric.buildActivity(RTwitterAuthActivity.class);
        ShadowActivity.IntentForResult request = startAuth(controller);
        assertEquals(TwitterAuthClient.REQUEST_CODE, request.requestCode);

        // A token, a secret and a user id, which are the extras a successful authorization carries
        // back to the page.
        Intent answer = new Intent()
                .putExtra(TwitterAuthClient.EXTRA_TOKEN, "abc")
                .putExtra(TwitterAuthClient.EXTRA_TOKEN_SECRET, "xyz")
                .putExtra(TwitterAuthClient.EXTRA_USER_ID, 42L);
        // Robolectric does not deliver a result on its own, so the answer is sent back against the
        // same request intent the page started.
        shadowOf(controller.get()).receiveResult(request.intent, Activity.RESULT_OK, answer);

        // Exactly one complete event: a success calls onComplete once and never calls onFail.
        assertEquals(List.of("complete"), events);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void cancelledAuthorizationReportsFailureAndClosesThePage() {
        AuthManager.getInstance().setListener(authListener());
        ActivityController<RTwitterAuthActivity> controller = Robolectric.buildActivity(RTwitterAuthActivity.class);
        ShadowActivity.IntentForResult request = startAuth(controller);

        // A cancelled result that carries no data intent.
        shadowOf(controller.get()).receiveResult(request.intent, Activity.RESULT_CANCELED, null);

        assertEquals(1, events.size());
        // Only the prefix is checked, because the error text after fail: comes from the page or
        // the SDK.
        assertTrue(events.get(0).startsWith("fail:"));
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void pageWithoutListenerStillCloses() {
        // No listener is set here, since tearDown cleared any earlier one, so the cancel has no
        // one to tell, yet the page must still finish.
        ActivityController<RTwitterAuthActivity> controller = Robolectric.buildActivity(RTwitterAuthActivity.class);
        ShadowActivity.IntentForResult request = startAuth(controller);

        shadowOf(controller.get()).receiveResult(request.intent, Activity.RESULT_CANCELED, null);

        assertTrue(events.isEmpty());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void tweetResultBroadcastReachesShareListenerThenClearsIt() {
        Application app = ApplicationProvider.getApplicationContext();
        ShareManager.getInstance().setAppContext(app);
        ShareManager.getInstance().setShareListener(new ShareListener() {
            @Override
            public void onShare(RSharePlatform$Platform platform) {
                events.add("share:" + platform);
            }

            @Override
            public void onShareSuccess(RSharePlatform$Platform platform) {
                events.add("success:" + platform);
            }

            @Override
            public void onShareFailure(RSharePlatform$Platform platform, String error) {
                events.add("failure:" + platform);
            }
        });

        // The system makes a new receiver for each broadcast that the manifest routes to it.
        new RTwitterTweetResultReciver().onReceive(app, new Intent("com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE"));

        // The upload-failure action maps to onShareFailure with the Twitter platform, whose string
        // form is Twitter; onShare and onShareSuccess record nothing.
        assertEquals(List.of("failure:Twitter"), events);
        // After reporting, the receiver clears the shared listener, so a later broadcast reaches
        // no leftover listener.
        assertNull(ShareManager.getInstance().getShareListener());
    }
}
