/*
 * A board-style button. Releasing it closes the Me_Button dialog and opens a colour list dialog
 * with a check mark per board style, where only the mark matching settings.board is shown. The
 * most recently built instance is kept in a static field, so imageselect can call setcheck after
 * it changes the board.
 */
package com.landalix.viewbutton;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.example.jdwuziqi.Playview;
import com.example.jdwuziqi.R;
import com.landalix.button.Me_Button;
import com.landalix.textbutton.Text;

public class StyleView extends Baseview
{
	private static StyleView self;
	/**
	 * Slot 0 is unused. Slots 1 to 4 line up with board values 1 to 4.
	 */
	private Text[] checktext = new Text[5];

	public StyleView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setBackgroundResource(R.drawable.boardcolor);
		self = this;

	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_UP)
		{
			Me_Button.getdialog().dismiss();
			final Dialog box = new Dialog(Playview.getplayview(), R.style.dialog_menu);
			box.show();
			box.setCanceledOnTouchOutside(false);
			box.setContentView(R.layout.boardstyle_colorlist);
			ImageView close = (ImageView) box.findViewById(R.id.close);
			close.setOnClickListener(new android.view.View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					Playview.getplayview().getpsound().playsound(3);
					box.dismiss();
				}
			});

			checktext[1] = (Text) box.findViewById(R.id.check1);
			checktext[2] = (Text) box.findViewById(R.id.check2);
			checktext[3] = (Text) box.findViewById(R.id.check3);
			checktext[4] = (Text) box.findViewById(R.id.check4);
			setcheck();
		}
		return super.onTouchEvent(event);
	}
	
	public void setcheck()
	{

		for (int i = 1; i <= 4; i++)
		{
			checktext[i].setVisibility(View.INVISIBLE);
		}
		// settings.board must be between 1 and 4 to index a filled slot.
		checktext[Playview.getplayview().getsettings().board].setVisibility(View.VISIBLE);
	}

	public static StyleView getself()
	{
		return self;
	}
}
