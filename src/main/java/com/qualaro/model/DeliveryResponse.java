package com.qualaro.model;

import java.util.ArrayList;
import java.util.List;

/** The dates (yyyy-MM-dd) on which a delivery or pickup can be booked. */
public class DeliveryResponse {
    /**
     * Starts empty rather than null when nothing fills it.
     */
    public List<String> dates = new ArrayList<>();
}
