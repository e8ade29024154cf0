package com.stream;

import com.Player.Source.TDeviceInfor;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedList;

/**
 * Stand-in for the device maker's cloud service. The host and port are not used: the accounts come
 * from stubs/cloud.txt, one line a device: user,password,series,remote address,port; a line of
 * user,password alone is an account without devices.
 */
public class XmddnsParser {
	private String user, password;
	private final LinkedList<TDeviceInfor> devices = new LinkedList<TDeviceInfor>();

	public void Prepare(String host, int port, String user, String password) {
		this.user = user;
		this.password = password;
	}

	/** Gives the number of the account's devices, -2 for an unknown user or a wrong password, -1 when the file can't be read. */
	public int GetDeviceFromServer() {
		boolean known = false;
		try {
			for (String line : Files.readAllLines(Paths.get("stubs/cloud.txt"))) {
				String[] f = line.split(",");
				if (f.length < 2 || !f[0].equals(user) || !f[1].equals(password)) {
					continue;
				}
				known = true;
				if (f.length == 5) {
					TDeviceInfor d = new TDeviceInfor();
					d.UserName = user;
					d.DeviceSeries = f[2];
					d.DeviceRemoteIP = f[3];
					d.TcpPort = Integer.parseInt(f[4]);
					devices.add(d);
				}
			}
		} catch (IOException e) {
			return -1;
		}
		return known ? devices.size() : -2;
	}

	public TDeviceInfor GetNextDevice() {
		return devices.poll();
	}

	public void Cleanup() {
		devices.clear();
	}
}
