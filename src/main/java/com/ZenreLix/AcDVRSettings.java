/*
 * Wraps a TDvrInfoSetting record for one DVR channel so a settings screen can read and change it,
 * then send it back through DvrSettingCore. The two-argument constructor turns the record's
 * support flag arrays into lists of 1-based option codes with matching labels for recording and
 * live quality and resolution. It also fills frame-rate choices 1 to 25. Alarm, channel and video
 * getters and setters act directly on the wrapped record, so every change stays in that shared
 * object until SummitSettings passes it to SetDvrSetting.
 */
package com.ZenreLix;

import android.content.Context;

import com.Player.Core.DvrSettingCore;
import com.Player.Source.TDvrInfoSetting;
import com.partizan.noip.R;

public class AcDVRSettings {
	
		private TDvrInfoSetting info;
		
		public byte[] RVideoQualityValues ;
		public String[] RVideoQualityStrings ;
		/**
		 * These are default labels; the two-argument constructor replaces both quality label
		 * arrays with string-array resources before any labels are built.
		 */
		private String[] RVideoQualityAll = new String[]{"1差","2较差","3中","4较好","5次好","6最好"};
		
		public byte[] RVideoSizeValues ;
		public String[] RVideoSizeStrings ;
		/**
		 * Sizes are looked up by code minus one, so code 1 is "QCIF" and code 7 is "1080P".
		 */
		private String[] RVideoSizeAll = new String[] {"QCIF", "QVGA", "CIF", "HD1", "D1","720P","1080P"};
		
		
		/**
		 * The two-argument constructor fills this with 1 through 25; with the Context-only
		 * constructor it stays all zeros.
		 */
		public int[] RVideoFrameRateValues = new int[25];
		
		public byte[] LVideoQualityValues = new byte[6];
		private String[] LVideoQualityAll = new String[]{"1差","2较差","3中","4较好","5次好","6最好"};
		public String[] LVideoQualityStrings ;
		
		public byte[] LVideoSizeValues ;
		private String[] LVideoSizeAll = new String[] {"QCIF", "QVGA", "CIF", "HD1", "D1","720P","1080P"};
		public String[] LVideoSizeStrings ;
		
		public int[] LVideoFrameRateValues = new int[25];
		private Context context;
	
	
	/**
	 * Leaves info unset, so the accessors that read or write info need an instance built with the
	 * two-argument constructor.
	 */
	public AcDVRSettings(Context context)
	{
		this.context = context;
	}
	
	public AcDVRSettings(TDvrInfoSetting _info, Context _context) 
	{
		this.info = _info;
		this.context = _context;
		
		// Must run before the GetStrings calls below, because it swaps in the resource quality
		// labels that the label lists are built from.
		InitStrings();
		
		// For example, flags {0,1,1} give codes {2,3}, and GetStrings then picks the second and
		// third quality labels.
		RVideoQualityValues = GetValues(_info.RSupportVideoQuality);
		RVideoQualityStrings = GetStrings(RVideoQualityAll, RVideoQualityValues);
		
		RVideoSizeValues = GetValues(_info.RSupportVideoSize);
		RVideoSizeStrings = GetStrings(RVideoSizeAll, RVideoSizeValues);
		
		for (int i = 0; i < RVideoFrameRateValues.length; i++) 
		{
			RVideoFrameRateValues[i] = i + 1;
		}
		
		LVideoQualityValues = GetValues(_info.LSupportVideoQuality);
		LVideoQualityStrings = GetStrings(LVideoQualityAll, LVideoQualityValues);
		
		LVideoSizeValues = GetValues(_info.LSupportVideoSize);
		LVideoSizeStrings = GetStrings(LVideoSizeAll, LVideoSizeValues);
		
		for (int i = 0; i < LVideoFrameRateValues.length; i++) 
		{
			LVideoFrameRateValues[i] = i + 1;
		}
		
		System.out.println("完成");
	}
	
	
    /* 无效报警 */
    public boolean IsSupportLossAlarm()
    {
    	// Each alarm kind uses the same index in SupportAlarm and AlarmONorOFF; only a byte of
    	// exactly 1 means supported or switched on, and any other value reads as false.
    	if(info.SupportAlarm[0] == 1)
    		return true;
    	else
    		return false;
    }
    
