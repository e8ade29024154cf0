/*
 * Fills a spinner with the names of StreamData.DeviceList and a day field with today's date.
 * Search hands the chosen device's Series and the trimmed day to RecordSearchCore.SearchRecord and
 * lists each result as a formatted record_item row. Spinner positions line up with DeviceList
 * because the names are built from it in order.
 */
package com.ZenreLix;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ZenreLix.Device.DeviceInfo;
import com.Player.Core.RecordSearchCore;
import com.partizan.noip.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Searches the recordings of a device of StreamData.DeviceList for a day. */
public class VideoSearch extends Activity {
	private Spinner spDevice;
	private EditText txtDay;
	private ListView lv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_search);
		spDevice = (Spinner) findViewById(R.id.spDevice);
		txtDay = (EditText) findViewById(R.id.txtDay);
		lv = (ListView) findViewById(R.id.lv);
		// Today's date in yyyy-MM-dd form lets a search run without typing; a typed day is passed
		// on unchecked.
		txtDay.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));

		List<String> names = new ArrayList<String>();
		for (DeviceInfo d : StreamData.DeviceList) {
			names.add(d.ShowName);
		}
		spDevice.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, names));

		findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		Button btnSearch = (Button) findViewById(R.id.btnSearch);
		btnSearch.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Search();
			}
		});
		// With no devices the button is disabled, so Search never reads a position from an empty
		// spinner.
		if (names.isEmpty()) {
			((TextView) findViewById(R.id.tvEmpty)).setText(R.string.no_device);
			btnSearch.setEnabled(false);
		}
	}

	public void Search() {
		DeviceInfo d = StreamData.DeviceList.get(spDevice.getSelectedItemPosition());
		List<String> rows = new ArrayList<String>();
		for (String[] r : new RecordSearchCore().SearchRecord(d.Series, txtDay.getText().toString().trim())) {
			// The first three entries of each result fill record_item's three placeholders.
			rows.add(getString(R.string.record_item, r[0], r[1], r[2]));
		}
		// The adapter is still replaced, so an empty search also clears the rows of an earlier
		// one.
		if (rows.isEmpty()) {
			Toast.makeText(this, R.string.not_found_record, Toast.LENGTH_SHORT).show();
		}
		lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}
}
