package com.alratia.robot.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Helpers shared by the settings tests. */
final class SettingsTestSupport {
    private SettingsTestSupport() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (work done on the app's executors posts back there). */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 8000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void click(View root, int id) {
        View v = root.findViewById(id);
        assertTrue("no view " + id, v != null);
        v.performClick();
        idle();
    }

    /** The dialog shown under tag, with its content view. */
    static DialogFragment dialog(FragmentActivity activity, String tag) {
        idle();
        DialogFragment d = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue("dialog " + tag + " not shown", d != null && d.getDialog() != null && d.getDialog().isShowing());
        return d;
    }

    static View dialogView(FragmentActivity activity, String tag) {
        return dialog(activity, tag).getDialog().getWindow().getDecorView();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A view (MainViewImpl) that records the calls the presenter makes on it. */
    static class ViewRecorder implements InvocationHandler {
        final List<String> calls = new CopyOnWriteArrayList<>();
        final List<Object[]> args = new CopyOnWriteArrayList<>();

        @SuppressWarnings("unchecked")
        <T> T as(Class<T> type) {
            return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, this);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] a) {
            switch (method.getName()) {
                case "getContext":
                    return app();
                case "runOnMainThread":
                    ((Runnable) a[0]).run();
                    return null;
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == a[0];
                case "toString":
                    return "ViewRecorder";
            }
            calls.add(method.getName());
            args.add(a);
            Class<?> r = method.getReturnType();
            if (r == boolean.class) return false;
            if (r == int.class || r == long.class || r == float.class || r == double.class) return 0;
            return null;
        }

        Object[] lastArgs(String name) {
            for (int i = calls.size() - 1; i >= 0; i--) {
                if (calls.get(i).equals(name)) return args.get(i);
            }
            return null;
        }

        boolean lastOf(String a, String b, String expected) {
            for (int i = calls.size() - 1; i >= 0; i--) {
                String c = calls.get(i);
                if (c.equals(a) || c.equals(b)) return c.equals(expected);
            }
            return false;
        }
    }
}
