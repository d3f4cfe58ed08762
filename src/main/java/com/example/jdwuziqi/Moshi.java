/*
 * Makes each child of the mode list a button that opens Playview. It passes a Bundle under "data"
 * whose "mode" is the child's position plus one.
 */
package com.example.jdwuziqi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The launcher: entry i of the mode list starts Playview in mode i + 1.
 */
public class Moshi extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moshi);
		LinearLayout layout = (LinearLayout) findViewById(R.id.layout);
		for (int i = 0; i < layout.getChildCount(); i++) {
			// A fresh final copy on each pass, so each listener keeps its own mode: the first
			// child gives mode 1, the third mode 3.
			final int mode = i + 1;
			layout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle b = new Bundle();
					b.putInt("mode", mode);
					startActivity(new Intent(Moshi.this, Playview.class).putExtra("data", b));
				}
			});
		}
	}
}
