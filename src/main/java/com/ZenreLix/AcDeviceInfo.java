/*
 * Turns the add-device form into a DeviceInfo. Save reads every field through text() and stops
 * with a toast while the name is blank. It then appends the device to StreamData.UserDeviceList
 * and finishes with RESULT_OK, so the caller can redraw its list.
 */
package com.ZenreLix;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.ZenreLix.Device.DeviceInfo;
import com.partizan.noip.R;

/** Form for a new device; Save adds it to StreamData.UserDeviceList and returns RESULT_OK. */
public class AcDeviceInfo extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_device_info);
		findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Save();
			}
		});
	}

	private String text(int id) {
		return ((EditText) findViewById(id)).getEditableText().toString().trim();
	}

	public void Save() {
		// The check runs on trimmed text, so a name of only spaces is refused and the form stays
		// open.
		if (text(R.id.txtName).equals("")) {
			Toast.makeText(this, R.string.input_name, Toast.LENGTH_SHORT).show();
			return;
		}
		DeviceInfo d = new DeviceInfo();
		d.ShowName = text(R.id.txtName);
		d.Address = text(R.id.txtAddress);
		// A typed device has no separate series, so Series takes the address; DeviceAdapter shows
		// Series on rows marked isNAT.
		d.Series = d.Address;
		d.Port = text(R.id.txtPort);
		d.UserName = text(R.id.txtUserName);
		d.Password = text(R.id.txtPassword);
		d.MaxChannel = text(R.id.txtChannel);
		d.isNAT = ((CheckBox) findViewById(R.id.cbCross)).isChecked();
		d.isCustom = true;
		StreamData.UserDeviceList.add(d);
		setResult(RESULT_OK);
		finish();
	}
}
