/*
 * Drives ContactAnExpertActivity's form against a JDK HttpServer on 127.0.0.1. The server records
 * each posted body and replies with the answer field, which a test may change before it submits.
 * The server's address is written to the contact_url default preference before the activity is
 * created. AsyncTask work is made to run inline, so a click followed by idling the main looper
 * finishes the post and handles its result on the test thread. The tests check the exact JSON sent
 * and the success dialog, the validation that sends nothing, and the failure path that re-enables
 * the button.
 */
package com.eldario.wifigenie.activity;

import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;

import app.chart.NetUtils;

import com.eldario.wifigenie.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The contact form, posted to a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class ContactAnExpertActivityTest {
    private final List<String> posted = new ArrayList<>();
    /**
     * The default reply carries the success message; the third test replaces it with plain text to
     * reach the failure path.
     */
    private String answer = "{\"message\":\"Data has been saved successfully\"}";
    private HttpServer server;
    private ContactAnExpertActivity activity;

    @Before
    public void open() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/complaint/mutations", exchange -> {
            // The body is stored whole, so a test can compare the exact JSON text the form sent.
            posted.add(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            byte[] body = answer.getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // commit rather than apply, so the URL is written before the activity below is created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("contact_url", "http://127.0.0.1:" + server.getAddress().getPort()
                        + "/complaint/mutations").commit();
        // Running AsyncTask work inline on the calling thread makes the post synchronous under
        // Robolectric's paused looper, so a single idle afterwards sees its result.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.setupActivity(ContactAnExpertActivity.class);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private void submit(String name, String mobile) {
        activity.nameInput.setText(name);
        activity.emailInput.setText("ann@example.com");
        activity.mobileInput.setText(mobile);
        activity.descriptionInput.setText("Slow Wi-Fi");
        activity.submitButton.performClick();
        // Idling runs the work the click queued on the main thread before any assertion reads the
        // outcome.
        shadowOf(getMainLooper()).idle();
    }

    private static boolean shows(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Searches the view tree under the given root for the text, so a message can be found
        // without knowing which view holds it.
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void postsTheFormAndShowsTheSuccessDialog() {
        submit("Ann", "9876543210");
        assertEquals("{\"name\":\"Ann\",\"email\":\"ann@example.com\",\"mobile\":\"9876543210\","
                + "\"description\":\"Slow Wi-Fi\",\"macAddress\":\"" + NetUtils.getMacAddress("wlan0")
                + "\"}", posted.get(0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shows(dialog.getWindow().getDecorView(),
                activity.getString(R.string.request_submit_alert_message)));
    }

    @Test
    public void refusesAnEmptyNameAndANineDigitMobile() {
        // An empty name fails the required check and a nine-digit mobile fails the phone check;
        // both errors show, and nothing reaches the server.
        submit("", "987654321");
        String required = activity.getString(R.string.required_field);
        assertTrue(shows(activity.nameLayout, required));
        assertTrue(shows(activity.mobileLayout, activity.getString(R.string.enter_valid_phone)));
        assertTrue(posted.isEmpty());
        // Typing a name clears the name error at once, without a second submit.
        activity.nameInput.setText("A");
        assertFalse(shows(activity.nameLayout, required));
    }

    @Test
    public void bringsTheButtonBackWhenTheServerDoesNotConfirm() {
        // A reply without the success message: the request is still sent once, then the button is
        // enabled again and a failure text is shown.
        answer = "Try again later";
        submit("Ann", "9876543210");
        assertEquals(1, posted.size());
        assertTrue(activity.submitButton.isEnabled());
        assertTrue(shows(activity.findViewById(android.R.id.content), "Unable to submit your request."));
    }
}
