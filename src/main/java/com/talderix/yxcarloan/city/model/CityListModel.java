/*
 * Holds the city state for the whole process. The grouped list lives only in memory and is set
 * after a fetch. The chosen city and up to three recent ones are read lazily from
 * SharedPreferences as Gson JSON and then cached. The methods that touch these fields are
 * synchronized on the single instance, so reads and the history's read-modify-write do not
 * interleave. Hot cities, name lookup, id and spell are all derived at call time from mCityList or
 * getMyCity.
 */
package com.talderix.yxcarloan.city.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.city.data.CityList;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市模型: the city list fetched at start (memory only) and the user's chosen city with the
 * recently chosen ones, kept in the "City" preference file. No chosen city reads as an empty City
 * with id 0.
 */
public class CityListModel {

    private static final String PREFS = "City";
    private static final String MY_CITY_KEY = "my_city";
    private static final String HISTORY_KEY = "history_city";
    //最近选择的城市最多保留几个
    private static final int HISTORY_MAX = 3;

    private static volatile CityListModel mInstance;

    private final Gson mGson = new Gson();
    /**
     * Starts empty rather than null, so getCityList and the loops below need no null check.
     */
    private List<CityList> mCityList = new ArrayList<>();
    /**
     * Caches for the stored values, null until first read from preferences.
     */
    private CityList.City mMyCity;
    private List<CityList.City> mHistory;

    private CityListModel() {
    }

    public static CityListModel getInstance() {
        if (mInstance == null) {
            synchronized (CityListModel.class) {
                if (mInstance == null) {
                    mInstance = new CityListModel();
                }
            }
        }
        return mInstance;
    }

    private SharedPreferences prefs() {
        return YXCarLoanApp.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The grouped city list; empty until it was fetched.
     */
    public synchronized List<CityList> getCityList() {
        // Returns the live list, not a copy.
        return mCityList;
    }

    public synchronized void setCityList(List<CityList> cityList) {
        mCityList = cityList == null ? new ArrayList<CityList>() : cityList;
    }

    /**
     * 热门城市: the cities of the list marked hot, in list order.
     */
    public synchronized List<CityList.City> getHotCitys() {
        List<CityList.City> hot = new ArrayList<>();
        for (CityList group : mCityList) {
            for (CityList.City city : group.getCityList()) {
                if (city.isHot()) {
                    hot.add(city);
                }
            }
        }
        return hot;
    }

    /**
     * The listed city whose name the given (located) name starts with, e.g. "北京市" finds "北京";
     * null when none matches.
     */
    public synchronized CityList.City findCityByName(String name) {
        // Null or empty input finds nothing. Empty listed names are skipped because every string
        // starts with "".
        if (name == null || name.length() == 0) {
            return null;
        }
        for (CityList group : mCityList) {
            for (CityList.City city : group.getCityList()) {
                String cityName = city.getCityName();
                // The first listed city whose name is a prefix of the input wins, in group order
                // and then list order.
                if (cityName != null && cityName.length() > 0 && name.startsWith(cityName)) {
                    return city;
                }
            }
        }
        return null;
    }

    /**
     * The chosen city, never null.
     */
    public synchronized CityList.City getMyCity() {
        if (mMyCity == null) {
            String json = prefs().getString(MY_CITY_KEY, null);
            // A missing key and JSON that parses to null both end in the empty City, which is
            // cached so preferences are read only once.
            mMyCity = json == null ? null : mGson.fromJson(json, CityList.City.class);
            if (mMyCity == null) {
                mMyCity = new CityList.City();
            }
        }
        return mMyCity;
    }

    /**
     * Chooses a city: saves it and puts it first among the recent ones.
     */
    public synchronized void setMyCity(CityList.City city) {
        // Null clears the choice by saving the empty City; only a real city (id not 0) enters the
        // history.
        mMyCity = city == null ? new CityList.City() : city;
        prefs().edit().putString(MY_CITY_KEY, mGson.toJson(mMyCity)).apply();
        if (city != null && city.getCityId() != 0) {
            List<CityList.City> history = getHistoryCitys();
            // Walks backwards so that removing an entry does not skip the next, and drops every
            // entry with the same id. For history [A, B, C], choosing B gives [B, A, C]; choosing
            // D gives [D, B, A, C], trimmed to [D, B, A].
            for (int i = history.size() - 1; i >= 0; i--) {
                if (history.get(i).getCityId() == city.getCityId()) {
                    history.remove(i);
                }
            }
            history.add(0, city);
            while (history.size() > HISTORY_MAX) {
                history.remove(history.size() - 1);
            }
            // The edited list is the cached mHistory itself, so memory and the saved JSON match;
            // apply writes asynchronously.
            prefs().edit().putString(HISTORY_KEY, mGson.toJson(history)).apply();
        }
    }

    /**
     * 最近选择的城市, newest first.
     */
    public synchronized List<CityList.City> getHistoryCitys() {
        if (mHistory == null) {
            String json = prefs().getString(HISTORY_KEY, null);
            // The TypeToken carries List<City> past erasure, so Gson builds City objects rather
            // than maps.
            mHistory = json == null ? null
                    : mGson.<List<CityList.City>>fromJson(json, new TypeToken<List<CityList.City>>() {
            }.getType());
            if (mHistory == null) {
                mHistory = new ArrayList<>();
            }
        }
        return mHistory;
    }

    /**
     * 0 when no city is chosen.
     */
    public int getMyCityId() {
        return getMyCity().getCityId();
    }

    public String getMyCitySpell() {
        String spell = getMyCity().getCitySpell();
        return spell == null ? "" : spell;
    }

    public boolean isMyCityNull() {
        return getMyCityId() == 0;
    }
}
