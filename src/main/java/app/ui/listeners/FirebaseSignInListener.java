/*
 * Completion callback for a Firebase sign-in task. When task.d() is true it logs the current user
 * as success; otherwise it logs the exception from task.a() and clears the activity's signing-in
 * flag.
 */
package app.ui.listeners;

import android.util.Log;

import c.b.a.a.i.c_2;
import c.b.a.a.i.h;

import com.google.firebase.auth.FirebaseAuth;
import com.eldario.wifigenie.activity.MainActivity;

public class FirebaseSignInListener implements c_2<c.b.c.c.c_2> {
	public final MainActivity activity;
	public final FirebaseAuth auth;
	
	public FirebaseSignInListener(MainActivity act, FirebaseAuth auth1){
		activity = act;
		auth = auth1;
	}
	
	@Override
	public void a(h<c.b.c.c.c_2> task) {
		if (task.d()) {
			Log.d(MainActivity.TAG, "signIntoFirebase:success");
			c.b.c.c.o user = auth.a();
			Log.i(MainActivity.TAG, "signIntoFirebase: Current User--->" + user.c());
		} else {
			Log.w(MainActivity.TAG, "signIntoFirebase:failure", task.a());
			// The flag is reset only in this branch; the success branch leaves it unchanged.
			MainActivity.setSigningIn(activity, false);
		}
	}
}
