/*
 * Collects a name, email, ten-digit mobile number and optional description, checks them when
 * Submit is tapped, and posts them as JSON to a contact endpoint from a background task. onCreate
 * binds the views and attaches a text watcher to each field. onClick hides the keyboard, marks
 * every invalid field, and when all pass builds a FieldBundle that includes the wlan0 MAC address
 * and runs SubmitRequestTask. The task locks the button, serializes the bundle with Gson, calls
 * postContactRequest off the main thread, then shows a success dialog that closes the activity or
 * unlocks the button and shows a snackbar.
 */
package com.eldario.wifigenie.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;

import app.core.FieldBundle;
import app.core.listeners.DescriptionTextWatcher;
import app.core.listeners.EmailTextWatcher;
import app.ui.listeners.FocusScrollListener;
import app.core.listeners.MobileTextWatcher;
import app.core.listeners.NameTextWatcher;
import app.chart.NetUtils;

import b.b.a.m;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.eldario.wifigenie.R;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Pattern;

public class ContactAnExpertActivity extends m implements View.OnClickListener {

    /**
     * Log tag shared by every Log call in this activity.
     */
    public final String tag = ContactAnExpertActivity.class.getSimpleName();

    /**
     * Bound to the main looper in onCreate and handed out through getHandler.
     */
    public Handler handler;

    public ScrollView rootScrollView;
    public ProgressBar progressBar;

