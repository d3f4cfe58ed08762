/*
 * A custom Android view draws a 15x15 five-in-a-row board, turns taps into stones, and keeps its
 * Java lists of stones in step with a native engine from the "wuziqi" library. The first layout
 * with a real size sets the grid and bitmaps and calls setAGame, which loads the starting position
 * and replays it to the engine. A tap goes through getnewpoint, then the win, draw and
 * forbidden-point checks. Then, depending on the mode, it either starts run() on a worker thread
 * for the engine's reply or just passes the turn. The field state gates input, and run() posts its
 * follow-up to the main thread through a Handler. Point objects hold 1-based coordinates, while
 * Move, Computerun, Hint and FindForbit work with 0-based ones.
 */
package com.example.jdwuziqi;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.landalix.button.Up_Button;
import com.landalix.textbutton.Text;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * The view is its own Runnable, so the engine's reply is computed by run() on a thread started
 * from the tap handler.
 */
public class Chessboard extends View implements Runnable {

	static { System.loadLibrary("wuziqi"); }

	/**
	 * The field is static and is replaced by each new Chessboard; here it is only used for hasWin.
	 */
	private static Compute mCompute;
	/**
	 * Each bitmap is one grid square, so drawing shifts it by half a grid to centre it on an
	 * intersection; onLayout and setPlus rebuild them.
	 */
	private Bitmap Bitmapblack, Bitmapblackc, Bitmapwhite, Bitmapwhitec, bitmapForbit, tipblack, tipwhite;
	private Playview playview = Playview.getplayview();
	private Text timeblack, timewhite, timenow;
	private Canvas canvas;
	private Paint paint = new Paint();
	final int LINES = 15;
	/**
	 * humsize and aisize count the preset stones from setAGame; regret, steps and the last-stone
	 * highlight treat them as a floor. A hintnum of 100 means unlimited hints, and boardsize is
	 * the shorter side of the view.
	 */
	private int whitesize, blacksize, humsize, aisize, hintnum, boardsize, width, height;
	private double gridsize;
	/**
	 * Pixel position of the first line (column 1, row 1); panning and zooming move it.
	 */
	private double moving_startX, moving_startY;
	public int state; // 0 初始；1 正在进行；2 电脑正在落子 3 结束
	public int multiple = 1;// 棋盘缩放倍数
	public Xview xview = null;
	public Yview yview = null;

	/**
	 * The stones of each side and the empty intersections, all as 1-based points.
	 */
	private ArrayList<Point> humanpoints = new ArrayList<Point>();
	private ArrayList<Point> aipoints = new ArrayList<Point>();
	private ArrayList<Point> freepoints = new ArrayList<Point>();
	private ArrayList<Point> forbitpoints = new ArrayList<Point>();
	/**
	 * Engine hints: a point with a string is drawn as text, one without is drawn as an icon.
	 */
	private ArrayList<Point> hintBlackpoints = new ArrayList<Point>();
	private ArrayList<Point> hintWhitepoints = new ArrayList<Point>();
	/**
	 * setAGame replaces blackpoints and whitepoints with aliases of humanpoints or aipoints,
	 * depending on which side plays black.
	 */
	private ArrayList<Point> blackpoints = new ArrayList<Point>();
	private ArrayList<Point> whitepoints = new ArrayList<Point>();
	/**
	 * nowpoints is the list that got the latest tapped stone; nextpoints is whichever hint list
	 * last received the engine's next-move list.
	 */
	private ArrayList<Point> nowpoints, nextpoints;
	private Headtext head;
	private Handler handle = new Handler();
	private GestureDetector detector = new GestureDetector(
			new InnerGestureListener());
	/**
	 * UTC keeps a millisecond span free of any zone offset when roundTime reads it as hours,
	 * minutes and seconds.
	 */
	final Calendar mCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
	long timeStart = 0, timeEnd = 0;
	/**
	 * Stays true until the first layout with a non-zero size, so later layout passes do not
	 * restart the game.
	 */
	private boolean isfinishinit = true;

	/**
	 * The board background comes from the settings, and the shared Compute is rebound to this
	 * view.
	 */
	public Chessboard(Context context, AttributeSet attrs) {
		super(context, attrs);
		setboardstyle(playview.getsettings().board);
		mCompute = new Compute(this);
	}
	
