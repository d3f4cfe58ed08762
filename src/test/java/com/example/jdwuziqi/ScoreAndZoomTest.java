/*
 * Tests the score dialog, the introduction and board zoom. Counts are written into the "record"
 * preferences before the score dialog opens, and row() reads a row back as name, wins, losses and
 * rate. The zoom test reads the board's private gridsize and moving_start fields by reflection. It
 * then uses the plus and minus buttons, taps and drags to check the scale, where taps land and how
 * far the zoomed board may be dragged.
 */
package com.example.jdwuziqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landalix.button.Pl_Button;
import com.landalix.button.Rd_Button;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScoreAndZoomTest {
	/** A score row as "name wins losses rate". */
	private static String row(Dialog d, int tab, int level) {
		// Each tab's layout holds one row per level, and each row holds four TextViews.
		LinearLayout row = (LinearLayout) ((LinearLayout) d.findViewById(tab)).getChildAt(level);
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < 4; i++)
			s.append(i == 0 ? "" : " ").append(((TextView) row.getChildAt(i)).getText());
		return s.toString();
	}

	@Test
	public void scoreTabsShowEachLevelAndEraseClearsTheFirst() {
		Playview play = Game.start(1);
		SharedPreferences record = play.getSharedPreferences("record", 0);
		// The counts under z11 and z12 come out in the first tab's first row as 3 wins and 1 loss,
		// a rate of 3 / (3 + 1) = 75%; a level with no games shows 0%. The counts under j21 and
		// j32 appear in the second tab's rows 1 and 2.
		record.edit().putInt("z11", 3).putInt("z12", 1).putInt("j21", 2).putInt("j32", 2).commit();
		Game.press(play.findViewById(R.id.upb3));
		Dialog score = ShadowDialog.getLatestDialog();
		assertEquals("入门 3 1 75%", row(score, R.id.tab1lay, 0));
		assertEquals("初级 0 0 0%", row(score, R.id.tab1lay, 1));
		assertEquals("初级 2 0 100%", row(score, R.id.tab2lay, 1));
		assertEquals("中级 0 2 0%", row(score, R.id.tab2lay, 2));

		// Erase asks first: no keeps the counts, while yes closes the dialog and clears the first
		// tab's counts and leaves j21 as it was.
		Game.press(score.findViewById(R.id.erease));
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals(play.getString(R.string.questioner), NewGameTest.question(ask));
		Game.press(ask.findViewById(R.id.no));
		assertEquals(3, record.getInt("z11", 0));
		Game.press(score.findViewById(R.id.erease));
		Game.press(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
		assertFalse(score.isShowing());
		assertEquals(0, record.getInt("z11", -1) + record.getInt("z12", -1));
		assertEquals(2, record.getInt("j21", 0));
	}

	@Test
	public void introductionShowsItsText() {
		Playview play = Game.start(1);
		Game.press(play.findViewById(R.id.upb4));
		ArrayList<View> found = new ArrayList<View>();
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "五子",
				View.FIND_VIEWS_WITH_TEXT);
		// The introduction dialog holds exactly one view whose text contains 五子.
		assertEquals(1, found.size());
	}

	private static double field(Chessboard board, String name) throws Exception {
		// Reads a private double field of the board by reflection.
		Field f = Chessboard.class.getDeclaredField(name);
		f.setAccessible(true);
		return (double) f.get(board);
	}

	@Test
	public void zoomInTwoStepsDragWithinBoundsAndZoomOut() throws Exception {
		Playview play = Game.start(1);
		Chessboard board = play.getchessboard();
		Pl_Button plus = Game.find(play.getWindow().getDecorView(), Pl_Button.class);
		Rd_Button minus = Game.find(play.getWindow().getDecorView(), Rd_Button.class);
		double grid = field(board, "gridsize"), x = field(board, "moving_startX"), y = field(board, "moving_startY");
		// Unzoomed, a drag does not move the board.
		Game.drag(board, 200, 200);
		assertEquals(x, field(board, "moving_startX"), 0);
		Game.press(plus);
		// One plus press scales the grid by 1.3, so a 50 pixel grid becomes 65.
		assertEquals(grid * 1.3, field(board, "gridsize"), 0.01);
		// On the zoomed grid, a tap on the pixel of (8, 8) puts the stone there.
		double g = field(board, "gridsize");
		// Points count from 1 and moving_start is the pixel of point (1, 1), so (8, 8) lies 7
		// grids to the right of it and 7 below it.
		Game.touch(board, (float) (field(board, "moving_startX") + 7 * g), (float) (field(board, "moving_startY") + 7 * g));
		assertTrue(Game.points(board, "humanpoints").contains(new Point(8, 8)));
		// The computer's reply is waited for before the next press.
		Game.waitEngine(board);
		Game.press(plus);
		Game.press(plus);
		// Three presses in all leave multiple at 3 and the grid at exactly twice its first size.
		assertEquals(3, board.multiple);
		double big = field(board, "gridsize");
		assertEquals(grid * 2, big, 0);

		double x0 = field(board, "moving_startX"), y0 = field(board, "moving_startY");
		Game.drag(board, 100, 50);
		// Within the limits, a drag moves the offset by exactly the drag distance.
		assertEquals(x0 + 100, field(board, "moving_startX"), 0);
		assertEquals(y0 + 50, field(board, "moving_startY"), 0);
		// Dragged far, the board stops with one grid of margin at its edge.
		Game.drag(board, 5000, 5000);
		assertEquals(big, field(board, "moving_startX"), 0);
		assertEquals(big, field(board, "moving_startY"), 0);
		Game.drag(board, -9000, -9000);
		// Dragged the other way, the offset stops at width - 15 * big, which puts point 15 at
		// width - big, one grid inside the edge.
		assertEquals(board.getWidth() - 15 * big, field(board, "moving_startX"), 0);
		assertEquals(board.getHeight() - 15 * big, field(board, "moving_startY"), 0);

		// Minus steps multiple down by one and stops at 1, where the grid size and the offsets
		// return to their unzoomed values.
		Game.press(minus);
		assertEquals(2, board.multiple);
		Game.press(minus);
		Game.press(minus);
		assertEquals(1, board.multiple);
		assertEquals(grid, field(board, "gridsize"), 0);
		assertEquals(x, field(board, "moving_startX"), 0);
		assertEquals(y, field(board, "moving_startY"), 0);
	}
}
