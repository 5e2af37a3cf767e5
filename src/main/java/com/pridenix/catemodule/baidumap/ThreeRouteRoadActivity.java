/*
 * Shows one of three route panels (public transit, driving or walking) to a destination taken from
 * the launching Intent, swapping the panels as fragments in a single container. onCreate reads the
 * destination coordinates and a mode string, then init wires the three title buttons, colours the
 * chosen one red and calls switchFragment. switchFragment creates each fragment only the first
 * time it is needed, copies the destination coordinates into it and replaces the container's
 * contents with it. onClick repeats the same colour-then-switch steps for whichever title was
 * tapped.
 */
package com.pridenix.catemodule.baidumap;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.pridenix.catemodule.R;
import com.pridenix.catemodule.activity.SinoBaseActivity;
import com.pridenix.catemodule.http.SinoHttpDialog;

/**
 * @ClassName: ThreeRouteRoadActivity
 * @Description: 路线规划（公交，驾车，步行）
 */
public class ThreeRouteRoadActivity extends SinoBaseActivity {
	/**
	 * Title buttons act as tabs: the selected one has red text and the other two black.
	 */
	private Button baidumap_routeroad_trasittitle;

	private Button baidumap_routeroad_drivetitle;

	private Button baidumap_routeroad_walktitle;
	/**
	 * Mode from the Intent extra "transit"; it becomes null when extras exist but the key is
	 * missing, and init then falls back to the transit panel.
	 */
	private String transit = "";
	/**
	 * Each panel fragment is created once and kept, so switching back to a tab reuses the same
	 * instance with whatever state it holds.
	 */
	private RouteRoadWalkFragment walkFragment = null;
	private RouteRoadTransitFragment transitFragment = null;
	private RouteRoaddriveFragment driveFragment = null;
	/**
	 * Stays at the double default 0.0 when the Intent carries no extras at all, because the reads
	 * below are skipped.
	 */
	private double latitude;// 终点纬度
	private double longitude;// 终点经度

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_three_route_road);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			// The fixed fallback coordinates apply only when extras exist but lack the key.
			latitude = bundle.getDouble("latitude", 39.5420);
			longitude = bundle.getDouble("longitude", 116.2329);
			transit = bundle.getString("transit");

		}
		// init must run after setContentView because it looks up the buttons in that layout.
		init();

	}

	/**
	 * Hides the right image and title of the header views inherited from the base activity,
	 * whitens the header and sets its back image before wiring the tabs.
	 */
	private void init() {
		mTemplateRightImg.setVisibility(View.GONE);
		mTemplateTitleText.setVisibility(View.GONE);
		this.mTemplateLayout.setBackgroundColor(Color.WHITE);
		mTemplateLeftImg
		.setBackgroundResource(R.drawable.foot_list_title_back);
		baidumap_routeroad_trasittitle = (Button) findViewById(R.id.baidumap_routeroad_trasittitle);
		baidumap_routeroad_drivetitle = (Button) findViewById(R.id.baidumap_routeroad_drivetitle);
		baidumap_routeroad_walktitle = (Button) findViewById(R.id.baidumap_routeroad_walktitle);
		// The activity itself is the listener, so every tap on these buttons lands in onClick
		// below.
		baidumap_routeroad_trasittitle.setOnClickListener(this);
		baidumap_routeroad_drivetitle.setOnClickListener(this);
		baidumap_routeroad_walktitle.setOnClickListener(this);
		// Transit is red by default; each branch below then sets all three colours explicitly.
		baidumap_routeroad_trasittitle.setTextColor(Color.RED);
		if (transit != null) {
			// "drave" selects driving and "walk" selects walking; any other non-null value shows
			// transit.
			if (transit.equals("drave")) {
				baidumap_routeroad_trasittitle.setTextColor(Color.BLACK);
				baidumap_routeroad_drivetitle.setTextColor(Color.RED);
				baidumap_routeroad_walktitle.setTextColor(Color.BLACK);
				switchFragment(FRAGMENT_TAG_drive);
			} else if (transit.equals("walk")) {
				baidumap_routeroad_trasittitle.setTextColor(Color.BLACK);
				baidumap_routeroad_drivetitle.setTextColor(Color.BLACK);
				baidumap_routeroad_walktitle.setTextColor(Color.RED);
				switchFragment(FRAGMENT_TAG_walk);
			} else {
				baidumap_routeroad_trasittitle.setTextColor(Color.RED);
				baidumap_routeroad_drivetitle.setTextColor(Color.BLACK);
				baidumap_routeroad_walktitle.setTextColor(Color.BLACK);
				switchFragment(FRAGMENT_TAG_transit);
			}
		} else {
			switchFragment(FRAGMENT_TAG_transit);
		}

	}

	/**
	 * Tags passed to switchFragment; any other value reaches the default case and leaves the
	 * container unchanged.
	 */
	public static final int FRAGMENT_TAG_transit = 1;// 公交Fragment标识

	public static final int FRAGMENT_TAG_drive = 2;// 驾车Fragment标识

	public static final int FRAGMENT_TAG_walk = 3;// 步行Fragment标识

	/**
	 * Example: tapping the drive title while transit is shown creates driveFragment if it is null,
	 * gives it the destination coordinates and replaces the transit fragment in the container.
	 */
	private void switchFragment(int fragmentTag) {
		switch (fragmentTag) {
		case FRAGMENT_TAG_transit:
			if (transitFragment == null) {
				transitFragment = new RouteRoadTransitFragment();
			}
			// Coordinates are written into the fragment's fields before the transaction is built,
			// so they are already set when the fragment is attached.
			transitFragment.latitude = latitude;
			transitFragment.longitude = longitude;
			// replace removes the fragment currently in the container; no back-stack entry is
			// added, so Back does not return to the previous tab.
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.baidumap_routeroad_detailfl, transitFragment)
					.commit();

			break;
		case FRAGMENT_TAG_drive:

			if (driveFragment == null) {
				driveFragment = new RouteRoaddriveFragment();
			}
			driveFragment.latitude = latitude;
			driveFragment.longitude = longitude;
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.baidumap_routeroad_detailfl, driveFragment)
					.commit();

			break;
		case FRAGMENT_TAG_walk:
			if (walkFragment == null) {
				walkFragment = new RouteRoadWalkFragment();
			}
			walkFragment.latitude = latitude;
			walkFragment.longitude = longitude;
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.baidumap_routeroad_detailfl, walkFragment)
					.commit();

			break;
		default:
			break;

		}
	}

	@Override
	public void onClick(View v) {
		// Taps on views other than the three titles fall through and change nothing.
		if (v.getId() == R.id.baidumap_routeroad_trasittitle) {
			baidumap_routeroad_trasittitle.setTextColor(Color.RED);
			baidumap_routeroad_drivetitle.setTextColor(Color.BLACK);
			baidumap_routeroad_walktitle.setTextColor(Color.BLACK);
			switchFragment(FRAGMENT_TAG_transit);// 公交
		} else if (v.getId() == R.id.baidumap_routeroad_drivetitle) {
			baidumap_routeroad_trasittitle.setTextColor(Color.BLACK);
			baidumap_routeroad_drivetitle.setTextColor(Color.RED);
			baidumap_routeroad_walktitle.setTextColor(Color.BLACK);
			switchFragment(FRAGMENT_TAG_drive);// 驾车
		} else if (v.getId() == R.id.baidumap_routeroad_walktitle) {
			baidumap_routeroad_trasittitle.setTextColor(Color.BLACK);
			baidumap_routeroad_drivetitle.setTextColor(Color.BLACK);
			baidumap_routeroad_walktitle.setTextColor(Color.RED);
			switchFragment(FRAGMENT_TAG_walk);// 步行
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Runs on every key press, Back included, before the default key handling.
		SinoHttpDialog.dismissDialog();

		return super.onKeyDown(keyCode, event);
	}

}
