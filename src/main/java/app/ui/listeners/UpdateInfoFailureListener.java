/*
 * Failure callback for the update-info request. It logs the message and prints the stack trace,
 * then hides the activity's progress bar, its only visible effect.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import c.b.a.c.a.f.a_2;

import com.eldario.wifigenie.activity.InAppUpdateActivity;

public class UpdateInfoFailureListener implements a_2 {
   
   public final InAppUpdateActivity activity;
   
   public UpdateInfoFailureListener(InAppUpdateActivity act){
	   activity = act;
   }
   
	@Override
	public void a(Exception e) {
		Log.e(InAppUpdateActivity.getTag(activity), "App Update Info Failure--->"
				+ e.getMessage());
		e.printStackTrace();
		InAppUpdateActivity.getProgressBar(activity).setVisibility(View.GONE);
	}

}
