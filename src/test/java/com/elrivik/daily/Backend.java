/*
 * Runs a JDK HttpServer on a free localhost port and answers every request under /rest/ with the
 * reply a test stored for that page. It records each request body under the page path. Tests fill
 * replies before driving a screen and read posted afterwards, and must call stop to release the
 * port and the server thread.
 */
package com.elrivik.daily;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** A backend on localhost for the tests: gives each page its set reply and keeps what was posted to it. */
class Backend {
	final Map<String, String> replies = new HashMap<>();
	final Map<String, String> posted = new HashMap<>();
	final HttpServer server;

	Backend() {
		try {
			server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		server.createContext("/rest/", exchange -> {
			String page = exchange.getRequestURI().toString().substring("/rest/".length());
			posted.put(page, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			// The reply lookup drops the query string, so "items.php?rstid=11" is answered from
			// "items.php", while posted keeps the full path; a page without a reply gets an empty
			// body.
			byte[] body = replies.getOrDefault(page.replaceAll("\\?.*", ""), "").getBytes(StandardCharsets.UTF_8);
			// A length of -1 tells HttpServer that no body follows, which is what an empty reply
			// needs.
			exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	String surl() {
		return "http://localhost:" + server.getAddress().getPort() + "/rest/";
	}

	void stop() {
		server.stop(0);
	}
}
