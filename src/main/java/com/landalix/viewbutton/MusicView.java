/*
 * Music button in the main menu. On release it closes the menu dialog and opens a music settings
 * dialog whose play checkbox, loop checkbox, track label and volume bar are wired to the shared
 * player and the system music stream. Toggling play turns music on or off and enables or greys out
 * the loop box and the label, the loop box sets looping, and the bar maps 0..100 onto the stream's
 * volume range. The open dialog is kept in a static field for getdialog.
 */
package com.landalix.viewbutton;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.example.jdwuziqi.Playview;
import com.example.jdwuziqi.R;
import com.landalix.button.Me_Button;
import com.landalix.textbutton.Text;

public class MusicView extends Baseview implements CompoundButton.OnCheckedChangeListener,
		SeekBar.OnSeekBarChangeListener {
	private CheckBox musicstop, musiccircle;
	private static Dialog dialog;
	private Text musictext;

	public MusicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mcontext = context;
		this.setBackgroundResource(R.drawable.music);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Me_Button's dialog must exist here, since it is dismissed before the new dialog
			// opens.
			Me_Button.getdialog().dismiss();

			final Dialog box = new Dialog(Playview.getplayview(),
					R.style.dialog_menu);
			box.show();
			box.setCanceledOnTouchOutside(false);
			box.setContentView(R.layout.musicview);

			// Stored so getdialog returns the music dialog opened most recently; each release
			// replaces it.
			dialog = box;

			ImageView close = (ImageView) box.findViewById(R.id.close);
			close.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Playview.getplayview().getpsound().playsound(3);
					box.dismiss();
				}
			});
			musicstop = (CheckBox) box.findViewById(R.id.checkBox1);
			musicstop
					.setChecked(Playview.getplayview().getplayer().ismusicplaying());
			musicstop.setOnCheckedChangeListener(this);

			musiccircle = (CheckBox) box.findViewById(R.id.checkBox2);
			// The loop box and the track label are usable only while music plays, matching what
			// onCheckedChanged does when play is toggled.
			musiccircle.setEnabled(Playview.getplayview().getplayer().ismusicplaying());
			musiccircle
					.setChecked(Playview.getplayview().getplayer().iscircle());
			musiccircle.setOnCheckedChangeListener(this);

			musictext = (Text) dialog.findViewById(R.id.musilabel);
			musictext
					.setEnabled(Playview.getplayview().getplayer().ismusicplaying());

			mAudioManager = (AudioManager) mcontext
					.getSystemService(Context.AUDIO_SERVICE);
			maxv = mAudioManager
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			int currentVolume = mAudioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			SeekBar volum = (SeekBar) box.findViewById(R.id.seekBar);
			// Converts the stream volume to a percentage, e.g. 9 of a maximum of 15 gives 60.
			volum.setProgress((currentVolume * 100) / maxv);
			// The listener is attached after setProgress, so setting the initial position does not
			// write the volume back to the stream.
			volum.setOnSeekBarChangeListener(this);

		}
		return super.onTouchEvent(event);
	}

	public static Dialog getdialog() {
		return dialog;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// One listener serves both boxes, and the view id selects which player setting changes.
		switch (buttonView.getId()) {
		case R.id.checkBox1:
			Playview.getplayview().getplayer().setmusic(isChecked);
			musiccircle.setEnabled(isChecked);
			musictext.setEnabled(isChecked);
			if (isChecked)
				musictext.setTextColor(Color.WHITE);
			else
				musictext.setTextColor(Color.GRAY);

			break;
		case R.id.checkBox2:
			Playview.getplayview().getplayer().setcircle(isChecked);
			break;
		}
	}

	private AudioManager mAudioManager;
	private int maxv;
	private Context mcontext;

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Inverse of the percentage above with integer truncation, e.g. progress 50 with a maximum
		// of 15 gives volume 7.
		int volume = maxv * progress / 100;
		// FLAG_REMOVE_SOUND_AND_VIBRATE asks the system to drop its queued or playing feedback
		// sound or vibration while the bar moves.
		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume,
				AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
