package com.Player.Core;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the DVR's recording search. The recordings come from stubs/records.txt, one line a
 * recording: series,channel,day,start-end.
 */
public class RecordSearchCore {
	/** Gives {channel, start, end} for each recording of the device on that day. */
	public List<String[]> SearchRecord(String series, String day) {
		List<String[]> found = new ArrayList<String[]>();
		try {
			for (String line : Files.readAllLines(Paths.get("stubs/records.txt"))) {
				String[] f = line.split(",");
				if (f.length == 4 && f[0].equals(series) && f[2].equals(day)) {
					String[] time = f[3].split("-");
					found.add(new String[] { f[1], time[0], time[1] });
				}
			}
		} catch (IOException e) {
		}
		return found;
	}
}
