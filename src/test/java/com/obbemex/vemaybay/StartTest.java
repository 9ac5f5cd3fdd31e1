/*
 * Robolectric tests of how Activity_Splash routes start-up to Activity_Main. Each test builds the
 * splash, uses TestSupport.waitFor until the splash finishes or shows its retry snackbar, then
 * checks which activity it started and what token AccountHelper holds.
 */
package com.obbemex.vemaybay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.obbemex.vemaybay.View.Activity_Main;
import com.obbemex.vemaybay.View.Activity_Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AccountHelper;
import unnamed.UserAccount;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void loggedOutStartFetchesTheKeyThenOpensMain() throws Exception {
        // TestSupport.server() is prepared before the splash starts, because a logged-out start
        // fetches a token and only then opens main.
        TestSupport.server();
        final Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        // The version label must end with "3.4".
        assertTrue(((TextView) splash.findViewById(R.id.txtPhienBan)).getText().toString().endsWith("3.4"));
        // The splash does its work asynchronously, so the test polls until the splash finishes; by
        // then a non-empty token has been saved.
        TestSupport.waitFor(() -> splash.isFinishing());
        assertFalse(AccountHelper.getToken(splash).isEmpty());
        assertEquals(Activity_Main.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInStartGoesStraightToMain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A saved account makes the splash skip the token fetch: main opens, and the token stays
        // an empty string.
        AccountHelper.saveAccount(context, new UserAccount("7", "Google", "AN", "an@example.com", "0912345678", "", "", false));
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        TestSupport.waitFor(() -> splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Activity_Main.class.getName(), next.getComponent().getClassName());
        assertEquals("", AccountHelper.getToken(context));
    }

    @Test
    public void offlineStartShowsRetryAndRetryChecksAgain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network the splash shows a snackbar with text and an action, and it
        // starts no activity.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        TestSupport.waitFor(() -> splash.findViewById(android.support.design.R.id.snackbar_action) != null);
        assertNotNull(splash.findViewById(android.support.design.R.id.snackbar_text));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        // Retry checks the network again: with TestSupport.server() ready and a connected Wi-Fi
        // network set, clicking the snackbar action lets the splash finish.
        TestSupport.server();
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        splash.findViewById(android.support.design.R.id.snackbar_action).performClick();
        TestSupport.waitFor(() -> splash.isFinishing());
    }
}
