package standin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * Stand-in for the Hikvision network camera on the robot (AppEngin.DEVICE_NET + ".65", SDK port
 * 8000) as the network-SDK stand-in (com.hikvision.netsdk.HCNetSDK) reaches it. Line protocol over
 * TCP: "LOGIN user password" answers "OK startChan chanNum" (or "ERR 1" for a wrong account) and
 * keeps the connection as the login session (commands "KEYFRAME chan", "PTZ cmd stop speed",
 * "PRESET cmd index", "LOGOUT"); "PLAY user password chan streamType" on a new connection answers
 * "OK" and then streams packets [int type][int length][payload]: one system header (type 1, the
 * 40-byte "IMKH" media header) and then data packets (type 2), one JPEG picture each, at 10 pictures
 * a second. The pictures are a moving test pattern made when the camera starts.
 */
public class HkCamera {
    public static final int SYSHEAD = 1;
    public static final int STREAMDATA = 2;
    private static final int START_CHAN = 1;
    private static final int CHAN_NUM = 1;

    private final String user;
    private final String password;
    private final int width;
    private final int height;
    private final ServerSocket server;
    private final List<Socket> clients = new ArrayList<>();
    private final List<byte[]> frames = new ArrayList<>();
    private volatile boolean closed;

    private final AtomicInteger logins = new AtomicInteger();
    private final AtomicInteger keyFrameRequests = new AtomicInteger();
    private volatile String lastPtz;

    public HkCamera(String host, int port, String user, String password, int width, int height) throws IOException {
        this.user = user;
        this.password = password;
        this.width = width;
        this.height = height;
        makeFrames();
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new java.net.InetSocketAddress(InetAddress.getByName(host), port));
        Thread t = new Thread(this::acceptLoop, "HkCamera-" + host);
        t.setDaemon(true);
        t.start();
    }

    public static HkCamera start(String host, String user, String password) throws IOException {
        return new HkCamera(host, 8000, user, password, 1280, 720);
    }

    public int getLogins() {
        return logins.get();
    }

    public int getKeyFrameRequests() {
        return keyFrameRequests.get();
    }

    public String getLastPtz() {
        return lastPtz;
    }

    public void close() {
        closed = true;
        try {
            server.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        synchronized (clients) {
            for (Socket s : clients) {
                try {
                    s.close();
                } catch (IOException ignored) {
                    // closing anyway
                }
            }
            clients.clear();
        }
    }

    private void acceptLoop() {
        while (!closed) {
            try {
                final Socket s = server.accept();
                synchronized (clients) {
                    clients.add(s);
                }
                Thread t = new Thread(() -> serve(s), "HkCamera-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            String line = in.readLine();
            if (line == null) return;
            String[] w = line.trim().split(" ");
            if ("LOGIN".equals(w[0]) && w.length == 3) {
                if (!user.equals(w[1]) || !password.equals(w[2])) {
                    answer(out, "ERR 1");
                    return;
                }
                logins.incrementAndGet();
                answer(out, "OK " + START_CHAN + " " + CHAN_NUM);
                session(in, out);
            } else if ("PLAY".equals(w[0]) && w.length == 5) {
                if (!user.equals(w[1]) || !password.equals(w[2])) {
                    answer(out, "ERR 1");
                    return;
                }
                int chan = Integer.parseInt(w[3]);
                if (chan < START_CHAN || chan >= START_CHAN + CHAN_NUM) {
                    answer(out, "ERR 4");
                    return;
                }
                answer(out, "OK");
                stream(out);
            } else {
                answer(out, "ERR 17");
            }
        } catch (IOException | InterruptedException | RuntimeException e) {
            // client gone
        } finally {
            try {
                s.close();
            } catch (IOException ignored) {
                // closing anyway
            }
            synchronized (clients) {
                clients.remove(s);
            }
        }
    }

    /**
     * KEYFRAME only counts requests and the picture stream carries on unchanged, where a real
     * camera would make its next video frame a key frame.
     */
    private void session(BufferedReader in, DataOutputStream out) throws IOException {
        String line;
        while (!closed && (line = in.readLine()) != null) {
            String[] w = line.trim().split(" ");
            switch (w[0]) {
                case "KEYFRAME":
                    int chan = Integer.parseInt(w[1]);
                    if (chan < START_CHAN || chan >= START_CHAN + CHAN_NUM) {
                        answer(out, "ERR 4");
                    } else {
                        keyFrameRequests.incrementAndGet();
                        answer(out, "OK");
                    }
                    break;
                case "PTZ":
                case "PRESET":
                    // PTZ and PRESET lines are only remembered as text, so the pictures never pan,
                    // tilt, zoom or move to a preset.
                    lastPtz = line.trim();
                    answer(out, "OK");
                    break;
                case "LOGOUT":
                    answer(out, "OK");
                    return;
                default:
                    answer(out, "ERR 17");
            }
        }
    }

    /**
     * Each data packet is a whole JPEG picture taken in turn from the ten made at start-up, one
     * every 100 ms, where a Hikvision camera sends an encoded video stream; the stream type given
     * in PLAY is never read, so main and sub stream are alike.
     */
    private void stream(DataOutputStream out) throws IOException, InterruptedException {
        packet(out, SYSHEAD, mediaHeader());
        int i = 0;
        while (!closed) {
            packet(out, STREAMDATA, frames.get(i % frames.size()));
            i++;
            Thread.sleep(100);
        }
    }

    private static void answer(DataOutputStream out, String line) throws IOException {
        out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private static void packet(DataOutputStream out, int type, byte[] data) throws IOException {
        synchronized (out) {
            out.writeInt(type);
            out.writeInt(data.length);
            out.write(data);
            out.flush();
        }
    }

    /** The 40-byte media header: fourcc "IMKH", version 0x0101, system format 4, video format 0x0100 (here JPEG pictures). */
    private static byte[] mediaHeader() {
        ByteBuffer b = ByteBuffer.allocate(40).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt('I' | 'M' << 8 | 'K' << 16 | 'H' << 24);
        b.putShort((short) 0x0101);
        b.putShort((short) 0);
        b.putShort((short) 4);
        b.putShort((short) 0x0100);
        b.putShort((short) 0);
        b.put((byte) 0);
        b.put((byte) 16);
        b.putInt(0);
        b.putInt(0);
        return b.array();
    }

    /** Ten pictures of a test pattern: colour bars with a white block that moves across. */
    private void makeFrames() throws IOException {
        Color[] bars = {Color.WHITE, Color.YELLOW, Color.CYAN, Color.GREEN, Color.MAGENTA, Color.RED, Color.BLUE};
        for (int f = 0; f < 10; f++) {
            BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            int bw = width / bars.length;
            for (int i = 0; i < bars.length; i++) {
                g.setColor(bars[i]);
                g.fillRect(i * bw, 0, bw + 1, height * 3 / 4);
            }
            g.setColor(Color.DARK_GRAY);
            g.fillRect(0, height * 3 / 4, width, height / 4);
            g.setColor(Color.WHITE);
            g.fillRect(f * (width / 10), height * 3 / 4 + height / 16, width / 10, height / 8);
            g.dispose();
            ByteArrayOutputStream jpg = new ByteArrayOutputStream();
            if (!ImageIO.write(img, "jpg", jpg)) throw new IOException("no JPEG writer");
            frames.add(jpg.toByteArray());
        }
    }
}
