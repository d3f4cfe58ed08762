/*
 * A board thumbnail in the style dialog. A click stores board number 1 to 4, chosen by view id,
 * and refreshes the check marks through StyleView.getself(). Touches play a sound, shrink the
 * image to 92% on press and scale it back on release.
 */
package com.landalix.viewbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.example.jdwuziqi.Playview;
import com.example.jdwuziqi.R;

public class imageselect extends ImageView implements View.OnClickListener
{

	public imageselect(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// The view listens to its own clicks. onTouchEvent hands events to super, which is what
		// fires onClick.
		this.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		// Ids other than the four boards leave the setting unchanged.
		switch (v.getId())
		{
		case R.id.board1:
			Playview.getplayview().getsettings().setboard(1);
			StyleView.getself().setcheck();
			break;
		case R.id.board2:
			Playview.getplayview().getsettings().setboard(2);
			StyleView.getself().setcheck();
			break;
		case R.id.board3:
			Playview.getplayview().getsettings().setboard(3);
			StyleView.getself().setcheck();
			break;
		case R.id.board4:
			Playview.getplayview().getsettings().setboard(4);
			StyleView.getself().setcheck();
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			Playview.getplayview().getpsound().playsound(2);
			ScaleAnimation ac = new ScaleAnimation(1.0f, 0.92f, 1.0f, 0.92f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
			ac.setDuration(100);
			// fillAfter keeps the image shrunk while the finger is down, so the release animation
			// starts from 0.92.
			ac.setFillAfter(true);
			startAnimation(ac);
			break;
		case MotionEvent.ACTION_UP:
			ScaleAnimation ac2 = new ScaleAnimation(0.92f, 1.0f, 0.92f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
			ac2.setDuration(100);
			startAnimation(ac2);
			break;
		}
		return super.onTouchEvent(event);
	}
}
