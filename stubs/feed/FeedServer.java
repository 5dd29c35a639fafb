// Stand-in for the content feed server that app.base.data.FeedApi talks to: pages of feed.json and the files its entries name.
package feed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class FeedServer {
    private static final int PAGE_SIZE = 2;
    private static HttpServer server;

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
    }

    /** Listens on loopback; port 0 takes a free port. Returns the port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/feed", FeedServer::page);
        server.createContext("/files/", FeedServer::file);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void page(HttpExchange ex) throws IOException {
        try {
            int type = -1;
            int page = 1;
            String query = ex.getRequestURI().getQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv[0].equals("type")) type = Integer.parseInt(kv[1]);
                if (kv[0].equals("page")) page = Integer.parseInt(kv[1]);
            }
            String host = "http://" + ex.getRequestHeaders().getFirst("Host");
            JSONArray all = new JSONArray(new String(read("feed.json"), StandardCharsets.UTF_8));
            JSONArray contents = new JSONArray();
            int skip = (page - 1) * PAGE_SIZE;
            for (int i = 0; i < all.length() && contents.length() < PAGE_SIZE; i++) {
                JSONObject entry = all.getJSONObject(i);
                if (entry.getInt("type") != type || skip-- > 0) continue;
                JSONObject info = entry.getJSONObject("contentInfo");
                info.put("videoUrl", host + info.getString("videoUrl"));
                info.put("dpreview", host + info.getString("dpreview"));
                contents.put(entry);
            }
            send(ex, HttpURLConnection.HTTP_OK, new JSONObject().put("contents", contents).toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, HttpURLConnection.HTTP_BAD_REQUEST, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        byte[] data = name.contains("/") || name.contains("..") ? null : read("files/" + name);
        if (data == null) {
            send(ex, HttpURLConnection.HTTP_NOT_FOUND, new byte[0]);
        } else {
            send(ex, HttpURLConnection.HTTP_OK, data);
        }
    }

    private static byte[] read(String resource) throws IOException {
        try (InputStream in = FeedServer.class.getResourceAsStream(resource)) {
            if (in == null) return null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
