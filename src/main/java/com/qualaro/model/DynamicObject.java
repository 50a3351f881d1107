package com.qualaro.model;

import org.json.JSONArray;

/** One tappable item of a widget (banner image, grid cell, video, link): what it shows and where its type leads. */
public class DynamicObject {
    public String name;
    public String type;
    public String value;
    public String imageUrl;
    public String categoryId;
    public String thumbnailImage;
    public String startTime;
    public String endTime;
    public String liveVideoName;
    public String viewerCount;
    public String translateKey;
    public String replayWidgetType;
    /**
     * videoCount and aspectRatio are 0 and reservationEnable false until set.
     */
    public int videoCount;
    public double aspectRatio;
    /**
     * Null until set.
     */
    public JSONArray overlayString;
    public boolean reservationEnable;
    /**
     * The widget this item belongs to; null until setWidget is called.
     */
    public HomeWidget widget;

    public void setWidget(HomeWidget widget) {
        this.widget = widget;
    }

    public void setReservationEnable(boolean reservationEnable) {
        this.reservationEnable = reservationEnable;
    }
}
