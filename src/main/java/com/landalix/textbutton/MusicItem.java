/*
 * Menu entries in the music list dialog map their view id to a track index, music1 to 0 through
 * music8 to 7. Each entry starts that track on the shared player, then asks the single MusicLabel
 * to refresh its check marks and caption. Clicks from any other id do nothing.
 */
package com.landalix.textbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.example.jdwuziqi.Playview;
import com.example.jdwuziqi.R;

public class MusicItem extends Text implements View.OnClickListener {
	
	public MusicItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// The index passed to playmusic is the one MusicLabel.setcheck reads back through
		// getmusicnum to place the check mark, e.g. music3 plays 2 and shows check3.
		switch (v.getId()) {
		case R.id.music1: {
			Playview.getplayview().getplayer().playmusic(0);
			MusicLabel.getself().setcheck();
		}
			break;
		case R.id.music2: {
			Playview.getplayview().getplayer().playmusic(1);
			MusicLabel.getself().setcheck();
		}
			break;
		case R.id.music3: {
			Playview.getplayview().getplayer().playmusic(2);
			MusicLabel.getself().setcheck();
		}
			break;
		case R.id.music4: {
			Playview.getplayview().getplayer().playmusic(3);
			MusicLabel.getself().setcheck();
		}
			break;
		case R.id.music5: {
			Playview.getplayview().getplayer().playmusic(4);
			MusicLabel.getself().setcheck();
		}
			break;
		case R.id.music6: {
			Playview.getplayview().getplayer().playmusic(5);
			MusicLabel.getself().setcheck();
		}
			break;
		case R.id.music7: {
			Playview.getplayview().getplayer().playmusic(6);
			MusicLabel.getself().setcheck();
		}
			break;
		case R.id.music8: {
			Playview.getplayview().getplayer().playmusic(7);
			MusicLabel.getself().setcheck();
		}
			break;

		default:
			break;

		}
	}
}
