package com.TellaLin;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * Static helpers only; each takes the Context to act on, so any screen can call them.
 */
public class SketchwareUtil {
	
	public static void showKeyboard(Context _context) {
		// Forced, so that the hide flag below never takes a keyboard down that was shown here.
		InputMethodManager _imm = (InputMethodManager) _context.getSystemService(Context.INPUT_METHOD_SERVICE);
		_imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}
	
	public static void showMessage(Context _context, String _s) {
		Toast.makeText(_context, _s, Toast.LENGTH_SHORT).show();
	}
}
