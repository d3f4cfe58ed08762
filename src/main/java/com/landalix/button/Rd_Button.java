/*
 * Zoom-out counterpart of Pl_Button: on press it swaps its background and plays sound 1. On
 * release it steps chessboard.multiple down one level through setPlus, from 3 to 2 or from 2 to 1.
 */
package com.landalix.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.example.jdwuziqi.Chessboard;
import com.example.jdwuziqi.Playview;
import com.example.jdwuziqi.R;

/**
 * 缩小棋盘按钮
 *
 */
public class Rd_Button extends ImageView{

	public Rd_Button(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setImageResource(R.drawable.reduceico);
		this.setScaleType(ScaleType.FIT_CENTER);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction()==MotionEvent.ACTION_DOWN)
		{
			this.setBackgroundResource(R.drawable.reduce1);
			Playview.getplayview().getpsound().playsound(1);
		}else if(event.getAction()==MotionEvent.ACTION_UP)
		{
			this.setBackgroundResource(R.drawable.reduce);
			Chessboard chessboard=Playview.getplayview().getchessboard();
			// At 1, or any other value, nothing changes, so 1 is the smallest level reachable from
			// here.
			if(chessboard.multiple==3)
				chessboard.setPlus(2);
			else
			if(chessboard.multiple==2)
				chessboard.setPlus(1);
		}
		// Consuming every event keeps the ACTION_UP coming after ACTION_DOWN.
		return true;
	}

}
