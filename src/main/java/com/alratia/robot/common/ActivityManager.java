/*
 * Keeps a process-wide, lock-guarded list of open activities; callers add them, and removal both
 * drops an activity from the list and finishes it. removeOtherActivity and exit walk a copy of the
 * list, because each removeActivity call changes the original.
 */
package com.alratia.robot.common;

import android.app.Activity;

import com.alratia.robot.utils.Debug;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理所有打开的页面，退出时逐个关闭。
 */
public class ActivityManager {

    private static ActivityManager instance;
    private final List<Activity> activityList = new ArrayList<>();

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        // Null and duplicates are ignored, so each activity sits in the list at most once.
        if (activity != null && !activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    /**
     * 移除并关闭页面，重复调用无影响
     */
    public synchronized void removeActivity(Activity activity) {
        // remove returns false when the activity is absent, so finish runs only for a listed
        // activity that is not already finishing.
        if (activity != null && activityList.remove(activity) && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 关闭除 activity 之外的所有页面
     */
    public synchronized void removeOtherActivity(Activity activity) {
        for (Activity a : new ArrayList<>(activityList)) {
            // Compared by identity; passing null closes every listed page.
            if (a != activity) {
                removeActivity(a);
            }
        }
    }

    /**
     * 退出应用：关闭所有页面
     */
    public synchronized void exit(Class<?> from) {
        Debug.d("exit app from " + (from == null ? null : from.getSimpleName()));
        // Raised before the loop, so the flag is already true while the pages finish.
        Constants.isExitApp = true;
        for (Activity a : new ArrayList<>(activityList)) {
            removeActivity(a);
        }
    }
}
