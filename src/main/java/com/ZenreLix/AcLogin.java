/*
 * Entry screen with three tabs: account login, a saved device list and a localized help page, all
 * sharing one layout and switched by SelectTab. Login checks the user name, shows a progress
 * dialog and hands the credentials to LoadThread. LoadThread fills StreamData.ServerDeviceList
 * through GetDataFromServer and sends a LOAD_* code to MyHandler, which on success opens
 * AcLive4Preview. The search button runs the same background-and-handler pattern through MyThread,
 * search and SearchHandler, filling StreamData.searchlist. Account fields are kept in the
 * "Account" preferences by SaveAccount and ReadAccount, and onDestroy also writes
 * StreamData.UserDeviceList to its XML file.
 */
package com.ZenreLix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ZenreLix.Device.DeviceInfo;
import com.ZenreLix.Device.SaveRecord;
import com.Player.Source.TDeviceInfor;
import com.partizan.noip.R;
import com.stream.HzxmSearchParser;
import com.stream.XmddnsParser;

import java.util.Locale;

/**
 * Both Handler subclasses are created in InitView on the main thread, so their dispatchMessage
 * code runs there even though the messages come from worker threads.
 */
public class AcLogin extends Activity {
	/**
	 * Read from the "isshow" extra: true opens on the account tab, false (the default) on the
	 * device tab.
	 */
	private boolean isshow;
	/**
	 * Only IsPassword and Password are used here, to decide whether AcPassword is shown first.
	 */
	private OptionInfo optionInfo;
	//添加一个对话框
	private ProgressDialog pdLoading;

	//定义一个常量
	public static final int ADD_BY_DEVICE = 0;
	/**
	 * Sent as the "islogin" extra to AcLive4Preview after a successful account login.
	 */
	public static final int EDIT_BY_DEVICE = 100;
	/**
	 * Request code for AcPassword; a RESULT_CANCELED answer for it finishes this activity in
	 * onActivityResult.
	 */
	public static final int PASSWORD = 1024;
	private Button btnLogin;            //添加一个Button
	private Button btnSearch;
	private Button btnRegistration;
	private Button btnAdd;
	private Button btnEdit;
	private Button btn_Playlasttime;

	private TextView tvAccount;
	private TextView tvDevice;
	private TextView tvHelp;
	private EditText txtUserName;
	private EditText txtPassword;
	private CheckBox cbRemember;
	private CheckBox cbNAT;
	private LinearLayout llAccount;
	private RelativeLayout rlDevice;

	/**
	 * Each tab has an active and a passive icon. getDrawable loads them and sets their bounds, and
	 * SelectTab swaps them in.
	 */
	private Drawable userActiveDrawable = null;
	private Drawable deviceActiveDrawable = null;
	private Drawable helpActiveDrawable = null;

	private Drawable userPassiveDrawable = null;
	private Drawable devicePassiveDrawable = null;
	private Drawable helpPassiveDrawable = null;

	private ListView lvDevice;
	/**
	 * Built directly over StreamData.UserDeviceList, so list changes show up once
	 * notifyDataSetChanged is called.
	 */
	private DeviceAdapter adapter;

	/**
	 * Read from the "ispassword" extra, default true; false skips the password screen even when
	 * the options require one.
	 */
	private boolean ispassword;

	private RelativeLayout aclogin,rlwebview;
	
	private WebView webview;
	
	/**
	 * Receives LOAD_OK, LOAD_FAIL or LOAD_USERERROR from LoadThread.
	 */
	private MyHandler handler;

	/**
	 * Opened in the browser by the registration button.
	 */
	private String regisUrl = "http://cloud-service.example";

