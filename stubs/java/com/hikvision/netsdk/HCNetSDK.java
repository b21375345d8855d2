/*
 * Imitates the SDK over a plain TCP line protocol with no native library, and NET_DVR_Init only
 * sets a flag. Unlike the real SDK, the picture, text-overlay, time and ISAPI settings never reach
 * the camera. They live in the login's Session, so they vanish on logout and another login does
 * not see them. PTZ, key-frame and preview requests do go over the socket.
 */
package com.hikvision.netsdk;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the Hikvision network SDK for Android (com.hikvision.netsdk.HCNetSDK), the members
 * the app calls. It talks to the camera over TCP with the small line protocol of the camera
 * stand-in (standin.HkCamera): a login session per NET_DVR_Login_V30 and one connection per
 * preview that delivers the system header and then the data packets to the standard-data callback.
 * Device configuration (time, picture/OSD, text overlays, ISAPI) is kept per login session, as the
 * camera would keep it; PTZ commands go to the camera.
 */
public class HCNetSDK {
    public static final int NET_DVR_SYSHEAD = 1;

    public static final int NET_DVR_GET_TIMECFG = 118;
    public static final int NET_DVR_SET_TIMECFG = 119;
    public static final int NET_DVR_GET_PICCFG_V30 = 1002;
    public static final int NET_DVR_SET_PICCFG_V30 = 1003;
    public static final int NET_DVR_GET_SHOWSTRING_V30 = 1030;
    public static final int NET_DVR_SET_SHOWSTRING_V30 = 1031;

    public static final int TILT_UP = 21;
    public static final int TILT_DOWN = 22;
    public static final int PAN_LEFT = 23;
    public static final int PAN_RIGHT = 24;

    /* error codes (NET_DVR_GetLastError) */
    public static final int NET_DVR_NOERROR = 0;
    public static final int NET_DVR_PASSWORD_ERROR = 1;
    public static final int NET_DVR_NOINIT = 3;
    public static final int NET_DVR_CHANNEL_ERROR = 4;
    public static final int NET_DVR_NETWORK_FAIL_CONNECT = 7;
    public static final int NET_DVR_NETWORK_RECV_ERROR = 9;
    public static final int NET_DVR_PARAMETER_ERROR = 17;
    public static final int NET_DVR_USERNOTEXIST = 47;

    private static final int CONNECT_TIMEOUT = 2000;
    private static final HCNetSDK INSTANCE = new HCNetSDK();

    private volatile boolean initialized;
    private final ThreadLocal<Integer> lastError = new ThreadLocal<>();
    private final AtomicInteger nextId = new AtomicInteger();
    private final Map<Integer, Session> sessions = new ConcurrentHashMap<>();
    private final Map<Integer, Preview> previews = new ConcurrentHashMap<>();

    public static HCNetSDK getInstance() {
        return INSTANCE;
    }

    public boolean NET_DVR_Init() {
        initialized = true;
        return true;
    }

    public boolean NET_DVR_Cleanup() {
        for (Integer id : previews.keySet()) {
            NET_DVR_StopRealPlay(id);
        }
        for (Integer id : sessions.keySet()) {
            NET_DVR_Logout_V30(id);
        }
        initialized = false;
        return true;
    }

    /**
     * Writes no log file, unlike the SDK; it only reports NET_DVR_NOINIT before NET_DVR_Init.
     */
    public boolean NET_DVR_SetLogToFile(int level, String dir, boolean autoDelete) {
        return check(initialized, NET_DVR_NOINIT);
    }

    public int NET_DVR_GetLastError() {
        Integer e = lastError.get();
        return e == null ? NET_DVR_NOERROR : e;
    }