	/**
	 * Example: a 1080x1800 view gives boardsize 1080 and gridsize 72, and 14 grids span 1008, so
	 * moving_startX is 36 and moving_startY is 396.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		height = getHeight();
		width = getWidth();
		if(isfinishinit && height>0 && width >0){
			boardsize = (width < height) ? width : height;
			// boardsize / LINES is integer division, so 1000 gives 66, not 66.67. Fourteen grids span
			// the lines, leaving about half a grid of margin on the short side.
			gridsize = boardsize / LINES;
			moving_startX = (width - 14 * gridsize) * 0.5;
			moving_startY = (height - 14 * gridsize) * 0.5;
			Bitmapblack = Bitmap.createScaledBitmap(
					BitmapFactory.decodeResource(getResources(), R.drawable.black),
					(int) gridsize, (int) gridsize, true);
			Bitmapwhite = Bitmap.createScaledBitmap(
					BitmapFactory.decodeResource(getResources(), R.drawable.white),
					(int) gridsize, (int) gridsize, true);
			Bitmapblackc = Bitmap.createScaledBitmap(
					BitmapFactory.decodeResource(getResources(), R.drawable.black1),
					(int) gridsize, (int) gridsize, true);
			Bitmapwhitec = Bitmap.createScaledBitmap(
					BitmapFactory.decodeResource(getResources(), R.drawable.white1),
					(int) gridsize, (int) gridsize, true);
			bitmapForbit = Bitmap.createScaledBitmap(
					BitmapFactory.decodeResource(getResources(), R.drawable.close),
					(int) gridsize, (int) gridsize, true);
			tipwhite=  Bitmap.createScaledBitmap(
					BitmapFactory.decodeResource(getResources(), R.drawable.tipwhite),
					(int) gridsize, (int) gridsize, true);
			tipblack= Bitmap.createScaledBitmap(
					BitmapFactory.decodeResource(getResources(), R.drawable.tipblack),
					(int) gridsize, (int) gridsize, true);
			// setAGame dereferences head, and in mode 4 the timers, without null checks, so
			// setHead and settime must run before the first layout.
			setAGame(playview.getsettings().getChessP());
			isfinishinit = false;
		}
	}

	/**
	 * These two clocks are what timenow switches between when turns change.
	 */
	public void settime(Text tb, Text tw) {
		timeblack = tb;
		timewhite = tw;
	}

	public void setHead(Headtext head) {
		this.head = head;
	}

	public void setXYV(Xview xview, Yview yview) {
		this.xview = xview;
		this.yview = yview;
	}

	/**
	 * Any value outside 1 to 4 leaves the current background as it is.
	 */
	public void setboardstyle(int boardstyle) {
		switch (boardstyle) {
		case 1:
			this.setBackgroundResource(R.drawable.chessboard2);
			break;

		case 2:
			this.setBackgroundResource(R.drawable.chessboard3);
			break;

		case 3:
			this.setBackgroundResource(R.drawable.chessboard1);
			break;

		case 4:
			this.setBackgroundResource(R.drawable.chessboard4);
			break;

		default:
			break;
		}
	}

	/**
	 * Mode 1 uses the chosen AI level and every other mode uses level 6; the result is true either
	 * way.
	 */
	public boolean setCompute(int ailevel) {
		if (playview.mode == 1)
			SetCompute(ailevel);
		else
			SetCompute(6);
		return true;
	}

	/**
	 * Fourteen by fourteen cells draw the fifteen lines, a thicker frame sits 6 px outside them,
	 * and dots mark the 1-based intersections (4,4), (12,4), (12,12), (4,12) and (8,8).
	 */
	private void drawboard() {

		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(3);
		paint.setStyle(Style.STROKE);
		for (int j = 0; j < LINES - 1; j++) {
			for (int i = 0; i < LINES - 1; i++) {
				canvas.drawRect((float) (moving_startX + i * gridsize),
						(float) (moving_startY + j * gridsize),
						(float) (moving_startX + (i + 1) * gridsize),
						(float) (moving_startY + (j + 1) * gridsize), paint);
			}
		}
		paint.setStrokeWidth(6);
		canvas.drawRect((float) moving_startX - 6, (float) moving_startY - 6,
				(float) (moving_startX + 14 * gridsize + 6),
				(float) (moving_startY + 14 * gridsize + 6), paint);
		paint.setStyle(Style.FILL);
		canvas.drawCircle((float) (moving_startX + 3 * gridsize),
				(float) (moving_startY + 3 * gridsize), 8, paint);
		canvas.drawCircle((float) (moving_startX + 11 * gridsize),
				(float) (moving_startY + 3 * gridsize), 8, paint);
		canvas.drawCircle((float) (moving_startX + 11 * gridsize),
				(float) (moving_startY + 11 * gridsize), 8, paint);
		canvas.drawCircle((float) (moving_startX + 3 * gridsize),
				(float) (moving_startY + 11 * gridsize), 8, paint);
		canvas.drawCircle((float) (moving_startX + 7 * gridsize),
				(float) (moving_startY + 7 * gridsize), 8, paint);
	}

