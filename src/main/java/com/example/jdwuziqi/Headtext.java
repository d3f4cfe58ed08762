/*
 * Sets the title text from the game settings for the mode it is given: the computer's level, the
 * stage group and number, a two-player title, or the name of a record. Each table maps a 1-based
 * setting to a string resource.
 */
package com.example.jdwuziqi;

import android.content.Context;
import android.util.AttributeSet;

import com.landalix.textbutton.Text;

/**
 * The title of the game screen: the computer's level, the stage, two players or the record.
 */
public class Headtext extends Text {
	private static final int[] LEVELS = { R.string.ai0, R.string.ai1, R.string.ai2,
			R.string.ai3, R.string.ai4, R.string.ai5 };
	private static final int[] FORBIT_LEVELS = { R.string.jai0, R.string.jai1,
			R.string.jai2, R.string.jai3, R.string.jai4, R.string.jai5 };
	private static final int[] GROUPS = { R.string.s1, R.string.s2, R.string.s3,
			R.string.s4, R.string.s5, R.string.s6, R.string.s7, R.string.s8 };
	private static final int[] RECORDS = { R.string.qname1, R.string.qname2,
			R.string.qname3, R.string.qname4, R.string.qname5, R.string.qname6,
			R.string.qname7, R.string.qname8, R.string.qname9, R.string.qname10,
			R.string.qname11, R.string.qname12 };

	public Headtext(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(int mode) {
		gamesetting set = Playview.getplayview().getsettings();
		switch (mode) {
		case 1:
			// ailevel 1..6 indexes the six names, so level 1 reads entry 0. forbit 2 switches to
			// the names of the forbidden-point variant.
			setText((set.forbit == 2 ? FORBIT_LEVELS : LEVELS)[set.ailevel - 1]);
			break;
		case 2:
			// Stages 2..25 are shown as 1..24.
			setText(getResources().getString(GROUPS[set.getItem() - 1]) + " "
					+ (set.stage - 1));
			break;
		case 3:
			setText(R.string.doublep);
			break;
		case 4:
			// qipunum 0 shows a generic record title, and 1..12 shows that record's own name. A
			// mode outside 1..4 leaves the text as it was.
			setText(set.qipunum == 0 ? R.string.qipu : RECORDS[set.qipunum - 1]);
			break;
		}
	}
}
