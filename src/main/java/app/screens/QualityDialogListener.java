/*
 * Records the item picked in a quality dialog as the user's rating for one category of the current
 * speed-test report. The choice is set on the in-memory report and, when getFirebaseDatabase()
 * returns an object, written under that report's node there; then the dialog closes.
 */
package app.screens;

import android.content.DialogInterface;
import android.util.Log;

public class QualityDialogListener implements DialogInterface.OnClickListener {
    public final SpeedTestFragment fragment;
    public final String[] items;
    public final String category;

    public QualityDialogListener(SpeedTestFragment fragment, String[] items, String category) {
        this.fragment = fragment;
        this.items = items;
        this.category = category;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is used as an index into items, so items must be the array the dialog displays.
        String selectItem = items[which];
        Log.i(SpeedTestFragment.TAG, "Select Item--->" + selectItem);

        // With no current report nothing is recorded, but the dialog is still dismissed.
        if (fragment.getSpeedTestInfo() != null) {
            // category must equal VIDEO, VOICE or GAMING exactly, case included; any other value
            // records nothing.
            if (category.equals("VIDEO")) {
                fragment.getSpeedTestInfo().getApp_experience().setUser_video_streaming_qui(selectItem);

                if (fragment.getFirebaseDatabase() != null) {
                    // The node key joins the report's formatted date and device id with a hyphen,
                    // so date D and id 42 give D-42, followed by app_experience and the field
                    // name.
                    fragment.getFirebaseDatabase().a(fragment.getSpeedTestInfo().getFormattedDate() + "-" + fragment.getSpeedTestInfo().getDevice_id()).a("app_experience").a("user_video_streaming_qui").a((Object) selectItem);
                }
            } else if (category.equals("VOICE")) {
                fragment.getSpeedTestInfo().getApp_experience().setUser_voice_call_qui(selectItem);
                if (fragment.getFirebaseDatabase() != null) {
                    fragment.getFirebaseDatabase().a(fragment.getSpeedTestInfo().getFormattedDate() + "-" + fragment.getSpeedTestInfo().getDevice_id()).a("app_experience").a("user_voice_call_qui").a((Object) selectItem);
                }
            } else if (category.equals("GAMING")) {
                fragment.getSpeedTestInfo().getApp_experience().setUser_gaming_qui(selectItem);
                if (fragment.getFirebaseDatabase() != null) {
                    fragment.getFirebaseDatabase().a(fragment.getSpeedTestInfo().getFormattedDate() + "-" + fragment.getSpeedTestInfo().getDevice_id()).a("app_experience").a("user_gaming_qui").a((Object) selectItem);
                }
            }
        }
        dialog.dismiss();
    }
}
