/*
 * Robolectric tests of the in-game menu that the Me_Button opens. Each test starts the game screen
 * with Game.start, opens the menu with menu() and presses one entry view. It then checks the
 * game's settings, sounds, board pictures, started Intents or finishing state. The music player,
 * sound pool and audio stream are read through Robolectric shadows and reflection. back() sends a
 * Back key the way the platform delivers it, and the quit and XY tests show that a question is
 * asked only once a stone is on the board.
 */
package com.example.jdwuziqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.landalix.button.Me_Button;
import com.landalix.viewbutton.MusicView;
import com.landalix.viewbutton.NumberView;
import com.landalix.viewbutton.QuitView;
import com.landalix.viewbutton.ShareView;
import com.landalix.viewbutton.SoundView;
import com.landalix.viewbutton.StyleView;
import com.landalix.viewbutton.XY;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/** Opens the menu and presses its entry of the given class; returns the menu. */
	private static Dialog menu(Playview play, Class<? extends View> entry) {
		// The dialog the menu button opens is taken as the latest one, so nothing may open another
		// dialog between this press and the next line.
		Game.press(Game.find(play.getWindow().getDecorView(), Me_Button.class));
		Dialog menu = ShadowDialog.getLatestDialog();
		Game.press(Game.find(menu.getWindow().getDecorView(), entry));
		// The menu dialog is returned, not the one its entry may open; tests that need that one
		// read ShadowDialog.getLatestDialog() after the call.
		return menu;
	}

	private static int resource(View v) {
		// Gives the resource id the view's background drawable was built from, so board pictures
		// can be compared by R.drawable id.
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	@Test
	public void musicOnLoopTrackAndVolume() {
		// Every data source reports a 1000 ms track that prepares with no delay, so idling 1500 ms
		// below runs past the end of exactly one track.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Playview play = Game.start(1);
		musicPlayer player = play.getplayer();
		// The music entry replaces the menu with its own dialog, so the menu is no longer showing.
		assertFalse(menu(play, MusicView.class).isShowing());
		Dialog music = ShadowDialog.getLatestDialog();
		CheckBox on = music.findViewById(R.id.checkBox1), loop = music.findViewById(R.id.checkBox2);
		TextView label = music.findViewById(R.id.musilabel);
		// Music starts off: its box is unchecked, and the loop box and the track label stay
		// disabled until it is switched on.
		assertFalse(on.isChecked() || loop.isEnabled() || label.isEnabled());
		Game.press(on);
		assertTrue(player.ismusicplaying() && player.isPlaying() && loop.isEnabled() && label.isEnabled());
		Game.press(loop);
		assertTrue(player.iscircle());

		Game.press(label);
		Dialog list = ShadowDialog.getLatestDialog();
		// The list marks the first track at first; choosing music3 moves the mark to check3 and
		// sets the player's index to 2, so indices count from 0.
		assertEquals(View.VISIBLE, list.findViewById(R.id.check1).getVisibility());
		Game.press(list.findViewById(R.id.music3));
		assertEquals(2, player.getmusicnum());
		assertEquals(View.INVISIBLE, list.findViewById(R.id.check1).getVisibility());
		assertEquals(View.VISIBLE, list.findViewById(R.id.check3).getVisibility());
		assertEquals(play.getString(R.string.music3), label.getText().toString());
		// With loop on, the end of a track starts the next.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		// In 1500 ms the 1000 ms track ends once, so the index advances by one, from 2 to 3.
		assertEquals(3, player.getmusicnum());

		SeekBar volume = music.findViewById(R.id.seekBar);
		Game.press(volume);
		AudioManager audio = (AudioManager) play.getSystemService(AudioManager.class);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		assertTrue(volume.getProgress() > 20);
		// The stream volume is the bar's progress taken as a percentage of the stream maximum,
		// with integer division: with a maximum of 15 and progress 50, 15 * 50 / 100 = 7.
		assertEquals(max * volume.getProgress() / 100, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		Game.press(on);
		// Switching music off stops playback and disables the loop box again.
		assertFalse(player.ismusicplaying() || player.isPlaying() || loop.isEnabled());
	}

	@Test
	public void soundEffectsOffAreKeptAndMoveNumbersSwitch() throws Exception {
		Playview play = Game.start(3);
		// In mode 3 the sound entry switches effects off while the menu stays open, so the number
		// entry can be pressed in the same dialog; each number press flips isnumber.
		Dialog menu = menu(play, SoundView.class);
		assertFalse(play.getpsound().issound());
		Game.press(Game.find(menu.getWindow().getDecorView(), NumberView.class));
		assertTrue(play.getsettings().isnumber);
		Game.press(Game.find(menu.getWindow().getDecorView(), NumberView.class));
		assertFalse(play.getsettings().isnumber);

		// A fresh start still has effects off, so the choice is kept across screens.
		play = Game.start(3);
		assertFalse(play.getpsound().issound());
		// The SoundPool is a private field of buttonsound, read by reflection so its shadow can
		// report which raw resources were played.
		Field f = buttonsound.class.getDeclaredField("soundpool");
		f.setAccessible(true);
		SoundPool pool = (SoundPool) f.get(play.getpsound());
		Game.tap(play.getchessboard(), 8, 8);
		// With effects off, placing a stone plays nothing; once the sound entry turns them back
		// on, the next stone plays sound_chess.
		assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.sound_chess));
		menu(play, SoundView.class);
		Game.tap(play.getchessboard(), 9, 9);
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.sound_chess));
	}

	@Test
	public void boardStyleChecksAndRecolours() {
		Playview play = Game.start(1);
		menu(play, StyleView.class);
		Dialog style = ShadowDialog.getLatestDialog();
		// The style list marks board 1 at first; choosing board3 moves the mark and stores 3 in
		// the settings.
		assertEquals(View.VISIBLE, style.findViewById(R.id.check1).getVisibility());
		Game.press(style.findViewById(R.id.board3));
		assertEquals(View.INVISIBLE, style.findViewById(R.id.check1).getVisibility());
		assertEquals(View.VISIBLE, style.findViewById(R.id.check3).getVisibility());
		assertEquals(3, play.getsettings().board);
		// With board 3 chosen, the board and the x coordinate strip get the chessboard1 picture
		// and the surrounding layout gets playboard.
		assertEquals(R.drawable.chessboard1, resource(play.getchessboard()));
		assertEquals(R.drawable.chessboard1, resource(play.findViewById(R.id.xview)));
		assertEquals(R.drawable.playboard, resource(play.findViewById(R.id.pllay)));
	}

	@Test
	public void coordinatesRecreateTheScreenAskingDuringAGame() {
		Playview play = Game.start(3);
		menu(play, XY.class);
		// On an empty board the XY entry recreates the game screen at once, and
		// Playview.getplayview() then returns the new instance with both coordinate strips shown.
		Playview again = Playview.getplayview();
		assertNotSame(play, again);
		assertEquals(View.VISIBLE, again.findViewById(R.id.xview).getVisibility());
		assertEquals(View.VISIBLE, again.findViewById(R.id.Yview).getVisibility());

		// With a stone placed, the entry asks first: no leaves isXY on and keeps the screen, while
		// yes recreates the screen with the strips gone.
		Game.tap(again.getchessboard(), 8, 8);
		menu(again, XY.class);
		Game.press(ShadowDialog.getLatestDialog().findViewById(R.id.no));
		assertTrue(again.getsettings().isXY);
		menu(again, XY.class);
		Game.press(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
		Playview third = Playview.getplayview();
		assertNotSame(again, third);
		assertEquals(View.GONE, third.findViewById(R.id.xview).getVisibility());
		assertEquals(View.GONE, third.findViewById(R.id.Yview).getVisibility());
	}

	@Test
	public void shareWritesTheScreenAndSendsTheChooser() {
		Playview play = Game.start(1);
		File picture = new File("sdcard/landalix.png");
		// The picture is deleted before its folder because File.delete removes only an empty
		// directory; with the folder gone, the picture cannot be written.
		picture.delete();
		picture.getParentFile().delete();
		// With no place to write the picture, nothing is sent.
		menu(play, ShareView.class);
		assertNull(shadowOf(play).getNextStartedActivity());
		// Recreating the folder lets the next share write a non-empty PNG and start a chooser
		// wrapping an ACTION_SEND whose stream is the file's Uri.
		picture.getParentFile().mkdirs();
		menu(play, ShareView.class);
		assertTrue(picture.length() > 0);
		Intent chooser = shadowOf(play).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(picture), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void quitAsksWhileAGameIsOn() {
		Playview play = Game.start(3);
		// With no stone on the board, Quit finishes the activity without asking.
		menu(play, QuitView.class);
		assertTrue(play.isFinishing());

		play = Game.start(3);
		Game.tap(play.getchessboard(), 8, 8);
		Dialog menu = menu(play, QuitView.class);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals(play.getString(R.string.quitquestion), NewGameTest.question(ask));
		// Answering no closes only the question; the menu stays up, so Quit can be pressed on it
		// again.
		Game.press(ask.findViewById(R.id.quitno));
		assertFalse(ask.isShowing() || play.isFinishing());
		assertTrue(menu.isShowing());
		Game.press(Game.find(menu.getWindow().getDecorView(), QuitView.class));
		// Yes closes the menu as well as finishing the screen.
		Game.press(ShadowDialog.getLatestDialog().findViewById(R.id.quityes));
		assertFalse(menu.isShowing());
		assertTrue(play.isFinishing());
	}

	/** The Back key: down on the game screen, up in the window that has the focus then. */
	private static void back(Playview play) {
		play.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The latest dialog may be left over from an earlier step, so the key-up goes to it only
		// while it is showing; otherwise the game screen gets both halves of the key.
		Dialog ask = ShadowDialog.getLatestDialog();
		KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		if (ask != null && ask.isShowing())
			ask.dispatchKeyEvent(up);
		else
			play.dispatchKeyEvent(up);
		// Runs what the key queued on the main looper before the test checks the outcome.
		Game.idle();
	}

	@Test
	public void backAsksWhileAGameIsOn() {
		Playview play = Game.start(3);
		// On an empty board, Back finishes at once.
		back(play);
		assertTrue(play.isFinishing());

		play = Game.start(3);
		Game.tap(play.getchessboard(), 8, 8);
		// After a move, Back opens the same quit question as the menu, and the screen stays open
		// until yes is pressed.
		back(play);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals(play.getString(R.string.quitquestion), NewGameTest.question(ask));
		assertFalse(play.isFinishing());
		Game.press(ask.findViewById(R.id.quitno));
		assertFalse(ask.isShowing() || play.isFinishing());
		back(play);
		Game.press(ShadowDialog.getLatestDialog().findViewById(R.id.quityes));
		assertTrue(play.isFinishing());
	}
}
