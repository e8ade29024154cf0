/*
 * Lists the app's own external Pictures or Movies files by name, newest first, and opens a tapped
 * one with any app that handles its image or video type. The sorted files array is kept as a
 * field, so each row's position picks the same File its name came from.
 */
package com.ZenreLix;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.partizan.noip.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/** Lists the app's image files (extra isImage) or video files, newest first; a tap opens one. */
public class AcMediaList extends Activity {
	private boolean isImage;
	private File[] files;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_list);
		// Without the extra, images are shown.
		isImage = getIntent().getBooleanExtra("isImage", true);
		files = getExternalFilesDir(isImage ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_MOVIES).listFiles();
		// listFiles gives null when the folder is missing or unreadable; an empty array makes the
		// empty view show instead.
		if (files == null) {
			files = new File[0];
		}
		Arrays.sort(files, new Comparator<File>() {
			public int compare(File a, File b) {
				// Putting b before a sorts in descending order: modified times 200 and 100 put the
				// 200 file first.
				return Long.compare(b.lastModified(), a.lastModified());
			}
		});
		List<String> names = new ArrayList<String>();
		for (File f : files) {
			names.add(f.getName());
		}
		ListView lv = (ListView) findViewById(R.id.lv);
		lv.setEmptyView(findViewById(R.id.tvEmpty));
		lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(files[position]), isImage ? "image/*" : "video/*");
				startActivity(intent);
			}
		});
	}
}
