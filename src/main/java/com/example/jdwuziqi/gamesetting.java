/*
 * Loads the player's options from the game screen's own preferences, exposes them as fields, and
 * writes each change straight back with commit. Some setters also push the change into live views:
 * the AI level goes to the board and title, and the board style goes to the board, rulers and
 * backdrop. getChessP builds the starting position for the current play mode, from the stage table
 * or a record file. It is constructed inside Playview.onCreate after the static reference is set.
 */
package com.example.jdwuziqi;

import android.app.Activity;
import android.content.SharedPreferences;

public class gamesetting {

	public int ailevel;	
	public int board;
	public boolean first;	
	public boolean isnumber;
	public int stage;
	public int forbit;
	public int hintnumber;
	public int qipunum;
	public boolean isXY;
	Playview play;
	private int item;
	private SharedPreferences save;
	SharedPreferences.Editor edit;
	public Stages stages = new Stages();

	public gamesetting() {
		play = Playview.getplayview();
		save = play.getPreferences(Activity.MODE_PRIVATE);
		edit = save.edit();
		ailevel = save.getInt("ailevel", 1);
		board = save.getInt("board", 1);
		first = save.getBoolean("first", true);
		stage = save.getInt("stage", 2);
		// Stages above 25 fall back to stage 2, the same value as the default.
		stage = stage > 25 ? 2 : stage;
		item = save.getInt("item", 1);
		isnumber = save.getBoolean("number", false);
		hintnumber = save.getInt("hintnumber", 5);
		forbit = save.getInt("forbit", 1);
		qipunum = save.getInt("qipu", 0);
		isXY = save.getBoolean("XY", false);

		// Switches to the "record" file and clears the qp1 and qp2 flags on every construction.
		save=play.getSharedPreferences("record", Activity.MODE_PRIVATE);
		SharedPreferences.Editor qedit=save.edit();
		qedit.putBoolean("qp1", false);
		qedit.putBoolean("qp2", false);
		qedit.commit();
	}

	public void setailevel(int i) {
		ailevel = i;
		edit.putInt("ailevel", i);
		edit.commit();
		// Needs the board and title views, so call it only after the game screen has inflated
		// them.
		play.getchessboard().setCompute(ailevel);
		play.gethead().init(play.mode);
	}

	public void setboard(int i) {
		board = i;
		edit.putInt("board", i);
		edit.commit();
		play.getchessboard().setboardstyle(board);
		play.xview.setboardstyle(board);
		play.yview.setboardstyle(board);
		if (play.layout!=null&&board == 1) {
			play.layout.setBackgroundResource(R.drawable.playboard1);
		} else if (play.layout != null) {
			play.layout.setBackgroundResource(R.drawable.playboard);
		}
	}

	public void setFirst(boolean first) {
		this.first = first;
		edit.putBoolean("first", first);
		edit.commit();
	}

	public void setIsNum(boolean isnum) {
		this.isnumber = isnum;
		edit.putBoolean("number", isnum);
		edit.commit();
	}

	public void setStage(int i) {
		stage = i;
		edit.putInt("stage", stage);
		edit.commit();
	}

	public void setItem(int i) {
		item = i;
		edit.putInt("item", item);
		edit.commit();
	}

	public int getItem() {
		return item;
	}
	public void setQN(int i) {
		qipunum = i;
		edit.putInt("qipu", qipunum);
		edit.commit();
	}

	public void setHintNumber(int number) {
		hintnumber = number;
		edit.putInt("hintnumber", hintnumber);
		edit.commit();
	}

	public void setForbit(int forbit) {
		this.forbit = forbit;
		edit.putInt("forbit", forbit);
		edit.commit();
	}

	public void setIsXY(boolean isxy) {
		this.isXY = isxy;
		edit.putBoolean("XY", isXY);
		edit.commit();
	}
	
	/**
	 * Mode 1 picks row 0 or 1 of table 0 by who moves first; mode 2 uses the chosen item and
	 * stage; mode 3 and unknown modes use (0,0).
	 */
	public int[][] getChessP() {
		int c[][];
		switch (play.mode) {
		case 1:
			c = stages.getAStag(0, first ? 0 : 1);
			break;
		case 2:
			c = stages.getAStag(item, stage);
			break;
		case 3:
			c = stages.getAStag(0, 0);
			break;
		case 4:
			c = new int[15][15];
			// Record 0 means no record, so the start from table (0,0) is used.
			if (qipunum == 0) {
				c = stages.getAStag(0, 0);
			} else {
				String str = play.getString(Playview.QN[qipunum - 1]);
				// The record's first two numbers are a 1-based column and row, and only that cell
				// is set; for example 8,8 marks c[7][7].
				int a[] = Chessboard.OpenLib(play.getAssets(), str + ".lib");
				Point lastP = new Point(a[0], a[1]);
				for (int i = 0; i < 15; i++)
					for (int j = 0; j < 15; j++) {
						if ((lastP.getX() - 1) == j && (lastP.getY() - 1) == i) {
							c[i][j] = 1;
						} else {
							c[i][j] = 0;
						}
					}
			}
			break;
		default:
			c = stages.getAStag(0, 0);
			break;
		}
		return c;
	}
}
