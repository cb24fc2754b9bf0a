/*
 * Lets the user change or delete one stored note. On start it reads a JSON list of notes from the
 * "Data" preferences and fills the title, body and timestamp label from the entry whose index is
 * stored under "requestEdit". The top-bar button, which back also triggers, decides what happens.
 * Empty title and body delete the note, and unchanged fields just leave. Any other change removes
 * the note and re-inserts it at the front with new timestamps. Every path that leaves writes or
 * skips the list under "savedData", then opens MainActivity and finishes; the remaining methods
 * style the window and views.
 */
package com.TellaLin;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;

public class EditActivity extends AppCompatActivity {
	
	/**
	 * Holds the note built during a save; a fresh map is created each time so an entry already in
	 * the list is not altered.
	 */
	private HashMap<String, Object> Note = new HashMap<>();
	private double end = 0;
	private String html_string = "";
	/**
	 * Notes as maps with "name", "text", "date" and "date2" keys; loaded in initializeLogic and
	 * indexed by the click handler, which relies on that load having happened.
	 */
	private ArrayList<HashMap<String, Object>> Notes = new ArrayList<>();
	
	private LinearLayout linear2;
	private ScrollView vscroll1;
	private LinearLayout linear5;
	private LinearLayout linear3;
	private LinearLayout linear4;
	private ImageView imageview1;
	private TextView mapsnote;
	private LinearLayout linear1;
	private TextView textview2;
	private EditText mapstitle;
	private EditText mapstext;
	
