/*
 * Share button: touch down plays sound 1. On release it captures the activity window from the
 * drawing cache and writes it as a PNG to a fixed file under sdcard. It then opens a chooser to
 * send that image with a promotional text through any app that handles ACTION_SEND.
 */
package com.landalix.viewbutton;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.jdwuziqi.Playview;
import com.example.jdwuziqi.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareView extends Baseview {

	public ShareView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setBackgroundResource(R.drawable.share1);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			Playview.getplayview().getpsound().playsound(1);
		else if (event.getAction() == MotionEvent.ACTION_UP) {
			Playview play = Playview.getplayview();

			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("image/*");
			// The decor view spans the whole window, so the capture includes the board and every
			// on-screen control.
			View view = play.getWindow().getDecorView();
			view.setDrawingCacheEnabled(true);
			view.buildDrawingCache();
			Bitmap bitmap = view.getDrawingCache();
			FileOutputStream fos = null;
			try {
				// If the file cannot be opened, the share is abandoned and the touch is handled
				// normally.
				fos = new FileOutputStream("sdcard/landalix.png");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return super.onTouchEvent(event);
			}
			// PNG is lossless, so the quality value 90 does not change the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
			try {
				fos.flush();
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The same path is opened again as a File so its file URI can be attached as
			// EXTRA_STREAM.
			File file = new File("sdcard/landalix.png");
			Uri imageUri = Uri.fromFile(file);
			sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
			sendIntent
					.putExtra(
							Intent.EXTRA_TEXT,
							"http://app.mi.com/detail/48256?ref=search《五子棋高手》胜亦何欢，败亦何哀~人生只需潇洒走一回~~");
			// createChooser makes the user pick the target app on each share instead of using a
			// saved default.
			play.startActivity(Intent.createChooser(sendIntent, "分享到："));
		}

		return super.onTouchEvent(event);
	}
}
