/*
 * Immutable pair of a push token and a device type. The constructor always sets the device type to
 * ANDROID.
 */
package com.fenverex.timr.legacy.model;

public class PushRegistrationInfo {

    public static final String DEVICE_TYPE_ANDROID = "ANDROID";

    private final String deviceType;
    private final String pushToken;

    /**
     * The argument is stored as the push token.
     */
    public PushRegistrationInfo(String pushId) {
        this.pushToken = pushId;
        this.deviceType = DEVICE_TYPE_ANDROID;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getPushToken() {
        return pushToken;
    }
}
