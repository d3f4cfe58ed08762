/*
 * Checks the mode launcher: its layout holds four entries, and clicking entry i sends an Intent
 * for Playview whose "data" Bundle carries mode i + 1, so the entries map in order to modes 1 to
 * 4.
 */
package com.example.jdwuziqi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoshiTest {
	@Test
	public void eachEntryStartsPlayviewInItsMode() {
		Moshi launcher = Robolectric.buildActivity(Moshi.class).setup().get();
		LinearLayout entries = launcher.findViewById(R.id.layout);
		assertEquals(4, entries.getChildCount());
		for (int i = 0; i < 4; i++) {
			entries.getChildAt(i).performClick();
			// getNextStartedActivity takes each Intent off the shadow's queue, so every pass of
			// the loop reads the Intent of its own click.
			Intent sent = shadowOf(launcher).getNextStartedActivity();
			assertEquals(Playview.class.getName(), sent.getComponent().getClassName());
			assertEquals(i + 1, sent.getBundleExtra("data").getInt("mode"));
		}
	}
}
