/*
 * A stage tile in the stage list. Pressing it plays a sound. Releasing it opens a dialog of 24
 * numbered levels for that stage, each with a star image read from the "record" preferences, and
 * hides the parent stage dialog while this one is open. The stage number comes from the tile's
 * position in the parent dialog's layout. When this dialog is dismissed, the parent comes back
 * unless Up_Button.Stage.iscancel has been set.
 */
package com.landalix.viewbutton;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.jdwuziqi.Playview;
import com.example.jdwuziqi.R;
import com.landalix.button.Up_Button;
import com.landalix.textbutton.StageItem;
import com.landalix.textbutton.Text;

public class StageSecondChoose extends ImageView
{
	private Context mContext;
	private SharedPreferences save;
	public static Dialog dialog;

	public StageSecondChoose(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mContext = context;
		save = context.getSharedPreferences("record", Context.MODE_PRIVATE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			Playview.getplayview().getpsound().playsound(1);
		}
		else if (event.getAction() == MotionEvent.ACTION_UP)
		{
			dialog = new Dialog(Playview.getplayview(), R.style.dialog_menu);
			dialog.getWindow().setWindowAnimations(R.style.slidAnim2);
			dialog.show();
			// Clears the cancel flag so that, by default, dismissing this dialog shows the stage
			// dialog again.
			Up_Button.Stage.iscancel = false;
			dialog.setCanceledOnTouchOutside(false);
			WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
			int width = wm.getDefaultDisplay().getWidth();
			int height = wm.getDefaultDisplay().getHeight();
			dialog.getWindow().setLayout((int) (width * 0.65), (int) (height * 0.5));
			dialog.setContentView(R.layout.stagesecondchoose);
			LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.ll);
			LinearLayout parentll = (LinearLayout) Up_Button.Stage.dialog.findViewById(R.id.layout);
			// Position within the parent layout gives the stage. For example, the third tile has
			// index 2, so setItem(3) is called and the title is s3. Only indexes 0 to 7 have
			// titles.
			int item = parentll.indexOfChild(this);
			Playview.getplayview().getsettings().setItem(item + 1);
			int[] titles =
			{ R.string.s1, R.string.s2, R.string.s3, R.string.s4, R.string.s5, R.string.s6, R.string.s7, R.string.s8 };
			Text text = (Text) dialog.findViewById(R.id.title);
			text.setText(titles[item]);

			int num = 1;
			int[] ids =
			{ R.id.a, R.id.b, R.id.c };
			int[] imids = { R.id.i1, R.id.i2, R.id.i3 };
			int[] stars =
			{ R.drawable.star0, R.drawable.star1, R.drawable.star2, R.drawable.star3 };
			// Builds 8 rows of 3 items, numbered 1 to 24. Each found view gets a new id, so the
			// next findViewById on the shared ids only matches the row that was just inflated.
			for (int i = 0; i < 8; i++)
			{
				ll.addView(LayoutInflater.from(mContext).inflate(R.layout.stage_list_item, null));
				for (int n = 0; n <= 2; n++)
				{
					StageItem t = (StageItem) ll.findViewById(ids[n]);
					t.setId(num);
					t.setText(Integer.toString(num));
					ImageView im = (ImageView) ll.findViewById(imids[n]);
					im.setId(num + 100);
					// The key is the stage number followed by the level number, so stage 2, level
					// 13 gives "213". The stored value (default 0) picks one of the four star
					// drawables, 0 to 3.
					im.setBackgroundResource(stars[save.getInt(Integer.toString(item + 1) + Integer.toString(num), 0)]);
					num++;
				}
			}

			dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
			{
				@Override
				public void onDismiss(DialogInterface dialog)
				{
					if (!Up_Button.Stage.iscancel)
					{
						Up_Button.Stage.dialog.show();
					}
				}
			});

			// The parent is hidden, not dismissed, so the dismiss listener can show it again.
			Up_Button.Stage.dialog.hide();
		}
		// Returning true consumes ACTION_DOWN, which is needed for the matching ACTION_UP to
		// arrive.
		return true;
	}

}
