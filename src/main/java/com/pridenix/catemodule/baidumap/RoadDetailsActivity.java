/*
 * Screen that shows the steps of one route plan as a list, built entirely from Intent extras.
 * onCreate picks a mode label from the transit extra, sets the title to that label plus the plan
 * number, hides the title bar's right image and attaches an adapter. The adapter reads the two
 * step lists held in fields and pairs each step's start text with its description by index.
 */
package com.pridenix.catemodule.baidumap;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pridenix.catemodule.R;
import com.pridenix.catemodule.activity.SinoBaseActivity;

import java.util.ArrayList;

/**
 * 路线详情：按顺序列出一条路线的各段（起点和说明）。
 * 参数：transit（"transit" / "walk" / "drive" 或 "drave"）、steplist、stepstartlist、position。
 */
public class RoadDetailsActivity extends SinoBaseActivity {

	/**
	 * Holds one description per step, and its size sets the row count.
	 */
	private ArrayList<String> stepList;
	private ArrayList<String> stepStartList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_road_details);
		Intent intent = getIntent();
		String transit = intent.getStringExtra("transit");
		stepList = intent.getStringArrayListExtra("steplist");
		stepStartList = intent.getStringArrayListExtra("stepstartlist");
		// Zero-based plan index, which defaults to 0 when the extra is absent.
		int position = intent.getIntExtra("position", 0);

		int mode;
		// Anything other than walk or the two drive spellings, including a missing extra, falls
		// back to the transit label.
		if ("walk".equals(transit)) {
			mode = R.string.road_details_walk;
		} else if ("drive".equals(transit) || "drave".equals(transit)) {
			mode = R.string.road_details_drive;
		} else {
			mode = R.string.road_details_transit;
		}
		// Adding 1 turns the zero-based index into the number shown; for example, position 0
		// passes 1 to road_details_plan.
		mTemplateTitleText.setText(getString(mode) + " " + getString(R.string.road_details_plan, position + 1));
		mTemplateRightImg.setVisibility(View.GONE);

		ListView listView = (ListView) findViewById(R.id.baidumap_roaddetail_slidingdrawer_listview);
		listView.setAdapter(new StepAdapter());
	}

	private class StepAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return stepList.size();
		}

		@Override
		public Object getItem(int position) {
			return stepList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// A row is inflated only when the list has none to reuse, and recycled rows get
				// their text overwritten below.
				convertView = getLayoutInflater().inflate(R.layout.item_baidumap_roaddetail, parent, false);
			}
			TextView directionText = (TextView) convertView.findViewById(R.id.baidumap_roaddetail_item_directiontext);
			TextView descText = (TextView) convertView.findViewById(R.id.baidumap_roaddetail_item_desctext);
			// Both lists come from the same route, one entry per step.
			directionText.setText(stepStartList.get(position));
			descText.setText(stepList.get(position));
			return convertView;
		}
	}
}