    public TextInputLayout nameLayout, emailLayout, mobileLayout, descriptionLayout;
    public TextInputEditText nameInput, emailInput, mobileInput, descriptionInput;
    public AppCompatButton submitButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contact_an_expert);

        q().c(true);

        handler = new Handler(getMainLooper());

        rootScrollView = findViewById(R.id.svContactExpertRoot);
        progressBar = findViewById(R.id.pbSubmittingRequest);

        nameLayout = findViewById(R.id.tilName);
        emailLayout = findViewById(R.id.tilEmail);
        mobileLayout = findViewById(R.id.tilMobile);
        descriptionLayout = findViewById(R.id.tilDescription);

        nameInput = findViewById(R.id.etName);
        emailInput = findViewById(R.id.etEmail);
        mobileInput = findViewById(R.id.etMobile);
        descriptionInput = findViewById(R.id.etDescription);

        // Each watcher gets the activity itself, and the static accessors below give it the
        // layouts it can reach.
        nameInput.addTextChangedListener(new NameTextWatcher(this));
        emailInput.addTextChangedListener(new EmailTextWatcher(this));
        mobileInput.addTextChangedListener(new MobileTextWatcher(this));
        descriptionInput.addTextChangedListener(new DescriptionTextWatcher(this));
        descriptionInput.setOnFocusChangeListener(new FocusScrollListener(this));

        submitButton = findViewById(R.id.btnSubmitContactRequest);
        submitButton.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up-navigation is treated as a back press, and the item still goes on to the superclass
        // handler.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Blocking HTTP POST of postData; it runs from SubmitRequestTask.doInBackground because
     * Android rejects network calls on the main thread. It returns true only when the status is
     * 200 and the body contains the success phrase; any IOException is printed and gives false.
     */
    public final boolean postContactRequest(String postData) {
        BufferedOutputStream out;
        BufferedWriter writer;
        String serverResponse = "";
        boolean requestSubmitted = false;
        HttpURLConnection connection = null;
        try {
            Log.i(tag, "Data to upload--->" + postData);
            // The endpoint is read under the key "contact_url" from the preferences that
            // b.t.w.a(this) returns, with the built-in address as the fallback.
            URL url = new URL(b.t.w.a(this).getString("contact_url", "http://203.0.113.10:3000/complaint/mutations"));
            connection = (HttpURLConnection) url.openConnection();
            // NO_WRAP keeps the Base64 output on one line, so the header value holds no line
            // break.
            String basicAuth = "Basic " + new String(Base64.encode(("USERNAME:PASSWORD").getBytes(), Base64.NO_WRAP));
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Authorization", basicAuth);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            out = new BufferedOutputStream(connection.getOutputStream());
            writer = new BufferedWriter(new OutputStreamWriter(out, "UTF-8"));
            writer.write(postData);
            writer.flush();
            // getResponseCode sends the written body and blocks until the status line arrives.
            int responseCode = connection.getResponseCode();
            Log.i(tag, "Response Code--->" + responseCode);
            // Only a 200 body is read; a 201 or 500 leaves serverResponse empty, so the method
            // returns false.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                serverResponse = NetUtils.readStream(connection.getInputStream());
                Log.v(tag, "Server Response--->" + serverResponse);
            }
            writer.close();
            out.close();
            connection.connect();
            // Success is decided by a substring of the body, not by the status code alone.
            if (serverResponse.contains("Data has been saved successfully")) {
                requestSubmitted = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on both success and IOException, so the connection is always released.
            if (connection != null) connection.disconnect();
        }
        return requestSubmitted;
    }

    /**
     * Must run on the main thread, which holds because onPostExecute calls it; pressing OK
     * dismisses the dialog and then finishes the activity.
     */
    public final void showSuccessDialog() {
        b.b.a.l.a_2 builder = new b.b.a.l.a_2(this);
        builder.a.f = getString(R.string.request_submit_alert_title);
        builder.a.h = getString(R.string.request_submit_alert_message);
        builder.b(getResources().getString(android.R.string.ok),
                (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                });
        builder.b();
    }

    // Accessors used by the field listeners and the submit task
    public static TextInputLayout getNameLayout(ContactAnExpertActivity activity) {
        return activity.nameLayout;
    }

    public static boolean postContactRequest(ContactAnExpertActivity activity, String postData) {
        // Runs the blocking network call on whichever thread invokes this wrapper.
        return activity.postContactRequest(postData);
    }

    public static TextInputLayout getEmailLayout(ContactAnExpertActivity activity) {
        return activity.emailLayout;
    }

    public static void showSuccessDialog(ContactAnExpertActivity activity) {
        activity.showSuccessDialog();
    }

    public static TextInputLayout getMobileLayout(ContactAnExpertActivity activity) {
        return activity.mobileLayout;
    }

    public static TextInputLayout getDescriptionLayout(ContactAnExpertActivity activity) {
        return activity.descriptionLayout;
    }

    public static ScrollView getRootScrollView(ContactAnExpertActivity activity) {
        return activity.rootScrollView;
    }

    public static Handler getHandler(ContactAnExpertActivity activity) {
        return activity.handler;
    }

    public static AppCompatButton getSubmitButton(ContactAnExpertActivity activity) {
        return activity.submitButton;
    }

    public static ProgressBar getProgressBar(ContactAnExpertActivity activity) {
        return activity.progressBar;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmitContactRequest:
                // When no view has focus a fresh unattached View is used, so
                // hideSoftInputFromWindow still gets a token without a null dereference.
                View currentFocus = getCurrentFocus();
                if (currentFocus == null) {
                    currentFocus = new View(this);
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);

                // All three checks always run, so every bad field shows its error at once instead
                // of stopping at the first failure.
                boolean isValid = true;
                if (TextUtils.isEmpty(nameInput.getText())) {
                    nameLayout.setError(getString(R.string.required_field));
                    isValid = false;
                }
                if (TextUtils.isEmpty(emailInput.getText())) {
                    emailLayout.setError(getString(R.string.required_field));
                    isValid = false;
                } else {
                    String mailId = emailInput.getText().toString();
                    if (!(!TextUtils.isEmpty(mailId) && Patterns.EMAIL_ADDRESS.matcher(mailId).matches())) {
                        emailLayout.setError(getString(R.string.enter_valid_email));
                        isValid = false;
                    }
                }
                if (TextUtils.isEmpty(mobileInput.getText())) {
                    mobileLayout.setError(getString(R.string.required_field));
                    isValid = false;
                } else {
                    String mobileNumber = mobileInput.getText().toString();
                    // Digits only and exactly ten of them: "9876543210" passes, "+919876543210"
                    // fails on the '+', and "98765" fails on length.
                    if (!(Pattern.matches("[0-9]+", mobileNumber) && mobileNumber.length() == 10)) {
                        mobileLayout.setError(getString(R.string.enter_valid_phone));
                        isValid = false;
                    }
                }

                if (isValid) {
                    String name = nameInput.getText().toString();
                    String mail = emailInput.getText().toString();
                    String mobile = mobileInput.getText().toString();
                    // The description is optional, and null text is sent as an empty string.
                    String desc = descriptionInput.getText() != null ? descriptionInput.getText().toString() : "";
                    String macAddress = NetUtils.getMacAddress("wlan0");
                    FieldBundle fields = new FieldBundle(name, mail, mobile, desc, macAddress);
                    // A new task is created for each valid tap, because an AsyncTask instance can
                    // be executed only once.
                    new SubmitRequestTask().execute(fields);
                }

                break;
        }
    }

    /**
     * Inner class, so it reads the activity's button and progress bar directly; pre and post steps
     * run on the main thread and doInBackground on a worker.
     */
    private class SubmitRequestTask extends AsyncTask<FieldBundle, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The button is locked while the request is in flight, so a second tap cannot send a
            // duplicate request.
            submitButton.setEnabled(false);
            submitButton.setClickable(false);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Boolean doInBackground(FieldBundle... fields) {
            // Only the first bundle is sent, and FieldBundle's field names become the JSON keys.
            String postData = new Gson().toJson(fields[0]);
            return postContactRequest(postData);
        }

        @Override
        protected void onPostExecute(Boolean isSubmitted) {
            super.onPostExecute(isSubmitted);
            progressBar.setVisibility(View.GONE);
            // Never null, since postContactRequest returns a primitive that gets boxed.
            if (isSubmitted) {
                showSuccessDialog();
            } else {
                // On failure the button is unlocked so the user can retry with the same input.
                submitButton.setEnabled(true);
                submitButton.setClickable(true);
                Snackbar.a(findViewById(android.R.id.content),
                        "Unable to submit your request.", Snackbar.LENGTH_LONG).i();
            }
        }
    }
}
