/*
 * Builds one shared Apache HttpClient on first use and returns that same client afterwards. The
 * connection pool registers only the http scheme, so only plain http connections can be opened.
 * All three timeouts share one value.
 */
package com.pridenix.sinologin.http;

import java.net.ProxySelector;

import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.impl.conn.SystemDefaultRoutePlanner;

/**
 * The one HTTP client of the login module: plain http, through the JVM's proxy setting, 30 s
 * timeouts.
 */
public class CustomerHttpClient {

	/**
	 * In milliseconds, used alike for connecting, for waiting on a read and for waiting on a
	 * pooled connection.
	 */
	private static final int TIMEOUT = 30 * 1000;
	private static HttpClient client;

	/**
	 * synchronized so two threads calling it for the first time cannot build two clients.
	 */
	public static synchronized HttpClient getInstance() {
		if (client == null) {
			PoolingHttpClientConnectionManager manager = new PoolingHttpClientConnectionManager(
					RegistryBuilder.<ConnectionSocketFactory> create()
							.register("http", PlainConnectionSocketFactory.getSocketFactory()).build());
			// SystemDefaultRoutePlanner asks the ProxySelector captured here for each route, so
			// requests follow its proxy choice.
			client = HttpClients.custom().setConnectionManager(manager)
					.setRoutePlanner(new SystemDefaultRoutePlanner(ProxySelector.getDefault()))
					.setDefaultRequestConfig(RequestConfig.custom().setConnectTimeout(TIMEOUT)
							.setSocketTimeout(TIMEOUT).setConnectionRequestTimeout(TIMEOUT).build())
					.build();
		}
		return client;
	}
}
