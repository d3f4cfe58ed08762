/*
 * Next-stage button on the result screen: on release it closes the Result activity, advances the
 * stage by one in settings, and resets the board.
 */
package com.landalix.viewbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.example.jdwuziqi.Playview;
import com.example.jdwuziqi.Result;

public class StageNext extends Baseview {
	Result result;
	Playview play;

	public StageNext(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The view must be inflated inside the Result activity, or this cast throws.
		result = (Result) context;
		play = Playview.getplayview();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			result.finish();
			play.getsettings().setStage(play.getsettings().stage + 1);
			play.getchessboard().reset();
		}

		return super.onTouchEvent(event);
	}
}
