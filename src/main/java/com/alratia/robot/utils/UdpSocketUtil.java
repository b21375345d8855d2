package com.alratia.robot.utils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.util.Arrays;

/**
 * UDP 收发: socketLogin 绑定本地端口并开始接收, sendCommands 发往设备地址。
 * 每个收到的包交给监听 (长度 = 实际收到的字节数); 接收超时或出错时报 connectException。
 */
public class UdpSocketUtil {
    // 超过这个时间收不到数据就报一次连接异常
    public static final int RECEIVE_TIMEOUT = 3000;

    private DatagramSocket mSocket;
    private InetSocketAddress mRemote;
    private volatile boolean mIsRelease;
    private volatile OnCommandResultListener mListener;

    public void socketLogin(String ip, int remotePort, final int recvLen, int localPort) {
        try {
            mRemote = new InetSocketAddress(InetAddress.getByName(ip), remotePort);
            mSocket = new DatagramSocket(localPort);
            mSocket.setSoTimeout(RECEIVE_TIMEOUT);
        } catch (Exception e) {
            Debug.e(UdpSocketUtil.class, "udp login failed: " + ip + ":" + remotePort + " " + e);
            onException(e.toString());
            return;
        }
        final DatagramSocket socket = mSocket;
        Thread receiveThread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buf = new byte[recvLen];
                while (!mIsRelease) {
                    DatagramPacket packet = new DatagramPacket(buf, buf.length);
                    try {
                        socket.receive(packet);
                    } catch (SocketTimeoutException e) {
                        onException("receive timeout");
                        continue;
                    } catch (Exception e) {
                        if (!mIsRelease) onException(e.toString());
                        break;
                    }
                    byte[] data = Arrays.copyOf(packet.getData(), packet.getLength());
                    OnCommandResultListener listener = mListener;
                    if (listener != null) {
                        try {
                            listener.result(data, packet.getAddress().getHostAddress());
                        } catch (Exception e) {
                            Debug.e(UdpSocketUtil.class, "udp result handling failed: " + e);
                        }
                    }
                }
            }
        }, "udp-" + ip + ":" + remotePort);
        receiveThread.start();
    }

    private void onException(String msg) {
        OnCommandResultListener listener = mListener;
        if (listener != null) {
            try {
                listener.connectException(msg);
            } catch (Exception e) {
                Debug.e(UdpSocketUtil.class, "udp exception handling failed: " + e);
            }
        }
    }

    public void setOnCommandResultListener(OnCommandResultListener listener) {
        mListener = listener;
    }

    public void sendCommands(byte[] data) {
        DatagramSocket socket = mSocket;
        if (socket == null || mRemote == null || mIsRelease) return;
        try {
            socket.send(new DatagramPacket(data, data.length, mRemote));
        } catch (Exception e) {
            Debug.e(UdpSocketUtil.class, "udp send failed: " + e);
        }
    }

    public void release() {
        mIsRelease = true;
        if (mSocket != null) mSocket.close();
    }

    public interface OnCommandResultListener {
        void result(byte[] data, String hostAddr);

        void connectException(String exs);
    }
}
