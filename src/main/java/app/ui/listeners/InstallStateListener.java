/*
 * Install-state callback that logs every state. When the state value marks a finished download, it
 * shows an install snackbar, hides the progress bar and hands itself to the update manager's b
 * method.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import c.b.a.c.a.b.c_2;
import c.b.a.c.a.b.d_2;

import com.eldario.wifigenie.activity.InAppUpdateActivity;

public class InstallStateListener implements c_2 {

	public final InAppUpdateActivity activity;

	public InstallStateListener(InAppUpdateActivity act) {
		activity = act;
	}

	public void a(Object o) {
		// The incoming object is cast to d_2; any other type throws ClassCastException.
		d_2 state = (d_2) o;
		Log.i(InAppUpdateActivity.getTag(activity),
				"Install State--->" + state.a);

		// 11: InstallStatus.DOWNLOADED
		if (state.a == 11) {
			Log.i(InAppUpdateActivity.getTag(activity),
					"InstallStatus.DOWNLOADED");
			InAppUpdateActivity.showInstallSnackbar(activity,
"An update has just been downloaded.");
			InAppUpdateActivity.getProgressBar(activity).setVisibility(View.GONE);
			// removing the listener once the update is downloaded
			c.b.a.c.a.a.d_2 appUpdateManager =
					(c.b.a.c.a.a.d_2) InAppUpdateActivity.getAppUpdateManager(activity);
			appUpdateManager.b(this);
		}
	}

}
