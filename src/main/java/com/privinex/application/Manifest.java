package com.privinex.application;

/**
 * Permission names declared by the app for Baidu location and JPush messages.
 */
public final class Manifest {
    public static final class permission {
        public static final String BAIDU_LOCATION_SERVICE="android.permission.BAIDU_LOCATION_SERVICE";
        public static final String JPUSH_MESSAGE="com.privinex.application.permission.JPUSH_MESSAGE";
    }
}
