/*
 * Opens the settings activity under Robolectric and edits numeric preferences through their real
 * edit dialogs, checking what lands in the default shared preferences and which toast appears. The
 * second test calls the fragment's validator directly, with a lambda preference per key, at each
 * bound and one past it. Each test gets a new activity from open(), and the main looper is idled
 * after setup and after each dialog so posted work has run before any assertion.
 */
package com.eldario.wifigenie.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;

import androidx.preference.Preference;

import com.eldario.wifigenie.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen: editing the numeric settings within their ranges. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Key of the vendor cache setting; the first test expects its stored default to be "30".
     */
    private static final String CACHE = "connected_devices_mac_vendor_cache";
    private SettingsActivity activity;

    @Before
    public void open() {
        activity = Robolectric.setupActivity(SettingsActivity.class);
        // Idling lets the preference list bind its items before type() walks the adapter.
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the setting, types text into its dialog and presses OK. */
    private EditText type(String key, String text) {
        ListView list = activity.findViewById(android.R.id.list);
        // Every adapter item whose key matches is clicked, with n serving as both position and id;
        // if none matches, no dialog opens and getLatestDialog returns whatever dialog was shown
        // last, or null.
        for (int n = 0; n < list.getAdapter().getCount(); n++) {
            Object item = list.getAdapter().getItem(n);
            if (item instanceof Preference && ((Preference) item).j().equals(key)) {
                list.performItemClick(null, n, n);
            }
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // android.R.id.edit is the id of the framework edit preference's text field.
        EditText field = dialog.findViewById(android.R.id.edit);
        field.setText(text);
        // Pressing OK passes the typed text to the change listener, which decides whether it is
        // stored.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Advancing 600 ms of looper time also runs messages posted with delays up to that long,
        // not only immediate ones.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        return field;
    }

    @Test
    public void storesAValueInRangeAndRefusesOthers() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals("30", settings.getString(CACHE, null));
        type(CACHE, "90");
        assertEquals("90", settings.getString(CACHE, null));

        // The field is expected to keep only "400" of the four typed digits, and 400, being above
        // 365, is refused with the range toast while "90" stays stored.
        assertEquals("400", type(CACHE, "4000").getText().toString());
        assertEquals("Enter a value from 1 to 365.", ShadowToast.getTextOfLatestToast());
        assertEquals("90", settings.getString(CACHE, null));

        // Empty text gets its own message and also leaves the stored value alone.
        type(CACHE, "");
        assertEquals("Enter a value.", ShadowToast.getTextOfLatestToast());
        assertEquals("90", settings.getString(CACHE, null));
    }

    @Test
    public void validatorKeepsEachKeyWithinItsBounds() {
        // The validator field is read straight from the fragment at R.id.settings, bypassing the
        // dialogs.
        Preference.c_2 validator = ((SettingsActivity.SettingsFragment)
                activity.getFragmentManager().findFragmentById(R.id.settings)).validator;
        // Rows of key, minimum and maximum; for wifi_test_udp_thread, 0 and 5 must be refused and
        // 1 and 4 accepted.
        Object[][] ranges = {{CACHE, 1, 365}, {"speed_test_server_list_cache", 1, 365},
                {"internet_test_upload_timeout", 2, 15}, {"internet_test_download_timeout", 2, 15},
                {"wifi_test_packet_size", 64, 64000}, {"wifi_test_udp_thread", 1, 4},
                {"wifi_udp_test_duration", 1000, 600000}};
        for (Object[] range : ranges) {
            // Preference declares only j(), so a lambda returning the key is a complete preference
            // here.
            Preference preference = () -> (String) range[0];
            int min = (int) range[1];
            int max = (int) range[2];
            // Values go in as Integer objects, while the dialog path supplies typed strings; both
            // kinds must be handled.
            assertFalse(validator.a(preference, min - 1));
            assertTrue(validator.a(preference, min));
            assertTrue(validator.a(preference, max));
            assertFalse(validator.a(preference, max + 1));
        }
        // A key outside the table is refused whatever its value.
        assertFalse(validator.a(() -> "unknown_key", "5"));
    }
}
