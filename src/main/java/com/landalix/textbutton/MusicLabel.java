/*
 * Label showing the current track name; clicking it opens a dialog that lists the tracks with one
 * check view per track. The constructor stores itself in a static field so MusicItem can reach it,
 * fills the eight string resource ids, and shows the name of the track the player reports.
 * setcheck uses the check views that onClick gathers from the dialog, so onClick must run before
 * setcheck.
 */
package com.landalix.textbutton;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.example.jdwuziqi.Playview;
import com.example.jdwuziqi.R;

public class MusicLabel extends Text implements View.OnClickListener {
	private Dialog box;
	/**
	 * Last constructed instance, returned by getself; building a newer label replaces it.
	 */
	private static MusicLabel self;

	public MusicLabel(Context context, AttributeSet attrs) {
		super(context, attrs);
		self = this;

		// White while music plays, gray when it is off; MusicView sets this color again when its
		// play checkbox toggles.
		if (Playview.getplayview().getplayer().ismusicplaying())
			setTextColor(Color.WHITE);
		else
			setTextColor(Color.GRAY);

		string[0] = R.string.music1;
		string[1] = R.string.music2;
		string[2] = R.string.music3;
		string[3] = R.string.music4;
		string[4] = R.string.music5;
		string[5] = R.string.music6;
		string[6] = R.string.music7;
		string[7] = R.string.music8;
		// getmusicnum indexes string directly, so it must lie in 0..7.
		setText(string[Playview.getplayview().getplayer().getmusicnum()]);
		setOnClickListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	public void onClick(View v) {
		box = new Dialog(Playview.getplayview(), R.style.dialog_menu);
		box.show();
		box.setCanceledOnTouchOutside(false);
		box.setContentView(R.layout.musicview_listitems);

		ImageView close = (ImageView) box.findViewById(R.id.close);
		close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Playview.getplayview().getpsound().playsound(3);
				box.dismiss();
			}
		});
		// The check views come from the dialog's layout and are kept in checktext for setcheck.
		checktext[0] = (Text) box.findViewById(R.id.check1);
		checktext[1] = (Text) box.findViewById(R.id.check2);
		checktext[2] = (Text) box.findViewById(R.id.check3);
		checktext[3] = (Text) box.findViewById(R.id.check4);
		checktext[4] = (Text) box.findViewById(R.id.check5);
		checktext[5] = (Text) box.findViewById(R.id.check6);
		checktext[6] = (Text) box.findViewById(R.id.check7);
		checktext[7] = (Text) box.findViewById(R.id.check8);

		setcheck();

	}

	public void setcheck() {
		// Hides all eight checks, then shows only the one at the player's current index, e.g.
		// index 2 shows check3; the caption follows the same index.
		for (int i = 0; i < items; i++)
			checktext[i].setVisibility(INVISIBLE);
		checktext[Playview.getplayview().getplayer().getmusicnum()]
				.setVisibility(VISIBLE);
		setText(string[Playview.getplayview().getplayer().getmusicnum()]);
	}

	/**
	 * items fixes the size of both arrays at eight, matching the eight music ids and string
	 * resources.
	 */
	final int items = 8;
	private Text[] checktext = new Text[items];
	private int[] string = new int[items];

	public static MusicLabel getself() {
		return self;
	}
}
