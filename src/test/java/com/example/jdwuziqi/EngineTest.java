package com.example.jdwuziqi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The engine's rules, through Chessboard's natives as the board calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {

	/** Puts black and white stones (1-based pairs) in turn; white stones run out into spaced ones at the bottom. */
	private static void position(int[] black, int[] white) {
		Chessboard.SetAGame();
		for (int i = 0; i < black.length / 2; i++) {
			Chessboard.Synchronize(new int[] { black[2 * i], black[2 * i + 1] }, 1);
			Chessboard.Synchronize(2 * i < white.length ? new int[] { white[2 * i], white[2 * i + 1] }
					: new int[] { 1 + 3 * (i % 5), 15 - i / 5 }, 1);
		}
	}

	private static List<String> forbidden() {
		int[] f = Chessboard.FindForbit();
		List<String> points = new ArrayList<String>();
		for (int n = 0; f[n] != 100; n += 2)
			points.add((f[n] + 1) + "," + (f[n + 1] + 1));
		return points;
	}

	private static List<String> next() {
		List<String> moves = new ArrayList<String>();
		for (Point p : Chessboard.GetNextMoves())
			moves.add(p.getX() + "," + p.getY() + (p.string == null ? "" : " " + p.string));
		return moves;
	}

	@Test
	public void everyLevelTakesItsFiveAndBlocksAFour() {
		for (int level = 1; level <= 6; level++) {
			Chessboard.SetCompute(level);
			// Black's four is closed at (4,8): (9,8) makes five.
			position(new int[] { 5, 8, 6, 8, 7, 8, 8, 8 }, new int[] { 4, 8 });
			assertArrayEquals(new int[] { 8, 7 }, Chessboard.Computerun(1));
			// White's four must be blocked at (9,5) even though black's open three could become four.
			position(new int[] { 4, 5, 10, 10, 11, 10, 12, 10 }, new int[] { 5, 5, 6, 5, 7, 5, 8, 5 });
			assertArrayEquals(new int[] { 8, 4 }, Chessboard.Computerun(1));
		}
	}

	@Test
	public void renjuForbidsDoubleThreesDoubleFoursAndOverlinesButNeverAFive() {
		position(new int[] { 3, 3, 4, 3, 5, 3, 6, 4, 6, 5, 6, 6, // (6,3): two fours
				10, 9, 11, 9, 9, 10, 9, 11, // (9,9): two threes
				9, 5, 10, 5, 12, 5, 13, 5, 14, 5, // (11,5): six in a row
				11, 2, 12, 2, 13, 2, 14, 2, 10, 3, 10, 4, 11, 3, 12, 4 }, // (10,2): five and two fours
				new int[0]);
		List<String> f = forbidden();
		assertTrue(f.toString(), f.contains("6,3") && f.contains("9,9") && f.contains("11,5"));
		assertFalse(f.contains("10,2"));

		// The double three is black's best point: without the rule black takes it, with it never.
		Chessboard.SetCompute(6);
		position(new int[] { 10, 9, 11, 9, 9, 10, 9, 11 }, new int[0]);
		assertArrayEquals(new int[] { 8, 8 }, Chessboard.Hint(1));
		f = forbidden();
		int[] p = Chessboard.Computerun(2);
		assertTrue(f.contains("9,9"));
		assertFalse(f.contains((p[0] + 1) + "," + (p[1] + 1)));
	}

	@Test
	public void recordCursorLeavesTheRecordAndComesBackOnUndo() {
		assertArrayEquals(new int[] { 8, 8 },
				Chessboard.OpenLib(RuntimeEnvironment.getApplication().getAssets(), "qipu1.lib"));
		Chessboard.SetAGame();
		Chessboard.Synchronize(new int[] { 8, 8 }, 4);
		assertEquals("[8,7]", next().toString());
		Chessboard.MoveF(new int[] { 8, 7 });
		Chessboard.MoveF(new int[] { 9, 7 });
		List<String> branches = next();
		assertEquals("[7,9 A, 9,8 B, 8,6 C]", branches.toString());

		Chessboard.MoveF(new int[] { 1, 1 }); // off the record
		Chessboard.MoveF(new int[] { 2, 2 });
		assertTrue(next().isEmpty());
		Chessboard.MoveB(new int[] { 2, 2 });
		assertTrue(next().isEmpty());
		Chessboard.MoveB(new int[] { 1, 1 });
		assertEquals(branches, next());
		Chessboard.MoveB(new int[] { 9, 7 });
		assertEquals("[9,7]", next().toString());

		// A new game puts the cursor back on the first stone.
		Chessboard.MoveF(new int[] { 9, 7 });
		Chessboard.SetAGame();
		assertEquals("[8,7]", next().toString());
	}
}
