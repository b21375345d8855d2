package com.torvatec.socketlibrary;

import android.util.Log;

import com.torvatec.socketlibrary.impl.OnSocketUsageResultListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

/**
 * 简单socket使用类：UDP 或 TCP 客户端，结果通过 OnSocketUsageResultListener 回调。
 * <p>
 * 用法：new SocketSimpleUsage(ip, port)，然后 initUdp(bufLen, localPort) 或 initTcp()，再 connectSocket()；
 * sendData 把数据放进发送队列，由发送线程按顺序发出；stopConnect 关闭一切。
 * <p>
 * sendData(data, isDirectSend)：isDirectSend 为 true 的数据排在普通数据之前发送（仍按各自的先后顺序）。
 * TCP 时每发一帧等设备回复（最多 REPLY_TIME_OUT 毫秒）再发下一帧，回复的首字节经 tcpGetData 给出，
 * 超时则 tcpGetDataOutofTime；正在连接时先等连接（最多 CONNECT_TIME_OUT 毫秒），仍未连接或写失败时 tcpSendDataException。TCP 断开后自动重连，每次连上
 * 都回调 tcpConnectSuccess。UDP 收到的每个包（收到的字节数）经 udpGetData 给出。
 */
public class SocketSimpleUsage {
    private static final String TAG = "SocketSimpleUsage";
    private static final int TYPE_NONE = 0;
    private static final int TYPE_UDP = 1;
    private static final int TYPE_TCP = 2;
    /** TCP 连接超时 */
    private static final int CONNECT_TIME_OUT = 3000;
    /** TCP 重连间隔 */
    private static final int RECONNECT_INTERVAL = 3000;
    /** TCP 每帧等待回复的时间 */
    private static final int REPLY_TIME_OUT = 1000;

    private final String ip;
    private final int port;
    private int type = TYPE_NONE;
    private int bufLen = 1024;
    private int localPort;

    private volatile OnSocketUsageResultListener listener;
    private volatile boolean isRunning;

    private DatagramSocket udpSocket;
    private volatile Socket tcpSocket;
    private final Object tcpLock = new Object();

    private final LinkedBlockingDeque<byte[]> directQueue = new LinkedBlockingDeque<>();
    private final LinkedBlockingDeque<byte[]> normalQueue = new LinkedBlockingDeque<>();
    private final Object queueLock = new Object();
    /** 发送线程等待的回复 */
    private final LinkedBlockingDeque<Byte> replyQueue = new LinkedBlockingDeque<>();

    private Thread sendThread;
    private Thread receiveThread;

