/* Stand-in for the PTZ camera's HTTP CGI interface (camera kind 1, http://<DEVICE_NET>.65/): OSD text, presets,
 * PTZ zoom/focus commands and the camera clock, behind HTTP basic auth. It keeps what it is sent and answers
 * GetCameraTime from its own clock. */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class CgiCamera {
    public static final int PORT = 80;
    private static final String USER = "admin";
    private static final String PASSWORD = "your_password";

    private static CgiCamera instance;

    /** PTZ command numbers of setPTZCfg, in arrival order */
    public final List<Integer> ptzCommands = Collections.synchronizedList(new ArrayList<Integer>());
    /** stored presets (camera numbering) */
    public final TreeSet<Integer> presets = new TreeSet<>();
    /** OSD settings: the last value sent for each key */
    public final Map<String, String> osd = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    /** requests refused for bad credentials */
    public volatile int unauthorized;
    /** camera clock = host time + offset (ms) */
    private volatile long clockOffset;
    /** the localtime values CameraTimeSet was given */
    public final List<Long> timeSets = Collections.synchronizedList(new ArrayList<Long>());

    private HttpServer server;

    /** Starts the camera on host:80 (once per class loader), host being e.g. "127.0.0.65". */
    public static synchronized CgiCamera start(String host) throws IOException {
        if (instance == null) {
            CgiCamera camera = new CgiCamera();
            camera.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(host), PORT), 16);
            camera.server.createContext("/", camera::handle);
            camera.server.start();
            instance = camera;
        }
        return instance;
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.server.stop(0);
            instance = null;
        }
    }

    /** The camera's clock now (ms). */
    private long cameraTime() {
        return System.currentTimeMillis() + clockOffset;
    }

    public synchronized void clear() {
        ptzCommands.clear();
        presets.clear();
        osd.clear();
        unauthorized = 0;
        timeSets.clear();
        clockOffset = 0;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String expected = "Basic " + Base64.getEncoder().encodeToString((USER + ":" + PASSWORD).getBytes(StandardCharsets.ISO_8859_1));
            if (!expected.equals(auth)) {
                unauthorized++;
                reply(exchange, 401, "Unauthorized");
                return;
            }
            String path = exchange.getRequestURI().getPath();
            Map<String, String> args = parseForm(exchange.getRequestURI().getRawQuery());
            args.putAll(parseForm(readBody(exchange.getRequestBody())));
            switch (path) {
                case "/form/setPTZCfg":
                    ptzCommands.add(Integer.parseInt(args.get("command")));
                    reply(exchange, 200, "<result>0</result>");
                    break;
                case "/form/presetSet":
                    int num = Integer.parseInt(args.get("presetNum"));
                    String flag = args.get("flag");
                    synchronized (presets) {
                        // A preset only records or drops its number; no camera position is stored
                        // or recalled, so calling a preset has nothing to return to.
                        if ("4".equals(flag)) {
                            presets.add(num);
                        } else if ("5".equals(flag)) {
                            presets.remove(num);
                        }
                    }
                    reply(exchange, 200, "<result>0</result>");
                    break;
                case "/form/OSDSet":
                    osd.putAll(args);
                    reply(exchange, 200, "<result>0</result>");
                    break;
                case "/form/CameraTimeSet":
                    long localtime = Long.parseLong(args.get("localtime"));
                    timeSets.add(localtime);
                    clockOffset = localtime - System.currentTimeMillis();
                    reply(exchange, 200, "<result>0</result>");
                    break;
                case "/cgi/GetCameraTime":
                    reply(exchange, 200, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><CameraTime>" + cameraTime() + "</CameraTime>");
                    break;
                default:
                    reply(exchange, 404, "Not Found");
                    break;
            }
        } catch (RuntimeException e) {
            reply(exchange, 400, "Bad Request: " + e);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String form) throws UnsupportedEncodingException {
        Map<String, String> map = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) {
            return map;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return map;
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
