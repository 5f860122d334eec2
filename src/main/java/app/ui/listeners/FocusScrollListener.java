/*
 * Focus listener for the contact screen. When a view gains focus, it schedules
 * ScrollToBottomRunnable on the activity's handler after 100 ms; losing focus does nothing.
 */
package app.ui.listeners;

import android.view.View;

import com.eldario.wifigenie.activity.ContactAnExpertActivity;

public class FocusScrollListener implements View.OnFocusChangeListener {

	public final ContactAnExpertActivity activity;
	
	public FocusScrollListener(ContactAnExpertActivity act){
		activity=act;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus)
		  //scroll to bottom after focus is set
		  ContactAnExpertActivity.getHandler(activity).postDelayed(new ScrollToBottomRunnable(this), 100);
	}

}
