package com.Player.Source;

/** Stand-in for the device maker's SDK: one device as the cloud or the LAN search reports it. */
public class TDeviceInfor {
	public String DeviceSeries;
	public String DeviceLocalIP;
	public String DeviceRemoteIP;
	public int TcpPort;
	public String UserName;
}
