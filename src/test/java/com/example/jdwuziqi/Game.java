package com.example.jdwuziqi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives the game screen in tests as a person would: starts Playview with the Intent the
 * launcher sends, taps points of the board, and presses views with a touch down and up.
 */
public class Game {
	public static Playview start(int mode) {
		Bundle b = new Bundle();
		b.putInt("mode", mode);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Playview.class)
				.putExtra("data", b);
		Playview play = Robolectric.buildActivity(Playview.class, intent).setup().visible().get();
		idle();
		return play;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses a view: a touch down and up on its centre. */
	public static void press(View v) {
		touch(v, v.getWidth() / 2f, v.getHeight() / 2f);
	}

	static void touch(View v, float x, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
		MotionEvent up = MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0);
		v.dispatchTouchEvent(down);
		v.dispatchTouchEvent(up);
		idle();
	}

	/** Drags a view from its centre by (dx, dy): a touch down, one move and up. */
	public static void drag(View v, float dx, float dy) {
		long t = SystemClock.uptimeMillis();
		float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
		idle();
	}

	/** Taps the board's point (x, y), 1-based, as Chessboard lays out an unzoomed board. */
	public static void tap(Chessboard board, int x, int y) {
		int w = board.getWidth(), h = board.getHeight();
		double grid = Math.min(w, h) / 15;
		touch(board, (float) ((w - 14 * grid) / 2 + (x - 1) * grid),
				(float) ((h - 14 * grid) / 2 + (y - 1) * grid));
	}

	/** Waits for the computer's move, which Chessboard makes on a worker thread after 1 s. */
	public static void waitEngine(Chessboard board) throws InterruptedException {
		Thread.sleep(1000);
		for (int i = 0; i < 200 && board.state == 2; i++) {
			Thread.sleep(20);
			idle();
		}
	}

	/** One of the board's stone or mark lists, e.g. "humanpoints" or "forbitpoints". */
	@SuppressWarnings("unchecked")
	public static ArrayList<Point> points(Chessboard board, String name) throws Exception {
		Field f = Chessboard.class.getDeclaredField(name);
		f.setAccessible(true);
		return (ArrayList<Point>) f.get(board);
	}

	/** The first view of the given class inside root, e.g. a button that has no id. */
	public static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root))
			return type.cast(root);
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null)
					return found;
			}
		return null;
	}
}
