/*
 * Eager singleton holding the list HomeDynamicPresenter last stored. Before that the list is
 * empty, so isExist is false and every lookup returns null.
 */
package com.talderix.yxcarloan.module.main.main_splash.model;

import com.talderix.yxcarloan.module.main.main_splash.data.HomeDynamic;

import java.util.ArrayList;
import java.util.List;

/**
 * The configurable entries fetched at start, kept for the screens that show them.
 */
public class HomeDynamicModel {

    private static final HomeDynamicModel instance = new HomeDynamicModel();

    private List<HomeDynamic> mHomeDynamics = new ArrayList<>();

    private HomeDynamicModel() {
    }

    public static HomeDynamicModel getInstance() {
        return instance;
    }

    public void setHomeDynamics(List<HomeDynamic> homeDynamics) {
        // Null becomes an empty list so that isExist and getHomeDynamic never meet null; a given
        // list is kept as is, not copied.
        mHomeDynamics = homeDynamics == null ? new ArrayList<HomeDynamic>() : homeDynamics;
    }

    public boolean isExist() {
        return !mHomeDynamics.isEmpty();
    }

    //按位置id查找，没有则为null
    public HomeDynamic getHomeDynamic(int location) {
        // First match wins: with two entries for location 200, the earlier one in the list is
        // returned.
        for (HomeDynamic homeDynamic : mHomeDynamics) {
            if (homeDynamic.getLocation() == location) {
                return homeDynamic;
            }
        }
        return null;
    }
}