    public void SetLossAlarm(boolean b)
    {
    	int bb = 0;
    	if(b)
    		bb = 1;
    	else
    		bb = 0;
    	
    	// Writes into the wrapped record's array in place; the device sees the change only after
    	// SummitSettings sends the record.
    	info.AlarmONorOFF[0] = (byte)bb;
    }
    
    public boolean GetLossAlarm()
    {
    	if(info.AlarmONorOFF[0] == 1)
    		return true;
    	else
    		return false;
    }	
    
    /* 隐藏报警 */
    public boolean IsSupportHideAlarm()
    {
    	if(info.SupportAlarm[1] == 1)
    		return true;
    	else
    		return false;
    }
    
    public void SetHideAlarm(boolean b)
    {
    	int bb = 0;
    	if(b)
    		bb = 1;
    	else
    		bb = 0;
    	
    	info.AlarmONorOFF[1] = (byte)bb;
    }
    
    public boolean GetHideAlarm()
    {
    	if(info.AlarmONorOFF[1] == 1)
    		return true;
    	else
    		return false;
    }
    
    /* 移动报警 */
    public boolean IsSupportMoveAlarm()
    {
    	if(info.SupportAlarm[2] == 1)
    		return true;
    	else
    		return false;
    }
    
    public void SetMoveAlarm(boolean b)
    {
    	int bb = 0;
    	if(b)
    		bb = 1;
    	else
    		bb = 0;
    	
    	info.AlarmONorOFF[2] = (byte)bb;
    }
    
    public boolean GetMoveAlarm()
    {
    	if(info.AlarmONorOFF[2] == 1)
    		return true;
    	else
    		return false;
    }

    
    /* HDD满 */
    public boolean IsSupportHDDFullAlarm()
    {
    	if(info.SupportAlarm[3] == 1)
    		return true;
    	else
    		return false;
    }
    
    public void SetHDDFullAlarm(boolean b)
    {
    	int bb = 0;
    	if(b)
    		bb = 1;
    	else
    		bb = 0;
    	
    	info.AlarmONorOFF[3] = (byte)bb;
    }
    
    public boolean GetHDDFullAlarm()
    {
    	if(info.AlarmONorOFF[3] == 1)
    		return true;
    	else
    		return false;
    }
    
    
    /* HDD 丢失  */
    public boolean IsSupportHDDLossAlarm()
    {
    	if(info.SupportAlarm[4] == 1)
    		return true;
    	else
    		return false;
    }
    
    public void SetHDDLossAlarm(boolean b)
    {
    	int bb = 0;
    	if(b)
    		bb = 1;
    	else
    		bb = 0;
    	
    	info.AlarmONorOFF[4] = (byte)bb;
    }
    
    public boolean GetHDDLossAlarm()
    {
    	if(info.AlarmONorOFF[4] == 1)
    		return true;
    	else
    		return false;
    } 
    
    
    
    /* IO报警  */
    public boolean IsSupportIOAlarm()
    {
    	if(info.SupportAlarm[5] == 1)
    		return true;
    	else
    		return false;
    }
    
    public void SetIOAlarm(boolean b)
    {
    	int bb = 0;
    	if(b)
    		bb = 1;
    	else
    		bb = 0;
    	
    	info.AlarmONorOFF[5] = (byte)bb;
    }
    
    public boolean GetIOAlarm()
    {
    	if(info.AlarmONorOFF[5] == 1)
    		return true;
    	else
    		return false;
    }  
    

	/* ChanelId */
	public void SetChannelId(int id)
	{
		info.ChanelId = id;
	}
	public int GetChannelId()
	{
		return info.ChanelId;
	}
    
	
	/* 名称 */
	public void SetChannelName(String name)
	{
		info.ChannelName = name;
	}
	public String GetChannelName()
	{
		return info.ChannelName;
	}

