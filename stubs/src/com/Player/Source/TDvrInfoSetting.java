package com.Player.Source;

/**
 * Stand-in for the device maker's SDK: one channel's settings as the DVR reports them. The support
 * arrays hold 1 for each quality, size or alarm that the DVR supports.
 */
public class TDvrInfoSetting {
	public int ChanelId;
	public String ChannelName;
	public byte[] RSupportVideoQuality = new byte[6];
	public byte[] RSupportVideoSize = new byte[7];
	public byte[] LSupportVideoQuality = new byte[6];
	public byte[] LSupportVideoSize = new byte[7];
	public byte[] SupportAlarm = new byte[6];
	public byte[] AlarmONorOFF = new byte[6];
	public int RVideoQuality, RVideoSize, RVideoFrameRate;
	public int LVideoQuality, LVideoSize, LVideoFrameRate;
}
