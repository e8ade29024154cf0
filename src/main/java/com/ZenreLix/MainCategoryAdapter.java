/*
 * Builds AcMain's rows from the main_menu string array and sets the icon at the same index as each
 * row's left drawable. The array and ICONS must therefore keep the same length and order.
 */
package com.ZenreLix;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.partizan.noip.R;

/** AcMain's rows, in the order of AcMain.OnItemClick: video search, images, videos, settings, about. */
public class MainCategoryAdapter extends ArrayAdapter<String> {
	private static final int[] ICONS = { R.drawable.ic_action_search, R.drawable.menu_images, R.drawable.menu_videos,
			R.drawable.menu_settings, R.drawable.menu_about };

	public MainCategoryAdapter(Context context) {
		super(context, android.R.layout.simple_list_item_1, context.getResources().getStringArray(R.array.main_menu));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) super.getView(position, convertView, parent);
		// The zeros leave the top, right and bottom without drawables.
		view.setCompoundDrawablesWithIntrinsicBounds(ICONS[position], 0, 0, 0);
		return view;
	}
}
