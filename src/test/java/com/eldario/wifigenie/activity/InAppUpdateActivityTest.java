/*
 * Checks InAppUpdateActivity.startUpdateCheck under Robolectric, with the store object set to
 * offer version 7 and remote config values put in place before the check starts. check sets the
 * store's offer, gives the activity a manager built on that store, sets version_code and
 * immediate_update, starts the check and idles the main looper. The tests then read which flows
 * the store recorded, the progress bar, the dialogs and toasts, and the INSTALL NOW action.
 */
package com.eldario.wifigenie.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ProgressBar;

import c.b.a.c.a.a.d_2;
import c.b.a.c.a.a.e_2;
import c.b.c.l.f;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The update check as the main screen starts it, against a store offering version 7. */
@RunWith(RobolectricTestRunner.class)
public class InAppUpdateActivityTest {
    private InAppUpdateActivity activity;
    private ProgressBar progressBar;
    private e_2 store;

    @Before
    public void open() {
        activity = Robolectric.setupActivity(InAppUpdateActivity.class);
        // A new view rather than one from the layout, so the tests see only what startUpdateCheck
        // did to it.
        progressBar = new ProgressBar(activity);
        store = new e_2(activity);
    }

    /** Offers version 7 with both update types; remote config holds the given values. */
    private void check(int availability, String versionCode, String immediate) {
        store.offer(availability, 7, 0, 1);
        activity.appUpdateManager = new d_2(store, activity);
        c.b.c.e_2.a(activity);
        f.a().f.remote.put("version_code", versionCode);
        f.a().f.remote.put("immediate_update", immediate);
        activity.startUpdateCheck(progressBar);
        shadowOf(getMainLooper()).idle();
    }

    private List<View> installAction() {
        ArrayList<View> found = new ArrayList<>();
        activity.findViewById(android.R.id.content).findViewsWithText(found, "INSTALL NOW",
                View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    @Test
    public void noUpdateHidesTheProgressBar() {
        // Without check no offer is made, so the check must hide the progress bar and open no
        // dialog.
        activity.startUpdateCheck(progressBar);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, progressBar.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void flexibleUpdateInstallsFromTheSnackbarOnceDownloaded() {
        // A version_code equal to the offered 7 and immediate_update "false" start exactly one
        // flow, recorded as 0.
        check(2, "7", "false");
        assertEquals(List.of(0), store.flows);
        // The first status passed to install leaves no install action; the second brings up
        // INSTALL NOW, and clicking it completes once and removes the action.
        store.install(2);
        assertTrue(installAction().isEmpty());
        store.install(11);
        installAction().get(0).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, store.completions);
        assertTrue(installAction().isEmpty());
    }

    @Test
    public void immediateUpdateKeepsItsDialogUpUntilTheFlowFails() {
        // "yes" rather than "true" still starts the immediate flow, recorded as 1, and keeps the
        // update dialog up.
        check(2, "7", "yes");
        assertEquals(List.of(1), store.flows);
        assertTrue(activity.updateDialog.isShowing());
        // Result code 1 is not RESULT_OK (-1), so the failure toast appears and the dialog closes.
        activity.onActivityResult(1, 1, null);
        assertEquals("App update process is failed", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.updateDialog.isShowing());
    }

    @Test
    public void versionCodeMissingFromRemoteConfigStartsNoFlow() {
        // Remote config names version 8 while the store offers 7, so no flow starts and the check
        // ends as it does with no update.
        check(2, "8", "true");
        assertTrue(store.flows.isEmpty());
        assertEquals(View.GONE, progressBar.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void updateInProgressResumesWithTheAllowedType() {
        // The in-progress availability passed here starts a flow even though version 8 does not
        // match the offered 7, and only type 1 is used.
        check(3, "8", "false");
        assertEquals(List.of(1), store.flows);
    }
}
