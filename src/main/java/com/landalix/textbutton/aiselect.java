/*
 * Option in the AI level dialog: each id from ai0 to ai5 sets the AI level to that id's digit plus
 * one, giving levels 1 to 6. It then asks Up_Button.AiLevel.self to refresh its check marks. Other
 * ids do nothing.
 */
package com.landalix.textbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.example.jdwuziqi.Playview;
import com.example.jdwuziqi.R;
import com.landalix.button.Up_Button;

public class aiselect extends Text implements View.OnClickListener {

	public aiselect(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// e.g. ai3 sets level 4; Up_Button.AiLevel.self must be non-null before any of these
		// clicks arrives.
		switch (v.getId()) {
		case R.id.ai0:
			Playview.getplayview().getsettings().setailevel(1);
			Up_Button.AiLevel.self.setcheck();
			break;
		case R.id.ai1:
			Playview.getplayview().getsettings().setailevel(2);
			Up_Button.AiLevel.self.setcheck();
			break;
		case R.id.ai2:
			Playview.getplayview().getsettings().setailevel(3);
			Up_Button.AiLevel.self.setcheck();
			break;
		case R.id.ai3:
			Playview.getplayview().getsettings().setailevel(4);
			Up_Button.AiLevel.self.setcheck();
			break;
		case R.id.ai4:
			Playview.getplayview().getsettings().setailevel(5);
			Up_Button.AiLevel.self.setcheck();
			break;
		case R.id.ai5:
			Playview.getplayview().getsettings().setailevel(6);
			Up_Button.AiLevel.self.setcheck();
			break;

		default:
			break;
		}
	}
}
