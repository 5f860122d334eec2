/*
 * Scrolls the contact screen's root scroll view smoothly down by one visible height from its
 * current position.
 */
package app.ui.listeners;

import android.widget.ScrollView;

import com.eldario.wifigenie.activity.ContactAnExpertActivity;

public class ScrollToBottomRunnable implements Runnable {
   
	public final FocusScrollListener owner;

	public ScrollToBottomRunnable(FocusScrollListener focusScrollListener) {
		owner = focusScrollListener;
	}

	@Override
	public void run() {
		ScrollView rootScrollView = ContactAnExpertActivity.getRootScrollView(owner.activity);
		int single_page_height = ContactAnExpertActivity.getRootScrollView(owner.activity).getHeight();
		// Example: with a height of 800 and a scrollY of 300 the target is 1100; ScrollView clamps
		// a target past its content to the bottom.
		rootScrollView.smoothScrollTo(0, ContactAnExpertActivity.getRootScrollView(owner.activity)
				.getScrollY()
				+ single_page_height);

	}
}
