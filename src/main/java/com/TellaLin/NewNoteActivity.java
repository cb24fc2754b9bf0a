/*
 * Creates a new note and stores it. The top-bar button, which back also triggers, decides what
 * happens. With title and body empty it returns to MainActivity without saving. With a body it
 * builds a note with name, text and two timestamps, loads the list under "savedData" in the "Data"
 * preferences when one is stored, puts the note first, and writes the list back before opening
 * MainActivity. On start the body field gets focus and the keyboard is requested; the other
 * methods style the window and views.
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

public class NewNoteActivity extends AppCompatActivity {
	
	private HashMap<String, Object> Note = new HashMap<>();
	/**
	 * Starts empty and is replaced by the stored list only when "savedData" holds a non-empty
	 * string, so the first note saved produces a one-element list.
	 */
	private ArrayList<HashMap<String, Object>> Notes = new ArrayList<>();
	
	private LinearLayout linear2;
	private ScrollView vscroll1;
	private LinearLayout linear5;
	private LinearLayout linear3;
	private LinearLayout linear4;
	private ImageView imageview1;
	private TextView allcloud;
	private LinearLayout linear1;
	private EditText edittitle;
	private EditText edittext;
	
	private Intent intent = new Intent();
	private SharedPreferences Data;
	/**
	 * Refreshed at each save so timestamps record when the note was saved, not when the screen
	 * opened.
	 */
	private Calendar Cal = Calendar.getInstance();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.new_note);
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
		allcloud = findViewById(R.id.allcloud);
		linear1 = findViewById(R.id.linear1);
		edittitle = findViewById(R.id.edittitle);
		edittext = findViewById(R.id.edittext);
		Data = getSharedPreferences("Data", Activity.MODE_PRIVATE);
		
		linear4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// A title with an empty body matches no branch, so the tap does nothing; since
				// back calls this same click, the screen stays open until the title is cleared or
				// a body is typed.
				if (edittext.getText().toString().trim().equals("")) {
					if (edittitle.getText().toString().trim().equals("")) {
						intent.setClass(getApplicationContext(), MainActivity.class);
						startActivity(intent);
						_fade_translate();
						finish();
					}
				}
				else {
					Cal = Calendar.getInstance();
					Note = new HashMap<>();
					if (edittitle.getText().toString().trim().equals("")) {
						if (edittext.getText().toString().trim().contains(" ")) {
							// Without a title the name is the text up to its first space, e.g.
							// "call the bank" gives "call".
							Note.put("name", edittext.getText().toString().trim().substring(0, edittext.getText().toString().trim().indexOf(" ")));
						}
						else {
							// With no space, substring(0, length) keeps the whole text as the
							// name.
							Note.put("name", edittext.getText().toString().trim().substring(0, edittext.getText().toString().trim().length()));
						}
					}
					else {
						Note.put("name", edittitle.getText().toString().trim());
					}
					Note.put("text", edittext.getText().toString().trim());
					// "date" is zero-padded day-month-year; "date2" has an unpadded day, short
					// month name, year and 24-hour time, both in the default locale.
					Note.put("date", new SimpleDateFormat("dd-MM-yyyy").format(Cal.getTime()));
					Note.put("date2", new SimpleDateFormat("d MMM yyyy, HH:mm").format(Cal.getTime()));
					// The stored list is only parsed when it is a non-empty string; otherwise the
					// empty list held in the field is used.
					if (!Data.getString("savedData", "").equals("")) {
						Notes = new Gson().fromJson(Data.getString("savedData", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					}
					// Index 0 puts the newest note at the front of the stored list.
					Notes.add(0, Note);
					// commit writes synchronously, so the list is stored before MainActivity
					// starts.
					Data.edit().putString("savedData", new Gson().toJson(Notes)).commit();
					intent.setClass(getApplicationContext(), MainActivity.class);
					startActivity(intent);
					_fade_translate();
					finish();
				}
			}
		});
		
		linear1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Tapping the area under the text moves the focus to the body field and brings up
				// the keyboard.
				edittext.requestFocus();
				SketchwareUtil.showKeyboard(getApplicationContext());
			}
		});
	}
	
	private void initializeLogic() {
		// Both bars turn white, and _DARK_ICONS makes the status-bar icons dark so they stay
		// visible.
		_NavStatusBarColor("#ffffff", "#ffffff");
		_DARK_ICONS();
		// Only the title field gets the bundled bold font; the body keeps its typeface from the
		// layout.
		edittitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/apple_font_bold.ttf"), Typeface.NORMAL);
		allcloud.setTextColor(0xFFE4B746);
		int[] colors = {Color.parseColor("#ffffff"),Color.parseColor("#ffffff")};
		GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
		gd.setCornerRadii(new float[]{360,360,360,360,360,360,360,360});
		gd.setStroke(5, 0xFFEEBB44);
		_RippleEffects("#e0e0e0", linear4);
		// The 999 px radius is clamped to half the shorter side, fully rounding linear5's ends;
		// true adds a grey ripple and makes it clickable.
		_SetBackground(linear5, 999, 0, "#ffffff", true);
		// The body field takes focus before the keyboard is requested, so typing goes into the
		// note text at once.
		edittext.requestFocus();
		SketchwareUtil.showKeyboard(getApplicationContext());
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	public void onBackPressed() {
		// Back acts like the top-bar button, so leaving always runs the save logic above.
		linear4.performClick();
	}
	public void _DARK_ICONS () {
		// setSystemUiVisibility replaces the whole flag set, clearing any other system UI flags
		// set earlier.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
	}
	
	
	public void _NavStatusBarColor (final String _color1, final String _color2) {
		// Runs only above Lollipop; clearing translucency and drawing bar backgrounds lets the
		// colours below apply.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
			
			Window window = this.getWindow();
			
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			
			// Stripping then re-adding "#" accepts "ffffff" as well as "#ffffff".
			window.setStatusBarColor(Color.parseColor("#" + _color1.replace("#", "")));
			
			window.setNavigationBarColor(Color.parseColor("#" + _color2.replace("#", "")));
			
		}
	}
	
	
	public void _RippleEffects (final String _color, final View _view) {
		// One empty state set matches every view state, so this colour applies whenever the ripple
		// shows.
		android.content.res.ColorStateList clr = new android.content.res.ColorStateList(
				new int[][]{new int[]{}},
				new int[]{ Color.parseColor(_color)}
		);
		
		_view.setBackground(new android.graphics.drawable.RippleDrawable(clr, null, null));
	}
	
	
	/**
	 * Solid rounded background with int-cast radius and elevation; _c true wraps it in a grey
	 * ripple and makes the view clickable.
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
		// Swaps the default animation for a system fade; it only applies right after startActivity
		// or finish.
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
		// Inclusive range: for 1 and 6, nextInt(6) gives 0 to 5, plus 1 gives 1 to 6; _max below
		// _min makes nextInt throw.
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		// Positions can be stored with false, so only true entries are copied, as doubles.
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
		// Converts dp to pixels, e.g. 16 at density 2.0 gives 32.0.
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
