// Stand-in for the app makers' servers: one local HTTP server that answers, in proxy form, for every host the code names.
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.pridenix.catemodule.app.SinoConstans;

/**
 * Listens on 127.0.0.1 at the JVM's proxy port and dispatches each request on its host. The state lives
 * in memory: the tables of stubs/seed.json, which the APIs change in place.
 */
public class StandInServer {

	/** One host's API: the reply body for a path and its query/form parameters, or null when there is none. */
	interface Api {
		String handle(String path, Map<String, String> params);
	}

	private static final String SEED = "stubs/seed.json";
	private static final byte[] PLACEHOLDER_PNG = solidPng(16, 16, 0xcccccc);
	private static StandInServer running;

	private final HttpServer server;
	private final Map<String, Api> hosts = new HashMap<String, Api>();
	/** The seed's tables (merchants, collections, ...), changed in place by the APIs. */
	JSONObject data;

	private StandInServer(int port) throws IOException {
		data = loadSeed();
		URI food = URI.create(SinoConstans.SERVER);
		hosts.put(food.getHost(), new FoodApi(this, food.getPath()));
		hosts.put("api.map.baidu.com", new CloudSearchApi(this));
		LoginApi login = new LoginApi(this);
		hosts.put(URI.create(com.pridenix.sinologin.http.ConnectionUtil.URL).getHost(), login);
		hosts.put("activity.example", login);
		hosts.put(URI.create(com.jallaren.pridenix.dao.http.ConnectionUtil.localUrl).getHost(), new HostApi(this, login));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
		server.start();
	}

	/** Starts the server once per JVM at the port of http.proxyPort (default 18089) and returns it. */
	public static synchronized StandInServer start() {
		if (running == null) {
			try {
				running = new StandInServer(Integer.getInteger("http.proxyPort", 18089));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return running;
	}

	public static void main(String[] args) {
		System.out.println("stand-in server on 127.0.0.1:" + start().server.getAddress().getPort());
	}

	/** For tests: forgets every change and reloads the seed. */
	public synchronized void reset() {
		data = loadSeed();
	}

	/** The merchant with this ownerId, or null. */
	JSONObject merchant(String ownerId) {
		for (Object o : data.getJSONArray("merchants")) {
			if (((JSONObject) o).getString("ownerId").equals(ownerId)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	private synchronized void serve(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String path = uri.getPath();
		String type = "application/json;charset=UTF-8";
		byte[] body;
		int status = 200;
		if ("GET".equals(exchange.getRequestMethod()) && path.toLowerCase().matches(".*\\.(png|jpe?g|gif)")) {
			type = "image/png";
			body = PLACEHOLDER_PNG;
		} else {
			Map<String, String> params = new HashMap<String, String>();
			addParams(params, uri.getRawQuery());
			addParams(params, new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
			Api api = hosts.get(uri.getHost());
			String reply = null;
			try {
				reply = api != null ? api.handle(path, params) : null;
			} catch (RuntimeException e) {
				e.printStackTrace();
				status = 500;
				reply = String.valueOf(e);
			}
			if (reply == null) {
				status = 404;
				reply = "no such page: " + uri;
			}
			body = reply.getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static JSONObject loadSeed() {
		try {
			return JSON.parseObject(new String(Files.readAllBytes(new File(SEED).toPath()), StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static void addParams(Map<String, String> params, String encoded) throws IOException {
		if (encoded == null || encoded.isEmpty()) {
			return;
		}
		for (String pair : encoded.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toByteArray();
	}

	/** A PNG of one colour (0xRRGGBB). */
	private static byte[] solidPng(int width, int height, int rgb) {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", png);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return png.toByteArray();
	}
}
