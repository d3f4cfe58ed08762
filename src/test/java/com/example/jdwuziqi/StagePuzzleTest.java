/*
 * Plays the stage puzzles of mode 2 to the end. win() taps the engine's hint for black, waits for
 * the computer's answer and repeats until the board's state becomes 3, then builds Result from the
 * Intent the board sent. stars() counts the starb pictures on that screen, and record() reads a
 * stage's best from the "record" preferences. The tests check stars by move count, keeping the
 * best result, moving between stages and the stage choice dialogs.
 */
package com.example.jdwuziqi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landalix.button.Up_Button;
import com.landalix.viewbutton.StageReset;
import com.landalix.viewbutton.StageSecondChoose;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StagePuzzleTest {
	private Playview play;
	private Chessboard board;

	/** Black taps the engine's hints, the computer answering, until the board opens Result. */
	private Result win() throws Exception {
		// At most 12 taps are made, so the loop ends even if state 3 is never reached.
		for (int i = 0; i < 12 && board.state != 3; i++) {
			int[] a = Chessboard.Hint(1);
			// Hint gives 0-based indices and taps take 1-based points, hence the + 1 on each.
			Game.tap(board, a[0] + 1, a[1] + 1);
			// After the winning tap the engine is not waited for, since the board has already
			// finished.
			if (board.state != 3)
				Game.waitEngine(board);
		}
		Intent sent = shadowOf(play).getNextStartedActivity();
		Result r = Robolectric.buildActivity(Result.class, sent).setup().get();
		Game.idle();
		return r;
	}

	private int stars(Result r) {
		int n = 0;
		// Each id in starid names an ImageView; only those drawn with starb count as earned.
		for (int id : r.starid)
			if (shadowOf(((ImageView) r.findViewById(id)).getDrawable()).getCreatedFromResId() == R.drawable.starb)
				n++;
		return n;
	}

	private int record(String key) {
		return play.getSharedPreferences("record", 0).getInt(key, 0);
	}

	private String title() {
		return ((TextView) play.findViewById(R.id.title)).getText().toString();
	}

	@Test
	public void stagesAreWonForStarsTheBestKeptUpToTheLastStage() throws Exception {
		play = Game.start(2);
		board = play.getchessboard();
		assertEquals(play.getString(R.string.s1) + " 1", title());
		// The group's shortest win, two moves, earns three stars.
		Result r = win();
		// Two moves is the shortest win of group 1, recorded under key 11 as 3 stars.
		assertEquals(2, board.steps());
		assertEquals(3, stars(r));
		assertEquals(3, record("11"));
		// Replayed with the spare four (12, 13) beside the puzzle first: three moves, two stars;
		// the three are kept.
		Game.press(Game.find(r.getWindow().getDecorView(), StageReset.class));
		// The extra stone at (12, 13) is the first move, and the computer answers it before the
		// hints take over.
		Game.tap(board, 12, 13);
		Game.waitEngine(board);
		r = win();
		assertEquals(3, board.steps());
		assertEquals(2, stars(r));
		assertEquals(3, record("11"));
		// The next stage shows its number and its own position.
		Game.press(r.findViewById(R.id.next));
		assertEquals(play.getString(R.string.s1) + " 2", title());
		// The human stone count equals the stage's data length divided by 4, four characters of
		// GROUPS per stone.
		assertEquals(Stages.GROUPS[0][1].length() / 4, Game.points(board, "humanpoints").size());
		// The last stage of the last group falls to the hints in its nine moves, with no next.
		play.getsettings().setItem(8);
		play.getsettings().setStage(25);
		board.reset();
		r = win();
		assertEquals(9, board.steps());
		assertEquals(3, record("824"));
		assertEquals(View.GONE, r.findViewById(R.id.next).getVisibility());
		ArrayList<View> word = new ArrayList<View>();
		r.getWindow().getDecorView().findViewsWithText(word, play.getString(R.string.nexts), View.FIND_VIEWS_WITH_TEXT);
		assertEquals(0, word.size());
	}

	@Test
	public void stageDialogsShowSavedStarsAndChooseAStageThenPreviousAndNext() throws Exception {
		play = Game.start(2);
		board = play.getchessboard();
		// The short tip shows at the stage's start.
		assertEquals(true, ShadowDialog.getLatestDialog().isShowing());
		// A best of 2 stored under key 13 appears on the stage list as the star2 background of the
		// view with id 103.
		play.getSharedPreferences("record", 0).edit().putInt("13", 2).commit();
		Game.press(play.findViewById(R.id.upb1));
		// The group and stage dialogs are static fields of Up_Button.Stage and StageSecondChoose,
		// read directly instead of through ShadowDialog.
		LinearLayout groups = Up_Button.Stage.dialog.findViewById(R.id.layout);
		assertEquals(8, groups.getChildCount());
		Game.press(groups.getChildAt(0));
		Dialog stages = StageSecondChoose.dialog;
		ImageView star = stages.findViewById(103);
		assertEquals(R.drawable.star2, shadowOf(star.getBackground()).getCreatedFromResId());
		// Stage views have ids counting from 1; choosing 3 loads GROUPS[0][2] and sets the title
		// to stage 3.
		stages.findViewById(3).performClick();
		Game.idle();
		assertEquals(play.getString(R.string.s1) + " 3", title());
		assertEquals(Stages.GROUPS[0][2].length() / 4, Game.points(board, "humanpoints").size());
		// upb3 goes to the next stage and upb2 to the previous one, so one step forward and two
		// back from 3 land on 2.
		Game.press(play.findViewById(R.id.upb3));
		assertEquals(play.getString(R.string.s1) + " 4", title());
		Game.press(play.findViewById(R.id.upb2));
		Game.press(play.findViewById(R.id.upb2));
		assertEquals(play.getString(R.string.s1) + " 2", title());
	}
}
