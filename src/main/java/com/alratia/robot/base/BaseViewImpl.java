/*
 * Contract for views that expose their fragment manager, context and main-thread execution.
 */
package com.alratia.robot.base;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

public interface BaseViewImpl {
    FragmentManager getMyFragmentManager();

    void runOnMainThread(Runnable runnable);

    Context getContext();
}
