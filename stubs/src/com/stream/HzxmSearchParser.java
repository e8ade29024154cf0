package com.stream;

import com.Player.Source.TDeviceInfor;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedList;

/**
 * Stand-in for the device maker's LAN discovery. The devices that answer come from stubs/lan.txt,
 * one line a device: series,local address,port.
 */
public class HzxmSearchParser {
	private final LinkedList<TDeviceInfor> devices = new LinkedList<TDeviceInfor>();

	/** Gives the number of devices that answered, 0 when the file is empty or missing. */
	public int GetDeviceFromServer() {
		try {
			for (String line : Files.readAllLines(Paths.get("stubs/lan.txt"))) {
				String[] f = line.split(",");
				if (f.length == 3) {
					TDeviceInfor d = new TDeviceInfor();
					d.DeviceSeries = f[0];
					d.DeviceLocalIP = f[1];
					d.TcpPort = Integer.parseInt(f[2]);
					devices.add(d);
				}
			}
		} catch (IOException e) {
		}
		return devices.size();
	}

	public TDeviceInfor GetNextDevice() {
		return devices.poll();
	}

	public void Cleanup() {
		devices.clear();
	}
}
