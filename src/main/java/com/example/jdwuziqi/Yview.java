/*
 * Draws the row numbers 15 down to 1 as a vertical ruler over the board background. draw stores a
 * vertical offset and a cell size, then repaints. Like the column ruler, it reads the board style
 * from the game screen's settings when it is built.
 */
package com.example.jdwuziqi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class Yview extends View {

	Paint paint;
    int width=0;
    double moving_startY;
	double gridsize;
	
	public Yview(Context context, AttributeSet attrs) {
		super(context, attrs);
		float scale = context.getResources().getDisplayMetrics().density;
		// Ruler width, 16 dp rounded to pixels; the labels are centred on half of it.
		width = (int) (16 * scale + 0.5f);
		setboardstyle(Playview.getplayview().getsettings().board); 
		
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(5);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTypeface(Playview.gettypeface()); 
		paint.setColor(Color.BLACK);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setTextSize((float)(gridsize*0.6));
		// Row i shows 15 - i at offset + i cells, so 15 is at the top and 1 sits at offset + 14
		// cells. With a 40 px cell, label 1 lies 560 px below the offset.
		for(int i =14;i>=0;i--)
		canvas.drawText(String.valueOf(15-i), width/2, (float)(moving_startY+gridsize*(i)), paint);
		
	}
	public void draw(double y,double gridsize) {		
		this.moving_startY=y;
		this.gridsize=gridsize;
		invalidate();
		
	}
	
	/**
	 * Same style table as the column ruler; unknown values keep the current background.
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
}
