/*
 * Hosts the main tabs in one container, home_content, and switches between them by hiding one
 * fragment and showing or adding another in a single transaction. fragments and tabIds are
 * parallel arrays indexed by tab, and current holds the shown index, starting at -1 so the first
 * switch hides nothing. onCreate wires every nonzero tab id to onClick, which maps the clicked
 * view back to its index and calls changeFragment.
 */
package com.jallaren.pridenix.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;

import com.jallaren.pridenix.R;
import com.jallaren.pridenix.config.Constants;
import com.jallaren.pridenix.fragment.EventsFragment;
import com.jallaren.pridenix.fragment.GoodsFragment;
import com.jallaren.pridenix.fragment.HomeFragment;

/**
 * 主界面: the tabs by index (0 home, 2 goods, 3 activities), switched with the bottom bar or
 * changeFragment. A tab once shown stays added and is hidden and shown again, so its onHiddenChanged runs.
 */
public class HomeActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Index 1 has no fragment and a tab id of 0, so no bar button is wired to it.
	 */
	private final Fragment[] fragments = { new HomeFragment(), null, new GoodsFragment(), new EventsFragment() };
	private final int[] tabIds = { R.id.home_tab_home, 0, R.id.home_tab_goods, R.id.home_tab_activies };
	private int current = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home);
		// Stores the screen width in pixels in a shared static for other code to read.
		Constants.WINDOW_WIDTH = getResources().getDisplayMetrics().widthPixels;
		for (int id : tabIds) {
			if (id != 0) {
				findViewById(id).setOnClickListener(this);
			}
		}
		changeFragment(0);
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabIds.length; i++) {
			if (tabIds[i] == v.getId()) {
				changeFragment(i);
			}
		}
	}

	public void changeFragment(int index) {
		// Tapping the tab already shown returns early, so no empty transaction is committed.
		if (index == current) {
			return;
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (current >= 0) {
			transaction.hide(fragments[current]);
			findViewById(tabIds[current]).setSelected(false);
		}
		// Example: going from home (0) to goods (2) adds GoodsFragment; going back to 0 only shows
		// the HomeFragment added earlier.
		if (fragments[index].isAdded()) {
			transaction.show(fragments[index]);
		} else {
			transaction.add(R.id.home_content, fragments[index]);
		}
		transaction.commit();
		findViewById(tabIds[index]).setSelected(true);
		current = index;
	}
}
