/*
 * Zoom-in image button: on press it swaps its background and plays sound 1. On release it steps
 * chessboard.multiple up one level through setPlus, from 1 to 2 or from 2 to 3.
 */
package com.landalix.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.example.jdwuziqi.Chessboard;
import com.example.jdwuziqi.Playview;
import com.example.jdwuziqi.R;

public class Pl_Button extends ImageView{

	public Pl_Button(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setImageResource(R.drawable.plusico);
	}
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction()==MotionEvent.ACTION_DOWN)
		{
			this.setBackgroundResource(R.drawable.plus1);
			Playview.getplayview().getpsound().playsound(1);
		}else if(event.getAction()==MotionEvent.ACTION_UP)
		{
			this.setBackgroundResource(R.drawable.plus);
			Chessboard chessboard=Playview.getplayview().getchessboard();
			// At 3, or any other value, nothing changes, so 3 is the largest level reachable from
			// here.
			if(chessboard.multiple==1)
				chessboard.setPlus(2);
			else
			if(chessboard.multiple==2)
				chessboard.setPlus(3);
		}
		return true;
	}


}
