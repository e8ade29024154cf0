package com.ZenreLix;

/** The settings that AcOption edits. */
public class OptionInfo {
	/**
	 * An empty password can never be entered, since AcPassword rejects empty input.
	 */
	public String Password = "";
	public boolean IsPassword;
	public boolean IsAuto;
	public boolean IsAlarm;
	/** 1 once, 2 recycle. */
	public int AlarmType;
	/** 0 realtime, 1 smooth. */
	public int play_style;
	public boolean IsAudio;
}
