/*
 * Shows an about screen. onCreate inflates the layout, initialize looks up the views and attaches
 * click handlers, and initializeLogic then styles the window and views through the underscore
 * helpers. One Intent field is shared by the mail row and the image link handlers, which set its
 * action and data before each startActivity call. The row that returns to MainActivity starts a
 * copy of that Intent. The fontName field carries the asset path from _changeActivityFont into the
 * recursive overrideFonts walk. The helpers marked deprecated at the end are standalone
 * conversions over views, lists, random numbers and display metrics.
 */
package com.TellaLin;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import games.moisoni.google_iab.BillingConnector;

import java.util.ArrayList;
import java.util.Random;

public class AboutActivity extends AppCompatActivity {
	
	/**
	 * Holds the asset path built by _changeActivityFont, for example "fonts/apple_font_bold.ttf";
	 * overrideFonts reads it on every recursive call, so it must be set before the walk starts.
	 */
	private String fontName = "";
	private String typeace = "";
	private BillingConnector billingConnector;
	private ArrayList<String> subscriptionIds = new ArrayList<>();
	private ArrayList<String> consumableIds = new ArrayList<>();
	/**
	 * Shared by the mail row and every image link handler; each click overwrites its action and
	 * data, so values from one click stay on it until the next click replaces them.
	 */
	private Intent intent = new Intent();
	
	private LinearLayout linear1;
	private ScrollView vscroll1;
	private LinearLayout linear25;
	private LinearLayout linear24;
	private ImageView imageview1;
	private TextView contact;
	private LinearLayout linear2;
	private LinearLayout linear3;
	private LinearLayout linear15;
	private ScrollView vscroll4;
	private TextView contact2;
	private LinearLayout linear10;
	private LinearLayout linear4;
	private ImageView imageview2;
	private TextView email;
	private LinearLayout linear33;
	private LinearLayout linear35;
	private ScrollView vscroll2;
	private LinearLayout linear26;
	private LinearLayout ourteam;
	private LinearLayout linear48;
	private LinearLayout addres;
	private TextView credit;
	private LinearLayout midle;
	private LinearLayout linear6;
	private LinearLayout linear7;
	private LinearLayout linear8;
	private CircleImageView circleimageview1;
	private CircleImageView circleimageview2;
	private CircleImageView circleimageview3;
	private TextView adams;
	private TextView betty;
	private TextView Roberts;
	private TextView amadev;
	private LinearLayout linear49;
	private HorizontalScrollView hscroll2;
	private LinearLayout linear50;
	private LinearLayout linear51;
	private LinearLayout linear52;
	private LinearLayout linear53;
	private CircleImageView circleimageview23;
	private CircleImageView circleimageview24;
	private CircleImageView circleimageview25;
	private CircleImageView circleimageview26;
	private CircleImageView circleimageview27;
	private CircleImageView circleimageview28;
	private CircleImageView circleimageview29;
	private TextView amashoe;
	private LinearLayout midle3;
	private HorizontalScrollView hscroll1;
	private LinearLayout linear47;
	private LinearLayout linear44;
	private LinearLayout linear45;
	private LinearLayout linear46;
	private CircleImageView circleimageview20;
	private CircleImageView circleimageview22;
	private CircleImageView circleimageview21;
	private CircleImageView circleimageview19;
	private CircleImageView circleimageview16;
	private CircleImageView circleimageview17;
	private CircleImageView circleimageview18;
	
