/*
 * Stand-in for the restaurant backend that the app's screens call (search.php, cat.php,
 * items.php, rest.php, thanks.php, restdeal.php), which can't be had here. Every reply is
 * computed from stubs/data.txt; the orders and mails it takes are kept and printed.
 * Run from the project's root: java stubs/RestServer.java [port]   (8080 unless given)
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RestServer {
	static final List<String[]> records = new ArrayList<>();
	static final List<String> orders = new ArrayList<>();
	static final List<String> mails = new ArrayList<>();

	public static void main(String[] args) throws IOException {
		for (String line : Files.readAllLines(Path.of("stubs", "data.txt")))
			if (!line.isBlank() && !line.startsWith("#"))
				records.add(line.split("\\|"));
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/rest/", RestServer::handle);
		server.start();
		System.out.println("Backend stand-in on http://localhost:" + port + "/rest/");
	}

	static void handle(HttpExchange exchange) throws IOException {
		String page = exchange.getRequestURI().getPath().substring("/rest/".length());
		Map<String, String> p = form(exchange.getRequestURI().getRawQuery());
		p.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		String reply;
		int status = 200;
		switch (page) {
		case "search.php": reply = search(p.get("state"), p.get("cuisine")); break;
		case "cat.php": reply = categories(p.get("rstid")); break;
		case "items.php": reply = items(p.get("rstid")); break;
		case "rest.php": reply = p.containsKey("order") ? order(p) : contact(p.get("rstid")); break;
		case "thanks.php": reply = mail(p.get("eto"), p.get("msg"), p.get("efrom")); break;
		case "restdeal.php": reply = deals(p.get("rid")); break;
		default: reply = "no such page"; status = 404;
		}
		System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + p);
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	// A form body or query string, decoded
	static Map<String, String> form(String encoded) {
		Map<String, String> p = new HashMap<>();
		if (encoded == null || encoded.isEmpty())
			return p;
		for (String pair : encoded.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			p.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return p;
	}

	// No value, or "All", matches any
	static boolean matches(String field, String value) {
		return value == null || value.equals("All") || field.equalsIgnoreCase(value);
	}

	static List<String[]> select(String kind, int field, String value) {
		List<String[]> found = new ArrayList<>();
		for (String[] r : records)
			if (r[0].equals(kind) && matches(r[field], value))
				found.add(r);
		return found;
	}

	static String[] restaurant(String id) {
		for (String[] r : select("restaurant", 1, id))
			return r;
		return null;
	}

	// id!-!name!-!cuisine!-!minorder records joined by "---"; "All" filters nothing
	static String search(String state, String cuisine) {
		List<String> found = new ArrayList<>();
		for (String[] r : select("restaurant", 3, state))
			if (matches(r[4], cuisine))
				found.add(r[1] + "!-!" + r[2] + "!-!" + r[4] + "!-!" + r[5]);
		return String.join("---", found);
	}

	static String categories(String restaurantId) {
		StringBuilder sb = new StringBuilder();
		for (String[] c : select("category", 2, String.valueOf(restaurantId)))
			sb.append(c[1]).append("!-!").append(c[3]).append(',');
		return sb.toString();
	}

	static String items(String categoryId) {
		StringBuilder sb = new StringBuilder();
		for (String[] i : select("item", 1, String.valueOf(categoryId)))
			sb.append(i[3]).append("---").append(i[2]).append("!-!").append(i[4]).append("!!!");
		return sb.toString();
	}

	static String contact(String restaurantId) {
		String[] r = restaurant(String.valueOf(restaurantId));
		return r == null ? "" : r[6] + "," + r[7] + "," + r[8] + "," + r[5];
	}

	static String deals(String restaurantId) {
		StringBuilder sb = new StringBuilder();
		for (String[] d : select("deal", 1, String.valueOf(restaurantId)))
			sb.append(d[2]).append(',').append(d[3]).append(',').append(d[4]).append(',').append(d[5]).append("---");
		return sb.toString();
	}

	static String order(Map<String, String> p) {
		String[] r = restaurant(String.valueOf(p.get("rid")));
		String taken = (r == null ? "unknown restaurant " + p.get("rid") : r[2]) + " <- " + p.get("order").replace("<br>", " ")
				+ " for " + p.get("cname") + ", " + p.get("cphone") + ", " + p.get("caddress") + " (device " + p.get("dmac") + ")";
		orders.add(taken);
		System.out.println("ORDER " + orders.size() + ": " + taken);
		return "Thank you " + p.get("cname") + ", order " + orders.size() + " taken: " + p.get("order").replace("<br>", " ");
	}

	static String mail(String to, String msg, String from) {
		mails.add(from + " -> " + to + ": " + msg);
		System.out.println("MAIL " + mails.size() + ": " + from + " -> " + to + ": " + msg);
		return "Mail " + mails.size() + " sent to " + to;
	}
}
