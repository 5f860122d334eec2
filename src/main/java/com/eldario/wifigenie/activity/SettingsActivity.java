/*
 * Shows a preference screen and keeps its numeric preferences within fixed ranges.
 * SettingsActivity places a SettingsFragment in R.id.settings. The fragment loads
 * root_preferences, then gives each of seven keys the shared validator and a limiter for its
 * dialog field. The validator picks the key's inclusive range and calls validateRange.
 * validateRange accepts an in-range number and otherwise shows a toast and sends message 1,
 * carrying the preference, to PreferenceUpdateHandler after 500 ms.
 */
package com.eldario.wifigenie.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import b.b.a.m;
import b.k.a.D;
import b.t.p;

import app.ui.listeners.PreferenceUpdateHandler;

import com.eldario.wifigenie.R;

public class SettingsActivity extends m {


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings_activity);

        D ft = l().a();

        ft.a(R.id.settings,
                new SettingsFragment(),
                null, 2);

        ft.a();

        b.b.a.a_2 actionBar = q();
        if (actionBar != null) {
            actionBar.c(true);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home case breaks rather than returning, so after onBackPressed the item still
            // reaches the superclass.
            case android.R.id.home:
                // Respond to the action bar's Up/Home button
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    public static class SettingsFragment extends p {
        /**
         * Returns true only when newValue is a number inside the key's inclusive range; for
         * example, wifi_test_packet_size accepts 64 through 64000 and rejects 63 or 64001. A key
         * without a case hits default and is always rejected, so a new numeric preference needs a
         * case here as well as a limitInput call.
         */
        public Preference.c_2 validator
                = (preference, newValue) -> {
            switch (preference.j()) {
                case "connected_devices_mac_vendor_cache":
                case "speed_test_server_list_cache":
                    return validateRange(1, 365, newValue, preference);

                case "internet_test_upload_timeout":
                case "internet_test_download_timeout":
                    return validateRange(2, 15, newValue, preference);

                case "wifi_test_packet_size":
                    return validateRange(64, 64000, newValue, preference);

                case "wifi_test_udp_thread":
                    return validateRange(1, 4, newValue, preference);

                case "wifi_udp_test_duration":
                    return validateRange(1000, 600000, newValue, preference);

                default:
                    return false;
            }
        };


        /**
         * Receives message what=1, carrying the rejected preference, which validateRange sends
         * with a 500 ms delay.
         */
        public Handler handler = new PreferenceUpdateHandler(this);


        @Override
        public void a(Bundle savedInstanceState, String rootKey) {
            // limitInput must follow c(R.xml.root_preferences). Each key must resolve through
            // a(key) to an EditTextPreference, since limitInput uses the result directly.
            c(R.xml.root_preferences);
            // Length caps are wider than the ranges: four digits allow 9999 for a 2–15 timeout,
            // and one digit allows 0 or 5–9 for a 1–4 thread count. The validator still rejects
            // those values.
            limitInput("connected_devices_mac_vendor_cache", SettingsFragment::limitToThreeDigits);
            limitInput("speed_test_server_list_cache", SettingsFragment::limitToThreeDigitsAlt);
            limitInput("internet_test_upload_timeout", SettingsFragment::limitToFourDigits);
            limitInput("internet_test_download_timeout", SettingsFragment::limitToFourDigitsAlt);
            limitInput("wifi_test_packet_size", SettingsFragment::limitToSevenDigitsAlt);
            limitInput("wifi_test_udp_thread", SettingsFragment::limitToOneDigit);
            limitInput("wifi_udp_test_duration", SettingsFragment::limitToSevenDigits);
        }

        /** Gives the preference under key the validator and its dialog's input limit. */
        public final void limitInput(String key, EditTextPreference.a_2 limit) {
            EditTextPreference preference = a(key);
            preference.a(validator);
            preference.a(limit);
        }


        /**
         * Bounds are inclusive and compared as long. Long.parseLong throws NumberFormatException
         * on non-digit text, so this relies on the number-only input the limiters set; at most
         * seven digits stay well inside long range. Example: "0" for wifi_test_udp_thread fails 0
         * >= 1, so the toast shows 1 and 4 and false is returned.
         */
        public final boolean validateRange(final int min,
                                     final int max,
                                     final Object value,
                                     final Preference preference) {
            if (value != null && !value.toString().isEmpty()) {
                long number = Long.parseLong(value.toString());
                if (number >= min && number <= max) {
                    return true;
                } else {
                    Toast.makeText(l(),
                            s().getString(R.string.edittext_pref_min_max_error,
                                    min, max), Toast.LENGTH_LONG).show();
                    // Both failure paths send the same message, so PreferenceUpdateHandler cannot
                    // tell an empty value from an out-of-range one.
                    Message message = new Message();
                    message.what = 1;
                    message.obj = preference;
                    handler.sendMessageDelayed(message, 500);
                    return false;
                }
            } else {
                // Null or empty text, such as a cleared field, gets its own error string before
                // the same message is sent.
                Toast.makeText(l(),
                        b(R.string.edittext_pref_empty_error), Toast.LENGTH_LONG).show();
                Message message = new Message();
                message.what = 1;
                message.obj = preference;
                handler.sendMessageDelayed(message, 500);
                return false;
            }

        }


        /**
         * Every limiter follows one pattern. It sets number-only input with no sign or decimal
         * point, and one LengthFilter that replaces any filters already set. It then moves the
         * cursor to the end of the current text so typing appends. Each Alt variant is identical
         * to the one it is named after.
         */
        public static void limitToSevenDigits(final EditText editText) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(7)
            });
            int position = editText.getText().length();
            editText.setSelection(position);
        }

        public static void limitToSevenDigitsAlt(final EditText editText) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(7)
            });
            int position = editText.getText().length();
            editText.setSelection(position);
        }

        public static void limitToOneDigit(final EditText editText) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(1)
            });
            int position = editText.getText().length();
            editText.setSelection(position);
        }

        public static void limitToFourDigits(final EditText editText) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(4)
            });
            int position = editText.getText().length();
            editText.setSelection(position);
        }

        public static void limitToFourDigitsAlt(final EditText editText) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(4)
            });
            int position = editText.getText().length();
            editText.setSelection(position);
        }

        public static void limitToThreeDigits(final EditText editText) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(3)
            });
            int position = editText.getText().length();
            editText.setSelection(position);
        }

        public static void limitToThreeDigitsAlt(final EditText editText) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(3)
            });
            int position = editText.getText().length();
            editText.setSelection(position);
        }



    }
}
