/*
 * New-game button. On release, unless the chessboard state is 2, it opens a dialog whose content
 * depends on Playview mode: mode 1 shows rule, first-move and hint-count options loaded from
 * gamesetting; modes 2 and 3 ask for a yes or no confirmation; any other mode resets the board at
 * once. In mode 1, the two onCheckedChanged callbacks copy the user's choices into the fields
 * forbit, first and hintnum. These fields are written to the settings only when start is tapped,
 * just before the chessboard resets.
 */
package com.landalix.button;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.jdwuziqi.Playview;
import com.example.jdwuziqi.R;
import com.example.jdwuziqi.gamesetting;
import com.landalix.textbutton.Text;

/**
 * 游戏逻辑按钮 newgame
 *
 */
public class Ne_Button extends Button implements CompoundButton.OnCheckedChangeListener,RadioGroup.OnCheckedChangeListener{

	private RadioGroup rule;
	private RadioButton rule1,rule2;
	private CheckBox mode1,mode2;
	/**
	 * Holds 1 or 2, matching the radio buttons rule1 and rule2.
	 */
	int forbit;
	private RadioButton hintn5,hintn8,hintn12,hintno;
	private RadioGroup hintnumber;
	/**
	 * Holds 5, 10, 18 or 100; the ids hintn8 and hintn12 map to 10 and 18, not to the numbers in
	 * their names.
	 */
	int hintnum;
	boolean first;
	gamesetting set;
	public Ne_Button(final Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setTypeface(Playview.tf);
		this.setText(R.string.btnewgame);
		this.setTextSize(23);
		this.setTextColor(Color.BLACK);
		this.setBackgroundResource(R.drawable.b1);
	}
	public boolean onTouchEvent(MotionEvent event) {
		final Playview play=Playview.getplayview();
		if(event.getAction()==MotionEvent.ACTION_DOWN)
		{
			this.setBackgroundResource(R.drawable.b2);
			play.getpsound().playsound(1);
		}else if(event.getAction()==MotionEvent.ACTION_UP)
		{
			this.setBackgroundResource(R.drawable.b1);
			if(play.getchessboard().state!=2)//2: 电脑正在落子
			{
				final Dialog box=new Dialog(play,R.style.dialog_menu);
				box.show();
				box.setCanceledOnTouchOutside(false);
				box.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
				if(play.mode==1)
				{
					box.setContentView(R.layout.ne_button_mode1);
					ImageView close=(ImageView)box.findViewById(R.id.close);
					close.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							Playview.getplayview().getpsound().playsound(3);
							box.dismiss();
						}
					});
					//读取参数 根据参数设置规则
					set=Playview.getplayview().getsettings();
					forbit=set.forbit;
					hintnum=set.hintnumber;
					first=set.first;
					rule1=(RadioButton) box.findViewById(R.id.rule1);
					// Each widget's starting check state is set before its own listener is
					// attached, so filling the dialog does not change the fields.
					rule1.setChecked(forbit==1);
					rule2=(RadioButton) box.findViewById(R.id.rule2);
					rule2.setChecked(forbit==2);
					rule=(RadioGroup) box.findViewById(R.id.rule);
					rule.setOnCheckedChangeListener(this);
					mode1=(CheckBox) box.findViewById(R.id.mode1);
					// mode1 and mode2 work as a pair; onCheckedChanged keeps exactly one of them
					// checked.
					mode1.setChecked(first);
					mode1.setOnCheckedChangeListener(this);
					mode2=(CheckBox) box.findViewById(R.id.mode2);
					mode2.setChecked(!first);
					mode2.setOnCheckedChangeListener(this);

					hintn5=(RadioButton) box.findViewById(R.id.hintn5);
					hintn5.setChecked(hintnum==5);
					hintn8=(RadioButton) box.findViewById(R.id.hintn8);
					// A stored value of 10 selects hintn8.
					hintn8.setChecked(hintnum==10);
					hintn12=(RadioButton) box.findViewById(R.id.hintn12);
					hintn12.setChecked(hintnum==18);
					hintno=(RadioButton) box.findViewById(R.id.hintno);
					hintno.setChecked(hintnum==100);

					hintnumber=(RadioGroup) box.findViewById(R.id.hintnumber);
					hintnumber.setOnCheckedChangeListener(this);
					
					TextView start=(TextView)box.findViewById(R.id.start);
					start.setOnClickListener(new OnClickListener() {	
						@Override
						public void onClick(View v) {
							// Settings change only here; closing the dialog any other way leaves
							// them untouched.
							set.setFirst(first);
							set.setForbit(forbit);
							set.setHintNumber(hintnum);
							play.getchessboard().reset();//改变设置后先等到重新开始时才应用设置
							box.dismiss();
						}
					});
				}else if(play.mode==2||play.mode==3)
				{
					box.setContentView(R.layout.askquestion);
					Text t_yes=(Text) box.findViewById(R.id.yes);
					Text t_no=(Text) box.findViewById(R.id.no);
					t_yes.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							box.dismiss();
							play.getchessboard().reset();
						}
					});
					t_no.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							box.dismiss();
						}
					});
				}
				else 
				{
					// For other modes the dialog is shown only briefly, and the board resets
					// without asking.
					box.dismiss();
					play.getchessboard().reset();
				}
			}
		}
		return true;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch(buttonView.getId())
		{
		case R.id.mode1:
			// Checking mode1 sets first to true and unchecks mode2; mode2's callback then sets
			// first to !false, which is true, and sets mode1 to true, which is no change, so no
			// further callback runs.
			first=isChecked;
			mode2.setChecked(!isChecked);
			break;
		case R.id.mode2:
			first=!isChecked;
			mode1.setChecked(!isChecked);
			break;
		}
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// One callback serves both radio groups because their ids differ; any other id, including
		// -1 when a group is cleared, leaves the fields unchanged.
		switch(checkedId)
		{
		case R.id.rule1:
			forbit=1;
			break;
		case R.id.rule2:
			forbit=2;
			break;
		case R.id.hintn5:
			hintnum=5;
			break;
		case R.id.hintn8:
			hintnum=10;
			break;
		case R.id.hintn12:
			hintnum=18;
			break;
		case R.id.hintno:
			hintnum=100;
			break;
		}
	}


}
