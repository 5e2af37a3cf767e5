// Stand-in for the Baidu location SDK's LocationClient: reports the device location from the setting `baidu.location`.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The device location is the system property {@code baidu.location} ("lat,lng"), by default a point
 * in central Beijing. {@link #start()} reports it once to every listener on the main looper.
 */
public class LocationClient {

	public static final String LOCATION_PROPERTY = "baidu.location";
	private static final String DEFAULT_LOCATION = "39.915,116.404";

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();

	public LocationClient(Context context) {
	}

	public LocationClientOption getLocOption() {
		return option;
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	/**
	 * Reports once and ignores every option setting. Baidu's client actually locates the device
	 * and can keep reporting.
	 */
	public void start() {
		String[] parts = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION).split(",");
		final BDLocation location = new BDLocation(Double.parseDouble(parts[0].trim()),
				Double.parseDouble(parts[1].trim()));
		final List<BDLocationListener> targets = new ArrayList<BDLocationListener>(listeners);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (BDLocationListener listener : targets) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}
}
