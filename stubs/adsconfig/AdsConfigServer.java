// Stand-in for the ads-config server the app asks for its ad ids (not available here).
package adsconfig;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers GET /api/ads.php?accountid=ID on 127.0.0.1 with the JSON array stored under ID in a data
 * file ({"ID": [{...}], ...}, read on each request); an unknown id gets an empty array.
 */
public final class AdsConfigServer {
    final HttpServer server;

    AdsConfigServer(HttpServer server) {
        this.server = server;
    }

    /** Starts a server on a free port of 127.0.0.1 answering from dataFile. */
    public static AdsConfigServer start(final File dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/ads.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String accountId = "";
                String query = exchange.getRequestURI().getRawQuery();
                for (String pair : query == null ? new String[0] : query.split("&")) {
                    if (pair.startsWith("accountid=")) {
                        accountId = URLDecoder.decode(pair.substring("accountid=".length()), StandardCharsets.UTF_8);
                    }
                }
                String data = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
                JSONArray config;
                try {
                    config = new JSONObject(data).optJSONArray(accountId);
                } catch (JSONException e) {
                    throw new IOException("Bad data file " + dataFile, e);
                }
                byte[] body = (config == null ? "[]" : config.toString()).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return new AdsConfigServer(server);
    }

    /** http://127.0.0.1:PORT, the base the app's config URL is built on. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