    public int NET_DVR_Login_V30(String ip, int port, String user, String password, NET_DVR_DEVICEINFO_V30 info) {
        if (!check(initialized, NET_DVR_NOINIT)) return -1;
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT);
            socket.setSoTimeout(CONNECT_TIMEOUT);
            Session s = new Session(socket);
            String[] answer = s.command("LOGIN " + user + " " + password);
            if (!"OK".equals(answer[0])) {
                socket.close();
                return fail(answer.length > 1 ? Integer.parseInt(answer[1]) : NET_DVR_PASSWORD_ERROR);
            }
            // Only the start channel and channel count are filled in here. The other device-info
            // fields keep whatever the caller left in them, whereas the SDK fills them from the
            // device.
            info.byStartChan = (byte) Integer.parseInt(answer[1]);
            info.byChanNum = (byte) Integer.parseInt(answer[2]);
            s.ip = ip;
            s.port = port;
            s.user = user;
            s.password = password;
            int id = nextId.getAndIncrement();
            sessions.put(id, s);
            lastError.set(NET_DVR_NOERROR);
            return id;
        } catch (IOException | RuntimeException e) {
            closeQuietly(socket);
            return fail(NET_DVR_NETWORK_FAIL_CONNECT);
        }
    }

    public boolean NET_DVR_Logout_V30(int userId) {
        Session s = sessions.remove(userId);
        if (s == null) return check(false, NET_DVR_USERNOTEXIST);
        for (Map.Entry<Integer, Preview> e : previews.entrySet()) {
            if (e.getValue().userId == userId) NET_DVR_StopRealPlay(e.getKey());
        }
        try {
            s.command("LOGOUT");
        } catch (IOException ignored) {
            // the camera may be gone already
        }
        closeQuietly(s.socket);
        return check(true, NET_DVR_NOERROR);
    }

    /** The data goes to the standard-data callback only; a real-data callback is not served. */
    public int NET_DVR_RealPlay_V40(int userId, NET_DVR_PREVIEWINFO info, RealDataCallBack realDataCallBack) {
        Session s = sessions.get(userId);
        if (s == null) return fail(NET_DVR_USERNOTEXIST);
        // A non-null real-data callback makes this return -1 with NET_DVR_PARAMETER_ERROR, whereas
        // the SDK accepts one. Pass null and register through NET_DVR_SetStandardDataCallBack
        // instead.
        if (info == null || realDataCallBack != null) return fail(NET_DVR_PARAMETER_ERROR);
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(s.ip, s.port), CONNECT_TIMEOUT);
            socket.setSoTimeout(CONNECT_TIMEOUT);
            OutputStream out = socket.getOutputStream();
            out.write(("PLAY " + s.user + " " + s.password + " " + info.lChannel + " " + info.dwStreamType + "\n")
                    .getBytes(StandardCharsets.UTF_8));
            out.flush();
            DataInputStream in = new DataInputStream(socket.getInputStream());
            String[] answer = readLine(in).split(" ");
            if (!"OK".equals(answer[0])) {
                socket.close();
                return fail(answer.length > 1 ? Integer.parseInt(answer[1]) : NET_DVR_CHANNEL_ERROR);
            }
            socket.setSoTimeout(0);
            int id = nextId.getAndIncrement();
            Preview p = new Preview(id, userId, socket, in);
            previews.put(id, p);
            p.start();
            lastError.set(NET_DVR_NOERROR);
            return id;
        } catch (IOException | RuntimeException e) {
            closeQuietly(socket);
            return fail(NET_DVR_NETWORK_FAIL_CONNECT);
        }
    }

    public boolean NET_DVR_SetStandardDataCallBack(int playId, StdDataCallBack callBack) {
        Preview p = previews.get(playId);
        if (p == null) return check(false, NET_DVR_PARAMETER_ERROR);
        p.stdCallBack = callBack;
        return check(true, NET_DVR_NOERROR);
    }

    public boolean NET_DVR_StopRealPlay(int playId) {
        Preview p = previews.remove(playId);
        if (p == null) return check(false, NET_DVR_PARAMETER_ERROR);
        p.stopped = true;
        closeQuietly(p.socket);
        return check(true, NET_DVR_NOERROR);
    }

    public boolean NET_DVR_MakeKeyFrame(int userId, int channel) {
        return sessionCommand(userId, "KEYFRAME " + channel);
    }

    public boolean NET_DVR_PTZControl(int playId, int command, int stop) {
        return NET_DVR_PTZControlWithSpeed(playId, command, stop, 0);
    }

    public boolean NET_DVR_PTZControlWithSpeed(int playId, int command, int stop, int speed) {
        Preview p = previews.get(playId);
        if (p == null) return check(false, NET_DVR_PARAMETER_ERROR);
        return sessionCommand(p.userId, "PTZ " + command + " " + stop + " " + speed);
    }

    public boolean NET_DVR_PTZPreset(int playId, int command, int index) {
        Preview p = previews.get(playId);
        if (p == null) return check(false, NET_DVR_PARAMETER_ERROR);
        return sessionCommand(p.userId, "PRESET " + command + " " + index);
    }

    public boolean NET_DVR_GetDVRConfig(int userId, int command, int channel, NET_DVR_CONFIG config) {
        Session s = sessions.get(userId);
        if (s == null) return check(false, NET_DVR_USERNOTEXIST);
        if (config == null) return check(false, NET_DVR_PARAMETER_ERROR);
        synchronized (s) {
            if (command == NET_DVR_GET_TIMECFG && config instanceof NET_DVR_TIME) {
                java.util.Calendar c = java.util.Calendar.getInstance();
                // The time read back is this device's clock plus the offset kept by an earlier set
                // on the same login, not the camera's clock. Before any set it is simply local
                // time.
                c.setTimeInMillis(System.currentTimeMillis() + s.clockOffset);
                NET_DVR_TIME t = (NET_DVR_TIME) config;
                t.dwYear = c.get(java.util.Calendar.YEAR);
                t.dwMonth = c.get(java.util.Calendar.MONTH) + 1;
                t.dwDay = c.get(java.util.Calendar.DAY_OF_MONTH);
                t.dwHour = c.get(java.util.Calendar.HOUR_OF_DAY);
                t.dwMinute = c.get(java.util.Calendar.MINUTE);
                t.dwSecond = c.get(java.util.Calendar.SECOND);
                return check(true, NET_DVR_NOERROR);
            }
            // A GET finds what a SET stored under the code one higher; for example, 1002 reads
            // what 1003 wrote. If nothing was stored, or it has another class, the structure is
            // left as passed in and success is still reported, where the SDK would fill it from
            // the device.
            Object stored = s.config.get(key(command + 1, channel));
            if (stored != null && stored.getClass() == config.getClass()) {
                copy(stored, config);
            }
        }
        return check(true, NET_DVR_NOERROR);
    }

    public boolean NET_DVR_SetDVRConfig(int userId, int command, int channel, NET_DVR_CONFIG config) {
        Session s = sessions.get(userId);
        if (s == null) return check(false, NET_DVR_USERNOTEXIST);
        if (config == null) return check(false, NET_DVR_PARAMETER_ERROR);
        synchronized (s) {
            if (command == NET_DVR_SET_TIMECFG && config instanceof NET_DVR_TIME) {
                NET_DVR_TIME t = (NET_DVR_TIME) config;
                java.util.Calendar c = java.util.Calendar.getInstance();
                c.setLenient(false);
                try {
                    c.set(t.dwYear, t.dwMonth - 1, t.dwDay, t.dwHour, t.dwMinute, t.dwSecond);
                    s.clockOffset = c.getTimeInMillis() - System.currentTimeMillis();
                } catch (IllegalArgumentException e) {
                    return check(false, NET_DVR_PARAMETER_ERROR);
                }
                return check(true, NET_DVR_NOERROR);
            }
            try {
                Object copy = config.getClass().getDeclaredConstructor().newInstance();
                copy(config, copy);
                s.config.put(key(command, channel), copy);
            } catch (ReflectiveOperationException e) {
                return check(false, NET_DVR_PARAMETER_ERROR);
            }
        }
        return check(true, NET_DVR_NOERROR);
    }

    public boolean NET_DVR_STDXMLConfig(int userId, NET_DVR_XML_CONFIG_INPUT input, NET_DVR_XML_CONFIG_OUTPUT output) {
        Session s = sessions.get(userId);
        if (s == null) return check(false, NET_DVR_USERNOTEXIST);
        if (input == null || input.dwRequestUrlLen <= 0) return check(false, NET_DVR_PARAMETER_ERROR);
        String request = new String(input.lpRequestUrl, 0, Math.min(input.dwRequestUrlLen, input.lpRequestUrl.length),
                StandardCharsets.ISO_8859_1);
        String[] parts = request.split(" ", 2);
        // only PUT is served (the app's only request); the answer is not written to the output
        if (parts.length != 2 || !"PUT".equals(parts[0])) return check(false, NET_DVR_PARAMETER_ERROR);
        int n = Math.min(input.dwInBufferSize, input.lpInBuffer.length);
        synchronized (s) {
            s.xml.put(parts[1], new String(input.lpInBuffer, 0, Math.max(n, 0), StandardCharsets.ISO_8859_1));
        }
        return check(true, NET_DVR_NOERROR);
    }

    /* ------------------------------------------------------------------------------------- */

    private boolean sessionCommand(int userId, String line) {
        Session s = sessions.get(userId);
        if (s == null) return check(false, NET_DVR_USERNOTEXIST);
        try {
            String[] answer = s.command(line);
            if ("OK".equals(answer[0])) return check(true, NET_DVR_NOERROR);
            return check(false, answer.length > 1 ? Integer.parseInt(answer[1]) : NET_DVR_PARAMETER_ERROR);
        } catch (IOException | RuntimeException e) {
            return check(false, NET_DVR_NETWORK_RECV_ERROR);
        }
    }

    private boolean check(boolean ok, int error) {
        lastError.set(ok ? NET_DVR_NOERROR : error);
        return ok;
    }

    private int fail(int error) {
        lastError.set(error);
        return -1;
    }

    private static String key(int command, int channel) {
        return command + "/" + channel;
    }

    /** Copies the public fields (arrays and nested structures deeply) from one structure to another. */
    private static void copy(Object from, Object to) {
        for (Field f : from.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            try {
                f.set(to, copyValue(f.get(from)));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static Object copyValue(Object v) throws ReflectiveOperationException {
        if (v == null) return null;
        Class<?> c = v.getClass();
        if (c.isArray()) {
            int n = Array.getLength(v);
            Object a = Array.newInstance(c.getComponentType(), n);
            for (int i = 0; i < n; i++) Array.set(a, i, copyValue(Array.get(v, i)));
            return a;
        }
        if (c.getName().startsWith("com.hikvision.netsdk.")) {
            Object o = c.getDeclaredConstructor().newInstance();
            copy(v, o);
            return o;
        }
        return v;
    }

    private static String readLine(DataInputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = in.read()) != -1 && c != '\n') sb.append((char) c);
        if (c == -1 && sb.length() == 0) throw new IOException("closed");
        return sb.toString().trim();
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
            // nothing to do
        }
    }

    /** A login: the command connection and the configuration the device holds. */
    private static class Session {
        final Socket socket;
        final BufferedReader reader;
        String ip, user, password;
        int port;
        long clockOffset;
        final Map<String, Object> config = new HashMap<>();
        final Map<String, String> xml = new HashMap<>();

        Session(Socket socket) throws IOException {
            this.socket = socket;
            reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        }

        synchronized String[] command(String line) throws IOException {
            OutputStream out = socket.getOutputStream();
            out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            String answer = reader.readLine();
            if (answer == null) throw new IOException("camera closed the connection");
            return answer.trim().split(" ");
        }
    }

    /**
     * A preview: reads [type, length, payload] packets from the camera and hands them to the standard-data
     * callback.
     */
    private static class Preview extends Thread {
        final int id;
        final int userId;
        final Socket socket;
        final DataInputStream in;
        volatile StdDataCallBack stdCallBack;
        volatile boolean stopped;
        private byte[] sysHead;
        private boolean headDelivered;

        Preview(int id, int userId, Socket socket, DataInputStream in) {
            super("HCNetSDK-preview-" + id);
            setDaemon(true);
            this.id = id;
            this.userId = userId;
            this.socket = socket;
            this.in = in;
        }

        @Override
        public void run() {
            try {
                while (!stopped) {
                    int type = in.readInt();
                    int len = in.readInt();
                    if (len < 0 || len > 16 * 1024 * 1024) throw new IOException("bad packet length " + len);
                    byte[] data = new byte[len];
                    in.readFully(data);
                    if (type == NET_DVR_SYSHEAD) {
                        sysHead = data;
                        headDelivered = false;
                    }
                    StdDataCallBack cb = stdCallBack;
                    if (cb == null || stopped) continue;
                    // the header is handed over before any data, also when the callback came late
                    if (!headDelivered && sysHead != null) {
                        headDelivered = true;
                        cb.fStdDataCallback(id, NET_DVR_SYSHEAD, sysHead, sysHead.length);
                        if (type == NET_DVR_SYSHEAD) continue;
                    }
                    if (type != NET_DVR_SYSHEAD) cb.fStdDataCallback(id, type, data, len);
                }
            } catch (IOException e) {
                // camera gone or preview stopped
            } finally {
                closeQuietly(socket);
            }
        }
    }
}
