/*
 * Tests the Result screen after a two-player win. win() runs before each test: it plays a game in
 * mode 3 and builds Result from the Intent the board sent, so every test starts on a fresh result.
 * The tests cover the step and time text, the close button, key presses, sharing the screen
 * picture and filling the ad views from a loaded native ad.
 */
package com.example.jdwuziqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.qq.e.ads.nativ.NativeADDataRef;

import java.io.File;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {
	private Playview play;
	private Result result;

	/** Two players play to a win; the result screen opens with the Intent the board sent. */
	@Before
	public void win() throws Exception {
		play = Game.start(3);
		Chessboard board = play.getchessboard();
		// Black plays (3..6, 8) and white plays (3..6, 10) in turn; black's stone at (7, 8)
		// completes five in a row, so Result opens with 5 as the step count.
		for (int i = 0; i < 4; i++) {
			Game.tap(board, 3 + i, 8);
			Game.tap(board, 3 + i, 10);
		}
		Game.tap(board, 7, 8);
		Intent sent = shadowOf(play).getNextStartedActivity();
		result = Robolectric.buildActivity(Result.class, sent).setup().get();
		Game.idle();
	}

	@Test
	public void showsStepsAndTimeAndCloses() {
		assertEquals("5", ((TextView) result.findViewById(R.id.step_text)).getText().toString());
		// The time reads as minutes, an apostrophe, seconds and a double quote, such as 0'3".
		assertTrue(((TextView) result.findViewById(R.id.time_text)).getText().toString().matches("\\d+'\\d+\""));
		Game.press(result.findViewById(R.id.result_close));
		assertTrue(result.isFinishing());
	}

	@Test
	public void shareWritesThePictureAndSendsTheChooser() {
		File picture = new File("sdcard/landalix.png");
		picture.delete();
		// The picture goes before its folder because only an empty directory can be deleted;
		// without the folder, the share writes nothing and starts nothing.
		picture.getParentFile().delete();
		// With no place to write the picture, nothing is sent.
		Game.press(result.findViewById(R.id.share));
		assertNull(shadowOf(play).getNextStartedActivity());
		picture.getParentFile().mkdirs();
		Game.press(result.findViewById(R.id.share));
		assertTrue(picture.length() > 0);
		// The chooser is looked for among the activities the game screen started.
		Intent chooser = shadowOf(play).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
	}

	@Test
	public void anyKeyCloses() {
		// A volume key, not only Back, finishes the screen.
		result.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_VOLUME_UP));
		assertTrue(result.isFinishing());
	}

	@Test
	public void nativeAdFillsTheAdViewsFromTheFirstAd() {
		final View[] exposed = new View[1];
		// The ad returns fixed texts and records the view it is reported as exposed on.
		NativeADDataRef ad = new NativeADDataRef() {
			public String getIconUrl() { return ""; }
			public String getImgUrl() { return ""; }
			public String getTitle() { return "标题"; }
			public String getDesc() { return "说明"; }
			public void onExposured(View v) { exposed[0] = v; }
		};
		result.onADLoaded(Collections.singletonList(ad));
		assertEquals("标题", ((TextView) result.findViewById(R.id.text_name)).getText().toString());
		assertEquals("说明", ((TextView) result.findViewById(R.id.text_desc)).getText().toString());
		// The screen reports the exposure on its ad container view.
		assertSame(result.findViewById(R.id.ad), exposed[0]);
	}
}
