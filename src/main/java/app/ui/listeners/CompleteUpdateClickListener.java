/*
 * Click handler that asks the activity's update manager to complete an update. It then registers
 * two listeners on the resulting task, and both reach the activity through this instance.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import c.b.a.c.a.a.d_2;
import c.b.a.c.a.f.n;

import com.eldario.wifigenie.activity.InAppUpdateActivity;

public class CompleteUpdateClickListener implements View.OnClickListener {
	
	  public final InAppUpdateActivity activity;
	  
	  public CompleteUpdateClickListener(InAppUpdateActivity inAppUpdateActivity) {
		activity = inAppUpdateActivity;
	}

	@Override
	public void onClick(View v) {
		Log.i(InAppUpdateActivity.getTag(activity), "Completing Update");
		d_2 appUpdaterManager = (d_2) InAppUpdateActivity.getAppUpdateManager(activity);
		final n<Void> completeUpdateTask = appUpdaterManager.a.b(appUpdaterManager.c.getPackageName());
		// Both listeners receive this listener, not the activity, and read its activity field.
		completeUpdateTask.a(new UpdateCompleteListener(this));
		completeUpdateTask.a(new CompleteUpdateFailureListener(this));
	}
	
}
