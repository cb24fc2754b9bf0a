/*
 * Robolectric tests that drive the note screens through real clicks and Back presses. They check
 * both the JSON in the "Data" preferences and the lists that later screens show. A test either
 * seeds "savedData" with TWO_NOTES or starts with nothing stored, then acts on a screen. Each hop
 * to the next screen goes through follow(), which asserts the started class and builds that
 * activity from the same intent. So a whole round trip, list to editor and back to list, runs as
 * the app would run it.
 */
package com.TellaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

	/**
	 * Same file name and mode that the activities open, so a value committed here is what
	 * MainActivity and EditActivity read, and saved() sees what they wrote.
	 */
	private final SharedPreferences data = RuntimeEnvironment.getApplication().getSharedPreferences("Data", Context.MODE_PRIVATE);

	/**
	 * Index 0 is "new" and index 1 is "old". "date" holds the dd-MM-yyyy form, and "date2" holds
	 * the display form that the list shows under the name.
	 */
	private static final String TWO_NOTES = "[{\"name\":\"new\",\"text\":\"new text\",\"date\":\"02-01-2024\",\"date2\":\"2 Jan 2024, 10:00\"},"
			+ "{\"name\":\"old\",\"text\":\"old text\",\"date\":\"01-01-2024\",\"date2\":\"1 Jan 2024, 09:00\"}]";

	/** The activity that the given one started last, built as the system would. */
	private <T extends Activity> T follow(Activity from, Class<T> screen) {
		// Robolectric removes the intent from the queue when this reads it, so a later assertNull
		// on the same activity proves that nothing further was started.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		// setup() runs create, start and resume, so the new screen has already loaded its data
		// from the preferences when it is returned.
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	private MainActivity launch() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private ArrayList<HashMap<String, Object>> saved() {
		return new Gson().fromJson(data.getString("savedData", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
	}

	private String row(MainActivity main, int position, int field) {
		ListView list = main.findViewById(R.id.listview1);
		// A null convertView makes the adapter inflate a fresh row. field picks text1 for the name
		// or text2 for date2.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(field)).getText().toString();
	}

	private NewNoteActivity newNote() {
		MainActivity main = launch();
		main.findViewById(R.id.newnote).performClick();
		assertTrue(main.isFinishing());
		return follow(main, NewNoteActivity.class);
	}

	private EditActivity edit(int position) {
		data.edit().putString("savedData", TWO_NOTES).commit();
		MainActivity main = launch();
		ListView list = main.findViewById(R.id.listview1);
		// No row view is passed, and the id simply repeats the position; the listener reads only
		// the position.
		list.performItemClick(null, position, position);
		assertTrue(main.isFinishing());
		return follow(main, EditActivity.class);
	}

	/** Counts the texts under the view, each of which must carry the about font. */
	private int withFont(View view) {
		// Recurses through groups and counts only leaf TextViews, Buttons and EditTexts included,
		// asserting the font on each one it counts.
		int count = 0;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				count += withFont(((ViewGroup) view).getChildAt(i));
			}
		} else if (view instanceof TextView) {
			assertEquals("fonts/apple_font_bold.ttf", shadowOf(((TextView) view).getTypeface()).getFontDescription().getFamilyName());
			count++;
		}
		return count;
	}

	private void type(Activity screen, int field, String text) {
		((EditText) screen.findViewById(field)).setText(text);
	}

	@Test
	public void launchListsStoredNotesNewestFirstAndNothingWhenEmpty() {
		// With nothing stored, the list has zero rows.
		assertEquals(0, ((ListView) launch().findViewById(R.id.listview1)).getCount());

		data.edit().putString("savedData", TWO_NOTES).commit();
		MainActivity main = launch();
		assertEquals(2, ((ListView) main.findViewById(R.id.listview1)).getCount());
		// Row 0 is the first JSON element, so the list keeps the stored order.
		assertEquals("new", row(main, 0, android.R.id.text1));
		assertEquals("2 Jan 2024, 10:00", row(main, 0, android.R.id.text2));
		assertEquals("old", row(main, 1, android.R.id.text1));
	}

	@Test
	public void newNoteIsSavedOnTopAndListed() {
		data.edit().putString("savedData", TWO_NOTES).commit();
		NewNoteActivity screen = newNote();
		// Surrounding spaces are trimmed: " call mom later " becomes the text "call mom later",
		// and its first word, "call", becomes the name.
		type(screen, R.id.edittext, " call mom later ");
		screen.findViewById(R.id.linear4).performClick();

		HashMap<String, Object> note = saved().get(0);
		// Three is the two seeded notes plus the new one at index 0.
		assertEquals(3, saved().size());
		assertEquals("call", note.get("name"));
		assertEquals("call mom later", note.get("text"));
		assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), note.get("date"));
		// Matches a display date such as "2 Jan 2024, 10:00".
		assertTrue(note.get("date2").toString().matches("\\d{1,2} \\S+ \\d{4}, \\d{2}:\\d{2}"));
		assertTrue(screen.isFinishing());
		// Asserts that the new-note screen started MainActivity, and that the new list shows
		// "call" first.
		assertEquals("call", row(follow(screen, MainActivity.class), 0, android.R.id.text1));
	}

	@Test
	public void newNoteTitleRulesAndLeaving() {
		// A title is the name; text with no space is the name whole; Back saves like linear4.
		NewNoteActivity screen = newNote();
		// " Shopping " is stored as "Shopping", because a title becomes the name once trimmed.
		type(screen, R.id.edittitle, " Shopping ");
		type(screen, R.id.edittext, "milk eggs");
		screen.onBackPressed();
		follow(screen, MainActivity.class);
		assertEquals("Shopping", saved().get(0).get("name"));
		// Nothing was seeded in this test, so the list now holds only the "Shopping" note, and
		// get(0) reads the note saved next.
		screen = newNote();
		type(screen, R.id.edittext, "milk");
		screen.onBackPressed();
		follow(screen, MainActivity.class);
		assertEquals("milk", saved().get(0).get("name"));

		// Only the text empty: nothing saved and the screen stays.
		screen = newNote();
		type(screen, R.id.edittitle, "title only");
		screen.findViewById(R.id.linear4).performClick();
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertFalse(screen.isFinishing());
		// Two is the "Shopping" and "milk" notes from earlier in this test, so the title-only
		// attempt added nothing.
		assertEquals(2, saved().size());

		// Both empty: leaves without saving.
		screen = newNote();
		screen.onBackPressed();
		follow(screen, MainActivity.class);
		assertTrue(screen.isFinishing());
		assertEquals(2, saved().size());
	}

	@Test
	public void tapUnderTheTextFocusesItAndShowsTheKeyboard() {
		NewNoteActivity screen = newNote();
		EditText text = screen.findViewById(R.id.edittext);
		InputMethodManager keyboard = (InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is already up when the new-note screen opens.
		assertTrue(shadowOf(keyboard).isSoftInputVisible());
		// Hiding the keyboard and moving focus to the title first means the next assertions can
		// pass only through the click on linear1.
		keyboard.hideSoftInputFromWindow(text.getWindowToken(), 0);
		screen.findViewById(R.id.edittitle).requestFocus();

		screen.findViewById(R.id.linear1).performClick();
		assertTrue(text.hasFocus());
		assertTrue(shadowOf(keyboard).isSoftInputVisible());
	}

	@Test
	public void editedNoteMovesToTopWithNewDate() {
		EditActivity screen = edit(1);
		// The tapped position is stored as the string "1".
		assertEquals("1", data.getString("requestEdit", ""));
		assertEquals("savedData", data.getString("requestEditListMap", ""));
		assertEquals("old", ((TextView) screen.findViewById(R.id.mapstitle)).getText().toString());
		assertEquals("old text", ((TextView) screen.findViewById(R.id.mapstext)).getText().toString());
		// textview2 shows the note's date2 value.
		assertEquals("1 Jan 2024, 09:00", ((TextView) screen.findViewById(R.id.textview2)).getText().toString());

		type(screen, R.id.mapstext, "old text, changed");
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
		// Still two notes: the edited note was moved, not copied.
		assertEquals(2, saved().size());
		assertEquals("old text, changed", saved().get(0).get("text"));
		assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), saved().get(0).get("date"));
		assertEquals("new", saved().get(1).get("name"));
		// The rebuilt list now shows the edited "old" note first.
		assertEquals("old", row(follow(screen, MainActivity.class), 0, android.R.id.text1));
	}

	@Test
	public void editRulesForTitleAndUnchangedNotes() {
		// Nothing changed: leaves without writing.
		EditActivity screen = edit(1);
		screen.findViewById(R.id.linear4).performClick();
		follow(screen, MainActivity.class);
		assertTrue(screen.isFinishing());
		// The stored string is unchanged, which shows that nothing was written when nothing was
		// edited.
		assertEquals(TWO_NOTES, data.getString("savedData", ""));

		// Title changed: stored as typed, moved to the top.
		screen = edit(1);
		type(screen, R.id.mapstitle, "renamed");
		screen.findViewById(R.id.linear4).performClick();
		follow(screen, MainActivity.class);
		assertEquals("renamed", saved().get(0).get("name"));
		assertEquals("old text", saved().get(0).get("text"));

		// Only the text emptied: nothing saved, the screen stays.
		screen = edit(0);
		type(screen, R.id.mapstext, "");
		screen.onBackPressed();
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertFalse(screen.isFinishing());
		// The empty text blocks both the save and the exit, so the stored JSON is still TWO_NOTES.
		assertEquals(TWO_NOTES, data.getString("savedData", ""));
	}

	@Test
	public void emptiedNoteIsDeleted() {
		EditActivity screen = edit(0);
		type(screen, R.id.mapstitle, "");
		type(screen, R.id.mapstext, "");
		screen.findViewById(R.id.linear4).performClick();
		assertTrue(screen.isFinishing());
		// Removing index 0 leaves only "old".
		assertEquals(1, saved().size());
		assertEquals("old", saved().get(0).get("name"));
		assertEquals(1, ((ListView) follow(screen, MainActivity.class).findViewById(R.id.listview1)).getCount());
	}

	@Test
	public void aboutSetsTheFontAndOpensItsLinks() {
		MainActivity main = launch();
		main.findViewById(R.id.about).performClick();
		AboutActivity about = follow(main, AboutActivity.class);

		// Nine text views on the about screen carry the bold font.
		assertEquals(9, withFont(about.getWindow().getDecorView()));

		about.findViewById(R.id.linear4).performClick();
		// linear4 starts a view intent with a mailto address.
		Intent mail = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, mail.getAction());
		assertEquals("mailto:contact@mail.example", mail.getDataString());

		// Fourteen pictures, and each must open a different https page.
		int[] pictures = {R.id.circleimageview23, R.id.circleimageview24, R.id.circleimageview25, R.id.circleimageview26,
				R.id.circleimageview27, R.id.circleimageview28, R.id.circleimageview29, R.id.circleimageview20,
				R.id.circleimageview22, R.id.circleimageview21, R.id.circleimageview19, R.id.circleimageview16,
				R.id.circleimageview17, R.id.circleimageview18};
		ArrayList<String> links = new ArrayList<>();
		for (int picture : pictures) {
			about.findViewById(picture).performClick();
			Intent link = shadowOf(about).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, link.getAction());
			assertTrue(link.getDataString().startsWith("https://"));
			// Each new link must not match any link already collected.
			assertFalse(links.contains(link.getDataString()));
			links.add(link.getDataString());
		}

		about.findViewById(R.id.linear24).performClick();
		// linear24 starts MainActivity without finishing the about screen, so its views can still
		// be clicked afterwards.
		follow(about, MainActivity.class);
		// About stays below MainActivity; a link tapped on coming back still opens its page.
		about.findViewById(R.id.circleimageview23).performClick();
		Intent link = shadowOf(about).getNextStartedActivity();
		// The link intent has no component, so the system chooses the app that opens the page.
		assertNull(link.getComponent());
		assertEquals("https://amzn.to/39UMs6t", link.getDataString());
	}
}
