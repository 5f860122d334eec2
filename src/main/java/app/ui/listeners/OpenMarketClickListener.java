package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.eldario.wifigenie.activity.InAppUpdateActivity;

public class OpenMarketClickListener implements DialogInterface.OnClickListener {

	public final InAppUpdateActivity activity;

	public OpenMarketClickListener(InAppUpdateActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Open the app's store page
		final String appPackageName = activity.getPackageName();
		try {
			Intent openMarketIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + appPackageName));
			// NEW_TASK launches the store activity in its own task.
			openMarketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(openMarketIntent);
		} catch (ActivityNotFoundException anfe) {
			anfe.printStackTrace();
			Log.e(InAppUpdateActivity.getTag(activity), "ActivityNotFoundException--->"
					+ anfe.getMessage());
		}
	}

}
