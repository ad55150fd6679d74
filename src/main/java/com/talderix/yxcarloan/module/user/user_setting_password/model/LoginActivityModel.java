/*
 * Keeps one shared, insertion-ordered map of activities by name so that a flow of screens can be
 * closed together. addActivity and removeActivity maintain the map, and exit finishes each entry
 * newest first with RESULT_OK, clears the map, then makes its tagged call.
 */
package com.talderix.yxcarloan.module.user.user_setting_password.model;

import android.app.Activity;

import com.talderix.yxcarloan.baseframework.BaseResponseEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.ListIterator;
import java.util.Map;

import org.greenrobot.eventbus.c;

/**
 * 处理登陆界面退出问题
 */

public class LoginActivityModel {

    private static LoginActivityModel instance;
    /**
     * Re-adding a name replaces the activity but keeps that name's first position in the order.
     */
    private LinkedHashMap<String, Activity> map = new LinkedHashMap<>();

    private LoginActivityModel() {
    }

    public static synchronized LoginActivityModel getInstance() {
        if (instance == null) {
            instance = new LoginActivityModel();
        }
        return instance;
    }

    public void addActivity(Activity activity, String activityName) {
        map.put(activityName, activity);
    }

    public void exit() {
        try {
            // finish in reverse order of addition
            for (ListIterator<Map.Entry<String, Activity>> it = new ArrayList<>(map.entrySet())
                    .listIterator(map.size()); it.hasPrevious(); ) {
                // Walks a copied list backward from index map.size(), so with A, B and C added in
                // that order, C finishes first and A last.
                Map.Entry<String, Activity> entry = it.previous();
                Activity value = entry.getValue();
                if (value != null) {
                    value.setResult(Activity.RESULT_OK);
                    value.finish();
                }
            }
            map.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This call sits outside the try, so it still runs when a finish threw and the map was
        // left uncleared.
        c.a().b("event_main_activity_login_tag", new BaseResponseEvent());
    }

    public void removeActivity(String activityName) {
        map.remove(activityName);
    }
}
