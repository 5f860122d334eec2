/*
 * Clears the mobile number field's error on the contact form whenever its text changes.
 */
package app.core.listeners;

import com.eldario.wifigenie.activity.ContactAnExpertActivity;

public class MobileTextWatcher extends FieldErrorWatcher {

	public MobileTextWatcher(ContactAnExpertActivity act) {
		super(act, ContactAnExpertActivity::getMobileLayout);
	}
}
