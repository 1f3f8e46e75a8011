package com.fenverex.timr.legacy.model;

import java.io.Serializable;

/**
 * Device name, Android version and app version, as put into support mails and sent with the
 * setup wizard information.
 */
public class DeviceInformation implements Serializable {

	private String deviceName;
	private String osVersion;
	private String version;

	public DeviceInformation() {
	}

	public DeviceInformation(String deviceName, String osVersion, String version) {
		this.deviceName = deviceName;
		this.osVersion = osVersion;
		this.version = version;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public String getVersion() {
		return version;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
