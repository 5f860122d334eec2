/*
 * Failure callback for the complete-update task: it logs the exception message, shows a long toast
 * and hides the activity's progress bar.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import c.b.a.c.a.f.a_2;

import com.eldario.wifigenie.activity.InAppUpdateActivity;

public class CompleteUpdateFailureListener implements a_2 {
	
	public final CompleteUpdateClickListener owner;
	public CompleteUpdateFailureListener(
			CompleteUpdateClickListener completeUpdateClickListener) {
		owner=completeUpdateClickListener;
	}

	@Override
	public void a(Exception e) {
		Log.e(InAppUpdateActivity.getTag(owner.activity), "Complete Update Failed--->"+e.getMessage());
		Toast.makeText(owner.activity, "App update can not be completed",
				Toast.LENGTH_LONG).show();
		// UpdateCompleteListener hides the same bar on success, so the bar ends up hidden on
		// either outcome.
		InAppUpdateActivity.getProgressBar(owner.activity).setVisibility(View.GONE);
	}

}
