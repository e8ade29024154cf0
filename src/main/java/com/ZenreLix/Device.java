/*
 * Defines the device record and stores lists of it as XML. SaveRecord writes a devices root with
 * one device element per entry, and ReadRecord builds a DeviceInfo from each device element it
 * meets. Both walk DeviceInfo's public fields by reflection, using the field name as the attribute
 * name, so a new public field is saved and read with no other change.
 */
package com.ZenreLix;

import android.util.Xml;

import com.Player.Source.TDeviceInfor;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** A device and the XML files that keep device lists, one element a device, one attribute a field. */
public class Device {

	public static class DeviceInfo {
		public String ShowName = "";
		public String Series = "";
		public String MaxChannel = "";
		public String Address = "";
		public String Port = "";
		public String UserName = "";
		public String Password = "";
		public boolean isNAT;
		public boolean isCustom;

		/**
		 * Maps a TDeviceInfor onto a record; TcpPort becomes text, and channels and password keep
		 * their empty defaults.
		 */
		public static DeviceInfo GetDeviceInfo(TDeviceInfor t, boolean isNat) {
			DeviceInfo d = new DeviceInfo();
			d.ShowName = t.DeviceSeries;
			d.Series = t.DeviceSeries;
			d.Address = t.DeviceRemoteIP;
			d.Port = String.valueOf(t.TcpPort);
			d.UserName = t.UserName;
			d.isNAT = isNat;
			return d;
		}
	}

	public static class SaveRecord {
		/** Writes the list to path, creating its folder. */
		public static void saveRecordXml(String path, List<DeviceInfo> list) {
			File file = new File(path);
			file.getParentFile().mkdirs();
			try (Writer writer = new FileWriter(file)) {
				XmlSerializer s = Xml.newSerializer();
				s.setOutput(writer);
				s.startDocument("UTF-8", true);
				s.startTag(null, "devices");
				for (DeviceInfo d : list) {
					s.startTag(null, "device");
					for (Field f : DeviceInfo.class.getFields()) {
						// String.valueOf turns booleans into "true" or "false", which the read
						// side parses back.
						s.attribute(null, f.getName(), String.valueOf(f.get(d)));
					}
					s.endTag(null, "device");
				}
				s.endTag(null, "devices");
				s.endDocument();
			} catch (Exception e) {
			}
		}
	}

	public static class ReadRecord {
		/** Reads a list written by saveRecordXml; a missing or unreadable file gives what was read, at least an empty list. */
		public static List<DeviceInfo> readHistoryRecord(String path) {
			List<DeviceInfo> list = new ArrayList<DeviceInfo>();
			try (Reader reader = new FileReader(path)) {
				XmlPullParser p = Xml.newPullParser();
				p.setInput(reader);
				// Tags other than device, such as the devices root, are passed over.
				for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
					if (e == XmlPullParser.START_TAG && p.getName().equals("device")) {
						DeviceInfo d = new DeviceInfo();
						for (Field f : DeviceInfo.class.getFields()) {
							String v = p.getAttributeValue(null, f.getName());
							if (v != null) {
								// Booleans go through Boolean.valueOf, so any text but "true" in
								// any letter case reads as false; an absent attribute leaves the
								// field's default.
								f.set(d, f.getType() == boolean.class ? (Object) Boolean.valueOf(v) : v);
							}
						}
						list.add(d);
					}
				}
			} catch (Exception e) {
			}
			return list;
		}
	}
}