	/**
	 * A 1-based point (x, y) has its centre at moving_startX + (x-1)*gridsize; for x = 1 the
	 * bitmap's left edge is moving_startX - gridsize/2.
	 */
	private void drawpoint() {
		for (int i = 0; i < blackpoints.size(); i++) {
			int x = blackpoints.get(i).getX();
			int y = blackpoints.get(i).getY();
			canvas.drawBitmap(Bitmapblack, (float) (moving_startX + (x - 1) * gridsize - gridsize * 0.5),
					(float) (moving_startY + (y - 1) * gridsize - gridsize * 0.5), null);
		}
		for (int i = 0; i < whitepoints.size(); i++) {
			int x = whitepoints.get(i).getX();
			int y = whitepoints.get(i).getY();
			canvas.drawBitmap(Bitmapwhite, (float) (moving_startX + (x - 1) * gridsize - gridsize * 0.5),
					(float) (moving_startY + (y - 1) * gridsize - gridsize * 0.5), null);
		}
		// The last stone of a colour gets the highlighted bitmap only once that colour has moved
		// beyond its presets, and only when move numbers are off.
		if (blackpoints.size() > blacksize
				&& playview.getsettings().isnumber == false) {
			Point p = blackpoints.get(blackpoints.size() - 1);
			canvas.drawBitmap(Bitmapblackc,(float) (moving_startX + (p.getX() - 1) * gridsize - gridsize * 0.5),
					(float) (moving_startY + (p.getY() - 1) * gridsize - gridsize * 0.5), null);
		}
		if (whitepoints.size() > whitesize
				&& playview.getsettings().isnumber == false) {
			Point p = whitepoints.get(whitepoints.size() - 1);
			canvas.drawBitmap(Bitmapwhitec,(float) (moving_startX + (p.getX() - 1) * gridsize - gridsize * 0.5),
					(float) (moving_startY + (p.getY() - 1) * gridsize - gridsize * 0.5), null);
		}
		paint.setStyle(Style.FILL);
		paint.setStrokeWidth(2);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize((float) (gridsize * 0.8));
		paint.setColor(Color.YELLOW);
		for (int i = 0; i < hintBlackpoints.size(); i++) {
			Point point = hintBlackpoints.get(i);
			int x = point.getX();
			int y = point.getY();
			if(point.string == null || point.string.isEmpty()){
				canvas.drawBitmap(tipblack, (float) (moving_startX + (x - 1) * gridsize - gridsize * 0.5),
						(float) (moving_startY + (y - 1) * gridsize - gridsize * 0.5), null);
			}else {
				canvas.drawText(point.string, (float) (moving_startX + (x - 1) * gridsize),
						(float) (moving_startY + (y - 1) * gridsize + gridsize * 0.1),
						paint);
			}			
		}
		for (int i = 0; i < hintWhitepoints.size(); i++) {
			Point point = hintWhitepoints.get(i);
			int x = point.getX();
			int y = point.getY();
			if(point.string == null || point.string.isEmpty()){
				canvas.drawBitmap(tipwhite, (float) (moving_startX + (x - 1) * gridsize - gridsize * 0.5),
						(float) (moving_startY + (y - 1) * gridsize - gridsize * 0.5), null);
			}else {
				canvas.drawText(point.string, (float) (moving_startX + (x - 1) * gridsize),
						(float) (moving_startY + (y - 1) * gridsize + gridsize * 0.2),
						paint);
			}
			
		}
		// Forbidden-point markers are drawn after the stones and hints, so they appear on top.
		for (int i = 0; i < forbitpoints.size(); i++) {
			int x = forbitpoints.get(i).getX();
			int y = forbitpoints.get(i).getY();
			canvas.drawBitmap(bitmapForbit, (float) (moving_startX + (x - 1) * gridsize - gridsize * 0.5),
					(float) (moving_startY + (y - 1) * gridsize - gridsize * 0.5), null);
		}
	}

