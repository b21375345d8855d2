package standin;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.SocketException;

/**
 * Stand-in for the ZK scanning sonar head (UDP, address DEVICE_NET + ".10", port 23).
 * <p>
 * It takes the app's 28-byte command (FE .. range at byte 3, start gain at byte 4 .. FD) and, from then on, streams
 * one echo frame per head step to the sender, stepping 0.45 degrees (800 steps a turn), for as long as commands keep
 * coming (it stops when none came for 15 s). The echoes come from a pipe it models: a round pipe of a diameter, water
 * to a level and a flat sediment layer on the floor, all in mm. The head floats 60 mm under the water surface in the
 * middle of the pipe; each step's ray is traced to the first thing it meets (pipe wall, sediment top or water surface).
 * <p>
 * Frame: FE, head id 00, status 23, N (2 x 7 bits, low first), step (2 x 7 bits, low first), FD, N samples over
 * the commanded range (sample i, from index 8, lies (i - 7) * range / N metres out), then the echo's peak time in
 * 2.5 us units (2 x 7 bits, low first). N = 120 * range + 10, so the frame length also tells the range.
 */
public class ZkSonarStandin {
    public static final int PORT = 23;
    private static final double SOUND_SPEED = 1500;
    /** head under the water surface (m) */
    private static final double HEAD_UNDER_WATER = 0.06;

    private volatile double diameterMm;
    private volatile double waterMm;
    private volatile double sedimentMm;
    private final int frameMs;

    private DatagramSocket socket;
    private Thread streamThread;
    private volatile boolean running;

    private volatile SocketAddress peer;
    private volatile long lastCommandTime;
    private volatile byte[] lastCommand;
    private volatile int range = 1;
    private volatile int gain = 0x14;
    private int step;

    public ZkSonarStandin(double diameterMm, double waterMm, double sedimentMm, int frameMs) {
        setPipe(diameterMm, waterMm, sedimentMm);
        this.frameMs = frameMs;
    }

    public void setPipe(double diameterMm, double waterMm, double sedimentMm) {
        this.diameterMm = diameterMm;
        this.waterMm = waterMm;
        this.sedimentMm = sedimentMm;
    }

    public synchronized void start() throws SocketException {
        if (running) {
            return;
        }
        String host = System.getProperty("robot.device.net", "127.0.0") + ".10";
        socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(host, PORT));
        running = true;
        Thread receiveThread = new Thread(this::receiveLoop, "zk-sonar-standin-rx");
        receiveThread.setDaemon(true);
        receiveThread.start();
        streamThread = new Thread(this::streamLoop, "zk-sonar-standin-tx");
        streamThread.setDaemon(true);
        streamThread.start();
    }

    public synchronized void stop() {
        running = false;
        if (socket != null) {
            socket.close();
        }
        if (streamThread != null) {
            streamThread.interrupt();
        }
    }

    /** the last command received, null before the first */
    public byte[] getLastCommand() {
        return lastCommand;
    }

    private void receiveLoop() {
        byte[] buf = new byte[256];
        while (running) {
            try {
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                socket.receive(packet);
                int len = packet.getLength();
                if (len != 28 || (buf[0] & 0xff) != 0xfe || (buf[27] & 0xff) != 0xfd) {
                    continue;
                }
                byte[] command = new byte[len];
                System.arraycopy(buf, 0, command, 0, len);
                int r = command[3] & 0xff;
                range = Math.max(1, Math.min(8, r));
                gain = command[4] & 0xff;
                peer = packet.getSocketAddress();
                lastCommand = command;
                lastCommandTime = System.currentTimeMillis();
            } catch (IOException e) {
                if (!running) {
                    return;
                }
            }
        }
    }

    private void streamLoop() {
        while (running) {
            SocketAddress to = peer;
            if (to != null && System.currentTimeMillis() - lastCommandTime < 15000) {
                byte[] frame = frame(step);
                step = (step + 1) % 800;
                try {
                    socket.send(new DatagramPacket(frame, frame.length, to));
                } catch (IOException e) {
                    if (!running) {
                        return;
                    }
                }
            }
            try {
                Thread.sleep(frameMs);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** one echo frame for a head step */
    byte[] frame(int headStep) {
        int n = 120 * range + 10;
        byte[] f = new byte[n + 10];
        f[0] = (byte) 0xfe;
        f[1] = 0x00;
        f[2] = 0x23;
        f[3] = (byte) (n & 0x7f);
        f[4] = (byte) ((n >> 7) & 0x7f);
        f[5] = (byte) (headStep & 0x7f);
        f[6] = (byte) ((headStep >> 7) & 0x7f);
        f[7] = (byte) 0xfd;
        double angle = headStep / 800.0 * 360.0 + 90.0;
        double d = echoDistance(Math.toRadians(angle));
        double res = range / (double) n;
        int peakIndex = 7 + (int) Math.round(d / res);
        int time = 0;
        if (d > 0 && peakIndex < 8 + n) {
            // echo strength follows the start gain (4..40) and falls off with distance
            int peak = (int) Math.min(240, (60 + 4 * gain) / (1 + d / 4));
            int[] shape = {peak / 5, peak * 3 / 5, peak, peak * 3 / 5, peak / 5};
            for (int k = 0; k < shape.length; k++) {
                int i = peakIndex - 2 + k;
                if (i >= 8 && i < 8 + n) {
                    f[i] = (byte) Math.max(1, shape[k]);
                }
            }
            time = (int) Math.round(d * 2 / SOUND_SPEED / 2.5e-6);
        }
        f[8 + n] = (byte) (time & 0x7f);
        f[9 + n] = (byte) ((time >> 7) & 0x7f);
        return f;
    }

    /**
     * Distance (m) from the head to the first surface along the ray; angle as the app reads it: x = -cos, y = sin.
     */
    double echoDistance(double angle) {
        double r = diameterMm / 2000.0;
        double floorY = -r;
        double waterY = floorY + waterMm / 1000.0;
        double sedimentY = floorY + sedimentMm / 1000.0;
        double headY = waterY - HEAD_UNDER_WATER;
        double dx = -Math.cos(angle);
        double dy = Math.sin(angle);
        // pipe wall: |(0, headY) + t (dx, dy)| = r
        double b = headY * dy;
        double c = headY * headY - r * r;
        double t = -b + Math.sqrt(b * b - c);
        if (dy > 1e-9 && waterY < r) {
            t = Math.min(t, (waterY - headY) / dy);
        }
        if (dy < -1e-9 && sedimentMm > 0) {
            t = Math.min(t, (sedimentY - headY) / dy);
        }
        return t;
    }
}
