/*
 * Sound effect toggle: the image starts as sound1 or sound2 depending on whether effects are on.
 * Each release calls changesound and then reads the state back to choose the image, so the icon
 * follows the sound object rather than a local flag.
 */
package com.landalix.viewbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.example.jdwuziqi.Playview;
import com.example.jdwuziqi.R;

public class SoundView extends Baseview {
	private boolean changed = false;

	public SoundView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setBackgroundResource(R.drawable.sound1);

		if (Playview.getplayview().getpsound().issound())
			this.setBackgroundResource(R.drawable.sound1);
		else
			this.setBackgroundResource(R.drawable.sound2);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			Playview.getplayview().getpsound().changesound();
			if (Playview.getplayview().getpsound().issound())
				this.setBackgroundResource(R.drawable.sound1);
			else
				this.setBackgroundResource(R.drawable.sound2);
		}
		return super.onTouchEvent(event);
	}
}
