/*
 * Assembles frames byte by byte: bytes are dropped until 7A A7 arrives, then the two length bytes
 * and the body are buffered until the frame is complete, and the whole frame, header included,
 * goes to the listener. The buffer persists across calls, so bytes must arrive in stream order.
 */
package com.alratia.robot.utils;

import java.io.ByteArrayOutputStream;

/**
 * 线缆车 TCP 数据逐字节拼帧: 7A A7 + 2 字节长度 (大端, 从长度字节算起到帧尾) + 子帧,
 * 收满一帧后整帧交给监听。
 */
public class CableParseUtil {
    private final ByteArrayOutputStream mFrame = new ByteArrayOutputStream();
    private int mFrameLength;
    private OnCableParseResultListener listener;

    public void parseCableData(byte b) {
        int v = b & 0xff;
        int size = mFrame.size();
        if (size == 0) {
            if (v == 0x7A) mFrame.write(v);
            return;
        }
        if (size == 1) {
            if (v == 0xA7) {
                mFrame.write(v);
            } else {
                // A 7A not followed by A7 is dropped; a repeated 7A may start the next frame.
                mFrame.reset();
                if (v == 0x7A) mFrame.write(v);
            }
            return;
        }
        mFrame.write(v);
        if (mFrame.size() == 4) {
            mFrameLength = (mFrame.toByteArray()[2] & 0xff) << 8 | v;
        }
        // The full frame is length + 2 bytes, so length 0x0006 completes on the 8th byte; size >=
        // 4 keeps an earlier frame's length out of the check.
        if (mFrame.size() >= 4 && mFrame.size() >= mFrameLength + 2) {
            byte[] frame = mFrame.toByteArray();
            mFrame.reset();
            if (listener != null) listener.result(frame);
        }
    }

    public void setOnCableParseResultListener(OnCableParseResultListener listener) {
        this.listener = listener;
    }

    public interface OnCableParseResultListener {
        void result(byte[] data);
    }
}
