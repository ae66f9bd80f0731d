package com.jaltevik.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens, in the order they were opened; BaseActivity adds and removes them.
 */
public class AppClassManager {

    private static AppClassManager instance;
    private final List<Activity> activities = new ArrayList<>();

    public static AppClassManager getAppManager() {
        if (instance == null) {
            instance = new AppClassManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open screen but those of the class cls.
     */
    public void finishOtherActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every open screen.
     */
    public void closeAppClassManager() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
