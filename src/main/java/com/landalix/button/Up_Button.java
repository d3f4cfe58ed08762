/*
 * Implements a header-bar button whose touch behaviour depends on the game mode and on its
 * position in the header layout. init reads the mode from the Playview singleton and the button's
 * index among its siblings, then attaches one of the nested touch listeners and sets the label.
 * Each listener acts on finger-up, either opening a dialog (records, stage list, AI level,
 * game-record list) or changing the stage and resetting the board. The static mContext, set by the
 * constructor, is shared by all listeners for inflating layouts and reaching system services.
 * onTouchEvent adds pressed-state artwork and a click sound to every instance.
 */
package com.landalix.button;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;

import com.example.jdwuziqi.Playview;
import com.example.jdwuziqi.R;
import com.example.jdwuziqi.gamesetting;
import com.landalix.textbutton.Text;

public class Up_Button extends Button{
	/**
	 * Overwritten by each constructor call, so it holds the context of the most recently created
	 * Up_Button.
	 */
	static Context mContext;
	public static Up_Button mUp_Button;

	public Up_Button(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		setTextSize(16);
		setTextColor(Color.BLACK);
	}
	public static class Qpinfo implements OnTouchListener {
		
		/**
		 * Indexed by qipunum - 1, so qipunum values 1 to 12 map to the twelve entries.
		 */
		static int[] infos = {
			R.string.qinfo1,R.string.qinfo2,
			R.string.qinfo3,R.string.qinfo4,
			R.string.qinfo5,R.string.qinfo6,
			R.string.qinfo7,R.string.qinfo8,
			R.string.qinfo9,R.string.qinfo10,
			R.string.qinfo11,R.string.qinfo12
		};
		@Override
		public boolean onTouch(View arg0, MotionEvent arg1) {
			// A qipunum of 0 opens no dialog at all.
			if(Playview.getplayview().getsettings().qipunum==0) return false;
				if(arg1.getAction() == MotionEvent.ACTION_UP){
					final Dialog box = new Dialog(Playview.getplayview(),R.style.dialog_menu);
					box.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
					// The dialog is shown before its content is set, which is the order every
					// handler in this class follows.
					box.show();
					box.setContentView(R.layout.qpinfo);
					TextView text = (TextView)box.findViewById(R.id.info);
					text.setTypeface(Playview.tf);
					int num = Playview.getplayview().getsettings().qipunum;
					text.setText(infos[num-1]);
				}
			return false;
		}
	}
	public static class Qipu implements OnTouchListener {
		/**
		 * Evaluated when the listener is constructed, so Playview must already exist at that
		 * point.
		 */
		SharedPreferences save = Playview.getplayview().getSharedPreferences("record", Context.MODE_PRIVATE);
		public static Dialog mBox = null;
		@Override
		public boolean onTouch(View arg0, MotionEvent arg1) {
			if(arg1.getAction() == MotionEvent.ACTION_UP){
				final Dialog box = new Dialog(Playview.getplayview(),R.style.dialog_menu);
				// Stored statically, giving outside access to the most recently opened dialog.
				mBox = box;
				box.show();
				box.setCanceledOnTouchOutside(false);
				box.setContentView(R.layout.qipu);
				WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
				int width = wm.getDefaultDisplay().getWidth();int height = wm.getDefaultDisplay().getHeight();
				// The window is sized to 80% by 60% of the screen; on a 1080 by 1920 display this
				// gives 864 by 1152 pixels.
				box.getWindow().setLayout(((int)(width*0.8)), ((int)(height*0.6)));
				LinearLayout layout = (LinearLayout)box.findViewById(R.id.layout);
				int[] qnames = {
						R.string.qname1,R.string.qname2,
						R.string.qname3,R.string.qname4,
						R.string.qname5,R.string.qname6,
						R.string.qname7,R.string.qname8,
						R.string.qname9,R.string.qname10,
						R.string.qname11,R.string.qname12
						};
				
				// i runs from 1 to 12, so qnames[i-1] covers the whole array; even rows get qipub1
				// and odd rows qipub2, which alternates the row backgrounds.
				for(int i = 1;i<=12;i++){
					LinearLayout AItem = (LinearLayout) (LayoutInflater.from(mContext)).inflate(R.layout.qipu_item, null);
					if(i%2==0){
						AItem.setBackgroundResource(R.drawable.qipub1);
					}else{
						AItem.setBackgroundResource(R.drawable.qipub2);
					}
					save.getBoolean("qp"+i, true);
					ImageView item_lock = (ImageView)AItem.findViewById(R.id.qipulock);
					// The lock icon is hidden on every row, whatever the stored flag holds.
					item_lock.setVisibility(View.GONE);
					Text itemtext = (Text)AItem.findViewById(R.id.qipuselect);
					// Each row's text view takes its row number, 1 to 12, as its view id.
					itemtext.setId(i);
					itemtext.setText(qnames[i-1]);
					layout.addView(AItem);
				}
				
			}
			return false;
		}
		
	}
	public static class Point implements OnTouchListener {
		/**
		 * Starts at 0 and is shown as the point total.
		 */
		int points = 0;
		boolean wpthread;
		@Override
		public boolean onTouch(View arg0, MotionEvent arg1) {
			if(arg1.getAction() == MotionEvent.ACTION_UP){
				final Dialog box = new Dialog(Playview.getplayview(),R.style.dialog_menu);
				box.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
				box.show();
				ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);  
				NetworkInfo info = connectivity.getActiveNetworkInfo();
				// The points layout appears only with an active, connected network; otherwise the
				// failure layout is shown instead.
				if(info != null && info.isConnected()){
					box.setContentView(R.layout.tip_showpoint);
					Text textp = (Text)box.findViewById(R.id.spoint);
					textp.setText(String.valueOf(points));
					Button bgetpfree = (Button)box.findViewById(R.id.getpfree);
					bgetpfree.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View v) {
							
						}
					});
					Button bgetpshare = (Button)box.findViewById(R.id.getpshare);
					bgetpshare.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View v) {
							
						}
					});
				}else{
					box.setContentView(R.layout.tip_pointfail);
					Handler handler = new Handler();
					// The Handler is bound to the thread that handled the touch, so the dismiss
					// runs there 5000 ms later, closing the failure notice automatically.
					handler.postDelayed(new Runnable() {
						public void run() {
							box.dismiss();
						}
					}, 5000);
				}
			}
			return false;
		}
		
	}
	public static class Introduce implements OnTouchListener {
		@Override
		public boolean onTouch(View arg0, MotionEvent arg1) {
			if(arg1.getAction() == MotionEvent.ACTION_UP){
				final Dialog box = new Dialog(Playview.getplayview(),R.style.dialog_choose);
				box.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
				box.show();
				box.setContentView(R.layout.intoduce);
				
			}
			return false;
		}	
	}
	public static class Last implements OnTouchListener {
		@Override
		public boolean onTouch(View arg0, MotionEvent arg1) {
			if(arg1.getAction() == MotionEvent.ACTION_UP){
				gamesetting set = Playview.getplayview().getsettings();
				// Stage is lowered by one but never below 2: stage 3 becomes 2, and stage 2 stays
				// 2.
				if(set.stage-1<2) {
					set.setStage(2);
				}else{
					set.setStage(set.stage-1);
				}
				// The board is reset after each stage change so the new stage takes effect.
				Playview.getplayview().getchessboard().reset();
			}
			return false;
		}
	}
	public static class Stage implements OnTouchListener {
		public static Dialog dialog ;
		public static boolean iscancel;
		@Override
		public boolean onTouch(View arg0, MotionEvent arg1) {
			// Only ACTION_UP reaches the body; down and move events fall straight through to
			// return false.
			if(arg1.getAction() != MotionEvent.ACTION_DOWN)
			if(arg1.getAction() == MotionEvent.ACTION_UP){
				ScrollView scr = new ScrollView(mContext);
				final Dialog box = new Dialog(Playview.getplayview(),R.style.dialog_menu);
				// Kept statically with iscancel so the most recent stage dialog can be reached
				// from outside this listener.
				dialog = box;
				box.getWindow().setWindowAnimations(R.style.slidAnim1);
				WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
				final int width = wm.getDefaultDisplay().getWidth();
				final int height = wm.getDefaultDisplay().getHeight();
				box.show();
				box.setCanceledOnTouchOutside(false);
				// Sized to 70% by 65% of the screen, then filled with a ScrollView so a stage list
				// taller than that box can scroll.
				box.getWindow().setLayout(((int)(width*0.7)), ((int)(height*0.65)));
				box.setContentView(scr);
				View stage_lay = (LayoutInflater.from(mContext)).inflate(R.layout.stage_list, null);
				scr.addView(stage_lay);
			}
			return false;
		}
		
	}
	public static class AiLevel implements OnTouchListener {
		public static AiLevel self;
		/**
		 * One marker per AI level; setcheck relies on these six slots being filled.
		 */
		private Text[] checktext = new Text[6];
		@Override
		public boolean onTouch(View arg0, MotionEvent arg1) {
			if(arg1.getAction() == MotionEvent.ACTION_DOWN){
				// On finger-down the listener records itself in self, giving other code a handle
				// for calling setcheck later.
				self = this;
			}else if(arg1.getAction() == MotionEvent.ACTION_UP){
			final Dialog box = new Dialog(Playview.getplayview(),R.style.dialog_menu);
			box.show();
			box.setCanceledOnTouchOutside(false);
			box.setContentView(R.layout.ailist);
			
			ImageView close = (ImageView)box.findViewById(R.id.close);
			close.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					Playview.getplayview().getpsound().playsound(3);
					box.dismiss();
				}
			});
			checktext[0] = (Text)box.findViewById(R.id.check0);
			checktext[1] = (Text)box.findViewById(R.id.check1);
			checktext[2] = (Text)box.findViewById(R.id.check2);
			checktext[3] = (Text)box.findViewById(R.id.check3);
			checktext[4] = (Text)box.findViewById(R.id.check4);
			checktext[5] = (Text)box.findViewById(R.id.check5);
			// Must run after the six findViewById calls, since setcheck dereferences every slot.
			setcheck();
			}
			return false;
		}
		/**
		 * Hides all six markers, then shows only the one at ailevel - 1; ailevel 3 reveals check2.
		 * Levels outside 1 to 6 fall outside the array.
		 */
		public void setcheck(){
			for(int i = 0;i<checktext.length;i++){
				checktext[i].setVisibility(View.INVISIBLE);
			}
			checktext[Playview.getplayview().getsettings().ailevel-1].setVisibility(View.VISIBLE);
		}
	}
	public static class Next implements OnTouchListener {

		public boolean onTouch(View arg0, MotionEvent arg1) {
			if(arg1.getAction() == MotionEvent.ACTION_UP){
				gamesetting set = Playview.getplayview().getsettings();
				// Stage is raised by one but capped at 25: stage 24 becomes 25, and stage 25 stays
				// 25.
				if(set.stage+1>25) {
					set.setStage(25);
				}else{
					set.setStage(set.stage+1);
				}
				Playview.getplayview().getchessboard().reset();
			}
			return false;
		}
		
	}
	public static class Mark implements OnTouchListener {
		/**
		 * Same "record" preferences file as Qipu; read when the listener is built, so Playview
		 * must exist by then.
		 */
		SharedPreferences save = Playview.getplayview().getSharedPreferences("record", Context.MODE_PRIVATE);
		
		TextView[] toer;

		Mark() {}

		@Override
		public boolean onTouch(View arg0, MotionEvent arg1) {
			if(arg1.getAction() == MotionEvent.ACTION_DOWN){
				
			}else if(arg1.getAction() == MotionEvent.ACTION_UP){
				final Dialog box = new Dialog(Playview.getplayview(),R.style.dialog_menu);
				box.show();
				box.setCanceledOnTouchOutside(false);
				box.setContentView(R.layout.marktotal);
				TabHost th = (TabHost)box.findViewById(R.id.tabhost);
				th.setup();
				// Two tabs, each backed by its own container in the marktotal layout and filled by
				// one of the loops below.
				th.addTab(th.newTabSpec("1").setIndicator("无禁").setContent(R.id.tab1));
				th.addTab(th.newTabSpec("2").setIndicator("禁手").setContent(R.id.tab2));
				int[] enemies = {R.string.en1,R.string.en2,R.string.en3,R.string.en4,R.string.en5,R.string.en6};
				LinearLayout lay1 = (LinearLayout)box.findViewById(R.id.tab1lay);
				// One row per enemy, six in all; the row's children are expected as name, first
				// count, second count and rate.
				for(int i=0;i<6;i++){
					LinearLayout hl = (LinearLayout)(LayoutInflater.from(mContext)).inflate(R.layout.enemy, null);
					lay1.addView(hl);
					TextView tex = (TextView)hl.getChildAt(0);
					tex.setText(enemies[i]);
					int t1 = 0;
					int win = 0;
					for(int j=1;j<3;j++){
						TextView tex0 = (TextView)hl.getChildAt(j);
						// Keys are built from the prefix, enemy number and column, so enemy 1
						// column 1 reads "z11"; missing keys read as 0.
						int a = save.getInt("z"+(i+1)+j, 0);
						tex0.setText(String.valueOf(a));
						// Column 1 is taken as wins, while the total t1 sums both columns.
						if(j == 1) win = a;
						t1+=a;
					}
					int rate = 0;
					if(t1 == 0) rate = 0;
					else rate = win*100/t1;
					TextView tex1 = (TextView)hl.getChildAt(3);
					tex1.setText(String.valueOf(rate)+"%");
				}
				LinearLayout lay2 = (LinearLayout)box.findViewById(R.id.tab2lay);
				for(int i=0;i<6;i++){
					LinearLayout hl = (LinearLayout)(LayoutInflater.from(mContext)).inflate(R.layout.enemy, null);
					lay2.addView(hl);
					TextView tex = (TextView)hl.getChildAt(0);
					tex.setText(enemies[i]);
					int t1 = 0;
					int win = 0;
					for(int j=1;j<3;j++){
						TextView tex0 = (TextView)hl.getChildAt(j);
						// Same scheme as the first tab but with the "j" prefix, so enemy 2 column
						// 1 reads "j21".
						int a = save.getInt("j"+(i+1)+j, 0);
						tex0.setText(String.valueOf(a));
						if(j ==1) win = a;
						t1+=a;
					}
					int rate = 0;
					if(t1 == 0) rate = 0;
					else rate = win*100/t1;
					TextView tex1 = (TextView)hl.getChildAt(3);
					tex1.setText(String.valueOf(rate)+"%");
				}
				ImageView mi = (ImageView)box.findViewById(R.id.close);
				mi.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						Playview.getplayview().getpsound().playsound(3);
						box.dismiss();
					}
				});
				ImageView mc = (ImageView)box.findViewById(R.id.erease);
				mc.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						Playview.getplayview().getpsound().playsound(1);
						// A second dialog asks for confirmation before any records are erased.
						final Dialog box1 = new Dialog(mContext,R.style.whiteboard);
						View askquestion = LayoutInflater.from(mContext).inflate(R.layout.askquestioner,null);
						box1.show();
						box1.setContentView(askquestion);
						box1.setCanceledOnTouchOutside(false);
						Text t_yes = (Text)askquestion.findViewById(R.id.yes);
						Text t_no = (Text)askquestion.findViewById(R.id.no);
						t_yes.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View v) {
								box1.dismiss();
								// Writes 0 to every "z" key, the twelve counts shown in the first
								// tab, committing each one synchronously, and closes the records
								// dialog.
								for(int i=0;i<6;i++){
									for(int j=1;j<3;j++){
										SharedPreferences.Editor edit = save.edit();
										edit.putInt("z"+(i+1)+j, 0);
										edit.commit();
										box.dismiss();
									}
								}
							}
						});
						t_no.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View v) {
								box1.dismiss();
							}
						});
					}
				});
			}
			return false;
		}
	}
	/**
	 * Must be called after the button has been added to the layup layout, because its index there
	 * selects the handler. Modes other than 1, 2 and 4, or indexes without a case, leave the
	 * button with no listener and no label change.
	 */
	public void init(){
		int mod = Playview.getplayview().mode;
		LinearLayout l = (LinearLayout) Playview.getplayview().findViewById(R.id.layup);
		int i = l.indexOfChild(this);
		switch (mod){
		case 1:
			switch (i){
				case 0:
					setOnTouchListener(new AiLevel());
					this.setText(R.string.level);
				break;
				case 1:
					setOnTouchListener(new Hint());
					// This slot sets no label but publishes the instance through the static
					// mUp_Button.
					Up_Button.mUp_Button = this;
				break;
				case 2:
					setOnTouchListener(new Mark());
					this.setText(R.string.mark);
				break;
				case 3:
					setOnTouchListener(new Introduce());
					this.setText(R.string.introduce);
				break;
			}
		break;
		case 2:
			switch (i){
				case 0:
					setOnTouchListener(new Stage());
					this.setText(R.string.stage);
				break;
				case 1:
					setOnTouchListener(new Last());
					this.setText(R.string.lasts);
				break;
				case 2:
					setOnTouchListener(new Next());
					this.setText(R.string.nexts);
				break;
			}
		break;
		case 4:
			switch (i){
				case 0:
					setOnTouchListener(new Qipu());
					this.setText(R.string.qipu);
				break;
				case 1:
					setOnTouchListener(new Qpinfo());
					// Mode 4 reuses the introduce string as the label for the record-info button.
					this.setText(R.string.introduce);
				break;
			}
		break;
		}
	}
	/**
	 * A touch listener that returns true would keep this method from being called; every listener
	 * in this class returns false, so the artwork and sound below still run.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			setBackgroundResource(R.drawable.uperb2);
			// Sound 1 plays on every press, before any listener opens its dialog on release.
			Playview.getplayview().getpsound().playsound(1);
		}else if(event.getAction() == MotionEvent.ACTION_UP){
			setBackgroundResource(R.drawable.uperb1);
		}
		// Passing the event to Button keeps the standard click and pressed-state handling.
		return super.onTouchEvent(event);
	}
}
