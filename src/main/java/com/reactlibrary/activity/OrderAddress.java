/*
 * Gson fills both fields by name; a key absent from the JSON leaves its field null.
 */
package com.reactlibrary.activity;

import java.util.ArrayList;

/**
 * The "orderAddress" JSON, read by Gson: a geometry type and its points.
 */
public class OrderAddress {
    private String type;
    private ArrayList<KeyPoint> points;

    public String getType() {
        return type;
    }

    public ArrayList<KeyPoint> getPoints() {
        return points;
    }
}
