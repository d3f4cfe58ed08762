/*
 * Plays mode 1, human against the computer, through the real Playview using Game's helpers. The
 * helpers tap the board, wait for the engine's answer, and read the board's private point lists
 * and the "record" preferences. A finished game shows up as the next started Activity. Its "data"
 * Bundle carries a result, which the tests expect to be 1 when the human wins and 2 when the
 * computer makes five.
 */
package com.example.jdwuziqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.landalix.button.Re_Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AgainstComputerTest {
	private Playview play;
	private Chessboard board;

	@Before
	public void start() {
		// A fresh game for each test. board is the same Chessboard the screen draws and touches.
		play = Game.start(1);
		board = play.getchessboard();
	}

	private int record(String key) {
		return play.getSharedPreferences("record", 0).getInt(key, 0);
	}

	/** Black plays each planned point that is still free, the computer answering, to the end. */
	private int playUntilResult(int[][] plan) throws Exception {
		for (int[] p : plan) {
			// Points the computer has already taken are skipped, so a plan may list more points
			// than it needs.
			if (!Game.points(board, "freepoints").contains(new Point(p[0], p[1])))
				continue;
			Game.tap(board, p[0], p[1]);
			Game.waitEngine(board);
			// The result screen starts once the game ends. The method returns 0 if the plan runs
			// out first.
			Intent sent = shadowOf(play).getNextStartedActivity();
			if (sent != null)
				return sent.getBundleExtra("data").getInt("result");
		}
		return 0;
	}

	@Test
	public void theComputerAnswersTheClocksRunAndItsFiveWins() throws Exception {
		Game.tap(board, 1, 1);
		assertEquals(1, Game.points(board, "humanpoints").size());
		Game.waitEngine(board);
		assertEquals(1, Game.points(board, "aipoints").size());
		TextView black = play.findViewById(R.id.time_b);
		// Just over a second passes so black's clock has ticked at least once, and idle runs the
		// pending display update.
		Thread.sleep(1100);
		Game.idle();
		assertNotEquals("00:00", black.getText().toString());
		// Scattered black stones never threaten: the computer makes five.
		int[][] scattered = { { 15, 1 }, { 1, 15 }, { 15, 15 }, { 3, 1 }, { 1, 3 }, { 13, 15 },
				{ 15, 13 }, { 5, 1 }, { 1, 5 }, { 11, 15 }, { 15, 11 } };
		// Result 2, state 3 and the z12 count rising from 0 to 1 all come from the one computer
		// win.
		assertEquals(2, playUntilResult(scattered));
		assertEquals(3, board.state);
		assertEquals(1, record("z12"));
	}

	@Test
	public void hintedMovesBeatTheFirstLevel() throws Exception {
		// At most 30 black moves, stopping as soon as the game is over.
		for (int i = 0; i < 30 && board.state != 3; i++) {
			Chessboard.SetCompute(6);
			// Level 6 picks black's move, and level 1 is set back before black plays it, so the
			// opponent stays the first level. Hint is 0-based and tap is 1-based, hence the + 1.
			int[] a = Chessboard.Hint(1);
			Chessboard.SetCompute(1);
			Game.tap(board, a[0] + 1, a[1] + 1);
			if (board.state != 3)
				Game.waitEngine(board);
		}
		Intent sent = shadowOf(play).getNextStartedActivity();
		assertEquals(1, sent.getBundleExtra("data").getInt("result"));
		assertEquals(1, record("z11"));
	}

	@Test
	public void forbiddenPointsShowAndBlackLosesOnOne() throws Exception {
		play.getsettings().setForbit(2);
		// The game is reset after the setting changes, so the game played here uses forbit 2.
		board.reset();
		// Two twos of black cross at (5, 12): a double three.
		int[][] twos = { { 5, 11 }, { 3, 12 }, { 5, 10 }, { 4, 12 } };
		for (int[] p : twos) {
			Game.tap(board, p[0], p[1]);
			Game.waitEngine(board);
		}
		assertTrue(Game.points(board, "forbitpoints").contains(new Point(5, 12)));
		// No wait is needed here: the tap on the forbidden point alone ends the game.
		Game.tap(board, 5, 12);
		assertEquals(2, shadowOf(play).getNextStartedActivity().getBundleExtra("data").getInt("result"));
		assertEquals(1, record("j12"));
	}

	@Test
	public void oneHintPerTurnCountedOnTheButton() throws Exception {
		Game.tap(board, 8, 8);
		Game.waitEngine(board);
		TextView button = play.findViewById(R.id.upb2);
		Game.press(button);
		assertEquals(1, Game.points(board, "hintBlackpoints").size());
		assertEquals(play.getString(R.string.bthint) + "(4)", button.getText().toString());
		Game.press(button);
		// A second press in the same turn adds no mark and leaves the count at 4.
		assertEquals(1, Game.points(board, "hintBlackpoints").size());
		assertEquals(play.getString(R.string.bthint) + "(4)", button.getText().toString());
	}

	@Test
	public void levelDialogMovesItsCheckAndSetsTheLevel() {
		Game.press(play.findViewById(R.id.upb1));
		Dialog box = ShadowDialog.getLatestDialog();
		assertEquals(View.VISIBLE, box.findViewById(R.id.check0).getVisibility());
		box.findViewById(R.id.ai3).performClick();
		assertEquals(View.INVISIBLE, box.findViewById(R.id.check0).getVisibility());
		assertEquals(View.VISIBLE, box.findViewById(R.id.check3).getVisibility());
		// The level is stored 1-based: the entry ai3 sets 4, and the title switches to that
		// level's name.
		assertEquals(4, play.getsettings().ailevel);
		assertEquals(play.getString(R.string.ai3),
				((TextView) play.findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void undoTakesBackTheHumanAndTheComputerStone() throws Exception {
		Game.tap(board, 8, 8);
		Game.waitEngine(board);
		Game.press(Game.find(play.getWindow().getDecorView(), Re_Button.class));
		assertEquals(0, Game.points(board, "humanpoints").size());
		assertEquals(0, Game.points(board, "aipoints").size());
		// 225 free points is the whole 15 x 15 board, so the one undo took back both stones.
		assertEquals(225, Game.points(board, "freepoints").size());
	}
}
