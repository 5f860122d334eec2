/*
 * Handler that, for a message whose what is 1, casts msg.obj to an EditTextPreference and calls
 * its F method; other messages are ignored.
 */
package app.ui.listeners;

import android.os.Handler;
import android.os.Message;

import androidx.preference.EditTextPreference;

import com.eldario.wifigenie.activity.SettingsActivity;

public class PreferenceUpdateHandler extends Handler {
	/**
	 * The fragment argument is not stored.
	 */
	public PreferenceUpdateHandler(SettingsActivity.SettingsFragment frag) {

	}//public PreferenceUpdateHandler()

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// refresh the preference sent with the message
		if (msg.what == 1) {
			EditTextPreference editTextPreference =
					(EditTextPreference) msg.obj;
			editTextPreference.F();
		}
	}
}
