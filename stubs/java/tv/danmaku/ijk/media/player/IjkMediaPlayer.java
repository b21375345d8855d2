/*
 * Stand-in for the ijkplayer library's IjkMediaPlayer (tv.danmaku.ijk.media.player), which can't be
 * had here. A plain player that decodes no frames: prepareAsync reads the length of the file from
 * its container header (MP4 "mvhd" box or AVI "avih" header), then the play position runs on the
 * uptime clock while started; pause, seek and stop act on that position, and the completion
 * listener is called on the main looper when the position reaches the length. It has no display:
 * the surface it is handed shows nothing.
 */
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Play position comes only from the uptime clock, and it advances only while the player is both
 * playing and prepared. If start comes before the background read of the length finishes, the
 * position holds at its base until the main-looper callback marks the player prepared;
 * scheduleCompletion then restarts the clock from that moment. When the length can't be read (-1),
 * the position is never clamped and no completion is ever posted.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mPath;
    private long mDuration = -1;
    private boolean mPrepared;
    private boolean mPlaying;
    /** position at the last start/pause/seek, and the uptime it was taken at while playing */
    private long mBasePosition;
    private long mBaseUptime;
    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;

    private final Runnable mCompletion = new Runnable() {
        @Override
        public void run() {
            synchronized (IjkMediaPlayer.this) {
                if (!mPlaying) return;
                mBasePosition = mDuration;
                mPlaying = false;
            }
            if (mOnCompletionListener != null) mOnCompletionListener.onCompletion(IjkMediaPlayer.this);
        }
    };

    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    @Override
    public void setDataSource(String path) throws IOException {
        if (path == null || !new File(path).isFile()) throw new IOException("no such file: " + path);
        mPath = path;
    }

    @Override
    public void prepareAsync() {
        final String path = mPath;
        new Thread(new Runnable() {
            @Override
            public void run() {
                long duration = readDuration(path);
                synchronized (IjkMediaPlayer.this) {
                    mDuration = duration;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mPath == null) return; // released meanwhile
                        mPrepared = true;
                        if (mOnPreparedListener != null) mOnPreparedListener.onPrepared(IjkMediaPlayer.this);
                        if (mPlaying) scheduleCompletion();
                    }
                });
            }
        }, "IjkMediaPlayer-prepare").start();
    }

    @Override
    public synchronized void start() {
        if (mPlaying) return;
        if (mDuration >= 0 && mBasePosition >= mDuration) mBasePosition = 0;
        mPlaying = true;
        mBaseUptime = SystemClock.uptimeMillis();
        if (mPrepared) scheduleCompletion();
    }

    @Override
    public synchronized void pause() {
        mBasePosition = getCurrentPosition();
        mPlaying = false;
        mHandler.removeCallbacks(mCompletion);
    }

    @Override
    public synchronized void stop() {
        mPlaying = false;
        mBasePosition = 0;
        mHandler.removeCallbacks(mCompletion);
    }

    @Override
    public synchronized void release() {
        stop();
        mPath = null;
        mPrepared = false;
    }

    @Override
    public synchronized void seekTo(long msec) {
        long max = mDuration >= 0 ? mDuration : Long.MAX_VALUE;
        mBasePosition = Math.max(0, Math.min(msec, max));
        mBaseUptime = SystemClock.uptimeMillis();
        if (mPlaying && mPrepared) scheduleCompletion();
    }

    @Override
    public synchronized long getCurrentPosition() {
        long pos = mBasePosition;
        if (mPlaying && mPrepared) pos += SystemClock.uptimeMillis() - mBaseUptime;
        return mDuration >= 0 ? Math.min(pos, mDuration) : pos;
    }

    @Override
    public synchronized long getDuration() {
        return mDuration;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    private synchronized void scheduleCompletion() {
        mHandler.removeCallbacks(mCompletion);
        if (mDuration < 0) return;
        mBaseUptime = SystemClock.uptimeMillis();
        mBasePosition = Math.min(mBasePosition, mDuration);
        mHandler.postDelayed(mCompletion, mDuration - mBasePosition);
    }

    /** Length in ms from the container header, -1 if it can't be read. */
    static long readDuration(String path) {
        try (RandomAccessFile f = new RandomAccessFile(path, "r")) {
            byte[] head = new byte[12];
            if (f.read(head) < 12) return -1;
            if (head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F') {
                return readAviDuration(f);
            }
            return readMp4Duration(f, 0, f.length());
        } catch (IOException e) {
            return -1;
        }
    }

    private static long readMp4Duration(RandomAccessFile f, long start, long end) throws IOException {
        long pos = start;
        while (pos + 8 <= end) {
            f.seek(pos);
            long size = f.readInt() & 0xffffffffL;
            int type = f.readInt();
            long header = 8;
            if (size == 1) {
                size = f.readLong();
                header = 16;
            } else if (size == 0) {
                size = end - pos;
            }
            if (size < header) return -1;
            if (type == fourCc("moov")) {
                return readMp4Duration(f, pos + header, pos + size);
            }
            if (type == fourCc("mvhd")) {
                int version = f.readUnsignedByte();
                f.skipBytes(3);
                long timescale;
                long duration;
                if (version == 1) {
                    f.skipBytes(16);
                    timescale = f.readInt() & 0xffffffffL;
                    duration = f.readLong();
                } else {
                    f.skipBytes(8);
                    timescale = f.readInt() & 0xffffffffL;
                    duration = f.readInt() & 0xffffffffL;
                }
                return timescale == 0 ? -1 : duration * 1000 / timescale;
            }
            pos += size;
        }
        return -1;
    }

    private static long readAviDuration(RandomAccessFile f) throws IOException {
        byte[] buf = new byte[(int) Math.min(f.length(), 8192)];
        f.seek(0);
        f.readFully(buf);
        for (int i = 0; i + 28 <= buf.length; i++) {
            if (buf[i] == 'a' && buf[i + 1] == 'v' && buf[i + 2] == 'i' && buf[i + 3] == 'h') {
                long usPerFrame = le32(buf, i + 8);
                long frames = le32(buf, i + 8 + 16);
                return usPerFrame * frames / 1000;
            }
        }
        return -1;
    }

    private static long le32(byte[] b, int o) {
        return (b[o] & 0xffL) | (b[o + 1] & 0xffL) << 8 | (b[o + 2] & 0xffL) << 16 | (b[o + 3] & 0xffL) << 24;
    }

    private static int fourCc(String s) {
        return s.charAt(0) << 24 | s.charAt(1) << 16 | s.charAt(2) << 8 | s.charAt(3);
    }
}
