/*
 * A toggle for the board's coordinate rulers. Releasing it flips settings.isXY and the visibility
 * of the X and Y views, then recreates the play view. During a game it first asks for confirmation
 * in a yes/no dialog; otherwise it toggles right away. Nothing happens if either ruler view is
 * null.
 */
package com.landalix.viewbutton;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.jdwuziqi.Playview;
import com.example.jdwuziqi.R;
import com.example.jdwuziqi.Xview;
import com.example.jdwuziqi.Yview;
import com.example.jdwuziqi.gamesetting;
import com.landalix.textbutton.Text;

public class XY extends Baseview
{

	public XY(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setBackgroundResource(R.drawable.xy);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_UP)
		{
			final Xview xv = Playview.getplayview().getchessboard().xview;
			final Yview yv = Playview.getplayview().getchessboard().yview;
			if (xv != null && yv != null)
			{
				final gamesetting set = Playview.getplayview().getsettings();

				// Both branches make the same toggle. They differ only in whether a confirmation
				// dialog comes first.
				if (Playview.getplayview().getchessboard().isPlaying())
				{
					final Dialog box = new Dialog(Playview.getplayview(), R.style.whiteboard);
					box.setContentView(R.layout.askquestionxy);
					box.show();
					box.setCanceledOnTouchOutside(false);
					Text t_yes = (Text) box.findViewById(R.id.yes);
					Text t_no = (Text) box.findViewById(R.id.no);
					t_yes.setOnClickListener(new android.view.View.OnClickListener()
					{
						@Override
						public void onClick(View arg0)
						{
							box.dismiss();
							if (set.isXY)
							{
								xv.setVisibility(View.GONE);
								yv.setVisibility(View.GONE);
								set.setIsXY(false);
							}
							else
							{
								xv.setVisibility(View.VISIBLE);
								yv.setVisibility(View.VISIBLE);
								set.setIsXY(true);
							}
							// recreate rebuilds the screen so the layout reflects the new setting.
							Playview.getplayview().recreate();
						}
					});
					t_no.setOnClickListener(new android.view.View.OnClickListener()
					{
						@Override
						public void onClick(View arg0)
						{
							box.dismiss();
						}
					});
				}

				else
				{
					if (set.isXY)
					{
						xv.setVisibility(View.GONE);
						yv.setVisibility(View.GONE);
						set.setIsXY(false);
					}
					else
					{
						xv.setVisibility(View.VISIBLE);
						yv.setVisibility(View.VISIBLE);
						set.setIsXY(true);
					}
					Playview.getplayview().recreate();
				}

			}
		}
		return super.onTouchEvent(event);
	}
}
