/*
 * Bottom navigation handler that maps four menu items to fragments. For an item other than the one
 * already selected, it reuses the fragment found under that fragment class's simple name or
 * creates a new one. It then shows the fragment under the same name and returns true. Picking the
 * selected item again, or an unknown item, reaches the final return false.
 */
package app.ui.listeners;

import android.view.MenuItem;

import b.k.a.i;

import app.screens.ConnectedDevicesFragment;
import app.screens.NeighbourWifiFragment;
import app.screens.SpeedTestFragment;
import app.screens.TestResultsFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.eldario.wifigenie.R;
import com.eldario.wifigenie.activity.MainActivity;

//Bottom Navigation Item Selection Listener
public class NavigationItemListener implements BottomNavigationView.b_2 {
	
	public final MainActivity activity;
	public NavigationItemListener(MainActivity act){
		activity = act;
	}
	
	@Override
	public boolean a(MenuItem item) {
		i fragment;
		switch (item.getItemId()) {
		case R.id.navigation_connected_devices:
			// Reselecting the current tab skips the lookup, so the fragment on screen is neither
			// replaced nor rebuilt.
			if (MainActivity.getNavView(activity)
					.getSelectedItemId() != R.id.navigation_connected_devices) {
				// findFragment gets the same tag later given to showFragmentFor, so a fragment
				// shown earlier can be found again instead of rebuilt.
				fragment = MainActivity.findFragment(activity, ConnectedDevicesFragment.class.getSimpleName());
				if (fragment == null)
					fragment = new ConnectedDevicesFragment();
				MainActivity.showFragmentFor(activity, fragment,
						ConnectedDevicesFragment.class.getSimpleName());
				return true;
			}// if (MainActivity.getNavView(activity).getSelectedItemId() != ...
			break;
		case R.id.navigation_speed_test:
			if (MainActivity.getNavView(activity).getSelectedItemId() != R.id.navigation_speed_test) {
				fragment = MainActivity
						.findFragment(activity, SpeedTestFragment.class.getSimpleName());
				if (fragment == null)
					fragment = SpeedTestFragment.newInstance(false, null);
				MainActivity.showFragmentFor(activity, fragment, SpeedTestFragment.class.getSimpleName());
				return true;
			}// if (MainActivity.getNavView(activity).getSelectedItemId() != ...
			break;
		case R.id.navigation_results:
			if (MainActivity.getNavView(activity).getSelectedItemId() != R.id.navigation_results) {
				fragment = MainActivity.findFragment(activity, TestResultsFragment.class.getSimpleName());
				if (fragment == null)
					fragment = new TestResultsFragment();
				MainActivity.showFragmentFor(activity, fragment, TestResultsFragment.class.getSimpleName());
				return true;
			}// if (MainActivity.getNavView(activity).getSelectedItemId() != ...
			break;
		case R.id.navigation_neighbour_wifi:
			if (MainActivity.getNavView(activity)
					.getSelectedItemId() != R.id.navigation_neighbour_wifi) {
				fragment = MainActivity.findFragment(activity, NeighbourWifiFragment.class.getSimpleName());
				if (fragment == null)
					fragment = new NeighbourWifiFragment();
				MainActivity.showFragmentFor(activity, fragment,
						NeighbourWifiFragment.class.getSimpleName());
				return true;
			}// if (MainActivity.getNavView(activity).getSelectedItemId() != ...
			break;
		}// switch(item.getItemId())...

		// return false if no condition matches
		return false;
	}

}
