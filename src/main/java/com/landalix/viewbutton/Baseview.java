/*
 * Base image button for the menu views: on touch down it plays sound 2 and shrinks to 92% about
 * its center, and on release it scales back. Subclasses act on ACTION_UP and then call this
 * method.
 */
package com.landalix.viewbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.example.jdwuziqi.Playview;

public class Baseview extends ImageView {

	public Baseview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Playview.getplayview().getpsound().playsound(2);
			ScaleAnimation an = new ScaleAnimation(1.0f, 0.92f, 1.0f, 0.92f,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
			an.setDuration(100);
			an.setFillAfter(true);
			startAnimation(an);
			break;
		case MotionEvent.ACTION_UP:
			ScaleAnimation an2 = new ScaleAnimation(0.92f, 1.0f, 0.92f, 1.0f,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
			an2.setDuration(100);
			startAnimation(an2);
			break;
		}
		// Always consumes the event, so the view keeps getting the rest of the gesture, including
		// ACTION_UP; View's own handling is not called, so no click listener runs from here.
		return true;
	}

}
