/*
 * Toggle button for showing move numbers. The starting state is read from settings when the view
 * is built. Each release flips it, swaps the number1 and number2 images, and writes the new value
 * through setIsNum.
 */
package com.landalix.viewbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.example.jdwuziqi.Playview;
import com.example.jdwuziqi.R;

public class NumberView extends Baseview {
	/**
	 * Local copy of the setting, changed only by this view, so a change made elsewhere after
	 * construction is not seen here.
	 */
	private boolean isnumber = Playview.getplayview().getsettings().isnumber;

	public NumberView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (isnumber) {
			setBackgroundResource(R.drawable.number1);
		} else
			setBackgroundResource(R.drawable.number2);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (isnumber) {
				isnumber = false;
				setBackgroundResource(R.drawable.number2);
				Playview.getplayview().getsettings().setIsNum(isnumber);
			} else {
				isnumber = true;
				setBackgroundResource(R.drawable.number1);
				Playview.getplayview().getsettings().setIsNum(isnumber);
			}
		}
		return super.onTouchEvent(event);
	}
}
