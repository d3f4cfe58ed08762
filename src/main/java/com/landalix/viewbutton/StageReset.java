/*
 * Retry button on the result screen: on release it closes the Result activity and resets the
 * board, keeping the current stage.
 */
package com.landalix.viewbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.example.jdwuziqi.Playview;
import com.example.jdwuziqi.Result;

public class StageReset extends Baseview {
	Result result;

	public StageReset(Context context, AttributeSet attrs) {
		super(context, attrs);
		// As in StageNext, the view must be inflated inside Result for this cast to succeed.
		result = (Result) context;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			result.finish();
			Playview.getplayview().getchessboard().reset();
		}

		return super.onTouchEvent(event);
	}
}
