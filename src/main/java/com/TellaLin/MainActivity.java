/*
 * Reads the JSON array stored under "savedData" in the private "Data" preferences into a list of
 * maps and shows each map's "name" and "date2" as a two-line row, in stored order. The new-note
 * button opens NewNoteActivity and finishes this screen. The about button opens AboutActivity and
 * leaves this screen running. Tapping a row writes its position and the list's key to the same
 * preferences before EditActivity starts, so that screen can find the note.
 */
package com.TellaLin;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The launcher: lists the notes stored under "savedData" in the "Data" preferences, newest first,
 * and opens the other screens.
 */
public class MainActivity extends AppCompatActivity {
	
	/**
	 * Starts empty so that, with nothing stored, the adapter still gets a list and shows zero
	 * rows; a stored list replaces it whole.
	 */
	private ArrayList<HashMap<String, Object>> Notes = new ArrayList<>();
	
	private Button newnote;
	private Button about;
	private ListView listview1;
	
	/**
	 * One Intent serves every click; setClass overwrites its target each time, so no earlier
	 * target carries over.
	 */
	private Intent intent = new Intent();
	private SharedPreferences Data;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		newnote = findViewById(R.id.newnote);
		about = findViewById(R.id.about);
		listview1 = findViewById(R.id.listview1);
		Data = getSharedPreferences("Data", Activity.MODE_PRIVATE);
		
		newnote.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), NewNoteActivity.class);
				startActivity(intent);
				finish();
			}
		});
		
		about.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), AboutActivity.class);
				// No finish here, so pressing Back on the about screen returns to this list.
				startActivity(intent);
			}
		});
		
		listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _parent, View _view, int _position, long _id) {
				// EditActivity reads the list from the key named under "requestEditListMap". It and
				// NewNoteActivity start a new MainActivity when they close, so this one finishes.
				Data.edit().putString("requestEdit", String.valueOf(_position)).putString("requestEditListMap", "savedData").commit();
				intent.setClass(getApplicationContext(), EditActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}
	
	private void initializeLogic() {
		// An absent or empty key skips parsing and leaves the empty list in place.
		if (!Data.getString("savedData", "").equals("")) {
			Notes = new Gson().fromJson(Data.getString("savedData", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
		}
		// Only "name" and "date2" reach the row, in text1 and text2; "text" and "date" stay in the
		// map unused here.
		listview1.setAdapter(new SimpleAdapter(this, Notes, android.R.layout.simple_list_item_2, new String[] {"name", "date2"}, new int[] {android.R.id.text1, android.R.id.text2}));
	}
}
