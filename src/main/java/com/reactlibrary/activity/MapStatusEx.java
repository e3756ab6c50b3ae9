/*
 * Mode numbers for the mapStatus option, matched in the map screen's switch.
 */
package com.reactlibrary.activity;

public interface MapStatusEx {
    int VIEW_MAP = 0;
    int LOCATE_MAP = 1;
    int MARK_MAP = 2;
    int TRACK_MAP = 3;
    int NAVIGATION_MAP = 4;
    int VIEW_ADDRESS = 5;
}
