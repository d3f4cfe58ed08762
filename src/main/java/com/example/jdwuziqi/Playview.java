/*
 * Hosts the game screen: it goes full screen, loads a shared typeface from assets, reads the play
 * mode from the launching intent, and wires the board view to its two timer texts, the coordinate
 * rulers and the title. It publishes itself through a static reference that the settings, sound
 * and ruler classes read in their constructors. So that reference and the settings object must
 * exist before the layout is inflated, and before the sound helper is built. Back during a game
 * asks before closing, and the analytics agent is told of start, resume and pause.
 */
package com.example.jdwuziqi;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.umeng.analytics.game.UMGameAgent;
import com.landalix.button.Up_Button;
import com.landalix.textbutton.Text;

public class Playview extends Activity{
	private gamesetting settings;
	private Chessboard chessboard;
	private Headtext head;
	private buttonsound p_buttonsound;
	private musicPlayer musicplay;
	/**
	 * Set in onCreate and never cleared; every helper that calls getplayview reads this.
	 */
	private static Playview playview;
	public LinearLayout layout;
	Xview xview;
	Yview yview;
	public int mode;
	public static Typeface tf=null;
	/**
	 * String resources naming the record files; gamesetting indexes it with qipunum minus one, so
	 * record 1 maps to entry 0.
	 */
	public static int QN[] = { R.string.qipu1, R.string.qipu2,
		R.string.qipu3, R.string.qipu4, R.string.qipu5, R.string.qipu6,
		R.string.qipu7, R.string.qipu8, R.string.qipu9, R.string.qipu10,
		R.string.qipu11, R.string.qipu12 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	             WindowManager.LayoutParams.FLAG_FULLSCREEN ); //全屏
		tf = Typeface.createFromAsset(getAssets(), "kt.ttf"); //设置全局字体
		// Must come before new gamesetting() and setContentView, because the settings constructor
		// and the inflated ruler views both call getplayview().
		playview=this;
		settings=new gamesetting();
		// The launching intent must carry a bundle under "data" holding "mode"; getBundleExtra
		// gives null when it is missing, and getInt would then throw.
		Bundle b = getIntent().getBundleExtra("data");
		mode=b.getInt("mode");
		setContentView(R.layout.playview);
		layout=(LinearLayout) findViewById(R.id.pllay);
		// Board style 1 gets its own backdrop and every other style shares playboard;
		// gamesetting.setboard repeats this choice when the style changes.
		if (layout!=null&&settings.board == 1) {
			layout.setBackgroundResource(R.drawable.playboard1);
		} else if (layout != null) {
			layout.setBackgroundResource(R.drawable.playboard);
		}
		
		Text tb=(Text)findViewById(R.id.time_b);
		Text tw=(Text)findViewById(R.id.time_w);
		xview = (Xview)findViewById(R.id.xview);
		yview = (Yview)findViewById(R.id.Yview);
		chessboard = (Chessboard)findViewById(R.id.chessboard);		
		chessboard.settime(tb,tw);
		chessboard.setXYV(xview, yview);
		head=(Headtext)findViewById(R.id.title);
		chessboard.setHead(head);
		// Hidden rulers use GONE, so they take no space in the layout.
		if (settings.isXY) {
			xview.setVisibility(View.VISIBLE);
			yview.setVisibility(View.VISIBLE);
		}else {
			xview.setVisibility(View.GONE);
			yview.setVisibility(View.GONE);
		}
		p_buttonsound =new buttonsound(); 
		musicplay = new musicPlayer(this);
		setVolumeControlStream(AudioManager.STREAM_MUSIC); //音量键控制媒体音量
				
		
        
        Up_Button upb1= (Up_Button)findViewById(R.id.upb1);
        upb1.init();
        Up_Button upb2= (Up_Button)findViewById(R.id.upb2);
        upb2.init();
        Up_Button upb3= (Up_Button)findViewById(R.id.upb3);
        upb3.init();
        Up_Button upb4= (Up_Button)findViewById(R.id.upb4);
        upb4.init();  
        UMGameAgent.init(this);
	}
	public static Playview getplayview(){
		return playview;
	}
	public Chessboard getchessboard(){
		return chessboard;
	}
	public Headtext gethead(){
		return head;
	}
	public gamesetting getsettings(){
		return settings;
	}
	public buttonsound getpsound(){
		return p_buttonsound;
	}
	public musicPlayer getplayer(){
		return musicplay;
	}
	public static Typeface gettypeface() {
		return tf;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Guards against a player that was never created.
		if(musicplay!=null)
		musicplay.release();
	}
	@Override
	protected void onStop() {
		super.onStop();
		}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
				// During a game a dialog asks before leaving; otherwise the screen closes at once
				// with a fade.
				if(chessboard.isPlaying())
				{
			    final Dialog box =new Dialog(this,R.style.dialog_menu);
			    box.setContentView(R.layout.quit_askquestion);
			    box.show();
			    // The dialog is closed by its yes and no buttons, not by a tap outside it.
			    box.setCanceledOnTouchOutside(false);
			    Text t_yes=(Text)box.findViewById(R.id.quityes);
			    Text t_no=(Text)box.findViewById(R.id.quitno);
			    t_yes.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						box.dismiss();
						finish();
						overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
					}
				});
			    t_no.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						box.dismiss();
						
					}
				});
				}
			    else
			    {
					finish(); 
					overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			    }
			break;

		default:
			break;
		}
		// The key is still passed on to the default handling after the back case has run.
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onResume() {
		super.onResume();
		UMGameAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		UMGameAgent.onPause(this);
	}

}
