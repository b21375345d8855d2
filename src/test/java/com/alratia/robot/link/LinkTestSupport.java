package com.alratia.robot.link;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.common.AppEngin;
import com.alratia.robot.presenters.control.ControlPresenter;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.RobotStandin;

import static org.junit.Assert.assertTrue;

/** Starts the robot stand-in on loopback and the app's ControlPresenter against it. */
public abstract class LinkTestSupport {
    /** A loopback net of their own, apart from 127.0.0 that other runs of the app on this machine use. */
    static final String NET = "127.0.5";
    protected RobotStandin robot;
    protected ControlPresenter control;

    @Before
    public void startLink() throws Exception {
        // These statics are set before the robot and presenter start, so both use this net and the
        // flag begins at 0 for the wait below.
        AppEngin.DEVICE_NET = NET;
        AppEngin.crawlerCommandsIsPassword = 0;
        BaseApplication.cableCarType = 0;
        robot = newRobot();
        robot.start();
        control = new ControlPresenter();
        // the robot's 106 frames switch the app to its 71-byte command buffer; commands go there from then on
        waitFor("password frames", () -> AppEngin.crawlerCommandsIsPassword == 1);
    }

    protected RobotStandin newRobot() {
        return new RobotStandin(NET, true, true, false);
    }

    @After
    public void stopLink() {
        // The null checks cover a setup that failed before both were made.
        if (control != null) control.release();
        if (robot != null) robot.stop();
    }

    /** Runs the main looper until the condition holds (the link's broadcasts are delivered there). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // A 20-second limit; each round idles the main looper, checks, then sleeps 50 ms so other
        // threads can progress.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Unsigned value of a byte: (byte) 0xF6 gives 246, not -10.
     */
    protected static int u(byte[] b, int i) {
        return b[i] & 0xff;
    }

    /** A view that records the calls the presenters make on it (MainViewImpl, DeviceStateViewImpl). */
    protected static class ViewRecorder implements InvocationHandler {
        /**
         * Last arguments per method name (an empty array when there were none); calls keeps every
         * name in call order, repeats included.
         */
        public final Map<String, Object[]> last = new ConcurrentHashMap<>();
        public final List<String> calls = new CopyOnWriteArrayList<>();

        @SuppressWarnings("unchecked")
        public <T> T as(Class<T> type) {
            return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, this);
        }

        @Override
        public Object invoke(Object proxy, Method m, Object[] args) {
            switch (m.getName()) {
                case "getContext":
                    return RuntimeEnvironment.getApplication();
                case "runOnMainThread":
                    // Posted, not run, so the runnable executes when waitFor or a test next idles
                    // the main looper.
                    new Handler(Looper.getMainLooper()).post((Runnable) args[0]);
                    return null;
                // These Object methods and the two cases above answer directly and are not
                // recorded.
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
                case "toString":
                    return "ViewRecorder";
                default:
                    break;
            }
            calls.add(m.getName());
            last.put(m.getName(), args == null ? new Object[0] : args);
            Class<?> r = m.getReturnType();
            // Primitive returns get zero or false because a null there would fail on unboxing;
            // other return types get null.
            if (r == int.class) return 0;
            if (r == boolean.class) return false;
            if (r == float.class) return 0f;
            return null;
        }

        public Object arg(String method, int i) {
            Object[] a = last.get(method);
            // Null when the method was never called.
            return a == null ? null : a[i];
        }

        public boolean called(String method) {
            return last.containsKey(method);
        }

        /**
         * Scans calls from newest back and returns whichever given name occurs latest, or null if
         * none occurs.
         */
        public String lastOf(String... methods) {
            for (int i = calls.size() - 1; i >= 0; i--) {
                for (String m : methods) if (m.equals(calls.get(i))) return m;
            }
            return null;
        }
    }
}
