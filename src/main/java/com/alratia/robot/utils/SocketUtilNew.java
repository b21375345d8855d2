package com.alratia.robot.utils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * TCP 客户端: socketLogin 在后台连接设备 (断开后每秒重连), 收到的数据逐字节交给监听,
 * sendcmd 在已连接时发送。
 */
public class SocketUtilNew {
    private static final int RECONNECT_TIME = 1000;

    private volatile Socket mSocket;
    private volatile boolean mIsRelease;
    private volatile OnDataReaderListener mListener;

    public void socketLogin(final String ip, final int port, final int bufLen, final int localPort) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!mIsRelease) {
                    Socket socket = new Socket();
                    try {
                        socket.setReuseAddress(true);
                        // 关闭时直接复位, 本地固定端口不进入 TIME_WAIT, 可立即重连
                        socket.setSoLinger(true, 0);
                        socket.bind(new InetSocketAddress(localPort));
                        socket.connect(new InetSocketAddress(ip, port), 3000);
                        mSocket = socket;
                        InputStream in = socket.getInputStream();
                        byte[] buf = new byte[bufLen];
                        int n;
                        while (!mIsRelease && (n = in.read(buf)) != -1) {
                            for (int i = 0; i < n; i++) {
                                OnDataReaderListener listener = mListener;
                                if (listener != null) listener.result(new byte[]{buf[i]});
                            }
                        }
                    } catch (Exception e) {
                        if (!mIsRelease) Debug.d(SocketUtilNew.class, "tcp " + ip + ":" + port + " " + e);
                    }
                    mSocket = null;
                    closeQuietly(socket);
                    if (!mIsRelease) ThreadUtil.sleep(RECONNECT_TIME);
                }
            }
        }, "tcp-" + ip + ":" + port).start();
    }

    public void setOnDataReaderListener(OnDataReaderListener listener) {
        mListener = listener;
    }

    /**
     * 未连接时不发送。
     */
    public void sendcmd(byte[] data, String tag) throws java.io.IOException {
        Socket socket = mSocket;
        if (socket == null) return;
        OutputStream out = socket.getOutputStream();
        out.write(data);
        out.flush();
    }

    public void release() {
        mIsRelease = true;
        closeQuietly(mSocket);
    }

    private static void closeQuietly(Socket socket) {
        try {
            if (socket != null) socket.close();
        } catch (Exception ignored) {
        }
    }

    public interface OnDataReaderListener {
        void result(byte[] data);
    }
}
