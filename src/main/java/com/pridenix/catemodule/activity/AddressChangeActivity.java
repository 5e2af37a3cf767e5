/*
 * Lets the user pick or type a delivery address and hands it back to the caller. Startup reads
 * scope and coordinates from the launching intent and fills the list with addresses saved through
 * SinoValueManager. It also wires a GeoCoder whose reverse-geocode callback fills the text field.
 * Tapping the location view shows a progress dialog and turns the current position, cached or
 * freshly requested, into an address. The confirm button saves the typed address at the head of
 * the history and finishes with result code 5.
 */
package com.pridenix.catemodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.pridenix.catemodule.R;
import com.pridenix.catemodule.adapter.AddressAdapter;
import com.pridenix.catemodule.app.SinoValueManager;
import com.pridenix.catemodule.http.SinoHttpDialog;
import com.pridenix.catemodule.util.MapUtils;
import com.pridenix.catemodule.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class AddressChangeActivity extends SinoBaseActivity implements
		AdapterView.OnItemClickListener, OnGetGeoCoderResultListener {
	private final String DEFAULTVAULE = "";
	private TextView location;
	private EditText etAddress;
	private ListView listView;
	private AddressAdapter addressAdapter;
	private double lng, lat;
	private LatLng addressLatLng;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_change);
		// Views must be bound before init() uses listView and before setListener() attaches
		// handlers; the adapter must exist before loadData() fills it.
		findById();
		init();
		setListener();
		loadData();

	}

	private void findById() {
		etAddress = (EditText) findViewById(R.id.et_address);
		location = (TextView) findViewById(R.id.tv_location);
		listView = (ListView) findViewById(R.id.lv_address);
	}

	private void init() {
		mTemplateTitleText.setText(getString(R.string.delivery_address));
		mTemplateRightText.setText(getString(R.string.btn_sure_text));
		mTemplateRightText.setTextColor(getResources().getColor(R.color.c18));
		mTemplateRightImg.setVisibility(View.GONE);
		mTemplateRightText.setVisibility(View.VISIBLE);
		
		// Integer.valueOf and Double.valueOf throw when these extras are missing or not numeric,
		// so the caller must pass all three as numeric strings.
		scope=Integer.valueOf(getIntent().getStringExtra("scope"));
		
		lng = Double.valueOf(getIntent().getStringExtra("lng"));
		lat = Double.valueOf(getIntent().getStringExtra("lat"));
		addressAdapter = new AddressAdapter(this);
		listView.setAdapter(addressAdapter);
		
	    // The geocoder is created once here and released in onDestroy; its answers arrive in
	    // onGetReverseGeoCodeResult.
	    mSearch = GeoCoder.newInstance();
	    mSearch.setOnGetGeoCodeResultListener(this);
	}

	private void setListener() {
		location.setOnClickListener(this);
		mTemplateRightText.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}

	private void loadData() {
		addressAdapter.setListData(getAddress());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes the adapter's list directly, so that list must match the rows on
		// screen.
		etAddress.setText(addressAdapter.getListData().get(position));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.tv_location) {
			SinoHttpDialog.showDialog(AddressChangeActivity.this);
			getLocation();

		} else if (v.getId() == R.id.title_right_tv) {
			sendDelivery();
		}
	}

	private void sendDelivery() {
		// History is written before finishing so the confirmed address shows first on the next
		// visit.
		saveAddress();
		Intent intent = new Intent();
		intent.putExtra("address", etAddress.getText().toString());
		// The caller recognises this result by code 5 and reads the text under "address".
		setResult(5, intent);
		finish();
	}
	private GeoCoder mSearch;
	private int scope;
	

	private void getLocation() {
		addressLatLng = (LatLng) SinoValueManager.getValue(AddressChangeActivity.this, "app_location_latlng", null);
		// A coordinate of exactly 0 counts as not located yet.
		if(addressLatLng!=null&&addressLatLng.latitude!=0&&addressLatLng.longitude!=0){
			mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(addressLatLng));
			return;
		}
		// No usable cached position: request a fresh one and retry once it arrives
		MapUtils.getLocation(this, new MapUtils.OnLocationListener() {

			@Override
			public void onLocation(LatLng latLng) {
				SinoValueManager.putValue(AddressChangeActivity.this,
						"app_location_latlng", latLng, false);
				// Re-entering now finds the stored position and starts the reverse geocode; the
				// progress dialog stays up until that result arrives.
				getLocation();
			}
		});
		Toast.makeText(this, "\u7487\u98ce\u25e2\u7edb\ufffd,\u95b2\u5d86\u67ca\u7039\u6c2b\u7d85...", Toast.LENGTH_LONG).show();
	}

	private ArrayList<String> getAddress() {
		ArrayList<String> addressList = new ArrayList<String>();
		// addressCount holds the highest saved index, not a count, hence the inclusive loop: for
		// three saved entries it is 2 and indices 0 to 2 are read, while -1 reads nothing.
		int length = TextUtil.objectToInt(SinoValueManager.getValue(this,
				"addressCount", 0));
		for (int i = 0; i <= length; i++) {
			String value = (String) SinoValueManager.getValue(this,
					"address".concat("_").concat(String.valueOf(i)),
					DEFAULTVAULE);
			// Empty slots are skipped, so gaps in the stored keys do not produce blank rows.
			if (!TextUtils.isEmpty(value)) {
				addressList.add(value);
			}
		}
		return addressList;
	}

	private void saveAddress() {
		List<String> list = addressAdapter.getListData();
		int index = addressAdapter.getListData().indexOf(
				etAddress.getText().toString());
		// Only a new address (index -1) is inserted, at the front; one already listed keeps its
		// place.
		switch (index) {
		case -1:
			list.add(0, etAddress.getText().toString());
			break;

		case 0:
			break;
		default:
			break;
		}
		if (list.isEmpty()) {
			SinoValueManager.putValue(this, "addressCount", -1, true);
		} else {
			// At most the first five entries are written, to address_0 through address_4, leaving
			// addressCount at the last index written: 4 for a list of seven.
			for (int i = 0; i < list.size() && i < 5; i++) {
				SinoValueManager.putValue(this, "addressCount", i,
						true);
				SinoValueManager.putValue(
						this,
						"address"
								.concat("_" + String.valueOf(i)), list.get(i),
						true);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mSearch.destroy();
	}
	@Override
	public void onGetGeoCodeResult(GeoCodeResult arg0) {
		
	}
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult geoCodeResult) {
		
		// The dialog is dismissed even when the result is null, so the screen never stays blocked.
		SinoHttpDialog.dismissDialog();
		
		if(geoCodeResult!=null){
			etAddress.setText(geoCodeResult.getAddress());
		}
	}
}