	/**
	 * One Intent is reused for every navigation; only its target class is set before each start.
	 */
	private Intent intent = new Intent();
	private SharedPreferences Data;
	/**
	 * Replaced by a fresh instance at each save so the timestamps record the moment of saving, not
	 * when the screen opened.
	 */
	private Calendar cal = Calendar.getInstance();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.edit);
		// Views and the listener are bound before initializeLogic reads the note into them; the
		// listener cannot fire until onCreate has finished, so Notes is loaded by then.
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear2 = findViewById(R.id.linear2);
		vscroll1 = findViewById(R.id.vscroll1);
		linear5 = findViewById(R.id.linear5);
		linear3 = findViewById(R.id.linear3);
		linear4 = findViewById(R.id.linear4);
		imageview1 = findViewById(R.id.imageview1);
		mapsnote = findViewById(R.id.mapsnote);
		linear1 = findViewById(R.id.linear1);
		textview2 = findViewById(R.id.textview2);
		mapstitle = findViewById(R.id.mapstitle);
		mapstext = findViewById(R.id.mapstext);
		Data = getSharedPreferences("Data", Activity.MODE_PRIVATE);
		
		linear4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// A non-empty title with an empty body matches no branch, so the tap does nothing
				// and the screen stays open.
				if (mapstext.getText().toString().trim().equals("")) {
					if (mapstitle.getText().toString().trim().equals("")) {
						// The delete path reloads the list from "savedData" instead of reusing the
						// one read at startup, and applies the "requestEdit" index to that list.
						Notes = new Gson().fromJson(Data.getString("savedData", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
						// The index is stored as a decimal string such as "2.0", parsed to 2.0 and
						// cast to 2; the int cast selects remove(int index) rather than
						// remove(Object). A missing or non-numeric value makes parseDouble throw.
						Notes.remove((int)(Double.parseDouble(Data.getString("requestEdit", ""))));
						// commit writes synchronously, so the updated list is stored before
						// MainActivity starts.
						Data.edit().putString("savedData", new Gson().toJson(Notes)).commit();
						intent.setClass(getApplicationContext(), MainActivity.class);
						startActivity(intent);
						_fade_translate();
						finish();
					}
				}
				else {
					// Saves store trimmed values, so comparing the trimmed field with the stored
					// string treats "Groceries " as unchanged from "Groceries".
					if (mapstitle.getText().toString().trim().equals(Notes.get((int)(Double.parseDouble(Data.getString("requestEdit", "")))).get("name").toString())) {
						if (mapstext.getText().toString().trim().equals(Notes.get((int)(Double.parseDouble(Data.getString("requestEdit", "")))).get("text").toString())) {
							intent.setClass(getApplicationContext(), MainActivity.class);
							startActivity(intent);
							_fade_translate();
							finish();
						}
						else {
							// The old entry is removed and a new one is inserted at position 0, so
							// an edited note moves to the front of the list.
							Notes.remove((int)(Double.parseDouble(Data.getString("requestEdit", ""))));
							cal = Calendar.getInstance();
							Note = new HashMap<>();
							if (mapstitle.getText().toString().trim().equals("")) {
								if (mapstext.getText().toString().trim().contains(" ")) {
									// No title: the name is the text up to its first space, e.g.
									// "buy milk today" gives "buy".
									Note.put("name", mapstext.getText().toString().trim().substring(0, mapstext.getText().toString().trim().indexOf(" ")));
								}
								else {
									// No space in the text, so substring(0, length) keeps it
									// whole, e.g. "milk" stays "milk".
									Note.put("name", mapstext.getText().toString().trim().substring(0, mapstext.getText().toString().trim().length()));
								}
							}
							else {
								Note.put("name", mapstitle.getText().toString().trim());
							}
							Note.put("text", mapstext.getText().toString().trim());
							// "date" is zero-padded day-month-year; "date2" has an unpadded day,
							// short month name, year and 24-hour time, both in the default locale.
							Note.put("date", new SimpleDateFormat("dd-MM-yyyy").format(cal.getTime()));
							Note.put("date2", new SimpleDateFormat("d MMM yyyy, HH:mm").format(cal.getTime()));
							Notes.add(0, Note);
							Data.edit().putString("savedData", new Gson().toJson(Notes)).commit();
							intent.setClass(getApplicationContext(), MainActivity.class);
							startActivity(intent);
							_fade_translate();
							finish();
						}
					}
					else {
						// Title changed: the typed title is stored; an emptied one falls back to
						// the text up to its first space, as above.
						Notes.remove((int)(Double.parseDouble(Data.getString("requestEdit", ""))));
						cal = Calendar.getInstance();
						Note = new HashMap<>();
						Note.put("name", mapstitle.getText().toString().trim().equals("") ? mapstext.getText().toString().trim().split(" ")[0] : mapstitle.getText().toString().trim());
						Note.put("text", mapstext.getText().toString().trim());
						Note.put("date", new SimpleDateFormat("dd-MM-yyyy").format(cal.getTime()));
						Note.put("date2", new SimpleDateFormat("d MMM yyyy, HH:mm").format(cal.getTime()));
						Notes.add(0, Note);
						Data.edit().putString("savedData", new Gson().toJson(Notes)).commit();
						intent.setClass(getApplicationContext(), MainActivity.class);
						startActivity(intent);
						_fade_translate();
						finish();
					}
				}
			}
		});
	}
	
	private void initializeLogic() {
		// Both bars turn white; _DARK_ICONS then makes the status-bar icons dark so they stay
		// visible on white.
		_NavStatusBarColor("#ffffff", "#ffffff");
		_DARK_ICONS();
		mapstext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/apple_font_bold.ttf"), Typeface.NORMAL);
		mapstitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/apple_font_bold.ttf"), Typeface.NORMAL);
		mapsnote.setTextColor(0xFFE4B746);
		int[] colors = {Color.parseColor("#ffffff"),Color.parseColor("#ffffff")};
		GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
		gd.setCornerRadii(new float[]{360,360,360,360,360,360,360,360});
		gd.setStroke(5, 0xFFEEBB44);
		_RippleEffects("#e0e0e0", linear4);
		// GradientDrawable clamps the 999 px radius to half the shorter side, so both ends of
		// linear5 are fully rounded; true adds a grey ripple and makes it clickable.
		_SetBackground(linear5, 999, 0, "#ffffff", true);
		// The list's preference key is itself read from "requestEditListMap", so this list can
		// come from a key other than "savedData", while the save paths write under "savedData".
		Notes = new Gson().fromJson(Data.getString(Data.getString("requestEditListMap", ""), ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
		// Each field is filled from the entry at the "requestEdit" index; an index outside the
		// list throws IndexOutOfBoundsException.
		mapstitle.setText(Notes.get((int)Double.parseDouble(Data.getString("requestEdit", ""))).get("name").toString());
		mapstext.setText(Notes.get((int)Double.parseDouble(Data.getString("requestEdit", ""))).get("text").toString());
		textview2.setText(Notes.get((int)Double.parseDouble(Data.getString("requestEdit", ""))).get("date2").toString());
		end = Notes.get((int)Double.parseDouble(Data.getString("requestEdit", ""))).get("text").toString().length();
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	public void onBackPressed() {
		// Back acts like the top-bar button, so leaving always goes through the save/delete logic
		// above, which starts MainActivity and finishes this screen.
		linear4.performClick();
	}
	public void _NavStatusBarColor (final String _color1, final String _color2) {
		// Runs only above Lollipop, so from API 22 up; clearing the translucent flag and asking to
		// draw system bar backgrounds lets the two colour calls take effect.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
			
			Window window = this.getWindow();
			
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			
			// Stripping then re-adding "#" accepts colours with or without it: "ffffff" and
			// "#ffffff" both become "#ffffff".
			window.setStatusBarColor(Color.parseColor("#" + _color1.replace("#", "")));
			
			window.setNavigationBarColor(Color.parseColor("#" + _color2.replace("#", "")));
			
		}
	}
	
	
	public void _DARK_ICONS () {
		// setSystemUiVisibility replaces the whole flag set, so any other system UI flags set
		// earlier are cleared.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
	}
	
	
	public void _RippleEffects (final String _color, final View _view) {
		// A single empty state set matches every view state, so this colour is used whenever the
		// ripple shows.
		android.content.res.ColorStateList clr = new android.content.res.ColorStateList(
				new int[][]{new int[]{}},
				new int[]{ Color.parseColor(_color)}
		);
		
		// Replaces the view's existing background; with no content or mask layer the ripple has no
		// resting fill.
		_view.setBackground(new android.graphics.drawable.RippleDrawable(clr, null, null));
	}
	
	
	/**
	 * Gives a view a solid background of _color with radius and elevation cast to int pixels; with
	 * _c true the shape is wrapped in a grey ripple and the view made clickable, otherwise the
	 * plain shape is set.
	 */
	public void _SetBackground (final View _viewC, final double _Radius, final double _E, final String _color, final boolean _c) {
		if (_c) {
			final android.graphics.drawable.GradientDrawable GD = new android.graphics.drawable.GradientDrawable();
			GD.setColor(Color.parseColor(_color)); GD.setCornerRadius((int)_Radius); _viewC.setElevation((int)_E);
			final int[] colors = new int[] { 0xFF9E9E9E };
			
			final android.content.res.ColorStateList clr_s = new android.content.res.ColorStateList(new int[][] {{}}, colors);
			android.graphics.drawable.RippleDrawable RE = new android.graphics.drawable.RippleDrawable(clr_s, GD, null);
			
			_viewC.setClickable(true); _viewC.setBackground(RE);
		}
		else {
			final android.graphics.drawable.GradientDrawable GD = new android.graphics.drawable.GradientDrawable();
			GD.setColor(Color.parseColor(_color)); GD.setCornerRadius((int)_Radius);
			_viewC.setBackground(GD); _viewC.setElevation((int)_E);
		}
	}
	
	
	public void _fade_translate () {
		// Swaps the default animation of the transition just started for a system fade; it only
		// applies right after startActivity or finish.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	

	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		// Coordinates are relative to the window, not the screen.
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels using display density, e.g. 16 at density 2.0 gives 32.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	

}
