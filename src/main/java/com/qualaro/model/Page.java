package com.qualaro.model;

import java.util.ArrayList;
import java.util.List;

/** A page of the store config (home, the drawer, or one opened by its handle) with its first widgets. */
public class Page {
    public String handle;
    public String bgColor;
    /**
     * widgets holds only the first widgets.
     */
    public boolean isHasNextPage;
    public boolean isShowBottomBar;
    public boolean drawerEnabled;
    /**
     * Starts empty rather than null.
     */
    public List<HomeWidget> widgets = new ArrayList<>();

    public boolean isDrawerEnabled() {
        return drawerEnabled;
    }
}
