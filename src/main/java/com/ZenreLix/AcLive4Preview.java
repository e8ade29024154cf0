package com.ZenreLix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ZenreLix.Device.DeviceInfo;
import com.ZenreLix.Device.SaveRecord;
import com.partizan.noip.R;

/**
 * The live preview. The stream and its decoder are the device maker's, so the video area is a
 * stand-in view that shows what is played: the device, how it is reached and its channels.
 */
public class AcLive4Preview extends Activity {
	/**
	 * Shows the played device: its name, how it is reached and its channel count.
	 */
	private TextView tvVideo;
	private boolean isLogin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_live4preview);
		Intent intent = getIntent();
		// True only when AcLogin sent EDIT_BY_DEVICE; Back passes it on as "isshow".
		isLogin = intent.getIntExtra("islogin", 0) == AcLogin.EDIT_BY_DEVICE;
		tvVideo = (TextView) findViewById(R.id.tvVideo);
		OnClick onClick = new OnClick();
		findViewById(R.id.btnBack).setOnClickListener(onClick);
		findViewById(R.id.btnMenu).setOnClickListener(onClick);
		ListView lv = (ListView) findViewById(R.id.lv);
		lv.setAdapter(new DeviceAdapter(StreamData.DeviceList, this));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Play((DeviceInfo) parent.getItemAtPosition(position));
			}
		});

		// playlasttime wins when isAutoPlay is also set.
		if (intent.getBooleanExtra("playlasttime", false)) {
			if (StreamData.PlayHistory.isEmpty()) {
				Toast.makeText(this, R.string.no_history, Toast.LENGTH_SHORT).show();
			} else {
				DeviceInfo last = StreamData.PlayHistory.get(0);
				// Play picks series or address:port by StreamParserType, not by the device, so the
				// type must follow the entry's isNAT first; NAT gives 11 and shows the series.
				StreamData.StreamParserType = last.isNAT ? 11 : 4;
				Play(last);
			}
		} else if (intent.getBooleanExtra("isAutoPlay", false)) {
			// index defaults to 0 and must lie within StreamData.DeviceList, or get throws.
			Play(StreamData.DeviceList.get(intent.getIntExtra("index", 0)));
		}
	}

	/** Shows the device in the video area and keeps it as the play history. */
	public void Play(DeviceInfo d) {
		tvVideo.setText(d.ShowName + "\n"
				+ (StreamData.StreamParserType == 11 ? d.Series : d.Address + ":" + d.Port) + "\n"
				+ getString(R.string.channels) + ": " + d.MaxChannel);
		// Clearing first keeps at most one entry, so index 0 is always the device played last.
		StreamData.PlayHistory.clear();
		StreamData.PlayHistory.add(d);
		// Saved on every play so a later start with playlasttime can replay it.
		SaveRecord.saveRecordXml(StreamData.HistoryXmlname, StreamData.PlayHistory);
	}

	/** Returns to AcLogin without the password screen, on the account tab after a cloud login. */
	public void Back() {
		Intent intent = new Intent(this, AcLogin.class);
		intent.putExtra("ispassword", false);
		intent.putExtra("isshow", isLogin);
		startActivity(intent);
		finish();
	}

	class OnClick implements View.OnClickListener {
		public void onClick(View v) {
			if (v.getId() == R.id.btnMenu) {
				// Opens AcMain on top without finishing, unlike Back.
				startActivity(new Intent(AcLive4Preview.this, AcMain.class));
			} else {
				Back();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key behaves like the back button rather than just closing this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
