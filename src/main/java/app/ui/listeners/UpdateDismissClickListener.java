/*
 * Dialog button handler that dismisses the dialog. If isImmediateUpdate is true it finishes the
 * activity; otherwise it only hides the progress bar.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.view.View;

import com.eldario.wifigenie.activity.InAppUpdateActivity;

public class UpdateDismissClickListener implements DialogInterface.OnClickListener {

   public final InAppUpdateActivity activity;
   
   public UpdateDismissClickListener(InAppUpdateActivity act){
	   activity = act;
   }
   
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismiss the dialog
		dialog.dismiss();
		if (InAppUpdateActivity.isImmediateUpdate(activity))
			activity.finish();
		else
			InAppUpdateActivity.getProgressBar(activity).setVisibility(View.GONE);

	}// onClick()...
}
