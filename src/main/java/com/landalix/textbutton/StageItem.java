/*
 * Stage button in the stage chooser, styled with the shared typeface and stage background. On
 * click it sets the stage to its view id plus one, resets the board and flags
 * Up_Button.Stage.iscancel.
 */
package com.landalix.textbutton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.example.jdwuziqi.Playview;
import com.example.jdwuziqi.R;
import com.landalix.button.Up_Button;
import com.landalix.viewbutton.StageSecondChoose;

public class StageItem extends TextView {
	/**
	 * Captured when the view is built, so Playview must already exist when this view is inflated.
	 */
	Playview play = Playview.getplayview();

	public StageItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(Playview.tf);
		setBackgroundResource(R.drawable.stagebg);
		setTextColor(Color.BLACK);
		setTextSize(26);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Order: close the stage dialog, switch stage, reset board, then set
				// Up_Button.Stage.iscancel.
				if (StageSecondChoose.dialog != null)
					StageSecondChoose.dialog.dismiss();

				// The id plus one is the stage number, e.g. an id of 4 gives stage 5.
				play.getsettings().setStage(v.getId() + 1);
				play.getchessboard().reset();
				Up_Button.Stage.iscancel = true;

			}
		});
	}
}
