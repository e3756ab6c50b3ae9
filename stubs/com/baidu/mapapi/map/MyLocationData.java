// Stand-in for the Baidu map SDK's MyLocationData (a renderer): where the location dot stands.
package com.baidu.mapapi.map;

public class MyLocationData {
    public double latitude;
    public double longitude;

    public static class Builder {
        private final MyLocationData mData = new MyLocationData();

        public Builder latitude(double latitude) {
            mData.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            mData.longitude = longitude;
            return this;
        }

        /**
         * Accuracy and direction are dropped here, while the SDK's builder keeps both.
         */
        public Builder accuracy(float accuracy) {
            return this;
        }

        public Builder direction(float direction) {
            return this;
        }

        public MyLocationData build() {
            return mData;
        }
    }
}
