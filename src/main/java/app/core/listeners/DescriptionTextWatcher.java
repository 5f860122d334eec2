/*
 * Clears the description field's error on the contact form whenever its text changes.
 */
package app.core.listeners;

import com.eldario.wifigenie.activity.ContactAnExpertActivity;

public class DescriptionTextWatcher extends FieldErrorWatcher {

	public DescriptionTextWatcher(ContactAnExpertActivity act) {
		super(act, ContactAnExpertActivity::getDescriptionLayout);
	}
}