	/**
	 * The canvas is kept in a field for drawboard and drawpoint and is only valid during this
	 * call.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		this.canvas = canvas;
		drawboard();
		drawpoint();
		// Black moves get odd numbers and white moves even ones. With blacksize 3 the loop starts
		// at index 2, so the last preset black stone shows 1 and the following black stones show
		// 3, 5 and so on.
		if (playview.getsettings().isnumber) {
			paint.setStyle(Style.FILL);
			paint.setStrokeWidth(3);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize((float) (gridsize * 0.5));
			int a = 1;
			paint.setColor(Color.WHITE);
			for (int i = blacksize == 0 ? 0 : blacksize - 1; i < blackpoints.size(); i++) {
				Point p = blackpoints.get(i);			
				canvas.drawText(Integer.toString(a), (float) (moving_startX
						+ (p.getX() - 1) * gridsize),
						(float) (moving_startY + (p.getY() - 1) * gridsize
								+ gridsize * 0.1), paint);
				a += 2;
			}
			a = 2;
			paint.setColor(Color.BLACK);
			for (int i = whitesize == 0 ? 0 : whitesize - 1; i < whitepoints
					.size(); i++) {
				Point p = whitepoints.get(i);
				canvas.drawText(Integer.toString(a), (float) (moving_startX
						+ (p.getX() - 1) * gridsize),
						(float) (moving_startY + (p.getY() - 1) * gridsize
								+ gridsize * 0.1), paint);
				a += 2;
			}
		}
		// The axis views get the current origin and grid, so their labels follow panning and
		// zooming.
		if(xview!=null && yview!=null){
			xview.draw(moving_startX, gridsize);
			yview.draw(moving_startY, gridsize);
		}	
		// The line runs between the centres of fiveP1 and fiveP2 with no half-grid shift, and
		// unMark is called once it has been drawn.
		if (Compute.fiveP1.isWinP()) {
			paint.setStyle(Style.STROKE);
			paint.setColor(Color.GREEN);
			paint.setStrokeWidth(10);
			canvas.drawLine(
					(float) (moving_startX
							+ (Compute.fiveP1.getX() - 1) * gridsize),
					(float) (moving_startY
							+ (Compute.fiveP1.getY() - 1) * gridsize),
					(float) (moving_startX
							+ (Compute.fiveP2.getX() - 1) * gridsize),
					(float) (moving_startY
							+ (Compute.fiveP2.getY() - 1) * gridsize), paint);
			Compute.fiveP1.unMark();
		}
	}

	/**
	 * onDown returns true, so the detector keeps receiving the rest of each gesture.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event);
	}

	/**
	 * Snaps a tap to the nearest intersection. With gridsize 72 and moving_startX 36, a tap at x
	 * 150 gives xoff 114, floor 1 and remainder 42, which is more than 36, so the column is 3 (the
	 * centre at 180 is nearer than the one at 108).
	 */
	private boolean getnewpoint(MotionEvent event) {
		int x, y;
		if (state == 2) {
			return false;
		} else {
			// state is 2 while the tap is checked and goes back to 1 if the point is rejected.
			state = 2;
			Point point = new Point(0, 0);
			float x1 = event.getX();
			float y1 = event.getY();
			double xoff = x1 - moving_startX;
			double yoff = y1 - moving_startY;
			// A tap up to half a grid left of the first line still counts as column 1; anything
			// further left gives a column of 0 or less, which the range check rejects.
			if (x1 < moving_startX && x1 >= moving_startX - gridsize / 2) {
				x = 1;
			} else if (xoff - Math.floor(xoff / gridsize) * gridsize <= gridsize / 2) {
				x = (int) (Math.floor(xoff / gridsize)) + 1;
			} else {
				x = (int) (Math.floor(xoff / gridsize)) + 2;
			}
			if (y1 < moving_startY && y1 >= moving_startY - gridsize / 2) {
				y = 1;
			} else if (yoff - Math.floor(yoff / gridsize) * gridsize <= gridsize / 2) {
				y = (int) (Math.floor(yoff / gridsize)) + 1;
			} else {
				y = (int) (Math.floor(yoff / gridsize)) + 2;
			}
			point.setX(x);
			point.setY(y);

			// Points off the board or already occupied are rejected, and the tap then has no
			// effect.
			if (point.getX() > 0 && point.getY() > 0
					&& point.getY() <= LINES && point.getX() <= LINES
					&& freepoints.contains(point)) {
				// In modes 3 and 4 each tap goes to the other list from the previous one;
				// otherwise every tap is a human stone.
				if (playview.mode == 3 || playview.mode == 4) {
					nowpoints = (nowpoints == humanpoints) ? aipoints
							: humanpoints;
				} else {
					nowpoints = humanpoints;
				}
				// contains and remove need Point to compare by coordinates, because point is
				// a new object.
				nowpoints.add(point);
				freepoints.remove(point);
			} else {
				state = 1;
				return false;
			}

		}
		return true;
	}

	/**
	 * Runs off the UI thread after a tap in modes 1 and 2, waits one second, then asks the engine
	 * for its move.
	 */
	@Override
	public void run() {
		state = 2;
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		int[] r;
		if (playview.mode == 1) {
			r = Computerun(playview.getsettings().forbit);
		} else {
			r = Computerun(1);
		}
		// The engine answers in 0-based coordinates.
		Point result = new Point(r[0] + 1, r[1] + 1);
		if (freepoints.contains(result)) {
			freepoints.remove(result);
			aipoints.add(result);
		} else {
			// If the engine's answer is not a free point, the centre (8,8) is played instead and
			// passed to the engine through Move.
			Point p = new Point(8, 8);
			freepoints.remove(p);
			aipoints.add(p);
			int[] x = { p.getX() - 1, p.getY() - 1 };
			Move(x, playview.getsettings().forbit);
		}
		// postInvalidate is used because this code runs off the UI thread.
		postInvalidate();

		// State stays 2 until a posted step releases it: showvictory sets it to 3, else 1.
		if (mCompute.hasWin(aipoints, aipoints.get(aipoints.size() - 1))) {
			postInvalidate();
			handle.post(new Runnable() {
				@Override
				public void run() {
					showvictory(2);
				}
			});
		} else if (freepoints.size() == 0) {
			handle.post(new Runnable() {
				@Override
				public void run() {
					showvictory(3);
				}
			});
		} else {
			// Back on the main thread, the turn returns to the human. When the AI plays black
			// (first is false), an AI stone on a forbidden point ends the game as a human win.
			// When the human plays black, forbidden points are found for the human's next move.
			handle.post(new Runnable() {
				@Override
				public void run() {
					state = 1;
					if (playview.mode != 4) {
						timenow.stoptime();
						timenow = (timenow == timeblack) ? timewhite
								: timeblack;
						timenow.timecount();
					}
					playview.getpsound().playsound(4);
					if (!playview.getsettings().first && forbitpoints.contains(aipoints.get(aipoints.size() - 1))) {
						forbitpoints.clear();
						showvictory(1);
					} else {
						forbitpoints.clear();
						if (playview.getsettings().first)
							findForbit();
						invalidate();
					}
				}
			});
		}
	}

