/*
 * Checks ApiClient against a local HTTP server that records each request as one line of method,
 * URI, body and four headers, and answers every request with 200 and gzipped JSON. A form call and
 * a JSON-entity call run in turn, and their recorded lines are matched only after both have
 * returned. A last call to a port with no server checks the error path.
 */
package com.lormebex.sdk.net.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lormebex.sdk.json.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RestClientTest {
	@Test
	public void postsFormAndJsonBodiesWithItsHeadersAndReadsGzipAnswers() throws Exception {
		List<String> seen = new ArrayList<String>();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
					+ new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) + " "
					+ exchange.getRequestHeaders().getFirst("token") + " " + exchange.getRequestHeaders().getFirst("X-SDK-VER")
					+ " " + exchange.getRequestHeaders().getFirst("Accept-Encoding") + " " + exchange.getRequestHeaders().getFirst("Content-Type"));
			ByteArrayOutputStream packed = new ByteArrayOutputStream();
			// Closing the gzip stream writes its trailer, so packed.size() is final before it is
			// sent as the fixed Content-Length.
			try (GZIPOutputStream gzip = new GZIPOutputStream(packed)) {
				gzip.write("{\"code\":100000,\"data\":{\"n\":7}}".getBytes(StandardCharsets.UTF_8));
			}
			exchange.getResponseHeaders().set("Content-Encoding", "gzip");
			exchange.sendResponseHeaders(200, packed.size());
			exchange.getResponseBody().write(packed.toByteArray());
			exchange.close();
		});
		server.start();
		try {
			Application app = RuntimeEnvironment.getApplication();
			String base = "http://localhost:" + server.getAddress().getPort();
			// The form body must encode the space as + and é as its UTF-8 bytes %C3%A9, as the
			// first recorded line's pattern checks.
			Response response = ApiClient.create(app, base).path("/a/b.do").param("x", "1 2").param("y", "é").execute();
			assertEquals(200, response.getStatusCode());
			assertEquals(7, ((JsonObject) response.getBody()).getObject("data").getInt("n"));
			assertEquals("{\"code\":100000,\"data\":{\"n\":7}}", response.getMessage());

			ApiClient json = ApiClient.create(app, base);
			json.setRequestEntity(new JsonRequestEntity());
			// The path has no leading slash yet is recorded as /ping?app=sdk. The nested
			// JsonObject and the int are written as JSON values.
			json.path("ping?app=sdk").param("payload", new JsonObject().put("module", "m")).param("n", 3).execute();

			assertTrue(seen.get(0), seen.get(0).matches("POST /a/b.do x=1\\+2&y=%C3%A9 \\S+ 3.1.1 gzip application/x-www-form-urlencoded"));
			assertTrue(seen.get(1), seen.get(1).startsWith("POST /ping?app=sdk {\"payload\":{\"module\":\"m\"},\"n\":3} "));
		} finally {
			server.stop(0);
		}

		// Runs after the server is stopped, with no server of this test on port 1. The failed
		// connection gives error code -200 and no body instead of an exception.
		Response refused = ApiClient.create(RuntimeEnvironment.getApplication(), "http://localhost:1").path("/x").execute();
		assertEquals(-200, refused.getErrorCode());
		assertNull(refused.getBody());
	}
}
