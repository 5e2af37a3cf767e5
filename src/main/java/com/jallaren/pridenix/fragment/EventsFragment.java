/*
 * Builds the events tab as a plain ListView of titles, loaded once through LoadNetDataTask from
 * the login module's event list. The view is returned empty and filled when the reply arrives. A
 * reply whose code is not "1" shows its message as a toast instead.
 */
package com.jallaren.pridenix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dradatro.activitymodule.activity.EventDetailActivity1;
import com.dradatro.activitymodule.beans.EventItem;
import com.dradatro.activitymodule.beans.Events;
import com.pridenix.sinologin.api.RemoteImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities tab: the first page of the product's events (the login module's getEventList); a tap
 * opens the event's page.
 */
public class EventsFragment extends BaseFragment {

	@Override
	public View createViewAdded(LayoutInflater inflater, Bundle savedInstanceState) {
		final ListView list = new ListView(getActivity());
		new LoadNetDataTask<Events>() {

			@Override
			public void setView(final Events result) {
				// Event replies use "1" for success, unlike Code.SUCCESS; any other code leaves
				// the list empty.
				if (!"1".equals(result.getCode())) {
					showShortToastMessage(result.getMessage());
					return;
				}
				// Titles are copied in the reply's order, so a row's position is also its index
				// into result.getList().
				List<String> titles = new ArrayList<String>();
				for (EventItem event : result.getList()) {
					titles.add(event.getTitle());
				}
				list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, titles));
				list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						Intent intent = new Intent(getActivity(), EventDetailActivity1.class);
						// Title and Url are the same extra names IntentUtil.goBannerDetail sends
						// for a web page.
						intent.putExtra("Title", result.getList().get(position).getTitle());
						intent.putExtra("Url", result.getList().get(position).getUrl());
						startActivity(intent);
					}
				});
			}

			@Override
			public Events loadFromCache() throws Exception {
				return null;
			}

			@Override
			public Events execInBackground() throws Exception {
				// Always asks for page 1 with the fixed code argument.
				return RemoteImpl.getInstance().getEventList("XN01_QHTV_QH", 1);
			}
		}.loadData();
		return list;
	}
}