	 /**
	  * iswin is 1 when the tapping side wins or the AI breaks a forbidden rule, 2 when the AI wins
	  * or the human hits a forbidden point, and 3 when the board is full; the sound played is 4 +
	  * iswin.
	  */
	 private void showvictory(int iswin) {
		Playview.getplayview().getpsound().playsound(4 + iswin);
		timenow.stoptime();
		timeEnd = System.currentTimeMillis();
		state = 3;

		// Only games against the AI are recorded. The key is built by string concatenation, so
		// ailevel 3 with a win of 1 under forbit 1 counts up "z31".
		if (playview.mode == 1) {
			SharedPreferences save = playview.getSharedPreferences("record",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = save.edit();
			int ailevel = playview.getsettings().ailevel;
			if (playview.getsettings().forbit == 1) {
				int a = save.getInt("z" + ailevel + iswin, 0);
				edit.putInt("z" + ailevel + iswin, a + 1);
				edit.commit();
			} else {
				int b = save.getInt("j" + ailevel + iswin, 0);
				edit.putInt("j" + ailevel + iswin, b + 1);
				edit.commit();
			}

		}

		// The Result activity reads the outcome from the Bundle stored under "data".
		Bundle b = new Bundle();
		b.putInt("result", iswin);
		Intent intent = new Intent(playview, Result.class);
		intent.putExtra("data", b);
		playview.startActivity(intent);
		Playview.getplayview().overridePendingTransition(R.anim.zoomin, 0);
	}

	private class InnerGestureListener extends
			GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		/**
		 * Taps are ignored while the engine is busy or the game is over. The win check runs before
		 * the forbidden-point check, so five in a row on a forbidden point still counts as a win.
		 */
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			if (state == 2 || state == 3) {
				return false;
			} else if (getnewpoint(e)) {
				state = 2;
				hintBlackpoints.clear();
				hintWhitepoints.clear();
				// The clock for roundTime starts at the first human stone beyond the presets.
				if(humanpoints.size()==humsize+1){
					timeStart = System.currentTimeMillis();
				}
				invalidate();
				Playview.getplayview().getpsound().playsound(4);
				if (mCompute.hasWin(nowpoints,
						nowpoints.get(nowpoints.size() - 1))) {
					invalidate();
					showvictory(1);
					return false;
				}

				else if (freepoints.size() == 0) {
					// tie;
					showvictory(3);
					return false;
				}
				else if (playview.getsettings().first && playview.mode != 4
						&& forbitpoints.contains(nowpoints.get(nowpoints.size() - 1))) {
					// 落在禁手点上判负
					forbitpoints.clear();
					showvictory(2);
					return false;
				}
				forbitpoints.clear();
				// state stays 2 after the modes that start the engine thread, until run() posts
				// its follow-up; modes 3 and 4 return to 1 at once.
				switch (playview.mode) {
				// The human's move goes to the engine in 0-based form. When the AI plays black,
				// its forbidden points are marked before it moves, so run() can check its stone
				// against them.
				case 1:// 人机
					timenow.stoptime();
					timenow = (timenow == timeblack) ? timewhite : timeblack;
					timenow.timecount();
					Point po = humanpoints.get(humanpoints.size() - 1);
					int[] p = { po.getX() - 1, po.getY() - 1 };
					Move(p, playview.getsettings().forbit);
					if (!playview.getsettings().first)
						findForbit();
					new Thread(Chessboard.this).start();
					break;
				// Like mode 1, but with forbit fixed at 1 and no forbidden-point markers.
				case 2:
					timenow.stoptime();
					timenow = (timenow == timeblack) ? timewhite : timeblack;
					timenow.timecount();
					Point po2 = humanpoints.get(humanpoints.size() - 1);
					int[] p2 = { po2.getX() - 1, po2.getY() - 1 };
					Move(p2, 1);
					new Thread(Chessboard.this).start();
					break;
				// Two players on one device: only the clocks change hands.
				case 3:
					timenow.stoptime();
					timenow = (timenow == timeblack) ? timewhite : timeblack;
					timenow.timecount();
					state = 1;
					break;
				// The move goes to the engine twice: 0-based through Move(a, 2) and 1-based
				// through MoveF. After a white stone the forbidden points for black are refreshed,
				// and then the next-move hints.
				case 4:// 棋谱
					Point n = nowpoints.get(nowpoints.size() - 1);
					int[] a = { n.getX() - 1, n.getY() - 1 };
					int[] b = { n.getX(), n.getY() };
					Move(a, 2);
					if (nowpoints == aipoints) {
						findForbit();
					}
					MoveF(b);
					getNextMoves();
					state = 1;
					break;
				default:
					break;
				}
			}
			return super.onSingleTapUp(e);
		}

