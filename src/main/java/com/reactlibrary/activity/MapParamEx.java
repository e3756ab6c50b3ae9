/*
 * Keys for the option map and the track entries read by the map screen, request and result codes,
 * and the near-zero limit for unset coordinates.
 */
package com.reactlibrary.activity;

public interface MapParamEx {
    String WGS84LONGITUDE = "wgs84Longitude";
    String WGS84LATITUDE = "wgs84Latitude";
    String LONGITUDE = "longitude";
    String LATITUDE = "latitude";
    String COORDINATES = "coordinates";
    String MAP_STATUS = "mapStatus";
    String ADDRESS = "address";
    String TRACE_INFO_LIST = "traceInfoList";
    String RECORDED = "recorded";
    String ORDER_NUMBER = "orderNumber";
    int REQUEST_CODE = 1010;
    int RESULT_CODE = 1011;
    double ERROR_VALUE = 1e-10;
}