	/**
	 * StreamData.InitAppData runs before InitView because the adapter wraps
	 * StreamData.UserDeviceList. getDrawable also runs before InitView, because InitView calls
	 * SelectTab, which uses the icons.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_login);
		isshow = getIntent().getBooleanExtra("isshow", false);
		ispassword = getIntent().getBooleanExtra("ispassword", true);

		StreamData.InitAppData(this);
		getDrawable();
		InitView();

		optionInfo = Option.Read(AcLogin.this);
		if (optionInfo.IsPassword) {
			Intent intent = new Intent(AcLogin.this, AcPassword.class);
			intent.putExtra("password",optionInfo.Password);
			if (ispassword) {
				AcLogin.this.startActivityForResult(intent, PASSWORD);
			}
		}
	}

	/**
	 * setCompoundDrawables draws with each drawable's current bounds, so every icon is given its
	 * intrinsic size here before SelectTab uses it.
	 */
	public void getDrawable() {
		userPassiveDrawable = getResources().getDrawable(R.drawable.user_passive);
		userActiveDrawable = getResources().getDrawable(R.drawable.user_active);

		userPassiveDrawable.setBounds(0, 0, userPassiveDrawable.getIntrinsicWidth(), userPassiveDrawable.getIntrinsicHeight());
		userActiveDrawable.setBounds(0, 0, userActiveDrawable.getIntrinsicWidth(), userActiveDrawable.getIntrinsicHeight());

		devicePassiveDrawable = getResources().getDrawable(R.drawable.cloud_passive);
		deviceActiveDrawable = getResources().getDrawable(R.drawable.cloud_active);

		devicePassiveDrawable.setBounds(0, 0, devicePassiveDrawable.getIntrinsicWidth(), devicePassiveDrawable.getIntrinsicHeight());
		deviceActiveDrawable.setBounds(0, 0, deviceActiveDrawable.getIntrinsicWidth(), deviceActiveDrawable.getIntrinsicHeight());

		helpPassiveDrawable = getResources().getDrawable(R.drawable.help_passive);
		helpActiveDrawable = getResources().getDrawable(R.drawable.help_active);

		helpPassiveDrawable.setBounds(0, 0, helpPassiveDrawable.getIntrinsicWidth(), helpPassiveDrawable.getIntrinsicHeight());
		helpActiveDrawable.setBounds(0, 0, helpActiveDrawable.getIntrinsicWidth(), helpActiveDrawable.getIntrinsicHeight());

	}

	/**
	 * A single OnClick instance serves every clickable view and dispatches on the view id. The
	 * handlers are created here so that they bind to the main thread. ReadAccount comes last
	 * because it fills the fields and checkboxes found above.
	 */
	public void InitView() {
		OnClick onClick = new OnClick();
		searchHandler = new SearchHandler();
		txtUserName = (EditText) findViewById(R.id.txtUserName);
		txtPassword = (EditText) findViewById(R.id.txtPassword);
		cbRemember = (CheckBox) findViewById(R.id.cbRemeber);
		webview = (WebView) findViewById(R.id.webview);
		cbNAT = (CheckBox) findViewById(R.id.cbCross);
		btn_Playlasttime = (Button) findViewById(R.id.btn_Playlasttime);
		btn_Playlasttime.setOnClickListener(onClick);
		btnRegistration = (Button) findViewById(R.id.btnRegistration);
		btnRegistration.setOnClickListener(onClick);
		btnLogin = (Button) findViewById(R.id.btnLogin);
		btnLogin.setOnClickListener(onClick);
		tvAccount = (TextView) findViewById(R.id.tvAccount);
		tvAccount.setOnClickListener(onClick);
		tvDevice = (TextView) findViewById(R.id.tvDevice);
		tvDevice.setOnClickListener(onClick);
		tvHelp = (TextView) findViewById(R.id.tvHelp);
		tvHelp.setOnClickListener(onClick);
		aclogin = (RelativeLayout) findViewById(R.id.aclogin);
		llAccount = (LinearLayout) findViewById(R.id.llAccount);
		rlDevice = (RelativeLayout) findViewById(R.id.rlDevice);
		rlwebview = (RelativeLayout) findViewById(R.id.rlwebview);

		handler = new MyHandler();

		btnAdd = (Button) findViewById(R.id.btnAdd);
		btnAdd.setOnClickListener(onClick);
		btnEdit = (Button) findViewById(R.id.btnEdit);
		btnEdit.setOnClickListener(onClick);
		btnSearch = (Button) findViewById(R.id.btnSearch);
		btnSearch.setOnClickListener(onClick);
		lvDevice = (ListView) findViewById(R.id.lvDevice);
		adapter = new DeviceAdapter(StreamData.UserDeviceList, this);
		lvDevice.setAdapter(adapter);
		lvDevice.setOnItemClickListener(new OnItemClick());
		getWebView();
		if (isshow) {
			SelectTab(tvAccount.getId());
		} else {
			SelectTab(tvDevice.getId());
		}

		ReadAccount();
	}
	
