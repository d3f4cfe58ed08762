/*
 * Clickable text that selects a game record by passing its own view id to the settings, sets the
 * board state to 0, resets the board, and closes the record selection dialog when it is open.
 */
package com.landalix.textbutton;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;

import com.example.jdwuziqi.Playview;
import com.landalix.button.Up_Button;

public class Qipuselect extends Text implements View.OnClickListener {

	Context context;
	SharedPreferences save;

	public Qipuselect(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
		this.context = context;
		save = context.getSharedPreferences("record", Context.MODE_PRIVATE);
	}

	@Override
	public void onClick(View v) {
		// The raw view id of the clicked text is the value setQN receives.
		Playview.getplayview().getsettings().setQN(v.getId());
		Playview.getplayview().getchessboard().state = 0;
		Playview.getplayview().getchessboard().reset();

		if (Up_Button.Qipu.mBox != null)
			Up_Button.Qipu.mBox.dismiss();

	}

}
