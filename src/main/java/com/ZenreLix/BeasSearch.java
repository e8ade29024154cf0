/*
 * Holds one LAN search result's series, user name and remote IP, plus the isAdd flag that
 * AcSearch_new sets once the result has been copied into the user's device list.
 */
package com.ZenreLix;

/** A device found by the LAN search. */
public class BeasSearch {
	private String DeviceSeries;
	private String UserName;
	private String DeviceRemoteIP;
	private boolean isAdd;

	public String getDeviceSeries() {
		return DeviceSeries;
	}

	public void setDeviceSeries(String deviceSeries) {
		DeviceSeries = deviceSeries;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getDeviceRemoteIP() {
		return DeviceRemoteIP;
	}

	public void setDeviceRemoteIP(String deviceRemoteIP) {
		DeviceRemoteIP = deviceRemoteIP;
	}

	public boolean isAdd() {
		return isAdd;
	}

	public void setAdd(boolean isAdd) {
		this.isAdd = isAdd;
	}
}
