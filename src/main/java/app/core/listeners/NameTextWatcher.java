/*
 * Clears the name field's error on the contact form whenever its text changes.
 */
package app.core.listeners;

import com.eldario.wifigenie.activity.ContactAnExpertActivity;

public class NameTextWatcher extends FieldErrorWatcher {

	public NameTextWatcher(ContactAnExpertActivity act) {
		super(act, ContactAnExpertActivity::getNameLayout);
	}
}
