/*
 * Success callback for the remote-config fetch-and-activate task. The Boolean result only chooses
 * which message is logged. Either way the config is applied and the stored update info is handled,
 * exactly as the failure listener does.
 */
package app.ui.listeners;

import android.util.Log;

import c.b.a.a.i.e_2;

import com.eldario.wifigenie.activity.InAppUpdateActivity;

public class RemoteConfigSuccessListener implements e_2 {
	
   public final RemoteConfigSetupListener owner;
   
   public RemoteConfigSuccessListener(RemoteConfigSetupListener mConfigSetupListener){
	   owner = mConfigSetupListener;
   }
   
	@Override
	public void a(Object o) {
			Boolean result = (Boolean) o;
			if (result)
				Log.i(
						InAppUpdateActivity.getTag(owner.activity),
						"Firebase remote config fetched and activated");
			else
				Log.e(
						InAppUpdateActivity.getTag(owner.activity),
						"Firebase remote config are not either fetched or activated");
			InAppUpdateActivity.applyRemoteConfig(owner.activity, owner.remoteConfig);
			InAppUpdateActivity.handleUpdateInfo(owner.activity, owner.updateInfo);
	}

}