	private SharedPreferences sp;
	private SharedPreferences b;
	private SharedPreferences tt;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// The layout must be inflated before initialize runs, because findViewById returns null
		// without it; initializeLogic comes last because it styles the fields that initialize
		// fills.
		setContentView(R.layout.about);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		vscroll1 = findViewById(R.id.vscroll1);
		linear25 = findViewById(R.id.linear25);
		linear24 = findViewById(R.id.linear24);
		imageview1 = findViewById(R.id.imageview1);
		contact = findViewById(R.id.contact);
		linear2 = findViewById(R.id.linear2);
		linear3 = findViewById(R.id.linear3);
		linear15 = findViewById(R.id.linear15);
		vscroll4 = findViewById(R.id.vscroll4);
		contact2 = findViewById(R.id.contact2);
		linear10 = findViewById(R.id.linear10);
		linear4 = findViewById(R.id.linear4);
		imageview2 = findViewById(R.id.imageview2);
		email = findViewById(R.id.email);
		linear33 = findViewById(R.id.linear33);
		linear35 = findViewById(R.id.linear35);
		vscroll2 = findViewById(R.id.vscroll2);
		linear26 = findViewById(R.id.linear26);
		ourteam = findViewById(R.id.ourteam);
		linear48 = findViewById(R.id.linear48);
		addres = findViewById(R.id.addres);
		credit = findViewById(R.id.credit);
		midle = findViewById(R.id.midle);
		linear6 = findViewById(R.id.linear6);
		linear7 = findViewById(R.id.linear7);
		linear8 = findViewById(R.id.linear8);
		circleimageview1 = findViewById(R.id.circleimageview1);
		circleimageview2 = findViewById(R.id.circleimageview2);
		circleimageview3 = findViewById(R.id.circleimageview3);
		adams = findViewById(R.id.adams);
		betty = findViewById(R.id.betty);
		Roberts = findViewById(R.id.Roberts);
		amadev = findViewById(R.id.amadev);
		linear49 = findViewById(R.id.linear49);
		hscroll2 = findViewById(R.id.hscroll2);
		linear50 = findViewById(R.id.linear50);
		linear51 = findViewById(R.id.linear51);
		linear52 = findViewById(R.id.linear52);
		linear53 = findViewById(R.id.linear53);
		circleimageview23 = findViewById(R.id.circleimageview23);
		circleimageview24 = findViewById(R.id.circleimageview24);
		circleimageview25 = findViewById(R.id.circleimageview25);
		circleimageview26 = findViewById(R.id.circleimageview26);
		circleimageview27 = findViewById(R.id.circleimageview27);
		circleimageview28 = findViewById(R.id.circleimageview28);
		circleimageview29 = findViewById(R.id.circleimageview29);
		amashoe = findViewById(R.id.amashoe);
		midle3 = findViewById(R.id.midle3);
		hscroll1 = findViewById(R.id.hscroll1);
		linear47 = findViewById(R.id.linear47);
		linear44 = findViewById(R.id.linear44);
		linear45 = findViewById(R.id.linear45);
		linear46 = findViewById(R.id.linear46);
		circleimageview20 = findViewById(R.id.circleimageview20);
		circleimageview22 = findViewById(R.id.circleimageview22);
		circleimageview21 = findViewById(R.id.circleimageview21);
		circleimageview19 = findViewById(R.id.circleimageview19);
		circleimageview16 = findViewById(R.id.circleimageview16);
		circleimageview17 = findViewById(R.id.circleimageview17);
		circleimageview18 = findViewById(R.id.circleimageview18);
		// Private mode keeps each named preference file readable only by this app.
		sp = getSharedPreferences("sp", Activity.MODE_PRIVATE);
		b = getSharedPreferences("b", Activity.MODE_PRIVATE);
		tt = getSharedPreferences("tt", Activity.MODE_PRIVATE);
		