	/**
	 * Joins language and country, for example "de" and "DE" give "de-DE". With an empty country
	 * the result ends in a bare dash, such as "de-".
	 */
	private String getLocaleLanguage() {
		Locale l = Locale.getDefault();
		return String.format("%s-%s", l.getLanguage(), l.getCountry());
	}

	private ProgressDialog dialog;
	private SearchHandler searchHandler;
	
	/**
	 * Cancelling the dialog only hides it. MyThread keeps running, and SearchHandler still
	 * dismisses the dialog when the result arrives.
	 */
	private void startSearch() {

		this.dialog = new ProgressDialog(this);
		dialog.setIcon(R.drawable.ic_action_search);
		dialog.setTitle(getString(R.string.search_Device));
		dialog.setCancelable(true);
		dialog.setMessage(getString(R.string.search_list));
		dialog.show();
		new MyThread().start();
	}
	
	/**
	 * Arabic is matched by substring, whatever the country. Every other language needs an exact
	 * language-country pair, so "de-AT" falls through to the English page.
	 */
	private void getWebView() {
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setSupportZoom(true);
		webview.setBackgroundColor(0);
		String language = getLocaleLanguage();
		Log.d("Language", "语言 ：" + language);
		if(language.contains("ar")){
			webview.loadUrl("file:///android_asset/Arabic/help_Arabic.html");
		}else if(language.equals("cs-CZ")){
			webview.loadUrl("file:///android_asset/Czech/help_Czech.html");
		}else if(language.equals("de-DE")){
			webview.loadUrl("file:///android_asset/Deutsch/help_Deutsch.html");
		}else if(language.equals("en-US")){
			webview.loadUrl("file:///android_asset/English/help_en.html");
		}else if(language.equals("nl-NL")){
			webview.loadUrl("file:///android_asset/Netherlans/help_Netherlans.html");
		}else if(language.equals("ru-RU")){
			webview.loadUrl("file:///android_asset/Russian/help_Russian.html");
		}else if(language.equals("uk-UA")){
			webview.loadUrl("file:///android_asset/Ukrainian/help_Ukrainian.html");
		}else if(language.equals("pl-PL")){
			webview.loadUrl("file:///android_asset/Poland/help_Poland.html");
		}else if(language.equals("kk-KZ")){
			webview.loadUrl("file:///android_asset/Kazakh/help_Kazakh.html");
		}else if(language.equals("fr-FR")){
			webview.loadUrl("file:///android_asset/France/help_France.html");
		}else{
			webview.loadUrl("file:///android_asset/English/help_en.html");
		}
	}
	
