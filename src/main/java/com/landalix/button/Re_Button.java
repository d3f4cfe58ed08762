/*
 * Undo-move button styled like the other text buttons: on press it swaps to background b2 and
 * plays sound 1. On release it restores b1 and calls the chessboard's regret, whatever the board's
 * state.
 */
package com.landalix.button;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.example.jdwuziqi.Playview;
import com.example.jdwuziqi.R;

/**
 * 游戏中悔棋按钮
 *
 */
public class Re_Button extends Button{

	public Re_Button(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setTypeface(Playview.tf);
		this.setText(R.string.btregret);
		this.setBackgroundResource(R.drawable.b1);
		this.setTextSize(23);
		this.setTextColor(Color.BLACK);
	}
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction()==MotionEvent.ACTION_DOWN)
		{
			this.setBackgroundResource(R.drawable.b2);
			Playview.getplayview().getpsound().playsound(1);
		}else if(event.getAction()==MotionEvent.ACTION_UP)
		{
			this.setBackgroundResource(R.drawable.b1);
			Playview.getplayview().getchessboard().regret();//悔棋
		}
		// Returning true makes sure the release event reaches this view, so regret can run.
		return true;
	}

}
