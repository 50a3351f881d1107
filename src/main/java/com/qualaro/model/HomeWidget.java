package com.qualaro.model;

import org.json.JSONArray;
import org.json.JSONObject;

/** One row of a page as the store config describes it: its type, title, settings, items and schedule. */
public class HomeWidget {
    public String widgetType;
    public String addOnType;
    public String addonName;
    /**
     * title, addOnConfig and dataJSONArray start empty, so their getters return null only after
     * null is assigned.
     */
    public JSONObject title = new JSONObject();
    public JSONObject addOnConfig = new JSONObject();
    public JSONArray dataJSONArray = new JSONArray();
    public boolean isShowTitle;
    /**
     * Shown unless turned off; isShowTitle starts false.
     */
    public boolean isShow = true;
    /** Epoch milliseconds, or null when the widget is not scheduled. */
    public String widgetStarttime;
    /**
     * Epoch milliseconds as a string, like widgetStarttime.
     */
    public String widgetEndtime;

    public JSONObject getTitle() {
        return title;
    }

    public void setTitle(JSONObject title) {
        this.title = title;
    }

    public JSONObject getAddOnConfig() {
        return addOnConfig;
    }

    public JSONArray getDataJSONArray() {
        return dataJSONArray;
    }

    public String getAddonName() {
        return addonName;
    }
}