		linear24.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The same Intent object is reused by every click handler, so an action or data
				// left by an earlier link click is still set when this starts MainActivity. Only a
				// copy gets the class, so the links below still open their pages afterwards.
				startActivity(new Intent(intent).setClass(getApplicationContext(), MainActivity.class));
				_fade_translate();
			}
		});
		
		linear4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// ACTION_VIEW with a mailto URI lets the system choose a mail app; the action and
				// data remain on the shared intent after the call returns.
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("mailto:contact@mail.example"));
				startActivity(intent);
			}
		});
		
		// Each image handler below follows the same three steps: play the press animation, point
		// the shared intent at its own link with ACTION_VIEW, then start it. Only the view and the
		// URI differ between handlers.
		circleimageview23.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_clickAnimation(circleimageview23);
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://amzn.to/39UMs6t"));
				startActivity(intent);
			}
		});
		
		circleimageview24.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_clickAnimation(circleimageview24);
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://amzn.to/3LfehUa"));
				startActivity(intent);
			}
		});
		
		circleimageview25.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_clickAnimation(circleimageview25);
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://amzn.to/3NcSUnR"));
				startActivity(intent);
			}
		});
		
		circleimageview26.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_clickAnimation(circleimageview26);
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://amzn.to/3yyXEA9"));
				startActivity(intent);
			}
		});
		
		circleimageview27.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_clickAnimation(circleimageview27);
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://amzn.to/3Lfb86I"));
				startActivity(intent);
			}
		});
		
		circleimageview28.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_clickAnimation(circleimageview28);
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://amzn.to/3LmDSdZ"));
				startActivity(intent);
			}
		});
		
		circleimageview29.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_clickAnimation(circleimageview29);
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://amzn.to/3Mo65Cs"));
				startActivity(intent);
			}
		});
		
		circleimageview20.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_clickAnimation(circleimageview20);
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://amzn.to/3ywvpSL"));
				startActivity(intent);
			}
		});
		
		circleimageview22.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_clickAnimation(circleimageview22);
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://amzn.to/3Mlgcrq"));
				startActivity(intent);
			}
		});
		
		circleimageview21.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_clickAnimation(circleimageview21);
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://amzn.to/3sSE0vt"));
				startActivity(intent);
			}
		});
		
		circleimageview19.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_clickAnimation(circleimageview19);
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://amzn.to/3Lbv62r"));
				startActivity(intent);
			}
		});
		
		circleimageview16.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_clickAnimation(circleimageview16);
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://amzn.to/3l8YnA8"));
				startActivity(intent);
			}
		});
		
		circleimageview17.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_clickAnimation(circleimageview17);
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://amzn.to/3MbEX9N"));
				startActivity(intent);
			}
		});
		
		circleimageview18.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_clickAnimation(circleimageview18);
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://amzn.to/3LdmB6G"));
				startActivity(intent);
			}
		});
	}
	
	/**
	 * Fonts are applied first over the whole decor view, then backgrounds, bar colors, tints and
	 * ripples are set on individual views.
	 */
	private void initializeLogic() {
		_changeActivityFont("apple_font_bold");
		// Both gradient stops are white, so the gradient renders as a solid white fill.
		int[] colors10 = {0xFFFFFFFF,0xFFFFFFFF};
		android.graphics.drawable.GradientDrawable linear1Background = new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM,colors10);
		// Radii come as x,y pairs clockwise from the top-left corner, so the two top corners stay
		// square and the bottom-right and bottom-left corners round by 15 px.
		linear1Background.setCornerRadii(new float[]{0,0,0,0,15,15,15,15});
		linear1Background.setStroke(0, Color.parseColor("#000000"));
		// Elevation is in pixels; the rounded drawable set next gives the shadow its outline.
		linear1.setElevation(13);
		linear1.setBackground(linear1Background);
		// White bars need the light-status-bar flag set on the next line, or the status icons
		// would draw white on white.
		_NavStatusBarColor("#ffffff", "#ffffff");
		_DARK_ICONS();
		// Both state colors are black, so the icon keeps the same tint whether pressed or not.
		_ICC(imageview2, "#000000", "#000000");
		_RippleEffects("#e0e0e0", linear4);
		// The background set here is replaced on the next line, where _SetBackground gives
		// linear24 a ripple over a white rounded body; the last setBackground call on a view
		// decides its background.
		_RippleEffects("#e0e0e0", linear24);
		// Radius 90 px, elevation 0, white body, with the grey ripple branch chosen.
		_SetBackground(linear24, 90, 0, "#ffffff", true);
		// Corner radius 6 and elevation 2; the color has zero alpha, so only the shape and shadow
		// show.
		_SetCornerRadius(addres, 6, 2, "#00ffffff");
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		// Only forwards to the superclass; no request code is handled here.
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	public void _DARK_ICONS() {
		// setSystemUiVisibility replaces the whole flag set, so any other system UI flags on the
		// decor view are cleared; the light-status-bar flag only takes effect from API 23 on.
		getWindow().getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
	}
	
	
	public void _NavStatusBarColor (final String _status, final String _navigation) {
		// The check is strictly greater than LOLLIPOP, so API 21 itself is skipped and only API 22
		// and above recolor the bars.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
			Window w = getWindow();
			// Bar colors are drawn only when translucent status is off and the
			// draws-system-bar-backgrounds flag is on, so both flag calls must come before setting
			// the colors.
			w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); 
			w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); 
			// Removing every '#' and then adding one back accepts both "ffffff" and "#ffffff",
			// turning either into "#ffffff" for parseColor.
			w.setStatusBarColor(Color.parseColor("#".concat(_status.replace("#", ""))));  
			w.setNavigationBarColor(Color.parseColor("#".concat(_navigation.replace("#", ""))));
		}
	}
	
	
	public void _ICC (final ImageView _img, final String _c1, final String _c2) {
		// ColorStateList uses the first state set that matches: -state_pressed matches a view that
		// is not pressed and gives _c1, while a pressed view falls through to the second row and
		// gets _c2.
		int[][] states = new int[][]{
			new int[]{-android.R.attr.state_pressed},
			new int[]{android.R.attr.state_pressed}
		};
		int[] colors = new int[]{
			Color.parseColor(_c1),
			Color.parseColor(_c2)
		};
		android.content.res.ColorStateList csl = new android.content.res.ColorStateList(states, colors);
		_img.setImageTintList(csl);
	}
	
	
	public void _changeActivityFont(final String _fontname) {
		// "apple_font_bold" becomes "fonts/apple_font_bold.ttf", which is loaded from the app's
		// assets.
		fontName = "fonts/".concat(_fontname.concat(".ttf"));
		overrideFonts(this,getWindow().getDecorView());
	}
	
	private void overrideFonts(final android.content.Context context, final View v) {
		try {
			// The typeface is built on every call, before the type checks. If the asset is missing
			// or bad, the first, top-level call throws, and the catch shows one message without
			// changing any view.
			android.graphics.Typeface font = android.graphics.Typeface.createFromAsset(getAssets(), fontName);
			// Groups are walked depth-first and only leaf views get the typeface, so text in
			// nested layouts at any depth is covered.
			if (v instanceof android.view.ViewGroup) {
				android.view.ViewGroup vg = (android.view.ViewGroup) v;
				for (int i = 0; i < vg.getChildCount(); i++) {
					View child = vg.getChildAt(i);
					overrideFonts(context, child);
				}
			} else if (v instanceof TextView ) {
				((TextView) v).setTypeface(font);
			} else if (v instanceof EditText ) {
				((EditText) v).setTypeface(font);
			} else if ( v instanceof Button ) {
				((Button)v).setTypeface(font);
			}
		} catch (Exception e) {
			SketchwareUtil.showMessage(getApplicationContext(), "Error Loading Font");
		}
	}
	
	
	public void _RippleEffects (final String _color, final View _view) {
		// An empty state array matches every state, so the ripple always uses _color; setting it
		// replaces any earlier background on the view.
		android.content.res.ColorStateList clrL = new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor(_color)});
		_view.setBackground(new android.graphics.drawable.RippleDrawable(clrL, null, null)); 
	}
	
	
	public void _SetBackground (final View _v, final double _round, final double _s, final String _c, final boolean _ripple) {
		// The ripple branch wraps the colored shape as ripple content with a fixed grey ripple
		// color and makes the view clickable so presses reach it. The plain branch draws only the
		// shape and leaves clickability as it was.
		if (_ripple) {
			android.graphics.drawable.GradientDrawable G = new android.graphics.drawable.GradientDrawable();
			G.setColor(Color.parseColor(_c));
			// The double radius is truncated to int, so 6.9 becomes 6 px; elevation is truncated
			// the same way.
			G.setCornerRadius((int)_round);
			_v.setElevation((int)_s);
			android.content.res.ColorStateList RC = new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor("#9e9e9e")});
			android.graphics.drawable.RippleDrawable RE = new android.graphics.drawable.RippleDrawable(RC, G, null); _v.setClickable(true);
			_v.setBackground(RE);
		} else {
			android.graphics.drawable.GradientDrawable GD = new android.graphics.drawable.GradientDrawable();
			GD.setColor(Color.parseColor(_c));
			GD.setCornerRadius((int)_round);
			_v.setBackground(GD);
			_v.setElevation((int)_s);
		}
	}
	
	
	public void _SetCornerRadius (final View _view, final double _radius, final double _elevation, final String _color) {
		// Unlike _SetBackground, radius and elevation are cast to float without truncation; both
		// are pixel values.
		GradientDrawable G = new GradientDrawable();
		G.setColor(Color.parseColor(_color));
		G.setCornerRadius((float)_radius);
		_view.setElevation((float)_elevation);
		_view.setBackground(G);
	}
	
	
	public void _clickAnimation (final View _view) {
		// Scales from 90% back to full size around a pivot at half the width and 70% of the
		// height. Because the pivot sits below the center, the top edge moves further than the
		// bottom as the view grows back.
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.90f, 1.0f, 0.90f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.7f);
		// 100 ms is short enough that the press effect plays while the link is being opened.
		scaleAnimation.setDuration(100);
		// set true to keep changes after animation
		scaleAnimation.setFillAfter(true);
		_view.startAnimation(scaleAnimation);
	}
	
	
	public void _fade_translate () {
		// Applies only to the transition started just before it, so it must follow startActivity,
		// as in the linear24 handler.
		overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		// Uses the application context, so the toast does not depend on this activity staying
		// alive.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		// Coordinates are relative to the window, not the screen; index 0 holds x.
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		// Index 1 of the same window-relative pair holds y.
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// The bound is inclusive of both ends, so _max must be at least _min: min 1 and max 6
		// gives nextInt(6), that is 0 to 5, shifted to 1 to 6.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// The sparse array can hold false entries for unchecked rows, so only true values are
		// kept. Keys are row positions returned as doubles, so checked rows 0 and 3 give [0.0,
		// 3.0].
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels using the current density; 10 dp at density 2.0 gives 20.0 px.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		// Reads the current display metrics in pixels, so the value follows the present
		// orientation.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
}
