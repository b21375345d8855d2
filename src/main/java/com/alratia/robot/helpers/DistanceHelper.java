/*
 * Turns successive odometer readings into a speed. The first reading only sets a baseline, later
 * readings less than a second after it are dropped, and each accepted reading becomes the new
 * baseline.
 */
package com.alratia.robot.helpers;

/**
 * 由计米器距离算出移动速度 (m/s): 每隔至少一秒用两次距离之差除以时间, 交给监听。
 */
public class DistanceHelper {
    private static final long SPEED_PERIOD = 1000;

    private OnSpeedByDistanceListener listener;
    private float mLastDistance;
    private long mLastTime;

    public DistanceHelper(OnSpeedByDistanceListener listener) {
        this.listener = listener;
    }

    public void setmCurrentDistance(float currentDistance) {
        long now = System.currentTimeMillis();
        if (mLastTime == 0) {
            mLastTime = now;
            mLastDistance = currentDistance;
            return;
        }
        if (now - mLastTime < SPEED_PERIOD) return;
        // For example, 10.0 m followed by 12.5 m read 1250 ms later gives 2.5 × 1000 / 1250 = 2.0
        // m/s; abs makes reverse travel count as a positive speed.
        float speed = Math.abs(currentDistance - mLastDistance) * 1000f / (now - mLastTime);
        mLastTime = now;
        mLastDistance = currentDistance;
        if (listener != null) listener.currentSpeed(speed);
    }

    public void release() {
        listener = null;
    }

    public interface OnSpeedByDistanceListener {
        void currentSpeed(float currentSpeed);
    }
}
