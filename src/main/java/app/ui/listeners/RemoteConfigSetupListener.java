package app.ui.listeners;

import android.util.Log;

import c.b.a.a.i.c_2;
import c.b.a.a.i.h;
import c.b.a.c.a.a.a_2;
import c.b.c.l.b_2;
import c.b.c.l.d_2;
import c.b.c.l.f;

import com.eldario.wifigenie.activity.InAppUpdateActivity;

public class RemoteConfigSetupListener implements c_2<Void> {
   
   public final InAppUpdateActivity activity;
   public final f remoteConfig;
   public final a_2 updateInfo;
   
   public RemoteConfigSetupListener(InAppUpdateActivity act, f remoteConfig1, a_2 appUpdateInfo){
	   activity = act;
	   remoteConfig = remoteConfig1;
	   updateInfo = appUpdateInfo;
   }
   
	@Override
	public void a(h<Void> task) {
		// The fetch below runs whether or not setting the config succeeded.
		if (task.d())
			Log.i(InAppUpdateActivity.getTag(activity), "Remote Config Setting Set Success");
		else
			Log.e(InAppUpdateActivity.getTag(activity), "Remote Config Setting Set Failure");

		/*
		After config data is successfully fetched,it must be activated before newly fetched
		data is available to your app.
		 */
		// fetch with the stored minimum interval (none in developer mode), then activate
		c.b.c.l.a.l fetchHandler = remoteConfig.f;
		long minimumFetchInterval = fetchHandler.j.c.getLong("minimum_fetch_interval_in_seconds", c.b.c.l.a.l.a);
		// Developer mode forces an interval of 0, so every call fetches. Otherwise the stored
		// minimum applies; for example, 3600 lets a fetch made under an hour ago be reused.
		long fetchInterval = fetchHandler.j.c.getBoolean("is_developer_mode_enabled", false) ? 0L : minimumFetchInterval;
		h<Boolean> fetchTask = fetchHandler.h.b()
				.b(fetchHandler.e, previousTask -> c.b.c.l.a.l.a(fetchHandler, fetchInterval, previousTask))
				.a(d_2.a)
				.a(remoteConfig.b, new b_2(remoteConfig));

		// Both listeners hold this setup listener to reach the activity, the config and the
		// update info.
		fetchTask.a(new RemoteConfigSuccessListener(this));
		fetchTask.a(new RemoteConfigFailureListener(this));
	}
}
