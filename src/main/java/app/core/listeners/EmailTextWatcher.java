/*
 * Clears the email field's error on the contact form whenever its text changes.
 */
package app.core.listeners;

import com.eldario.wifigenie.activity.ContactAnExpertActivity;

public class EmailTextWatcher extends FieldErrorWatcher {

	public EmailTextWatcher(ContactAnExpertActivity act) {
		super(act, ContactAnExpertActivity::getEmailLayout);
	}
}
