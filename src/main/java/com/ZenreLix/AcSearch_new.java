/*
 * Shows StreamData.searchlist as text rows. A tap copies the entry's series, remote IP and user
 * name into a new DeviceInfo for StreamData.UserDeviceList, then ShowList rebuilds every row so
 * the added label appears.
 */
package com.ZenreLix;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ZenreLix.Device.DeviceInfo;
import com.partizan.noip.R;

import java.util.ArrayList;
import java.util.List;

/** Lists the devices of the LAN search; tapping one adds it once to StreamData.UserDeviceList. */
public class AcSearch_new extends Activity {
	private ListView lv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_list);
		lv = (ListView) findViewById(R.id.lv);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows are built from searchlist in order, so the tapped position indexes the same
				// entry.
				BeasSearch b = StreamData.searchlist.get(position);
				// The isAdd flag keeps a second tap from adding the same device twice.
				if (!b.isAdd()) {
					DeviceInfo d = new DeviceInfo();
					d.ShowName = b.getDeviceSeries();
					d.Series = b.getDeviceSeries();
					d.Address = b.getDeviceRemoteIP();
					d.UserName = b.getUserName();
					StreamData.UserDeviceList.add(d);
					b.setAdd(true);
					ShowList();
				}
			}
		});
		ShowList();
	}

	private void ShowList() {
		List<String> rows = new ArrayList<String>();
		for (BeasSearch b : StreamData.searchlist) {
			// An added entry gets the added string after two spaces.
			rows.add(b.getDeviceSeries() + "  " + b.getDeviceRemoteIP() + (b.isAdd() ? "  " + getString(R.string.added) : ""));
		}
		lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}
}
