/*
 * Follows a stored record in mode 4 through the record list, the title and first stone a choice
 * brings, the hint lists that each tap advances, undo and the info dialog. moves() writes a hint
 * list as "x,y" plus the point's label, if any, with spaces between points.
 */
package com.example.jdwuziqi;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landalix.button.Re_Button;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RecordTest {
	private static String moves(ArrayList<Point> points) {
		StringBuilder s = new StringBuilder();
		for (Point p : points)
			s.append(p.getX()).append(',').append(p.getY()).append(p.string == null ? "" : p.string).append(' ');
		return s.toString().trim();
	}

	@Test
	public void chooseARecordFollowItAndUndo() throws Exception {
		Playview play = Game.start(4);
		Chessboard board = play.getchessboard();
		Game.press(play.findViewById(R.id.upb1));
		Dialog list = ShadowDialog.getLatestDialog();
		assertEquals(12, ((LinearLayout) list.findViewById(R.id.layout)).getChildCount());
		// The list holds 12 entries whose views have ids counting from 1; entry 1 is loaded once
		// the looper idles.
		list.findViewById(1).performClick();
		Game.idle();
		assertEquals(play.getString(R.string.qname1),
				((TextView) play.findViewById(R.id.title)).getText().toString());
		assertEquals(Arrays.asList(new Point(8, 8)), Game.points(board, "humanpoints"));
		assertEquals("8,7", moves(Game.points(board, "hintWhitepoints")));
		Game.tap(board, 8, 7);
		assertEquals("9,7", moves(Game.points(board, "hintBlackpoints")));
		Game.tap(board, 9, 7);
		// After the two taps, the next white hints carry labels A, B and C, written straight after
		// their coordinates.
		assertEquals("7,9A 9,8B 8,6C", moves(Game.points(board, "hintWhitepoints")));
		Game.tap(board, 9, 8);
		assertEquals("7,9", moves(Game.points(board, "hintBlackpoints")));

		// Undo goes back a step: the labelled white hints return and the computer's list holds one
		// point.
		Game.press(Game.find(play.getWindow().getDecorView(), Re_Button.class));
		assertEquals("7,9A 9,8B 8,6C", moves(Game.points(board, "hintWhitepoints")));
		assertEquals(1, Game.points(board, "aipoints").size());

		// upb2 opens a dialog whose info text is the record's qinfo1.
		Game.press(play.findViewById(R.id.upb2));
		assertEquals(play.getString(R.string.qinfo1), ((TextView) ShadowDialog.getLatestDialog()
				.findViewById(R.id.info)).getText().toString());
	}
}
