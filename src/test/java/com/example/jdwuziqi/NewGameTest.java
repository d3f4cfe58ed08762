/*
 * Tests the new-game button, Ne_Button, across the four modes. In mode 1 it opens a dialog of
 * rule, mode and hint choices; only Start applies and saves them, and Close drops the changes. In
 * modes 2 and 3 it asks a yes/no question first, and in mode 4 it restarts at once once a record
 * is chosen. newGame() returns the latest dialog, which is still the old one when the press opens
 * nothing, and question() is also used by MenuTest and ScoreAndZoomTest.
 */
package com.example.jdwuziqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.landalix.button.Ne_Button;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewGameTest {
	private static Dialog newGame(Playview play) {
		Game.press(Game.find(play.getWindow().getDecorView(), Ne_Button.class));
		return ShadowDialog.getLatestDialog();
	}

	private static boolean checked(Dialog d, int id) {
		// Casting to CompoundButton lets radio buttons and check boxes be read the same way.
		return ((CompoundButton) d.findViewById(id)).isChecked();
	}

	/** The first text of a dialog: its question. */
	static String question(Dialog d) {
		return Game.find(d.getWindow().getDecorView(), TextView.class).getText().toString();
	}

	@Test
	public void mode1StartAppliesTheChoicesAndCloseKeepsTheOld() throws Exception {
		Playview play = Game.start(1);
		Dialog d = newGame(play);
		// The defaults are rule1, mode1 and hintn5; the mode buttons exclude each other, so
		// choosing mode2 unchecks mode1.
		assertTrue(checked(d, R.id.rule1) && checked(d, R.id.mode1) && checked(d, R.id.hintn5));
		assertFalse(checked(d, R.id.rule2) || checked(d, R.id.mode2) || checked(d, R.id.hintn12));
		Game.press(d.findViewById(R.id.rule2));
		Game.press(d.findViewById(R.id.mode2));
		Game.press(d.findViewById(R.id.hintn12));
		assertFalse(checked(d, R.id.mode1));
		Game.press(d.findViewById(R.id.start));
		assertFalse(d.isShowing());

		// The computer moves first: its black stone on the centre; the title and hint count follow.
		Chessboard board = play.getchessboard();
		assertEquals(Arrays.asList(new Point(8, 8)), Game.points(board, "aipoints"));
		// The computer's list is the very same object as the black list, so after choosing mode2
		// the computer plays black.
		assertSame(Game.points(board, "aipoints"), Game.points(board, "blackpoints"));
		assertEquals(play.getString(R.string.jai0), ((TextView) play.findViewById(R.id.title)).getText().toString());
		// The hint button shows the count in brackets; hintn12 is stored as a hint number of 18,
		// as the settings confirm after Close below.
		assertEquals(play.getString(R.string.bthint) + "(18)", ((TextView) play.findViewById(R.id.upb2)).getText().toString());

		// Saved: a new start has them, and its dialog shows them.
		play = Game.start(1);
		assertEquals(Arrays.asList(new Point(8, 8)), Game.points(play.getchessboard(), "aipoints"));
		d = newGame(play);
		assertTrue(checked(d, R.id.rule2) && checked(d, R.id.mode2) && checked(d, R.id.hintn12));
		Game.press(d.findViewById(R.id.rule1));
		Game.press(d.findViewById(R.id.hintno));
		// Close discards rule1 and hintno: forbit stays 2, the hint number stays 18, and the
		// dialog opens again with rule2.
		Game.press(d.findViewById(R.id.close));
		assertFalse(d.isShowing());
		assertEquals(2, play.getsettings().forbit);
		assertEquals(18, play.getsettings().hintnumber);
		assertTrue(checked(newGame(play), R.id.rule2));
	}

	@Test
	public void modes2And3AskFirst() throws Exception {
		Playview play = Game.start(3);
		Chessboard board = play.getchessboard();
		Game.tap(board, 8, 8);
		Dialog ask = newGame(play);
		assertEquals(play.getString(R.string.question), question(ask));
		// In mode 3, no leaves the one stone placed, while yes clears the human stones.
		Game.press(ask.findViewById(R.id.no));
		assertFalse(ask.isShowing());
		assertEquals(1, Game.points(board, "humanpoints").size());
		Game.press(newGame(play).findViewById(R.id.yes));
		assertEquals(Collections.emptyList(), Game.points(board, "humanpoints"));

		play = Game.start(2);
		// Mode 2 asks even before any move.
		ask = newGame(play);
		assertEquals(play.getString(R.string.question), question(ask));
		Game.press(ask.findViewById(R.id.no));
		assertFalse(ask.isShowing());
	}

	@Test
	public void mode4StartsAgainAtOnceOnceARecordIsChosen() throws Exception {
		Playview play = Game.start(4);
		// No record yet: the board is locked and the button does nothing.
		Dialog none = ShadowDialog.getLatestDialog();
		// Mode 4 opens with a dialog already showing; the button opens nothing yet, so the latest
		// dialog is still that one.
		assertSame(none, newGame(play));
		Game.press(play.findViewById(R.id.upb1));
		// Record entries have view ids counting from 1; the first is chosen and the looper idled
		// so it is loaded before the two taps follow it.
		ShadowDialog.getLatestDialog().findViewById(1).performClick();
		Game.idle();
		Chessboard board = play.getchessboard();
		Game.tap(board, 8, 7);
		Game.tap(board, 9, 7);
		// Once a record is chosen, the button restarts straight away: no dialog shows, the
		// record's first stone at (8, 8) is back and the computer has none.
		assertFalse(newGame(play).isShowing());
		assertEquals(Arrays.asList(new Point(8, 8)), Game.points(board, "humanpoints"));
		assertEquals(Collections.emptyList(), Game.points(board, "aipoints"));
	}
}
