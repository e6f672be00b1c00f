/*
 * Runs an HTTP server on the loopback address that decodes the query into name/value pairs,
 * records each nama and kritik pair sent to a path ending in kritik.php in a synchronized list,
 * and answers every request with HTTP 200 and one JSON line whose status is 1 when recorded and 0
 * otherwise.
 */
package kritik;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the feedback server behind Constant.Hostname + "kritik.php", which can't be had
 * here. It records each feedback it receives (GET ...kritik.php?nama=..&kritik=..) and answers
 * one line of JSON: status 1 with a fullMessage when recorded, status 0 when a field is missing.
 * Run it on this machine with: java stubs/server/kritik/KritikServer.java [port]
 */
public class KritikServer {

    /** Each recorded feedback as {nama, kritik}, decoded. */
    public final List<String[]> received = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;

    public KritikServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        String nama = query.get("nama"), kritik = query.get("kritik");
        String reply;
        if (!exchange.getRequestURI().getPath().endsWith("kritik.php")) {
            reply = "{\"status\":0,\"fullMessage\":\"Tidak ditemukan\"}";
        } else if (nama == null || kritik == null) {
            reply = "{\"status\":0,\"fullMessage\":\"Parameter nama dan kritik wajib\"}";
        } else {
            received.add(new String[]{nama, kritik});
            System.out.println("kritik dari " + nama + ": " + kritik);
            reply = "{\"status\":1,\"fullMessage\":\"Kritik dari " + json(nama) + " tersimpan\"}";
        }
        byte[] body = (reply + "\n").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String json(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.toString();
    }

    public static void main(String[] args) throws IOException {
        KritikServer server = new KritikServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("kritik.php stand-in on http://127.0.0.1:" + server.port() + "/");
    }
}
