/*
 * Text watcher for the contact form that removes a field's error message as soon as the user edits
 * the field. The constructor stores the activity and a getter for one TextInputLayout. The getter
 * is applied on every change, not at construction, so the layout is looked up at that moment.
 * Subclasses differ only in the getter they pass.
 */
package app.core.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.eldario.wifigenie.activity.ContactAnExpertActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.util.function.Function;

/** Clears the error of a contact form field once its text changes. */
public class FieldErrorWatcher implements TextWatcher {

	public final ContactAnExpertActivity activity;
	/**
	 * Maps the activity to the layout whose error this watcher clears.
	 */
	public final Function<ContactAnExpertActivity, TextInputLayout> field;

	public FieldErrorWatcher(ContactAnExpertActivity act, Function<ContactAnExpertActivity, TextInputLayout> layout) {
		activity = act;
		field = layout;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs on every edit, deletions included, and passes null to remove the error shown on the
		// layout.
		field.apply(activity).setError(null);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
