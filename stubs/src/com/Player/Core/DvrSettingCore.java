package com.Player.Core;

import com.Player.Source.TDvrInfoSetting;

/** Stand-in for the DVR that takes a channel's settings: it keeps the last ones and answers 0. */
public class DvrSettingCore {
	public TDvrInfoSetting LastSetting;

	public int SetDvrSetting(TDvrInfoSetting info) {
		LastSetting = info;
		return 0;
	}
}
