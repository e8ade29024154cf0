/*
 * Adapts a DeviceInfo list to device_item rows and keeps an edit flag that ShowEditState and
 * ShowFinishState switch. Each of them calls notifyDataSetChanged, so the shown rows redraw. The
 * adapter holds the caller's list, not a copy, so a delete changes that list directly.
 */
package com.ZenreLix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ZenreLix.Device.DeviceInfo;
import com.partizan.noip.R;

import java.util.List;

/** One row a device: its name and how it is reached; in edit state a button deletes it. */
public class DeviceAdapter extends BaseAdapter {
	private List<DeviceInfo> list;
	private Context context;
	private boolean isEdit = false;

	public DeviceAdapter(List<DeviceInfo> list, Context context) {
		this.list = list;
		this.context = context;
	}

	public void ShowEditState() {
		isEdit = true;
		notifyDataSetChanged();
	}

	public void ShowFinishState() {
		isEdit = false;
		notifyDataSetChanged();
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.device_item, parent, false);
		}
		DeviceInfo d = list.get(position);
		((TextView) convertView.findViewById(R.id.tvName)).setText(d.ShowName + "\n"
				+ (d.isNAT ? d.Series : d.Address + ":" + d.Port));
		View btnDelete = convertView.findViewById(R.id.btnDelete);
		// The delete button stays GONE outside edit state.
		btnDelete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
		// Rows are recycled, so the listener is set on every bind to capture this row's position.
		btnDelete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				list.remove(position);
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
}
