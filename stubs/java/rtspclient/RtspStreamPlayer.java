/*
 * Stand-in for the RTSP player library the small camera window plays its network cameras with (an RTSP client
 * with decoder and recorder, not available here). It connects to the camera named in an rtsp:// URL (TCP,
 * interleaved transport), sends one PLAY request, reads the interleaved packets and decodes each payload frame
 * (width, height, frame number, RGB565 pixels) into a Bitmap for the listener. While recording it writes every
 * payload it receives, as received, to the record file.
 */
package rtspclient;

import android.graphics.Bitmap;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class RtspStreamPlayer {

    public interface Listener {
        /** first frame shown */
        void onPlaySuccess();

        /** a decoded frame (player thread) */
        void onFrame(Bitmap frame);

        /** connection failed or ended */
        void onPlayFail(String reason);

        /** the first frame went into the record file */
        void onRecordStarted(String path);
    }

    private final Listener listener;
    private volatile Socket socket;
    private volatile boolean stopped;
    private FileOutputStream recordOut;
    private String recordPath;
    private boolean recordStarted;

    public RtspStreamPlayer(Listener listener) {
        this.listener = listener;
    }

    /**
     * @param url  rtsp://[user:password@]host[:port]/path
     * @param type transport; 1 = TCP interleaved, the only one served
     */
    public synchronized void play(final String url, final int type) {
        stopped = false;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                runStream(url, type);
            }
        }, "rtsp-player");
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void stop() {
        stopped = true;
        stopRecord();
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    public synchronized boolean startRecord(String path) {
        if (recordOut != null) return false;
        try {
            recordOut = new FileOutputStream(path);
        } catch (IOException e) {
            return false;
        }
        recordPath = path;
        recordStarted = false;
        return true;
    }

    public synchronized void stopRecord() {
        if (recordOut != null) {
            try {
                recordOut.close();
            } catch (IOException ignored) {
            }
        }
        recordOut = null;
        recordPath = null;
        recordStarted = false;
    }

    private void runStream(String url, int type) {
        String rest = url.startsWith("rtsp://") ? url.substring(7) : url;
        int at = rest.lastIndexOf('@');
        String auth = at >= 0 ? rest.substring(0, at) : null;
        if (at >= 0) rest = rest.substring(at + 1);
        int slash = rest.indexOf('/');
        String hostPort = slash < 0 ? rest : rest.substring(0, slash);
        String host = hostPort;
        int port = 554;
        int colon = hostPort.lastIndexOf(':');
        if (colon >= 0) {
            host = hostPort.substring(0, colon);
            port = Integer.parseInt(hostPort.substring(colon + 1));
        }
        if (type != 1) {
            listener.onPlayFail("transport " + type + " not served");
            return;
        }
        try (Socket s = new Socket()) {
            socket = s;
            if (stopped) return;
            s.connect(new InetSocketAddress(host, port), 3000);
            OutputStream out = s.getOutputStream();
            // Only this one PLAY request is sent, with no OPTIONS, DESCRIBE or SETUP before it as
            // an RTSP session normally has, and CSeq stays 1.
            StringBuilder req = new StringBuilder("PLAY ").append(url).append(" RTSP/1.0\r\nCSeq: 1\r\n");
            if (auth != null) {
                req.append("Authorization: Basic ")
                        .append(android.util.Base64.encodeToString(auth.getBytes(StandardCharsets.UTF_8), android.util.Base64.NO_WRAP))
                        .append("\r\n");
            }
            req.append("Transport: RTP/AVP/TCP;interleaved=0-1\r\n\r\n");
            out.write(req.toString().getBytes(StandardCharsets.US_ASCII));
            out.flush();
            DataInputStream in = new DataInputStream(s.getInputStream());
            String status = readHeaders(in);
            if (!status.startsWith("RTSP/1.0 200")) {
                listener.onPlayFail(status);
                return;
            }
            boolean shown = false;
            while (!stopped) {
                // Each interleaved payload is taken as one whole uncompressed frame, not as RTP
                // packets carrying encoded video as a real RTSP stream does, so there is no
                // depacketising and no codec; bytes before a '$' are skipped one at a time.
                if (in.readUnsignedByte() != '$') continue;
                in.readUnsignedByte();               // channel
                int len = in.readUnsignedShort();
                byte[] payload = new byte[len];
                in.readFully(payload);
                writeRecord(payload);
                Bitmap frame = decode(payload);
                if (frame == null) continue;
                listener.onFrame(frame);
                if (!shown) {
                    shown = true;
                    listener.onPlaySuccess();
                }
            }
        } catch (EOFException e) {
            if (!stopped) listener.onPlayFail("stream ended");
        } catch (IOException | RuntimeException e) {
            if (!stopped) listener.onPlayFail(e.toString());
        } finally {
            socket = null;
        }
    }

    private void writeRecord(byte[] payload) throws IOException {
        String started = null;
        synchronized (this) {
            if (recordOut == null) return;
            recordOut.write(payload);
            if (!recordStarted) {
                recordStarted = true;
                started = recordPath;
            }
        }
        if (started != null) listener.onRecordStarted(started);
    }

    private static Bitmap decode(byte[] f) {
        if (f.length < 8) return null;
        int w = ((f[0] & 0xff) << 8) | (f[1] & 0xff);
        int h = ((f[2] & 0xff) << 8) | (f[3] & 0xff);
        if (w <= 0 || h <= 0 || f.length < 8 + w * h * 2) return null;
        int[] argb = new int[w * h];
        for (int i = 0, p = 8; i < argb.length; i++, p += 2) {
            int c = ((f[p] & 0xff) << 8) | (f[p + 1] & 0xff);
            int r = (c >> 11) & 0x1f, g = (c >> 5) & 0x3f, b = c & 0x1f;
            argb[i] = 0xff000000 | ((r * 255 / 31) << 16) | ((g * 255 / 63) << 8) | (b * 255 / 31);
        }
        return Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
    }

    private static String readHeaders(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c, matched = 0;
        String end = "\r\n\r\n";
        while (matched < 4 && (c = in.read()) != -1) {
            sb.append((char) c);
            matched = c == end.charAt(matched) ? matched + 1 : (c == '\r' ? 1 : 0);
        }
        return sb.toString();
    }
}
