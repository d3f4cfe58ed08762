/*
 * Quit button: on release, if a game is in progress it asks for confirmation in a dialog,
 * otherwise it finishes the main activity at once.
 */
package com.landalix.viewbutton;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.jdwuziqi.Playview;
import com.example.jdwuziqi.R;
import com.landalix.button.Me_Button;
import com.landalix.textbutton.Text;

public class QuitView extends Baseview {

	public QuitView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setBackgroundResource(R.drawable.quit);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (Playview.getplayview().getchessboard().isPlaying()) {
				final Dialog box = new Dialog(Playview.getplayview(),
						R.style.dialog_menu);
				box.setContentView(R.layout.quit_askquestion);
				box.show();
				box.setCanceledOnTouchOutside(false);
				Text t_yes = (Text) box.findViewById(R.id.quityes);
				Text t_no = (Text) box.findViewById(R.id.quitno);
				t_yes.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Closes the confirmation and the menu dialog before finishing Playview,
						// so neither dialog stays attached to the finishing activity.
						box.dismiss();
						Me_Button.getdialog().dismiss();
						Playview.getplayview().finish();
					}
				});
				t_no.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Declining only closes the confirmation; the menu dialog stays open.
						box.dismiss();
					}
				});
			} else
				Playview.getplayview().finish();

		}

		return super.onTouchEvent(event);
	}
}
