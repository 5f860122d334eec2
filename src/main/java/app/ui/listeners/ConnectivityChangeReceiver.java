/*
 * Reacts to connectivity broadcasts by steering the speed test and connected-devices screens, then
 * refreshing the activity's network and sign-in state. For the speed test, the action button's
 * current text, compared with string resources, picks the branch. Start or restart is posted
 * through resultListener.getExecutors() with the fragment's TAG as token. The stop and scanning
 * states are halted and shown an alert. Finally the activity updates its current network and posts
 * sign-in.
 */
package app.ui.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import b.k.a.i;

import app.screens.ConnectedDevicesFragment;
import app.screens.SpeedTestFragment;

import com.eldario.wifigenie.R;
import com.eldario.wifigenie.activity.MainActivity;

/** 
 * Intercepts network connectivity change events 
 **/
public class ConnectivityChangeReceiver extends BroadcastReceiver {
	
    public final MainActivity activity;
    public ConnectivityChangeReceiver(MainActivity act){
    	activity = act;
    }
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Only the connectivity action is handled; any other action passes through with no effect.
		if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			Log.i(MainActivity.TAG, "Network State Change Received");
			i frag;
			frag = activity.l()
					.a(SpeedTestFragment.class
							.getSimpleName());
			if (frag != null) {
				final SpeedTestFragment speedTestFragment = (SpeedTestFragment) frag;
				// While testRunning is true the speed test is left alone; only the idle states are
				// matched by button text.
				if (!speedTestFragment.testRunning) {
					if (speedTestFragment.actionButton.getText().equals(speedTestFragment.s()
							.getString(R.string.start_test)))
						speedTestFragment.resultListener.getExecutors()
								.post(() -> speedTestFragment.startTest(),
										SpeedTestFragment.TAG);
					else if (speedTestFragment.actionButton.getText()
							.equals(speedTestFragment.s().getString(
									R.string.restart_test)))
						speedTestFragment.resultListener.getExecutors()
								.post(() -> speedTestFragment.restartTest(),
										SpeedTestFragment.TAG);
					else if (speedTestFragment.actionButton.getText()
							.equals(speedTestFragment.s().getString(
									R.string.stop_test))) {
						speedTestFragment.showAlert(speedTestFragment.s().getString(
								R.string.test_stopped_title), speedTestFragment.s()
								.getString(
										R.string.test_stopped_message));
						speedTestFragment.stopTest();
					} else if(speedTestFragment.actionButton.getText()
							.equals(speedTestFragment.s().getString(
									R.string.wifi_scanning))){
						speedTestFragment.showAlert(speedTestFragment.s().getString(
								R.string.test_stopped_title), speedTestFragment.s()
								.getString(
										R.string.test_stopped_message));
						//if in countdown phase
						speedTestFragment.countdownTimer.cancel();
						//post to the main thread handler
						speedTestFragment.resultListener.getMainHandler().postAtTime(
								() -> speedTestFragment.resumeTest(), SpeedTestFragment.TAG, 0);
					}
				}
			}
			
			// Runs whether or not a speed test fragment was found. retryPendingWifi is posted only
			// when the fragment has a listener.
			frag = activity.l().a(ConnectedDevicesFragment.class.getSimpleName());
			if (frag != null) {
				final ConnectedDevicesFragment connectedDevsFragment =
						(ConnectedDevicesFragment) frag;
				if (connectedDevsFragment.listener != null)
					connectedDevsFragment.listener.getExecutors()
							.post(() -> connectedDevsFragment.retryPendingWifi(),
									ConnectedDevicesFragment.TAG);
			}
			
			// These two calls run on every connectivity broadcast, after both fragments are
			// handled.
			activity.updateCurrentConnectedNetwork();
			MainActivity.postSignIn(activity);
		}// if intent.getAction()...

	}//onReceive()...
}
