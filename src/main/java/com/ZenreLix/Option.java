/*
 * Maps each OptionInfo field to a key of the same name in the private "Option" preferences. For
 * keys never saved, Read falls back to an empty password, false flags, AlarmType 1 and play_style
 * 0; Save writes every field back.
 */
package com.ZenreLix;

import android.content.Context;
import android.content.SharedPreferences;

/** Reads and saves OptionInfo in the "Option" preferences. */
public class Option {
	public static OptionInfo Read(Context context) {
		SharedPreferences pref = context.getSharedPreferences("Option", Context.MODE_PRIVATE);
		OptionInfo info = new OptionInfo();
		info.Password = pref.getString("Password", "");
		info.IsPassword = pref.getBoolean("IsPassword", false);
		info.IsAuto = pref.getBoolean("IsAuto", false);
		info.IsAlarm = pref.getBoolean("IsAlarm", false);
		info.AlarmType = pref.getInt("AlarmType", 1);
		info.play_style = pref.getInt("play_style", 0);
		info.IsAudio = pref.getBoolean("IsAudio", false);
		return info;
	}

	public static void Save(OptionInfo info, Context context) {
		SharedPreferences.Editor e = context.getSharedPreferences("Option", Context.MODE_PRIVATE).edit();
		e.putString("Password", info.Password);
		e.putBoolean("IsPassword", info.IsPassword);
		e.putBoolean("IsAuto", info.IsAuto);
		e.putBoolean("IsAlarm", info.IsAlarm);
		e.putInt("AlarmType", info.AlarmType);
		e.putInt("play_style", info.play_style);
		e.putBoolean("IsAudio", info.IsAudio);
		// commit writes synchronously, so a Read right after, as in the password gate test, sees
		// the new values.
		e.commit();
	}
}
