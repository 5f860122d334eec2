/*
 * Success callback for the complete-update task registered by CompleteUpdateClickListener. It logs
 * the Void result, which always prints as null, and hides the activity's progress bar.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import c.b.a.c.a.f.b_2;

import com.eldario.wifigenie.activity.InAppUpdateActivity;

public class UpdateCompleteListener implements b_2 {
   
   public final  CompleteUpdateClickListener owner;	
   public UpdateCompleteListener(CompleteUpdateClickListener completeUpdateClickListener){
	   owner = completeUpdateClickListener;
   }
   
	@Override
	public void a(Object o) {
			Void result = (Void) o;
			Log.i(InAppUpdateActivity.getTag(owner.activity), "Complete Update Success--->"+result);
			InAppUpdateActivity.getProgressBar(owner.activity).setVisibility(View.GONE);
	}

}
