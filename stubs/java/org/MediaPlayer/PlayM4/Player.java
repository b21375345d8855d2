package org.MediaPlayer.PlayM4;

import android.view.SurfaceHolder;

/**
 * Stand-in for the Hikvision PlayM4 player for Android (org.MediaPlayer.PlayM4.Player), the members
 * the app calls. A port is opened with the stream's system header (the 40-byte "IMKH" media
 * header); each data packet it is given is one JPEG picture, which becomes the current frame
 * when it is decoded, one packet later. Until a frame has been decoded the picture size reads 352x288 (as the real player reports before
 * the first frame), then the size from the frame's JPEG header; getJPEG hands out the current frame.
 */
public class Player {
    public static final int STREAM_REALTIME = 0;
    public static final int STREAM_FILE = 1;

    /* error codes (getLastError) */
    public static final int PLAYM4_NOERROR = 0;
    public static final int PLAYM4_PARA_OVER = 1;
    public static final int PLAYM4_ORDER_ERROR = 2;
    public static final int PLAYM4_BUF_OVER = 11;
    public static final int PLAYM4_NOT_SUPPORT = 20;
    public static final int PLAYM4_NEED_MORE_DATA = 31;
    public static final int PLAYM4_INVALID_PORT = 32;

    private static final int MAX_PORT = 16;
    private static final Player INSTANCE = new Player();

    private final PortState[] ports = new PortState[MAX_PORT];
    private final int[] errors = new int[MAX_PORT];
    private int lastGlobalError;

    public static class MPInteger {
        public int value;
    }

    private static class PortState {
        boolean open;
        boolean playing;
        int bufSize;
        int queued;
        byte[] pending;
        int displayBuf = 15;
        byte[] frame;
        int width;
        int height;
    }

    public static Player getInstance() {
        return INSTANCE;
    }

    public synchronized int getPort() {
        for (int i = 0; i < MAX_PORT; i++) {
            if (ports[i] == null) {
                ports[i] = new PortState();
                errors[i] = PLAYM4_NOERROR;
                return i;
            }
        }
        lastGlobalError = PLAYM4_INVALID_PORT;
        return -1;
    }

    public synchronized boolean freePort(int port) {
        if (!valid(port)) return false;
        if (ports[port].open) return fail(port, PLAYM4_ORDER_ERROR);
        ports[port] = null;
        return true;
    }

    public synchronized int getLastError(int port) {
        if (port < 0 || port >= MAX_PORT) return lastGlobalError;
        return errors[port];
    }

    public synchronized boolean setStreamOpenMode(int port, int mode) {
        if (!valid(port)) return false;
        if (mode != STREAM_REALTIME && mode != STREAM_FILE) return fail(port, PLAYM4_PARA_OVER);
        return ok(port);
    }

    public synchronized boolean openStream(int port, byte[] head, int headSize, int bufPoolSize) {
        if (!valid(port)) return false;
        PortState p = ports[port];
        if (p.open) return fail(port, PLAYM4_ORDER_ERROR);
        if (head == null || headSize < 40 || head.length < headSize || bufPoolSize <= 0) return fail(port, PLAYM4_PARA_OVER);
        // media_fourcc "IMKH", little-endian
        if (head[0] != 'I' || head[1] != 'M' || head[2] != 'K' || head[3] != 'H') return fail(port, PLAYM4_NOT_SUPPORT);
        p.open = true;
        p.bufSize = bufPoolSize;
        p.queued = 0;
        p.pending = null;
        p.frame = null;
        return ok(port);
    }

    public synchronized boolean closeStream(int port) {
        if (!valid(port)) return false;
        PortState p = ports[port];
        if (!p.open) return fail(port, PLAYM4_ORDER_ERROR);
        p.open = false;
        p.playing = false;
        p.frame = null;
        p.pending = null;
        p.queued = 0;
        return ok(port);
    }

    public synchronized boolean setDisplayBuf(int port, int frames) {
        if (!valid(port)) return false;
        if (frames < 1) return fail(port, PLAYM4_PARA_OVER);
        ports[port].displayBuf = frames;
        return ok(port);
    }

    public synchronized int getDisplayBuf(int port) {
        return valid(port) ? ports[port].displayBuf : -1;
    }

    public synchronized int getSourceBufferRemain(int port) {
        return valid(port) ? ports[port].queued : -1;
    }

    public synchronized boolean resetSourceBuffer(int port) {
        if (!valid(port)) return false;
        ports[port].queued = 0;
        ports[port].pending = null;
        return ok(port);
    }

    public synchronized boolean setMaxHardDecodePort(int count) {
        return count >= 0;
    }

    /**
     * The on flag is ignored and no decoding mode changes, unlike PlayM4, which switches the port
     * to hardware decoding.
     */
    public synchronized boolean setHardDecode(int port, int on) {
        if (!valid(port)) return false;
        return ok(port);
    }

