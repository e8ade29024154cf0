package com.ZenreLix;

import android.content.Context;

import com.ZenreLix.Device.DeviceInfo;
import com.ZenreLix.Device.ReadRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's shared state: file paths, the device lists and the stream parser type.
 */
public class StreamData {
	public static String versionName = "";

	public static final String ConfigXmlname_1 = "config.xml";
	public static final String RecordXmlname_1 = "record.xml";
	public static final String PlaybacksXmlname_1 = "playbacks.xml";
	public static String ConfigXmlname;
	public static String DeviceXmlname;
	public static String HistoryXmlname;

	/** The devices added on the device tab, saved to DeviceXmlname. */
	public static List<DeviceInfo> UserDeviceList = new ArrayList<DeviceInfo>();
	/** The devices that the preview shows: UserDeviceList, or ServerDeviceList after a cloud login. */
	public static List<DeviceInfo> DeviceList = UserDeviceList;
	public static List<DeviceInfo> ServerDeviceList = new ArrayList<DeviceInfo>();
	/** The device played last, saved to HistoryXmlname. */
	public static List<DeviceInfo> PlayHistory = new ArrayList<DeviceInfo>();
	/**
	 * The LAN search result; AcSearch_new lists it and indexes it by row position.
	 */
	public static List<BeasSearch> searchlist = new ArrayList<BeasSearch>();

	/** 4 direct parser, 11 NAT parser. */
	public static int StreamParserType = 4;

	public static void InitAppData(Context context) {
		// Doubled slashes act as single ones, giving e.g. "/data/data/<package>/config.xml".
		ConfigXmlname = "//data//data//" + context.getPackageName() + "//" + ConfigXmlname_1;
		DeviceXmlname = "//data//data//" + context.getPackageName() + "//" + RecordXmlname_1;
		HistoryXmlname = "//data//data//" + context.getPackageName() + "//" + PlaybacksXmlname_1;
		// A missing file gives an empty list.
		UserDeviceList = ReadRecord.readHistoryRecord(DeviceXmlname);
		// DeviceList must be reassigned because UserDeviceList is now a new list; otherwise it
		// would keep the old one.
		DeviceList = UserDeviceList;
		PlayHistory = ReadRecord.readHistoryRecord(HistoryXmlname);
	}
}
