/*
 * Stand-in for the app's server (its catalogue, user, like and message calls), which can't be
 * reached from here. The test JVM's hosts file points the server's names at 127.0.0.1, where this
 * listens on port 443 (https, with the certificate that the build makes) and, for the covers
 * alone, on port 80 (http), as the catalogue's cover addresses are plain http. It keeps
 * users, likes and messages, and serves the books of catalogue.json beside it, each cover a plain
 * PNG of one colour. Every answer is computed from the request and what it holds.
 */
package com.dorvodor.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CatalogueServer implements HttpHandler {

	// What the server holds. It is one per JVM, while each Robolectric sandbox loads this class
	// anew, so it is kept in the JVM's system properties, where every sandbox finds the same one.
	public static final Map<String, Long> users = held("users", new ConcurrentHashMap<String, Long>());
	public static final List<String> messages = held("messages", new CopyOnWriteArrayList<String>());
	public static final Set<String> likes = held("likes", ConcurrentHashMap.<String>newKeySet());

	final JSONArray books;

	@SuppressWarnings("unchecked")
	static <T> T held(String name, T empty) {
		return (T) System.getProperties().computeIfAbsent("standin." + name, k -> empty);
	}

	CatalogueServer() throws IOException, JSONException {
		try (InputStream in = CatalogueServer.class.getResourceAsStream("/catalogue.json")) {
			books = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	/** Starts the server once in this JVM; later calls find it running. */
	public static void start() throws Exception {
		if (System.getProperties().putIfAbsent("standin.server", "started") != null)
			return;
		CatalogueServer handler = new CatalogueServer();
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		http.createContext("/covers/", handler);
		http.start();
		char[] password = System.getProperty("standin.password").toCharArray();
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(System.getProperty("standin.keystore"))) {
			keyStore.load(in, password);
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(keyStore, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keys.getKeyManagers(), null, null);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		https.createContext("/", handler);
		https.start();
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		byte[] body;
		try {
			String path = exchange.getRequestURI().getPath();
			if (path.startsWith("/covers/")) {
				body = cover(path.substring("/covers/".length()).replace(".png", ""));
				exchange.getResponseHeaders().set("Content-Type", "image/png");
			} else {
				body = answer(path, form(exchange.getRequestBody())).toString().getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "application/json");
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null)
			exchange.getResponseBody().write(body);
		exchange.close();
	}

	static Map<String, String> form(InputStream in) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return params;
	}

	JSONObject answer(String path, Map<String, String> params) throws JSONException {
		JSONObject reply = new JSONObject().put("error", "0");
		String call = path.substring(path.lastIndexOf('/') + 1);
		String user = params.get("countryId") + "-" + params.get("cellNumber");
		if (!params.containsKey("countryId") || !params.containsKey("cellNumber"))
			return error("Missing countryId or cellNumber");
		switch (call) {
			case "insertUser.php":
				if (!params.containsKey("fname") || !params.containsKey("lname"))
					return error("Missing name");
				synchronized (users) {
					users.putIfAbsent(user, (long) users.size() + 1);
				}
				return reply.put("message", "Registered").put("id", users.get(user));
			case "queryBooksSuggestions.php":
			case "queryBooksShort.php":
				String searchText = params.get("searchText");
				if (searchText == null)
					return error("Missing searchText");
				JSONArray found = new JSONArray();
				for (int i = 0; i < books.length(); i++) {
					JSONObject book = books.getJSONObject(i);
					if (!book.getString("title").toLowerCase().contains(searchText.toLowerCase()))
						continue;
					if (call.equals("queryBooksShort.php"))
						found.put(new JSONObject().put("id", book.get("id")).put("title", book.get("title"))
								.put("frontcover", book.get("frontcover")).put("language", book.get("language"))
								.put("authors", book.get("authors")));
					else
						found.put(new JSONObject().put("id", book.get("id")).put("suggestion", book.get("title")));
				}
				return reply.put(call.equals("queryBooksShort.php") ? "books" : "suggestions", found);
			case "queryBook.php":
			case "likeBook.php":
				JSONObject book = book(params.get("bookId"));
				if (book == null)
					return error("Unknown book");
				String like = user + ":" + book.get("id");
				if (call.equals("queryBook.php"))
					return reply.put("book", new JSONObject(book.toString()).put("userLikes", likes.contains(like)));
				if (!params.containsKey("likeValue"))
					return error("Missing likeValue");
				if (Boolean.parseBoolean(params.get("likeValue")))
					likes.add(like);
				else
					likes.remove(like);
				return reply;
			case "insertMessage.php":
				if (!params.containsKey("message"))
					return error("Missing message");
				messages.add(user + ": " + params.get("message"));
				return reply;
			default:
				return error("Unknown call");
		}
	}

	static JSONObject error(String message) throws JSONException {
		return new JSONObject().put("error", "1").put("message", message);
	}

	JSONObject book(String id) throws JSONException {
		for (int i = 0; i < books.length(); i++)
			if (books.getJSONObject(i).getString("id").equals(id))
				return books.getJSONObject(i);
		return null;
	}

	/** The cover of book id: a 60 by 90 PNG in the book's colour. */
	byte[] cover(String id) throws IOException, JSONException {
		JSONObject book = book(id);
		if (book == null || book.getString("colour").equals(""))
			return null;
		BufferedImage image = new BufferedImage(60, 90, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.decode(book.getString("colour")).getRGB();
		for (int y = 0; y < 90; y++)
			for (int x = 0; x < 60; x++)
				image.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