		/**
		 * Panning only moves the board when it is zoomed, and it is clamped so that a grid of
		 * margin stays at each edge. Example: width 1080 and gridsize 144 give a minimum
		 * moving_startX of -1080, which puts the last line at 936, that is 144 from the right
		 * edge.
		 */
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			if (state == 2)
				return false;
			if (multiple != 1) {
				moving_startX -= distanceX;
				moving_startY -= distanceY;
				if (moving_startX < width - gridsize * LINES)
					moving_startX = width - gridsize * LINES;
				if (moving_startX > gridsize)
					moving_startX = gridsize;
				if (moving_startY < height - gridsize * LINES)
					moving_startY = height - gridsize * LINES;
				if (moving_startY > gridsize)
					moving_startY = gridsize;

			}
			invalidate();
			return super.onScroll(e1, e2, distanceX, distanceY);
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			return super.onFling(e1, e2, velocityX, velocityY);
		}

	}

	/**
	 * The base grid comes from integer division before the multiply, so boardsize 1080 gives 72,
	 * 93.6 or 144 for factors 1, 2 and 3; any other p keeps the current gridsize but still sets
	 * multiple. After this the board is re-centred and every bitmap is rebuilt.
	 */
	public void setPlus(int p) {
		multiple = p;
		switch (multiple) {
		case 1:
			gridsize = boardsize / LINES;
			break;
		case 2:
			gridsize = boardsize / LINES * 1.3;
			break;
		case 3:
			gridsize = boardsize / LINES * 2;
			break;
		default:
			break;
		}
		moving_startX = (width - 14 * gridsize) / 2;
		moving_startY = (height - 14 * gridsize) / 2;
		Bitmapblack = Bitmap.createScaledBitmap(
				BitmapFactory.decodeResource(getResources(), R.drawable.black),
				(int) gridsize, (int) gridsize, true);
		Bitmapwhite = Bitmap.createScaledBitmap(
				BitmapFactory.decodeResource(getResources(), R.drawable.white),
				(int) gridsize, (int) gridsize, true);
		Bitmapblackc = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				getResources(), R.drawable.black1), (int) gridsize,
				(int) gridsize, true);
		Bitmapwhitec = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				getResources(), R.drawable.white1), (int) gridsize,
				(int) gridsize, true);
		bitmapForbit = Bitmap.createScaledBitmap(
				BitmapFactory.decodeResource(getResources(), R.drawable.close),
				(int) gridsize, (int) gridsize, true);
		tipwhite=  Bitmap.createScaledBitmap(
				BitmapFactory.decodeResource(getResources(), R.drawable.tipwhite),
				(int) gridsize, (int) gridsize, true);
		tipblack= Bitmap.createScaledBitmap(
				BitmapFactory.decodeResource(getResources(), R.drawable.tipblack),
				(int) gridsize, (int) gridsize, true);
		invalidate();
	}

	/**
	 * chess[i][j] is row i and column j: 0 is free, 1 is human and 2 is AI, and other values join
	 * no list. Point(j+1, i+1) puts the column in x.
	 */
	private void setAGame(int chess[][]) {
		int i, j;
		humanpoints.clear();
		aipoints.clear();
		freepoints.clear();
		for (i = 0; i < LINES; i++) {
			for (j = 0; j < LINES; j++) {
				if (chess[i][j] == 0)
					freepoints.add(new Point(j + 1, i + 1));
				if (chess[i][j] == 1)
					humanpoints.add(new Point(j + 1, i + 1));
				if (chess[i][j] == 2)
					aipoints.add(new Point(j + 1, i + 1));
			}
		}
		humsize = humanpoints.size();
		aisize = aipoints.size();
		// In mode 1 with first false the AI plays black; in every other case humanpoints are drawn
		// as black.
		if (!playview.getsettings().first && playview.mode == 1) {
			blacksize = aisize;
			whitesize = humsize;
			blackpoints = aipoints;
			whitepoints = humanpoints;
		} else {
			blacksize = humsize;
			whitesize = aisize;
			blackpoints = humanpoints;
			whitepoints = aipoints;
		}
		forbitpoints.clear();
		hintBlackpoints.clear();
		hintWhitepoints.clear();
		hintnum = playview.getsettings().hintnumber;
		if (Up_Button.mUp_Button != null) {
			if (hintnum != 100)
				Up_Button.mUp_Button.setText(playview.getString(R.string.bthint)
						+ "(" + String.valueOf(hintnum) + ")");
			else
				Up_Button.mUp_Button.setText(playview.getString(R.string.bthint));
		}
		// getnewpoint flips nowpoints before adding in modes 3 and 4. So mode 3 starts from
		// aipoints and its first tap lands in humanpoints, while mode 4 starts from humanpoints
		// and its first tap lands in aipoints.
		nowpoints = (playview.mode == 3) ? aipoints : humanpoints;

		// The engine is reset here, before the presets are synchronised into it.
		SetAGame();
		setCompute(playview.getsettings().ailevel);// 初始化电脑
		// Preset stones are replayed to the engine in pairs, human then AI, with 1-based
		// coordinates, and then the rest of the side that has more.
		for (i = 0; i < ((humsize <= aisize) ? humsize : aisize); i++) {
			Point p1 = humanpoints.get(i);
			int[] a = { p1.getX(), p1.getY() };
			Synchronize(a, playview.mode);
			Point p2 = aipoints.get(i);
			int[] b = { p2.getX(), p2.getY() };
			Synchronize(b, playview.mode);
		}
		for (; i < aisize; i++) {
			int[] a = { aipoints.get(i).getX(), aipoints.get(i).getY() };
			Synchronize(a, playview.mode);
		}
		for (; i < humsize; i++) {
			int[] a = { humanpoints.get(i).getX(), humanpoints.get(i).getY() };
			Synchronize(a, playview.mode);
		}
		nextpoints = hintBlackpoints;
		if (playview.mode == 4 && playview.getsettings().qipunum != 0)
			getNextMoves();
		// A mode-4 game with qipunum 0 starts at state 2, which blocks taps.
		state = 0;
		if (playview.mode == 4 && playview.getsettings().qipunum == 0)
			state = 2;

		if (timeblack != null)
			timeblack.timeinit();
		if (timewhite != null)
			timewhite.timeinit();
		// In mode 1 timenow is the human's clock (white when the AI plays black), because each
		// human tap stops timenow and then switches to the other clock.
		if (playview.mode == 1 && !playview.getsettings().first) {
			timenow = timewhite;
		} else
			timenow = timeblack;
		// 如果是棋谱模式，不计时。
		if (playview.mode == 4) {
			timeblack.setText("");
			timewhite.setText("");
		}
		setATitle();
		invalidate();
	}

	/**
	 * Empties the hints on display and stores the engine's new list in the other colour's slot,
	 * turn by turn. Example: while nextpoints is hintBlackpoints the result becomes
	 * hintWhitepoints, and on the next call it becomes hintBlackpoints.
	 */
	private void getNextMoves() {
		nextpoints.clear();
		if (nextpoints == hintBlackpoints) {
			nextpoints = GetNextMoves();
			hintWhitepoints = nextpoints;
		} else {
			nextpoints = GetNextMoves();
			hintBlackpoints = nextpoints;
		}
		invalidate();
	}

	/**
	 * Characters from 0 to 255 are copied as they are, and any other character becomes
	 * percent-escaped UTF-8 bytes. Adding 256 turns a signed byte such as -28 into 228, which is
	 * written as "%E4".
	 */
	private String toUTF8(String s) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c >= 0 && c <= 255) {
				sb.append(c);
			} else {
				byte[] b;
				try {
					b = Character.toString(c).getBytes("UTF-8");
				} catch (Exception ex) {
					b = new byte[0];
					ex.printStackTrace();
				}
				for (int j = 0; j < b.length; j++) {
					int k = b[j];
					if (k < 0)
						k += 256;
					sb.append("%" + Integer.toHexString(k).toUpperCase());
				}
			}
		}
		return sb.toString();
	}

	/**
	 * In mode 2 a tip dialog opens and the Handler closes it after 1500 ms.
	 */
	private void setATitle() {
		head.init(playview.mode);
		if (playview.mode == 2) {
			final Dialog box = new Dialog(Playview.getplayview(), R.style.head);
			box.setCanceledOnTouchOutside(true);
			box.setContentView(R.layout.tip_stage);
			box.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
			box.show();
			handle.postDelayed(new Runnable() {
				@Override
				public void run() {
					box.dismiss();
				}
			}, 1500);
		}

	}

	public boolean isPlaying() {
		return (state == 1 || state == 2);
	}

	/**
	 * Refused while the engine is working (state 2).
	 */
	public void reset() {
		if (state != 2)
			setAGame(playview.getsettings().getChessP());
	}

	/**
	 * Only while waiting for a tap. Modes 1 and 2 take back one stone from each side and need both
	 * sides above their presets; modes 3 and 4 take back the latest stone if either side has
	 * moved.
	 */
	public void regret() {
		if (state == 1) {
			int hsize = humanpoints.size();
			int asize = aipoints.size();
			switch (playview.mode) {
			case 1:
			case 2:
				if (hsize == humsize || asize == aisize) // cannot regret
					return;
				Point p1 = humanpoints.get(hsize - 1);
				Point p2 = aipoints.get(asize - 1);
				humanpoints.remove(p1);
				aipoints.remove(p2);
				freepoints.add(p1);
				freepoints.add(p2);
				if (playview.mode == 1)
					Regret(playview.getsettings().forbit);
				else
					Regret(1);
				hintBlackpoints.clear();
				hintWhitepoints.clear();
				forbitpoints.clear();
				timenow.stoptime();
				timeblack.timeinit();
				timewhite.timeinit();
				break;
			case 3:
				if (hsize == humsize && asize == aisize) // cannot regret
					return;
				Point p = nowpoints.get(nowpoints.size() - 1);
				nowpoints.remove(p);
				freepoints.add(p);
				nowpoints = (nowpoints == humanpoints) ? aipoints : humanpoints;

				timenow.stoptime();
				timeblack.timeinit();
				timewhite.timeinit();
				timenow = (timenow == timeblack) ? timewhite : timeblack;
				break;
			case 4:
				if (hsize == humsize && asize == aisize) // cannot regret
					return;
				p = nowpoints.get(nowpoints.size() - 1);
				nowpoints.remove(p);
				freepoints.add(p);
				// The mode-4 engine step is undone before the forbidden points and next moves are
				// recomputed; MoveB gets the removed stone in 1-based form.
				RegretAStep(2);
				findForbit();	
				int[] a = {p.getX(),p.getY()};
				MoveB(a);
				getNextMoves();
				nowpoints = (nowpoints == humanpoints) ? aipoints : humanpoints;
				break;
			}
			invalidate();
		}
	}

	/**
	 * A hint is given only in state 1, while hints remain and no hint is on the board. It goes
	 * into the list of the colour the human plays, and the result is true when a hint was placed.
	 */
	public boolean makeHint(Button button) {
		if (state == 1 && hintnum > 0 && hintBlackpoints.size() == 0
				&& hintWhitepoints.size() == 0) {
			int a[] = Hint(playview.getsettings().forbit);
			if (blackpoints == humanpoints)
				hintBlackpoints.add(new Point(a[0] + 1, a[1] + 1));
			else
				hintWhitepoints.add(new Point(a[0] + 1, a[1] + 1));
			invalidate();
			if (hintnum != 100)
				hintnum--;
			if(Up_Button.mUp_Button!=null&&hintnum!=100)
				Up_Button.mUp_Button.setText(playview.getString(R.string.bthint)
						+ "(" + String.valueOf(hintnum) + ")");
			return true;
		} else
			return false;
	}

	/**
	 * Human stones played beyond the presets.
	 */
	public int steps() {
		return humanpoints.size() - humsize;
	}

	/**
	 * The span runs from the first human stone to showvictory. Example: 125000 ms gives hour 0,
	 * minute 2 and second 5, so the text is 2'5".
	 */
	public String roundTime() {
		mCalendar.setTimeInMillis(timeEnd - timeStart);
		int m = mCalendar.get(Calendar.HOUR_OF_DAY) * 60 + mCalendar.get(Calendar.MINUTE);
		int s = mCalendar.get(Calendar.SECOND);
		return String.valueOf(m) + "'" + String.valueOf(s) + "\"";
	}

	/**
	 * Runs only when forbit is 2 or in mode 4. Java evaluates arguments left to right, so {6, 7,
	 * 100} gives Point(7, 8); points that are not free are skipped.
	 */
	private void findForbit() {
		forbitpoints.clear();
		if (playview.getsettings().forbit == 2||playview.mode==4) {
			int f[] = FindForbit();
			// 坐标成对排列，以 100 结尾
			for (int n = 0; f[n] != 100;) {
				Point fp = new Point(f[n++] + 1, f[n++] + 1);
				if (freepoints.contains(fp))
					forbitpoints.add(fp);
			}
			invalidate();
		}
	}

	// 初始化图库
	public native static int[] OpenLib(AssetManager mAssetManager, String path);

	// 设置计算类型
	public native static void SetCompute(int level);

	// 计算落子net
	public native static int[] Computerun(int forbite);

	/**
	 * Callers pass 0-based coordinates.
	 */
	public native static void Move(int a[], int forbit);

	/**
	 * Callers pass 1-based coordinates.
	 */
	public native static void MoveF(int a[]);

	public native static void MoveB(int a[]);

	// 计算提示net
	public native static int[] Hint(int forbite);

	public native static void SetAGame();

	/**
	 * Used by setAGame with 1-based coordinates, after SetAGame has reset the engine.
	 */
	public native static void Synchronize(int[] a, int mode);

	public native static int[] FindForbit();

	/**
	 * setAGame, regret and the mode-4 tap path use the result as the hint list for the side to
	 * move next.
	 */
	public native static ArrayList<Point>GetNextMoves();

	public native static void Regret(int forbit);

	public native static void RegretAStep(int a );
}
