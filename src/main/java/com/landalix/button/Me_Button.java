/*
 * Menu button: on press it swaps its background to b2 and plays sound 1. On release it restores b1
 * and opens a dialog with the me_button layout; touching outside that dialog does not cancel it,
 * and its close icon plays sound 3 and dismisses it. The newest dialog is kept in a static field
 * so other classes can reach it through getdialog.
 */
package com.landalix.button;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.example.jdwuziqi.Playview;
import com.example.jdwuziqi.R;

/**
 * 菜单button，用来弹出菜单dialog
 *
 */
public class Me_Button extends Button{
	/**
	 * Holds only the most recently opened dialog and stays null until the first release.
	 */
	private static Dialog m_box;
	public Me_Button(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setTypeface(Playview.tf);
		this.setText(R.string.btmenu);
		this.setTextSize(23);
		this.setTextColor(Color.BLACK);
		this.setBackgroundResource(R.drawable.b1);
	}
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction()==MotionEvent.ACTION_DOWN)
		{
			this.setBackgroundResource(R.drawable.b2);
			Playview.getplayview().getpsound().playsound(1);
		}else if(event.getAction()==MotionEvent.ACTION_UP)
		{
			this.setBackgroundResource(R.drawable.b1);//弹出menu选项
			final Dialog box=new Dialog(Playview.getplayview(),R.style.dialog_menu);//自定义style弹出效果
			box.show();
			box.setCanceledOnTouchOutside(false);
			// The content is set after show, and the findViewById call below depends on this
			// layout being in place.
			box.setContentView(R.layout.me_button);
			ImageView close=(ImageView)box.findViewById(R.id.close);
			close.setOnClickListener(new OnClickListener() {	
				public void onClick(View arg0) {
					Playview.getplayview().getpsound().playsound(3);
					box.dismiss();
				}
			});
			m_box=box;
		}
		// Returning true for every event makes sure the ACTION_UP that follows ACTION_DOWN reaches
		// this view.
		return true;
	}
    /**
     * 让Text找到父类的dialog，要写在父类onclick之后
     */
    public static Dialog getdialog()
    {	
    	return m_box;
    }
}