	/**
	 * Runs on MyThread, off the main thread. The parser reports a device count, and GetNextDevice
	 * is then called exactly that many times. Each result becomes a BeasSearch entry with user
	 * "admin" and is not yet marked as added. Cleanup runs on both the success and the failure
	 * branch.
	 */
	private void search() {
		HzxmSearchParser SearchParser = new HzxmSearchParser();
		int ret = SearchParser.GetDeviceFromServer();

		// Cleared before the count is checked, so a failed search leaves the list empty rather
		// than holding stale results.
		StreamData.searchlist.clear();
		Log.d("GetDeviceFromServer", "is " + ret);
		if (ret > 0) {
			TDeviceInfor myTDeviceInfor;
			for (int i = 0; i < ret; i++) {
				myTDeviceInfor = SearchParser.GetNextDevice();
				BeasSearch beasSearch = new BeasSearch();
				beasSearch.setDeviceSeries(myTDeviceInfor.DeviceSeries);
				beasSearch.setUserName("admin");
				// The remote IP field of the entry is filled from the device's local IP.
				beasSearch.setDeviceRemoteIP(myTDeviceInfor.DeviceLocalIP);
				beasSearch.setAdd(false);
				StreamData.searchlist.add(beasSearch);
				Log.d("GetDeviceFromServer", "is " + myTDeviceInfor.DeviceSeries + " "
						+ myTDeviceInfor.DeviceRemoteIP + " port:" + myTDeviceInfor.TcpPort + myTDeviceInfor.UserName);
			}

			for (int i = 0; i < StreamData.searchlist.size(); i++) {
				Log.d("SearchList", "is:" + StreamData.searchlist.get(i).getDeviceSeries());
			}
			searchHandler.sendEmptyMessage(SEARCH_SS);
			SearchParser.Cleanup();
		} else {
			SearchParser.Cleanup();
			searchHandler.sendEmptyMessage(SEARCH_FF);
		}
	}

	/**
	 * Message codes sent from search to SearchHandler.
	 */
	private static final int SEARCH_SS = 456;
	private static final int SEARCH_FF = 789;
	
	/**
	 * On success it opens AcSearch_new under request code 123. onActivityResult then refreshes the
	 * device adapter for that request, as it does for every request.
	 */
	private class SearchHandler extends Handler {
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			switch (msg.what) {
			case SEARCH_SS:
				dialog.dismiss();
				if (StreamData.searchlist.size() == 0) {
					Toast.makeText(AcLogin.this, R.string.not_found_record, Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(AcLogin.this, AcSearch_new.class);
					AcLogin.this.startActivityForResult(intent, 123);
				}
				break;
			case SEARCH_FF:
				dialog.dismiss();
				Toast.makeText(AcLogin.this, R.string.not_search, Toast.LENGTH_SHORT).show();
				break;
			}
		}
	}

	/**
	 * LoadThread maps the result of GetDataFromServer as follows: above 0 gives LOAD_OK, -2 gives
	 * LOAD_USERERROR, and any other value, such as 0 or -1, gives LOAD_FAIL.
	 */
	private static final int LOAD_OK = 0;
	private static final int LOAD_FAIL = 1;
    private static final int LOAD_USERERROR = 2;

	/**
	 * Holds a parser only during a GetDataFromServer call; it is cleaned up and set back to null
	 * afterwards.
	 */
	public XmddnsParser mXmddnsParser = null;

	/**
	 * Each branch sets the background and icon of all three tabs, so exactly one tab ends up
	 * highlighted and one content panel visible. An id that matches no tab changes nothing.
	 */
	public void SelectTab(int select) {
		if (select == tvAccount.getId()) {
			//界面显示效果修改
			tvAccount.setBackgroundResource(R.drawable.tab_selected);
			tvAccount.setCompoundDrawables(null, userActiveDrawable, null, null);
			tvDevice.setCompoundDrawables(null, devicePassiveDrawable, null, null);
			tvHelp.setCompoundDrawables(null, helpPassiveDrawable, null, null);
			tvDevice.setBackgroundDrawable(null);
			tvHelp.setBackgroundDrawable(null);
			//内容部分修改
			llAccount.setVisibility(View.VISIBLE);
			rlDevice.setVisibility(View.GONE);
			rlwebview.setVisibility(View.GONE);
			aclogin.setBackgroundResource(R.drawable.login_background);
		} else if (select == tvDevice.getId()) {
			//界面显示效果修改
			tvAccount.setBackgroundDrawable(null);
			tvHelp.setBackgroundDrawable(null);
			tvDevice.setBackgroundResource(R.drawable.tab_selected);
			tvAccount.setCompoundDrawables(null, userPassiveDrawable, null, null);
			tvDevice.setCompoundDrawables(null, deviceActiveDrawable, null, null);
			tvHelp.setCompoundDrawables(null, helpPassiveDrawable, null, null);
			//内容部分修改
			llAccount.setVisibility(View.GONE);
			rlDevice.setVisibility(View.VISIBLE);
			rlwebview.setVisibility(View.GONE);
			aclogin.setBackgroundResource(R.drawable.background_list);
		} else if (select == tvHelp.getId()) {
			//界面显示效果修改
			tvAccount.setBackgroundDrawable(null);
			tvDevice.setBackgroundDrawable(null);
			tvHelp.setBackgroundResource(R.drawable.tab_selected);
			tvAccount.setCompoundDrawables(null, userPassiveDrawable, null, null);
			tvDevice.setCompoundDrawables(null, devicePassiveDrawable, null, null);
			tvHelp.setCompoundDrawables(null, helpActiveDrawable, null, null);
			//内容部分修改
			llAccount.setVisibility(View.GONE);
			rlDevice.setVisibility(View.GONE);
			rlwebview.setVisibility(View.VISIBLE);
			aclogin.setBackgroundResource(R.drawable.background_list);
		}
	}

