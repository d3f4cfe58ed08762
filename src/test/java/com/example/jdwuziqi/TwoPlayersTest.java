/*
 * Robolectric tests that drive the game through the Game helper. Each test starts a Playview with
 * Game.start(3), takes its Chessboard and taps grid cells. It then checks the two points lists,
 * the white clock label or the activity started next. Taps alternate between the sides, so the
 * order of the tap calls decides whose stone each one is.
 */
package com.example.jdwuziqi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.landalix.button.Re_Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TwoPlayersTest {
	@Test
	public void blackAndWhiteAlternateUntilFiveInARow() throws Exception {
		Playview play = Game.start(3);
		Chessboard board = play.getchessboard();
		// Black taps column 3 to 6 at 8 and white taps the same columns at 10, so neither side has
		// five yet.
		for (int i = 0; i < 4; i++) {
			Game.tap(board, 3 + i, 8);
			Game.tap(board, 3 + i, 10);
		}
		// The tap list alternates: black's four and white's four.
		assertEquals(4, Game.points(board, "humanpoints").size());
		assertEquals(4, Game.points(board, "aipoints").size());
		// Black's ninth tap completes 3, 4, 5, 6, 7 at 8, which is five in a row.
		Game.tap(board, 7, 8);
		Intent result = shadowOf(play).getNextStartedActivity();
		assertEquals(Result.class.getName(), result.getComponent().getClassName());
		assertEquals(1, result.getBundleExtra("data").getInt("result"));
		assertEquals(3, board.state);
	}

	@Test
	public void theClockOfTheSideToMoveCountsEachSecondOnce() throws Exception {
		Playview play = Game.start(3);
		Chessboard board = play.getchessboard();
		TextView white = play.findViewById(R.id.time_w);
		// White's clock starts, stops and starts again within a second.
		Game.tap(board, 8, 8);
		Game.tap(board, 9, 9);
		Game.tap(board, 10, 10);
		assertEquals("00:00", white.getText().toString());
		// Game.idle runs the pending clock work after 1.5 seconds of real time. Showing 00:01
		// rather than 00:02 shows that the twice-started clock did not count the same second
		// twice.
		Thread.sleep(1500);
		Game.idle();
		assertEquals("00:01", white.getText().toString());
	}

	@Test
	public void undoTakesBackOneStoneAndTheTurn() throws Exception {
		Playview play = Game.start(3);
		Chessboard board = play.getchessboard();
		Game.tap(board, 8, 8);
		Game.tap(board, 9, 9);
		Game.press(Game.find(play.getWindow().getDecorView(), Re_Button.class));
		// Undo removed white's stone at 9,9 and kept black's at 8,8.
		assertEquals(1, Game.points(board, "humanpoints").size());
		assertEquals(0, Game.points(board, "aipoints").size());
		// White is to move again: the next tap is white's.
		Game.tap(board, 10, 10);
		assertEquals(1, Game.points(board, "aipoints").size());
	}
}
