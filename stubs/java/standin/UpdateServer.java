/*
 * Stand-in for the app's update server (http://update-server.example:8080), which can't be had here.
 * HTTP on loopback: /AppVersion/versionServlet.do?type=... answers the version reply it is given, and
 * the download path named in that reply's "transurl" serves the apk bytes it is given, with Range support.
 * The app reaches it through the system property robot.update.server.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdateServer {

    public static final String VERSION_PATH = "/AppVersion/versionServlet.do";

    private final HttpServer server;
    private volatile String versionReply = "";
    private volatile String apkPath = "";
    private volatile byte[] apk = new byte[0];
    /** the query of each version request, e.g. "type=gator-s1_sonar" */
    public final List<String> versionQueries = Collections.synchronizedList(new ArrayList<String>());
    /** the Range header of each download request (null without one) */
    public final List<String> ranges = Collections.synchronizedList(new ArrayList<String>());

    public UpdateServer(String host, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The reply to version requests, and the apk served at the reply's transurl. */
    public void setVersion(String reply, String apkPath, byte[] apk) {
        this.versionReply = reply;
        this.apkPath = apkPath;
        this.apk = apk;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (VERSION_PATH.equals(path)) {
            versionQueries.add(exchange.getRequestURI().getQuery());
            send(exchange, 200, versionReply.getBytes(StandardCharsets.UTF_8), 0, -1);
        } else if (path.equals(apkPath)) {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(range);
            int from = 0;
            if (range != null) {
                Matcher m = Pattern.compile("bytes=(\\d+)-").matcher(range);
                if (m.find()) {
                    from = (int) Math.min(Long.parseLong(m.group(1)), apk.length);
                }
            }
            if (from > 0) {
                exchange.getResponseHeaders().add("Content-Range",
                        "bytes " + from + "-" + (apk.length - 1) + "/" + apk.length);
            }
            send(exchange, from > 0 ? 206 : 200, apk, from, apk.length - from);
        } else {
            send(exchange, 404, new byte[0], 0, -1);
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] body, int from, int len) throws IOException {
        if (len < 0) {
            len = body.length;
        }
        exchange.sendResponseHeaders(code, len == 0 ? -1 : len);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body, from, len);
        }
    }
}
