/*
 * Requests a chessboard hint when the finger lifts off, only in Playview mode 1; returning false
 * still lets the button run its own touch handling.
 */
package com.landalix.button;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.example.jdwuziqi.Playview;

public class Hint implements View.OnTouchListener{

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Button upbutton=(Button) v;
		if(Playview.getplayview().mode==1)
		if(event.getAction()==MotionEvent.ACTION_UP)
		Playview.getplayview().getchessboard().makeHint(upbutton);
		return false;
	}

}
