/*
 * Failure callback for the remote-config fetch. After logging, it still applies the config and
 * handles the update info held by the setup listener, the same steps the success listener takes.
 */
package app.ui.listeners;

import android.util.Log;

import c.b.a.a.i.d_2;

import com.eldario.wifigenie.activity.InAppUpdateActivity;

public class RemoteConfigFailureListener implements d_2 {
	
    public final RemoteConfigSetupListener owner;
    
    public RemoteConfigFailureListener(RemoteConfigSetupListener mConfigSetupListener){
    	owner = mConfigSetupListener;
    }
    
	@Override
	public void a(Exception e) {
		e.printStackTrace();
		Log.e(InAppUpdateActivity.getTag(owner.activity), "Firebase Config Fetch or activate exception--->"
				+ e.getMessage());
		InAppUpdateActivity.applyRemoteConfig(owner.activity, owner.remoteConfig);
		InAppUpdateActivity.handleUpdateInfo(owner.activity, owner.updateInfo);
	}

}
