/* Stand-in for the WWA PTZ camera head's TCP control port (camera kind 2, <DEVICE_NET>.65:8100). It records every
 * command frame it gets (one frame per read: the app's socket helper waits for the answer before the next frame)
 * and answers each with a one-byte result code 0 (done). */
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class WwaPtzPeer {
    public static final int PORT = 8100;

    private static WwaPtzPeer instance;

    /** frames received, in order */
    public final List<byte[]> frames = Collections.synchronizedList(new ArrayList<byte[]>());

    private ServerSocket serverSocket;

    public static synchronized WwaPtzPeer start(String host) throws IOException {
        if (instance == null) {
            WwaPtzPeer peer = new WwaPtzPeer();
            peer.serverSocket = new ServerSocket();
            peer.serverSocket.setReuseAddress(true);
            peer.serverSocket.bind(new InetSocketAddress(InetAddress.getByName(host), PORT));
            Thread accept = new Thread(peer::acceptLoop, "WwaPtzPeer-accept");
            accept.setDaemon(true);
            accept.start();
            instance = peer;
        }
        return instance;
    }

    public static synchronized void stop() throws IOException {
        if (instance != null) {
            instance.serverSocket.close();
            instance = null;
        }
    }

    /** Frames whose bytes 6..7 (device class and command) are the given ones. */
    public List<byte[]> framesOf(int deviceClass, int command) {
        List<byte[]> result = new ArrayList<>();
        synchronized (frames) {
            for (byte[] frame : frames) {
                if (frame.length > 7 && (frame[6] & 0xff) == deviceClass && (frame[7] & 0xff) == command) {
                    result.add(frame);
                }
            }
        }
        return result;
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                Thread reader = new Thread(() -> serve(socket), "WwaPtzPeer-conn");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) > 0) {
                frames.add(Arrays.copyOf(buf, len));
                out.write(0);
                out.flush();
            }
        } catch (IOException e) {
            // connection closed
        }
    }
}
