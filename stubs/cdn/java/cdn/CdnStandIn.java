/*
 * Stand-in for the maker's CDN (cdn.example), a server that can't be had here. It serves the files
 * of one folder under /app/com.wifi.password.hacker.prank.free/ on 127.0.0.1 only, as
 * application/octet-stream (the type under which URL.getContent() gives an InputStream, as Android
 * does), and 404 for a file the folder doesn't hold. The app reaches it through Java's own
 * http.proxyHost and http.proxyPort settings, so its URLs keep naming cdn.example.
 */
package cdn;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public final class CdnStandIn {
	static final String PATH = "/app/com.wifi.password.hacker.prank.free/";

	private final HttpServer server;

	/** Serves folder and points Java's HTTP proxy settings at it. */
	public CdnStandIn(Path folder) throws IOException {
		// Port 0 lets the system pick a free port, which is read back below for the proxy setting.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext(PATH, exchange -> {
			// The path after PATH names the file, so PATH + "3.png" resolves to folder/3.png.
			Path file = folder.resolve(exchange.getRequestURI().getPath().substring(PATH.length()));
			if (Files.isRegularFile(file)) {
				byte[] body = Files.readAllBytes(file);
				exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			} else {
				// A length of -1 sends the headers with no body.
				exchange.sendResponseHeaders(404, -1);
			}
			System.out.println("cdn.example stand-in: " + exchange.getResponseCode() + " " + exchange.getRequestURI().getPath());
			exchange.close();
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	public void stop() {
		// The settings are cleared first, so no later request is sent to a port that is closing.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}
}
