/*
 * Builds the goods tab: a ListView that LoadNetDataTask fills with the mall's goods through
 * GoodsAdapter, each row opening GoodsDetailActivity for its goods.
 */
package com.jallaren.pridenix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jallaren.pridenix.adapter.GoodsAdapter;
import com.jallaren.pridenix.beans.GoodsBean;
import com.jallaren.pridenix.dao.imp.RemoteImpl;
import com.pridenix.sinostore.activity.GoodsDetailActivity;

import java.util.List;

/**
 * The goods tab: the mall's goods; a tap opens the goods.
 */
public class GoodsFragment extends BaseFragment {

	@Override
	public View createViewAdded(LayoutInflater inflater, Bundle savedInstanceState) {
		final ListView list = new ListView(getActivity());
		new LoadNetDataTask<List<GoodsBean>>() {

			@Override
			public void setView(final List<GoodsBean> result) {
				// The adapter and the click listener are set together, on the main thread, once
				// the list has arrived.
				list.setAdapter(new GoodsAdapter(getActivity(), result));
				list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
						// position is used as the index into result, the same list given to the
						// adapter; goodsId is also the extra name IntentUtil uses.
						intent.putExtra("goodsId", result.get(position).getId());
						startActivity(intent);
					}
				});
			}

			@Override
			public List<GoodsBean> loadFromCache() throws Exception {
				return null;
			}

			@Override
			public List<GoodsBean> execInBackground() throws Exception {
				// Returns the reply's list field parsed as goods; a network error skips setView
				// and leaves the list empty.
				return RemoteImpl.getInstance().getGoodsList();
			}
		}.loadData();
		return list;
	}
}