    public SocketSimpleUsage(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    /**
     * 使用UDP
     *
     * @param bufLen    接收缓冲长度
     * @param localPort 本地端口
     */
    public void initUdp(int bufLen, int localPort) {
        this.type = TYPE_UDP;
        this.bufLen = bufLen;
        this.localPort = localPort;
    }

    /**
     * 使用TCP
     */
    public void initTcp() {
        this.type = TYPE_TCP;
    }

    public void setOnSocketUsageResultListener(OnSocketUsageResultListener listener) {
        this.listener = listener;
    }

    /**
     * 打开socket（TCP 在后台线程连接），启动收发线程。已打开时不再重复打开。
     */
    public synchronized void connectSocket() {
        if (isRunning || type == TYPE_NONE) {
            return;
        }
        isRunning = true;
        if (type == TYPE_UDP) {
            try {
                udpSocket = new DatagramSocket(null);
                udpSocket.setReuseAddress(true);
                udpSocket.bind(new InetSocketAddress(localPort));
            } catch (IOException e) {
                Log.e(TAG, "udp bind " + localPort + " failed: " + e);
                isRunning = false;
                return;
            }
            receiveThread = new Thread(this::udpReceiveLoop, "SocketSimpleUsage-udp-" + localPort);
        } else {
            receiveThread = new Thread(this::tcpConnectLoop, "SocketSimpleUsage-tcp-" + ip + ":" + port);
        }
        receiveThread.setDaemon(true);
        receiveThread.start();
        sendThread = new Thread(this::sendLoop, "SocketSimpleUsage-send-" + ip + ":" + port);
        sendThread.setDaemon(true);
        sendThread.start();
    }

    /**
     * 发送数据
     *
     * @param data         数据
     * @param isDirectSend true 优先发送
     */
    public void sendData(byte[] data, boolean isDirectSend) {
        if (data == null) {
            return;
        }
        byte[] copy = Arrays.copyOf(data, data.length);
        synchronized (queueLock) {
            if (isDirectSend) {
                directQueue.offer(copy);
            } else {
                normalQueue.offer(copy);
            }
            queueLock.notifyAll();
        }
    }

    /**
     * 断开连接，停止收发线程
     */
    public synchronized void stopConnect() {
        isRunning = false;
        synchronized (queueLock) {
            directQueue.clear();
            normalQueue.clear();
            queueLock.notifyAll();
        }
        if (udpSocket != null) {
            udpSocket.close();
            udpSocket = null;
        }
        closeTcp();
        if (sendThread != null) {
            sendThread.interrupt();
            sendThread = null;
        }
        if (receiveThread != null) {
            receiveThread.interrupt();
            receiveThread = null;
        }
    }

    private byte[] takeNext() throws InterruptedException {
        synchronized (queueLock) {
            while (isRunning) {
                byte[] data = directQueue.poll();
                if (data == null) {
                    data = normalQueue.poll();
                }
                if (data != null) {
                    return data;
                }
                queueLock.wait();
            }
        }
        return null;
    }

    private void sendLoop() {
        try {
            while (isRunning) {
                byte[] data = takeNext();
                if (data == null) {
                    return;
                }
                if (type == TYPE_UDP) {
                    sendUdp(data);
                } else {
                    sendTcp(data);
                }
            }
        } catch (InterruptedException e) {
            // stopConnect
        }
    }

    private void sendUdp(byte[] data) {
        DatagramSocket socket = udpSocket;
        if (socket == null) {
            return;
        }
        try {
            socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(ip), port));
        } catch (IOException e) {
            Log.e(TAG, "udp send failed: " + e);
        }
    }

    private void sendTcp(byte[] data) throws InterruptedException {
        Socket socket;
        synchronized (tcpLock) {
            // 正在连接时等连接结果（最多 CONNECT_TIME_OUT）
            long end = System.currentTimeMillis() + CONNECT_TIME_OUT;
            while (tcpSocket == null && isRunning && System.currentTimeMillis() < end) {
                tcpLock.wait(Math.max(1, end - System.currentTimeMillis()));
            }
            socket = tcpSocket;
        }
        if (socket == null) {
            OnSocketUsageResultListener l = listener;
            if (l != null) {
                l.tcpSendDataException();
            }
            return;
        }
        replyQueue.clear();
        try {
            OutputStream out = socket.getOutputStream();
            out.write(data);
            out.flush();
        } catch (IOException e) {
            Log.e(TAG, "tcp send failed: " + e);
            closeTcp();
            OnSocketUsageResultListener l = listener;
            if (l != null) {
                l.tcpSendDataException();
            }
            return;
        }
        Byte reply = replyQueue.poll(REPLY_TIME_OUT, TimeUnit.MILLISECONDS);
        OnSocketUsageResultListener l = listener;
        if (l == null) {
            return;
        }
        if (reply == null) {
            l.tcpGetDataOutofTime();
        } else {
            l.tcpGetData(reply);
        }
    }

    private void udpReceiveLoop() {
        byte[] buf = new byte[bufLen];
        while (isRunning) {
            DatagramSocket socket = udpSocket;
            if (socket == null) {
                return;
            }
            try {
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                socket.receive(packet);
                OnSocketUsageResultListener l = listener;
                if (l != null) {
                    l.udpGetData(Arrays.copyOf(packet.getData(), packet.getLength()));
                }
            } catch (IOException e) {
                if (isRunning) {
                    Log.e(TAG, "udp receive failed: " + e);
                }
            }
        }
    }

    /**
     * 连接、读取回复；断开后隔 RECONNECT_INTERVAL 重连
     */
    private void tcpConnectLoop() {
        while (isRunning) {
            Socket socket = new Socket();
            try {
                socket.connect(new InetSocketAddress(ip, port), CONNECT_TIME_OUT);
                socket.setTcpNoDelay(true);
                synchronized (tcpLock) {
                    if (!isRunning) {
                        socket.close();
                        return;
                    }
                    tcpSocket = socket;
                    tcpLock.notifyAll();
                }
                OnSocketUsageResultListener l = listener;
                if (l != null) {
                    l.tcpConnectSuccess();
                }
                InputStream in = socket.getInputStream();
                byte[] buf = new byte[bufLen];
                int len;
                while (isRunning && (len = in.read(buf)) > 0) {
                    // 每次读到的回复，首字节为结果
                    replyQueue.offer(buf[0]);
                }
            } catch (SocketTimeoutException e) {
                Log.e(TAG, "tcp connect time out: " + ip + ":" + port);
            } catch (IOException e) {
                if (isRunning) {
                    Log.e(TAG, "tcp link " + ip + ":" + port + " failed: " + e);
                }
            }
            closeTcp();
            try {
                socket.close();
            } catch (IOException e) {
                // closed
            }
            if (!isRunning) {
                return;
            }
            try {
                Thread.sleep(RECONNECT_INTERVAL);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void closeTcp() {
        synchronized (tcpLock) {
            if (tcpSocket != null) {
                try {
                    tcpSocket.close();
                } catch (IOException e) {
                    // closed
                }
                tcpSocket = null;
            }
        }
    }
}
