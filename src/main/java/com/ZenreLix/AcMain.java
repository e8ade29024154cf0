/*
 * Entry screen of the app: on creation it locks portrait orientation, checks the device IMEI
 * against a fixed list to set the static IsHavPay flag, builds the XML file paths in StreamData,
 * loads the device list and playback history from them, records the app version, and fills a
 * ListView through MainCategoryAdapter. Tapping a list row opens one of five screens, each started
 * for a result with request code 0. The back button closes the activity.
 */
package com.ZenreLix;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ZenreLix.Device.ReadRecord;
import com.Player.Core.DvrSettingCore;
import com.partizan.noip.R;

public class AcMain extends Activity{
	
	private  int LIVEPREVIEW = 1;
		
	private ImageButton btnBack;

	private MainCategoryAdapter adapter;
	private ListView lv;
	private int DEVICEMANAGE;

	public TextView maintitle;

    /**
     * 用户档次级别标志
     */
    public static boolean IsHavPay = false;
    /**
     * 支持的手机列表
     */
    private static String[] SupportPhoneImei = new String[]{"351822057719207","57814043427858","460004034282771"};

     public  DvrSettingCore mSettingCore = null;

    /**
     * When true, onCreate runs the IMEI check. It starts true and nothing here sets it false.
     */
    public boolean IMEILicense = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.ac_main);

		maintitle = (TextView)findViewById(R.id.maintitle);

        if(IMEILicense) {
            //判断是否是付款用户
            TelephonyManager mTelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            String imei = mTelephonyMgr.getDeviceId(); //获取IMEI号 所有的手机创建号都不相同
            boolean Bfound = false;
            for (int i = 0; i < SupportPhoneImei.length; i++) {
                // The null test comes first because getDeviceId can return null, for example on a
                // device without telephony. A null IMEI never matches, so the flag ends false.
                if (imei != null && imei.equals(SupportPhoneImei[i])) {
                    IsHavPay = true;
                    Bfound = true;
                    Log.e("11111111111111111","已经付款用户");
                    break;
                }
            }
            // This reset matters because IsHavPay is static and may still hold true from an
            // earlier onCreate in the same process; other classes read the result after this
            // activity is gone.
            if (!Bfound) {
                IsHavPay = false;
            }
        }

		// Each path joins the data directory, the package name and a base file name held in
		// StreamData. These must be set before initMyRecList, which reads DeviceXmlname and
		// HistoryXmlname.
		StreamData.ConfigXmlname = "//data//data//" +  getPackageName()+"//"+ StreamData.ConfigXmlname_1; 
		StreamData.DeviceXmlname = "//data//data//" +  getPackageName()+"//"+ StreamData.RecordXmlname_1; 		
		StreamData.HistoryXmlname = "//data//data//" +  getPackageName()+"//"+ StreamData.PlaybacksXmlname_1; 
		initMyRecList();
		
		try{
			// If the lookup throws NameNotFoundException, the exception is ignored and
			// StreamData.versionName keeps whatever value it had.
			PackageInfo pinfo = this.getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
			StreamData.versionName = pinfo.versionName;
		}
		catch(PackageManager.NameNotFoundException e){}	
		
		maintitle.setText(getResources().getString(R.string.app_name));
		initViews();
		
		btnBack = (ImageButton)findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new ImageButton.OnClickListener() {
			 
            @Override
            public void onClick(View v) {
            	AcMain.this.finish();
            }
        });

	}
	
	/**
	 * Starts the activity class given at construction with startActivityForResult, passing the
	 * request code stored alongside it.
	 */
	class MainClickListener implements View.OnClickListener
	{
		Class<?> cls;
		int requestCode;
		
		MainClickListener(Class<?> cls,int requestCode){
			this.cls = cls;
			this.requestCode = requestCode;
		}
		
		
		@Override
		public void onClick(View v) {			
			Intent i = new Intent();
			i.setClass(AcMain.this, cls);
			startActivityForResult(i, requestCode);

		}
	}


	/**
	 * Must run after setContentView, since it looks up the list view in the ac_main layout. Rows
	 * come from MainCategoryAdapter and clicks go to OnItemClick.
	 */
	private void initViews() {
		adapter = new MainCategoryAdapter(this);
		lv = (ListView)findViewById(R.id.lv);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new OnItemClick());
	}

	//初始化设备列表
	private void initMyRecList(){
		// Both static lists are replaced from the files whose paths onCreate has just built.
		StreamData.DeviceList = ReadRecord.readHistoryRecord(StreamData.DeviceXmlname);
		StreamData.PlayHistory = ReadRecord.readHistoryRecord(StreamData.HistoryXmlname);
	}
	
	class OnItemClick implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			Intent intent = null;

			// Row position selects the screen: 0 is VideoSearch, 1 is AcMediaList with isImage
			// true, 2 is AcMediaList with isImage false and getChannel 0, 3 is AcOption and 4 is
			// About. Any other position does nothing.
			switch (position) {
				case 0:
					intent = new Intent(AcMain.this, VideoSearch.class);
					startActivityForResult(intent, 0);
					break;
				case 1:
					intent = new Intent(AcMain.this, AcMediaList.class);
					intent.putExtra("isImage", true);
					startActivityForResult(intent, 0);
					break;
				case 2:
					intent = new Intent(AcMain.this, AcMediaList.class);
					intent.putExtra("getChannel", 0);
					intent.putExtra("isImage", false);
					startActivityForResult(intent, 0);
					break;
				case 3:
					intent = new Intent(AcMain.this, AcOption.class);
					startActivityForResult(intent, 0);
					break;
				case 4:
					intent = new Intent(AcMain.this, About.class);
					startActivityForResult(intent, 0);
					break;

				default:
					break;
			}
		}

	}
}
