/*
 * Shows the end-of-game screen chosen by play mode and outcome, and fills in the move count and
 * round time from the game board. It lets the player close the screen and share a screenshot; in
 * stage mode it also shows and saves a star rating. It reads the game screen through Playview's
 * static reference, so that screen must still exist. An ad view is cached on a worker thread and
 * attached on the UI thread, and the native ad callback fills named views from the first ad
 * returned.
 */
package com.example.jdwuziqi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.landalix.textbutton.Text;
import com.landalix.viewbutton.StageNext;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import kdx.kdy.kdz.st.CustomerSpotView;
import kdx.kdy.kdz.st.SpotDialogListener;
import kdx.kdy.kdz.st.SpotManager;

public class Result extends Activity implements NativeAD.NativeAdListener{
	protected AQuery query;
	private NativeAD nativeAD;
	private NativeADDataRef adItem;
	int result, mode, step;
	Playview play;
	SharedPreferences save;
	/**
	 * Rows are the mapped mode (1 or 2); columns are result minus one, with layouts for win, lose
	 * and draw.
	 */
	int layout[][] = { { R.layout.win, R.layout.lose, R.layout.equale },
			{ R.layout.win1, R.layout.lose1, R.layout.equal1 } };
	int starid[] = { R.id.star1, R.id.star2, R.id.star3 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); // 全屏
		play = Playview.getplayview();
		save = play.getSharedPreferences("record", MODE_PRIVATE);
		Bundle b = getIntent().getBundleExtra("data");
		// Mode 3 reuses the mode 1 layouts; only two rows exist, so mode must end up as 1 or 2 and
		// result as 1 to 3.
		mode = (play.mode == 3) ? 1 : play.mode;
		result = b.getInt("result");
		setContentView(layout[mode - 1][result - 1]);
		query = new AQuery(this);
		Text step_b = (Text) findViewById(R.id.step_text);
		step = play.getchessboard().steps();
		step_b.setText(String.valueOf(step));
		Text time_b = (Text) findViewById(R.id.time_text);
		time_b.setText(play.getchessboard().roundTime());
		ImageView im_close = (ImageView) findViewById(R.id.result_close);
		im_close.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Playview.getplayview().getpsound().playsound(3);
				finish();
				overridePendingTransition(0, 0);
			}
		});

		// Sharing is wired in mode 1 (mode 3 included) and after a non-win in mode 2; a mode 2 win
		// shows stars instead.
		if (mode == 1 || (mode == 2 && result != 1)) {
			final ImageView im_share = (ImageView) findViewById(R.id.share);
			im_share.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Pressing swaps to the pressed image and plays sound 2; releasing restores
					// the image and performs the share.
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						im_share.setImageResource(R.drawable.share2);
						play.getpsound().playsound(2);
					}

					if (event.getAction() == MotionEvent.ACTION_UP) {
						im_share.setImageResource(R.drawable.share1);

						Intent sendIntent = new Intent(Intent.ACTION_SEND);
						sendIntent.setType("image/jpeg");// 此处可发送多种文件
						// The screenshot is taken from the game screen's window, not this one,
						// through its drawing cache.
						View currentView = play.getWindow().getDecorView(); // 当前界面的顶层view
						currentView.setDrawingCacheEnabled(true);
						currentView.buildDrawingCache();
						Bitmap dDrawingCache = currentView.getDrawingCache(); // 获取屏幕的截图
						FileOutputStream fos = null;
						try {
							fos = new FileOutputStream("sdcard/landalix.png");
						} catch (FileNotFoundException e) {
							e.printStackTrace();
							// If the file cannot be opened, the touch is still consumed but
							// nothing is shared.
							return true;
						}
						dDrawingCache.compress(Bitmap.CompressFormat.PNG, 90,
								fos);

						try {
							fos.flush();
							fos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
						File file = new File("sdcard/landalix.png");
						Uri u = Uri.fromFile(file);
						sendIntent.putExtra(Intent.EXTRA_STREAM, u); // 分享的内容
						sendIntent.putExtra(Intent.EXTRA_TEXT,
								"http://app.mi.com/detail/48256?ref=search《五子棋高手》胜亦何欢，败亦何哀~人生只需潇洒走一回~~");
						play.startActivity(Intent.createChooser(sendIntent,
								"分享到："));
					}
					return true;
				}
			});
		}
		// Stars come from the stage table's evaluation of the move count. The record is kept in
		// the "record" preferences under the item followed by stage minus one: item 2 at stage 5
		// gives key "24". Only a better score replaces the stored one.
		if (mode == 2 && result == 1) {
			int stage = play.getsettings().stage;
			int item = play.getsettings().getItem();
			int star_num = play.getsettings().stages.evaluate(step, item);
			String key = Integer.toString(item) + (stage - 1);
			if (star_num > save.getInt(key, 0)) {
				SharedPreferences.Editor edit = save.edit();
				edit.putInt(key, star_num);
				edit.commit();
			}
			ImageView[] im_star = new ImageView[3];
			// Only the first star_num stars are lit; each fades in over one second, starting at 0,
			// 500 and 1000 ms.
			for (int i = 1; i <= star_num; i++) {
				im_star[i - 1] = (ImageView) findViewById(starid[i - 1]);
				AlphaAnimation anim = new AlphaAnimation(0.1f, 1.0f);
				anim.setDuration(1000);
				anim.setStartOffset((i - 1) * 500);
				im_star[i - 1].setImageResource(R.drawable.starb);
				im_star[i - 1].startAnimation(anim);

			}
			// From stage 25 on there is no next stage, so the next button is hidden.
			if(Playview.getplayview().getsettings().stage>=25)
			{
				StageNext ns=(StageNext)findViewById(R.id.next);
				ns.setVisibility(View.GONE);}
		}
		SpotManager.getInstance(this).setSpotOrientation(1);
		final RelativeLayout adlay=(RelativeLayout)findViewById(R.id.ad);
		final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);	//设置广告条的悬浮广告的宽高
		params.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
		// The ad is cached off the UI thread, and the view is added back on the UI thread because
		// views may only be touched there.
		new Thread(new Runnable() { 
            @Override 
            public void run() { 
    			mCustomerSpotView =SpotManager.getInstance(Result.this).cacheCustomerSpot(Result.this, new SpotDialogListener() {
    				
    				@Override
    				public void onSpotClosed() {
    				}
    				
    				@Override
    				public void onSpotClick(boolean isWebPage) {

    				}
    				
    				@Override
    				public void onShowSuccess() {

    				}
    				
    				@Override
    				public void onShowFailed() {
    				}
    			});
    			if (mCustomerSpotView != null) { 
                	runOnUiThread(new Runnable(){
                		public void run(){
                		if(adlay!=null)	adlay.addView(mCustomerSpotView, params);	//添加到布局中
                		}
                	});
                } 
            } 
        }).start();  
	}

	private CustomerSpotView mCustomerSpotView;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key closes this screen, with no animation.
		finish();
		overridePendingTransition(0, 0);
		return super.onKeyDown(keyCode, event);
	}


	@Override
	public void onADLoaded(List<NativeADDataRef> list) {
		// Only the first ad in the list is shown; an empty list changes nothing.
		if (list.size() > 0) {
			adItem = list.get(0);
			AQuery aq = query.id(R.id.img_logo);
			aq.image(adItem.getIconUrl(), false, true);
			aq = query.id(R.id.img_poster);
			aq.image(adItem.getImgUrl(), false, true);
			aq = query.id(R.id.text_name);
			aq.text(adItem.getTitle());
			aq = query.id(R.id.text_desc);
			aq.text(adItem.getDesc());
			adItem.onExposured(findViewById(R.id.ad));
		}
	}

	@Override
	public void onADStatusChanged(NativeADDataRef arg0) {
		
	}

	@Override
	public void onNoAD(int arg0) {
		
	}

}