    /**
     * The holder is ignored and nothing is drawn, whereas PlayM4 renders the decoded video onto
     * that surface; here play only sets the playing flag that stop and playSound check.
     */
    public synchronized boolean play(int port, SurfaceHolder holder) {
        if (!valid(port)) return false;
        PortState p = ports[port];
        if (!p.open) return fail(port, PLAYM4_ORDER_ERROR);
        p.playing = true;
        return ok(port);
    }

    public synchronized boolean stop(int port) {
        if (!valid(port)) return false;
        PortState p = ports[port];
        if (!p.playing) return fail(port, PLAYM4_ORDER_ERROR);
        p.playing = false;
        return ok(port);
    }

    public synchronized boolean playSound(int port) {
        if (!valid(port)) return false;
        if (!ports[port].playing) return fail(port, PLAYM4_ORDER_ERROR);
        return ok(port);
    }

    /**
     * Fixed true: this stub plays no audio at all, and playSound only checks that the port is
     * playing.
     */
    public synchronized boolean stopSound() {
        return true;
    }

    /**
     * The holder is ignored here, as in play, so no window ever shows video; only region 0 is
     * accepted.
     */
    public synchronized boolean setVideoWindow(int port, int region, SurfaceHolder holder) {
        if (!valid(port)) return false;
        if (region != 0) return fail(port, PLAYM4_PARA_OVER);
        return ok(port);
    }

    /**
     * Takes one packet into the source buffer; a packet that does not fit into what is left of it
     * is refused. The decoder runs one packet behind: the packet before this one is decoded now,
     * and a JPEG picture becomes the current frame.
     */
    public synchronized boolean inputData(int port, byte[] data, int size) {
        if (!valid(port)) return false;
        PortState p = ports[port];
        if (!p.open) return fail(port, PLAYM4_ORDER_ERROR);
        if (data == null || size <= 0 || size > data.length) return fail(port, PLAYM4_PARA_OVER);
        if (p.queued + size > p.bufSize) return fail(port, PLAYM4_BUF_OVER);
        if (p.pending != null) {
            decode(p, p.pending);
            p.queued -= p.pending.length;
        }
        p.pending = new byte[size];
        System.arraycopy(data, 0, p.pending, 0, size);
        p.queued += size;
        return ok(port);
    }

    /**
     * PlayM4 decodes the compressed video stream, while this stub takes as the frame only a packet
     * that parses as a JPEG and drops any other packet without setting an error.
     */
    private static void decode(PortState p, byte[] packet) {
        int[] wh = jpegSize(packet, packet.length);
        if (wh != null) {
            p.frame = packet;
            p.width = wh[0];
            p.height = wh[1];
        }
    }

    public synchronized boolean getPictureSize(int port, MPInteger width, MPInteger height) {
        if (!valid(port)) return false;
        PortState p = ports[port];
        if (!p.open) return fail(port, PLAYM4_ORDER_ERROR);
        if (p.frame == null) {
            width.value = 352;
            height.value = 288;
        } else {
            width.value = p.width;
            height.value = p.height;
        }
        return ok(port);
    }

    public synchronized boolean getJPEG(int port, byte[] buffer, int bufferSize, MPInteger jpegSize) {
        if (!valid(port)) return false;
        PortState p = ports[port];
        if (!p.open || p.frame == null) return fail(port, PLAYM4_NEED_MORE_DATA);
        if (buffer == null || bufferSize > buffer.length || bufferSize < p.frame.length) return fail(port, PLAYM4_BUF_OVER);
        // The stored packet is copied as it was received, where PlayM4 encodes the currently
        // decoded picture into the buffer.
        System.arraycopy(p.frame, 0, buffer, 0, p.frame.length);
        jpegSize.value = p.frame.length;
        return ok(port);
    }

    /** Width and height from a JPEG's SOFn segment, or null if the data is not a JPEG picture. */
    private static int[] jpegSize(byte[] d, int n) {
        if (n < 4 || (d[0] & 0xff) != 0xFF || (d[1] & 0xff) != 0xD8) return null;
        int i = 2;
        while (i + 4 <= n) {
            if ((d[i] & 0xff) != 0xFF) return null;
            int marker = d[i + 1] & 0xff;
            int len = ((d[i + 2] & 0xff) << 8) | (d[i + 3] & 0xff);
            boolean sof = marker >= 0xC0 && marker <= 0xCF && marker != 0xC4 && marker != 0xC8 && marker != 0xCC;
            if (sof) {
                if (i + 9 > n) return null;
                int h = ((d[i + 5] & 0xff) << 8) | (d[i + 6] & 0xff);
                int w = ((d[i + 7] & 0xff) << 8) | (d[i + 8] & 0xff);
                return new int[]{w, h};
            }
            i += 2 + len;
        }
        return null;
    }

    private boolean valid(int port) {
        if (port < 0 || port >= MAX_PORT || ports[port] == null) {
            lastGlobalError = PLAYM4_INVALID_PORT;
            return false;
        }
        return true;
    }

    private boolean ok(int port) {
        errors[port] = PLAYM4_NOERROR;
        return true;
    }

    private boolean fail(int port, int error) {
        errors[port] = error;
        return false;
    }
}
