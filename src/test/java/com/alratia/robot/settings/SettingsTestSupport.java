/*
 * Static helpers for the settings tests, all built on the main looper. idle runs its queued tasks,
 * waitFor repeats idle until a condition holds or about 8 seconds pass, and click and dialog call
 * idle so the UI has settled before a test asserts on it.
 */
package com.alratia.robot.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.RuntimeEnvironment;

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
        // The loop checks the condition after each idle and sleeps 30 ms between polls. It fails
        // with the awaited name once the 8000 ms deadline has passed.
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
        // Looks up the fragment by tag and fails unless it exists and its dialog is currently
        // showing.
        DialogFragment d = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue("dialog " + tag + " not shown", d != null && d.getDialog() != null && d.getDialog().isShowing());
        return d;
    }

    static View dialogView(FragmentActivity activity, String tag) {
        // The dialog window's decor view is the root that findViewById needs to reach the dialog's
        // content.
        return dialog(activity, tag).getDialog().getWindow().getDecorView();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