    /* 录像画质 */
	public void SetRVideoQuality(int q)
	{
		info.RVideoQuality = q;
	}
	public int GetRVideoQuality()
	{
		return info.RVideoQuality;
	}

	
    /* 录像分辨率 */
	public void SetRVideoSize(int s)
	{
		info.RVideoSize = s;
	}
	public int GetRVideoSize()
	{
		return info.RVideoSize;
	}

	
    /* 录像帧率 */
	public void SetRVideoFrameRate(int s)
	{
		info.RVideoFrameRate = s;
	}
	public int GetRVideoFrameRate()
	{
		return info.RVideoFrameRate;
	}	
	

    /* 实时画质 */
	public void SetLVideoQuality(int q)
	{
		info.LVideoQuality = q;
	}
	public int GetLVideoQuality()
	{
		return info.LVideoQuality;
	}

	
    /* 实时分辨率 */
	public void SetLVideoSize(int s)
	{
		info.LVideoSize = s;
	}
	public int GetLVideoSize()
	{
		return info.LVideoSize;
	}

	
    /* 实时帧率 */
	public void SetLVideoFrameRate(int s)
	{
		info.LVideoFrameRate = s;
	}
	public int GetLVideoFrameRate()
	{
		return info.LVideoFrameRate;
	}	
	
	
    /* 报警输出 */
	public byte[] GetAlarmONorOFF() 
	{
		return info.AlarmONorOFF;
	}
	/**
	 * Stores the given array itself, so later alarm setters write into the caller's array; it
	 * needs at least six entries for the indices 0 to 5 used above.
	 */
	public void SetAlarmONorOFF(byte[] alarmONorOFF) 
	{
		info.AlarmONorOFF = alarmONorOFF;
	}
	
	/**
	 * Counts the entries equal to 1 first so the result is sized exactly, then records each such
	 * position as a 1-based code; {1,0,1} yields {1,3}, and an all-zero array yields an empty
	 * array.
	 */
	private byte[] GetValues(byte[] a)
	{
		int length = 0;
		
		for (int i = 0; i < a.length; i++) 
		{
			if(a[i] == 1)
			{
				length ++;
			}
		}
		
		byte[] temps = new byte[length];
		int j = 0;
		for (int i = 0; i < a.length; i++) 
		{
			if(a[i] == 1)
			{
				temps[j] = (byte)(i + 1);
				j ++ ;
			}
		}
		
		return temps;
	}
	
	/**
	 * Maps each 1-based code to a[code-1]; every code must be at most a.length, so the flag array
	 * may not mark more positions than there are labels.
	 */
	private String[] GetStrings(String[] a, byte[] b)
	{
		String[] temps = new String[b.length];
		
		for (int i = 0; i < b.length; i++) 
		{
			temps[i] = a[b[i] - 1];
		}
		
		return temps;
	}
	
	
	
	public boolean SummitSettings(DvrSettingCore mSettingCore,int StreamParseType
			,String address, String port, String usrId, String password)
	{	
		// Only the address, port and user name are printed; the password is shown as asterisks.
		System.out.println("提交目标: "
				+ "地址：" + address + "  " 
				+ "端口:" + port + "  "
				+ "用户名:" + usrId + "  " 
				+ "密码:" + "******");
		
		PrintlnInfo();
		
		
		
		// Sends the whole wrapped record, so every change made through the setters since
		// construction goes out in one call; any negative result counts as failure.
		int result = mSettingCore.SetDvrSetting(info);
		
		if(result < 0)
			return false;
		else
			return true;
	}
	
	
	private void InitStrings()
	{
		RVideoQualityAll = context.getResources().getStringArray(R.array.strings_record_quality);
		LVideoQualityAll = context.getResources().getStringArray(R.array.strings_live_quality);
	}
	
	
	
	public void PrintlnInfo()
	{
	}

}
