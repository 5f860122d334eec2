/*
 * Click handler that only starts an update check for its activity through
 * InAppUpdateActivity.checkForUpdate.
 */
package app.ui.listeners;

import android.view.View;

import com.eldario.wifigenie.activity.InAppUpdateActivity;

public class ShowUpdateClickListener implements View.OnClickListener {

	public final InAppUpdateActivity activity;

	public ShowUpdateClickListener(InAppUpdateActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		InAppUpdateActivity.checkForUpdate(activity);
	}
}
