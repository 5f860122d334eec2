/*
 * Routes fetched update info. A finished download leads to an install snackbar; otherwise the
 * availability code picks the path. An available update goes straight to handleUpdateInfo in
 * immediate mode, or first through fetchRemoteConfig, whose listeners call handleUpdateInfo
 * afterwards. An update already in progress is passed to startUpdateFlow, and any other code just
 * hides the progress bar.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import c.b.a.c.a.a.a_2;
import c.b.a.c.a.f.b_2;

import com.eldario.wifigenie.activity.InAppUpdateActivity;

public class UpdateInfoSuccessListener implements b_2 {
   
   public final InAppUpdateActivity activity;
   
   public UpdateInfoSuccessListener(InAppUpdateActivity act){
	   activity = act;
   }
   
	@Override
	public void a(Object o) {
		final a_2 result = (a_2) o;
		Log.i(InAppUpdateActivity.getTag(activity), "App Update Info--->" + result.toString());
		// 11: InstallStatus.DOWNLOADED
		if(result.a()
				== 11) {
			Log.i(InAppUpdateActivity.getTag(activity), "InstallStatus.DOWNLOADED");
			InAppUpdateActivity.showInstallSnackbar(activity,
					"An update is ready to be installed.");
		} else {
			// Availability is read from the c_4 field of class l, so the cast requires result to
			// be that class here.
			int updateAvailibility = ((c.b.a.c.a.a.l) result).c_4;
			switch (updateAvailibility) {
			  case 2: // UpdateAvailability.UPDATE_AVAILABLE
				Log.i(
						InAppUpdateActivity.getTag(activity),
						"UpdateAvailability.UPDATE_AVAILABLE");
				if (InAppUpdateActivity.isImmediateUpdate(activity)) {
					 InAppUpdateActivity.handleUpdateInfo(activity, result);
				} else {
					 // This path also ends in handleUpdateInfo once the config fetch succeeds or
					 // fails.
					 InAppUpdateActivity.fetchRemoteConfig(activity, result);
				}
				break;
			case 3: // UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
				Log.i(
						InAppUpdateActivity.getTag(activity),
						"UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS");
				// Update immediately (type 1) when allowed, else flexibly (type 0)
				if (result.a(1)) {
					Log.i(
							InAppUpdateActivity.getTag(activity),
							"AppUpdateType.IMMEDIATE");
					 InAppUpdateActivity.startUpdateFlow(activity, result,
							1);
				} else {
					Log.i(
							InAppUpdateActivity.getTag(activity),
							"AppUpdateType.FLEXIBLE");
					 InAppUpdateActivity.startUpdateFlow(activity, result,
							0);
				}
				break;
			default:
				InAppUpdateActivity.getProgressBar(activity).setVisibility(View.GONE);
				break;
			}// switch(updateAvailibility)...
		}
	}
}
