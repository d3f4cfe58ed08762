package com.example.jdwuziqi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: the host's part of starting the app (README). It starts the launcher, taps the entry
 * of the mode given by -Dmode (default 1), starts the Intent the launcher sent, and saves a picture
 * of each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Activity launcher = Robolectric.buildActivity(Moshi.class).setup().get();
		save(launcher, "launcher");
		int mode = Integer.parseInt(System.getProperty("mode", "1"));
		LinearLayout list = launcher.findViewById(R.id.layout);
		list.getChildAt(mode - 1).performClick();
		Intent sent = shadowOf(launcher).getNextStartedActivity();
		Activity game = Robolectric.buildActivity(Playview.class, sent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		save(game, "mode" + mode);
	}

	private static void save(Activity activity, String name) throws Exception {
		View screen = activity.getWindow().getDecorView();
		screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 1080, 1920);
		Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		new File("target/screens").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