	/**
	 * Tab clicks go to SelectTab, while the buttons start activities, searches or edit mode.
	 */
	public class OnClick implements View.OnClickListener {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btnLogin:
				Login();
				break;
			case R.id.btnRegistration:
				Uri uri = Uri.parse(regisUrl);
				Intent iregisit = new Intent(Intent.ACTION_VIEW, uri);//跳转到网络页面的意思
				startActivity(iregisit);
				break;
			case R.id.tvDevice:
				SelectTab(v.getId());
				break;
			case R.id.tvAccount:
				SelectTab(v.getId());
				break;
			case R.id.tvHelp:
				SelectTab(v.getId());
				break;
			case R.id.btnAdd:
				Intent i = new Intent(AcLogin.this, AcDeviceInfo.class);
				AcLogin.this.startActivityForResult(i, ADD_BY_DEVICE);
				break;
			case R.id.btnSearch:
				startSearch();
				break;
			case R.id.btnEdit:
				// isEdit switches the adapter between edit and finished display, and the button
				// label shows the action the next press will take.
				if (isEdit) {
					adapter.ShowFinishState();
					btnEdit.setText(R.string.edit);
					isEdit = false;
				} else {
					adapter.ShowEditState();
					btnEdit.setText(R.string.finish);
					isEdit = true;
				}
				break;
			case R.id.btn_Playlasttime:
				Intent intent=new Intent(AcLogin.this,AcLive4Preview.class);
				intent.putExtra("playlasttime", true);
				startActivity(intent);
				// This screen is finished, so returning from playback does not come back here.
				AcLogin.this.finish();
				break;
				default:
				break;
			}
		}
	}

	private boolean isEdit = false;

	/**
	 * The password is stored only while Remember is checked; otherwise an empty string is written.
	 * commit writes synchronously.
	 */
	public void SaveAccount() {//保存帐号的的密码和用户名
		SharedPreferences pref = getSharedPreferences("Account", MODE_PRIVATE);
		SharedPreferences.Editor e = pref.edit();
		e.putString("UserName", txtUserName.getEditableText().toString().trim());
		e.putString("Password", cbRemember.isChecked() ? txtPassword.getEditableText().toString().trim() : "");
		e.putBoolean("NAT", cbNAT.isChecked());
		e.putBoolean("Remember", cbRemember.isChecked());
		e.commit();
	}

	/**
	 * With Remember unchecked the password field is left empty after loading, as SaveAccount then
	 * stores no password. NAT defaults to on and Remember to off when nothing has been saved yet.
	 */
	public void ReadAccount() {
		SharedPreferences pref = getSharedPreferences("Account", MODE_PRIVATE);
		txtUserName.setText(pref.getString("UserName", ""));
		txtPassword.setText(pref.getString("Password", ""));
		cbNAT.setChecked(pref.getBoolean("NAT", true));
		cbRemember.setChecked(pref.getBoolean("Remember", false));
		if (!cbRemember.isChecked()) {
			txtPassword.setText("");
		}
	}

	public void Login() {
		if (CheckInput()) {
			// Not cancelable, so it stays until MyHandler dismisses it when LoadThread reports
			// back.
			pdLoading = new ProgressDialog(AcLogin.this);

			pdLoading.setTitle(R.string.load_title);
			pdLoading.setMessage(getString(R.string.load_message));
			pdLoading.setCancelable(false);
			pdLoading.show();

			// The thread gets the trimmed text now; SaveAccount runs after the thread starts and
			// stores the same trimmed values, the password only with Remember checked.
			new LoadThread(txtUserName.getEditableText().toString().trim(), txtPassword.getEditableText().toString().trim()).start();
			SaveAccount();
		}
	}

	/**
	 * Only the user name is required. A name of just spaces counts as empty, and an empty password
	 * is accepted.
	 */
	public boolean CheckInput() {
		boolean ret = false;
		if ((txtUserName.getEditableText().toString().trim()).equals("")) {
			Toast.makeText(AcLogin.this, R.string.input_user, Toast.LENGTH_SHORT).show();
		} else {
			ret = true;
		}
		return ret;
	}

    /**
     * Replaces the contents of StreamData.DeviceList with one fixed entry and returns true without
     * using its arguments or contacting a server.
     */
    public boolean GetDataFromServer1(String userName, String password, boolean isNat) {
        StreamData.DeviceList.clear();
        DeviceInfo di = new DeviceInfo();
        di.ShowName = "abc";
        di.Series = "2343";
        di.isCustom = false;
        di.MaxChannel = "16";
        StreamData.DeviceList.add(di);
        return true;
    }

	/**
	 * Runs on LoadThread. ServerDeviceList is cleared first, so any non-positive result leaves it
	 * empty. The parser's count is returned unchanged for LoadThread to interpret. Each device is
	 * converted with the NAT flag, and its MaxChannel is then set to "16" whatever the server
	 * sent.
	 */
	public int GetDataFromServer(String userName, String password, boolean isNat) {
		int ret = 0;

		StreamData.ServerDeviceList.clear();

		mXmddnsParser = new XmddnsParser();
        if (mXmddnsParser == null) {
            ret = 0;
        } else {
            mXmddnsParser.Prepare("cloud-service.example", 15010,userName, password);
            ret = mXmddnsParser.GetDeviceFromServer();

            if (ret > 0) {
                TDeviceInfor myTDeviceInfor;
                DeviceInfo deviceInfo;
                for (int i1 = 0; i1 < ret; i1++) {
                    myTDeviceInfor = mXmddnsParser.GetNextDevice();
                    deviceInfo = DeviceInfo.GetDeviceInfo(myTDeviceInfor, isNat);
                    deviceInfo.MaxChannel = "16";
                    StreamData.ServerDeviceList.add(deviceInfo);

                    System.out.println("设备序列号:" + myTDeviceInfor.DeviceSeries + ",设备远程IP:" + myTDeviceInfor.DeviceRemoteIP
                            + ",用户名:" + myTDeviceInfor.UserName + "MacChannel--->");
                }
            }
            System.out.println("返回值：" + ret);
            mXmddnsParser.Cleanup();
            mXmddnsParser = null;
            }
		return ret;
	}

	/**
	 * Carries the trimmed credentials captured in Login. The NAT checkbox is read when the thread
	 * runs, and MyHandler reads it again later to choose the parser type.
	 */
	public class LoadThread extends Thread {
		String userName, password;

		public LoadThread(String userName, String password) {
			this.userName = userName;
			this.password = password;
		}

		public void run() {
			super.run();

			boolean isNat = cbNAT.isChecked();
			int ret = GetDataFromServer(userName, password, isNat);
			if (ret > 0) {
				handler.sendEmptyMessage(LOAD_OK);
			} else if (ret == -2) {
				handler.sendEmptyMessage(LOAD_USERERROR);
			} else {
				handler.sendEmptyMessage(LOAD_FAIL);
			}
		}
	}

    /**
     * pdLoading is dismissed for every message, so only LoadThread should post to this handler,
     * and only after Login has created the dialog.
     */
    public class MyHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            pdLoading.dismiss();
            if (msg.what == LOAD_FAIL) {
                Toast.makeText(AcLogin.this, R.string.loginfail, Toast.LENGTH_SHORT).show();
            } else if(msg.what == LOAD_USERERROR){
                Toast.makeText(AcLogin.this, R.string.usererro, Toast.LENGTH_SHORT).show();
            }else {
				if (cbNAT.isChecked()) {
					StreamData.StreamParserType = 11; // NAT parser
				} else {
					StreamData.StreamParserType = 4; // direct parser
				}
				// After this assignment both fields refer to the same list object, so the next
				// GetDataFromServer call, which clears ServerDeviceList, also empties DeviceList.
				StreamData.DeviceList = StreamData.ServerDeviceList;
				Intent i = new Intent(AcLogin.this, AcLive4Preview.class);
				i.putExtra("isAutoPlay", false);
				i.putExtra("isNoSave", false);
				i.putExtra("isPlaylast", true);
				i.putExtra("islogin", EDIT_BY_DEVICE);
				AcLogin.this.startActivity(i);
				AcLogin.this.finish();
			}
		}
	}

	/**
	 * Back is consumed here and shows the exit dialog instead of finishing the activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Confirming kills the process directly, so onDestroy does not run and SaveAccount and the
	 * device XML save are skipped on that path.
	 */
	protected void ExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getResources().getString(R.string.ExitMessage));
		builder.setTitle(getResources().getString(R.string.message));
		builder.setPositiveButton(getResources().getString(R.string.Okao), new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
		builder.setNegativeButton(getResources().getString(R.string.Cancel), null);
		builder.create().show();
	}

	/**
	 * The adapter is refreshed for every returning activity, since the add, edit and search
	 * screens may change UserDeviceList. For PASSWORD, RESULT_OK continues and RESULT_CANCELED
	 * closes this screen.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		adapter.notifyDataSetChanged();
		if (requestCode == ADD_BY_DEVICE && resultCode == Activity.RESULT_OK) {
			adapter.notifyDataSetChanged();
		} else if (requestCode == PASSWORD) {
			if (resultCode == RESULT_OK) {
				System.out.println("正常播放");
			} else if (resultCode == RESULT_CANCELED){
				System.out.println("退出程序");
				AcLogin.this.finish();
			}
		}
	}

	/**
	 * Saves the account fields and writes StreamData.UserDeviceList to the file named by
	 * StreamData.DeviceXmlname.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		SaveAccount();
		SaveRecord.saveRecordXml(StreamData.DeviceXmlname, StreamData.UserDeviceList);///禁止修改///////
	}

	/**
	 * Runs search off the main thread; results come back through SearchHandler.
	 */
	private class MyThread extends Thread {
		public void run() {
			super.run();
			search();
		}
	}

	/**
	 * Sets the parser type from the chosen device's isNAT flag, using the same two values as
	 * MyHandler. It passes the list position as "index" with auto-play on, then finishes this
	 * screen.
	 */
	class OnItemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
			if (StreamData.UserDeviceList.get(position).isNAT) {
				Log.e("StreamData.StreamParserType", "StreamData.HZXMNAT");
				StreamData.StreamParserType = 11;
			} else {
				Log.e("StreamData.StreamParserType", "StreamData.HZXM");
				StreamData.StreamParserType = 4;
			}
			Intent intent = new Intent(AcLogin.this, AcLive4Preview.class);
			intent.putExtra("isAutoPlay", true);
			intent.putExtra("index", position);
			AcLogin.this.startActivity(intent);
			AcLogin.this.finish();
		}
	}

}
