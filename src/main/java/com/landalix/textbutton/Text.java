/*
 * Base text widget for the game's buttons and labels: it uses the shared typeface or loads kt.ttf
 * from assets, plays sound 2 and shrinks to 92% on touch down, and grows back on release. It also
 * serves as a minute:second clock. timecount starts a background thread that posts a one-second
 * tick to the UI thread through a Handler, and stoptime ends it. The counters change only inside
 * posted runnables, and timer marks which thread may still tick.
 */
package com.landalix.textbutton;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.example.jdwuziqi.Playview;

public class Text extends TextView implements Runnable {
	public Text(Context context, AttributeSet attrs) {
		super(context, attrs);
		// super必须放在最上面
		if (Playview.tf == null)
			setTypeface(Typeface.createFromAsset(context.getAssets(), "kt.ttf"));
		else
			setTypeface(Playview.tf);
	}

	/**
	 * Created on the constructing thread's looper, so posted ticks run on the UI thread where
	 * setText is allowed.
	 */
	private Handler handle = new Handler();

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Playview.getplayview().getpsound().playsound(2);
			ScaleAnimation an = new ScaleAnimation(1.0f, 0.92f, 1.0f, 0.92f,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
			an.setDuration(100);
			// fillAfter holds the 92% scale while the finger stays down, until the up animation
			// replaces it.
			an.setFillAfter(true);
			startAnimation(an);
			break;
		case MotionEvent.ACTION_UP:
			ScaleAnimation an2 = new ScaleAnimation(0.92f, 1.0f, 0.92f, 1.0f,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
			an2.setDuration(100);
			startAnimation(an2);
			break;
		}
		// Returns the TextView result, so click listeners still fire after the animation.
		return super.onTouchEvent(event);
	}

	private int second = 0, minute = 0;
	private boolean running = true;
	/**
	 * volatile so the worker thread sees the reference that timecount or stoptime last wrote.
	 */
	private volatile Thread timer;

	public void timeinit() {

		second = 0;
		minute = 0;
		// Both fields are 0 here, giving the text 00:00.
		setText("0" + minute + ":0" + second);
	}

	/**
	 * Each call starts another thread, and only the newest one ticks: an older thread ends after
	 * its current sleep.
	 */
	public void timecount() {
		second = 0;
		minute = 0;
		setText("0" + minute + ":0" + second);
		running = true;
		timer = new Thread(this);
		timer.start();
	}

	/**
	 * The loop ends after its current sleep, and a tick already posted is dropped.
	 */
	public void stoptime() {
		running = false;
		timer = null;
		minute = 0;
		second = 0;
	}

	@Override
	public void run() {
		// Each loop pass compares the running thread with timer, so a thread replaced by a later
		// timecount stops.
		final Thread self = Thread.currentThread();
		while (running && timer == self) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			handle.post(new Runnable() {
				@Override
				public void run() {
					// A tick posted by a thread that has since been replaced or stopped is dropped
					// here.
					if (timer != self)
						return;
					second += 1;
					if (second == 60) {
						minute += 1;
						second = 0;
					}
					// The clock wraps at 60 minutes, e.g. 59:59 plus one tick becomes 00:00.
					if (minute == 60) {
						minute = 0;
					}

					// Pads each field with a leading zero below ten, e.g. minute 3 and second 7
					// show 03:07.
					if (second >= 10 && minute >= 10) {
						setText(minute + ":" + second);
					} else if (second < 10 && minute >= 10) {
						setText(minute + ":" + "0" + second);
					} else if (second >= 10 && minute < 10) {
						setText("0" + minute + ":" + second);
					} else
						setText("0" + minute + ":" + "0" + second);
				}
			});
		}
	}
}
