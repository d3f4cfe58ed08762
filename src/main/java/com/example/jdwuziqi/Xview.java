/*
 * Draws the column letters A to O as a ruler over the current board background. draw stores a
 * horizontal offset and a cell size, then repaints. The board style is read from the game screen's
 * settings at construction, so that screen and its settings must exist by then.
 */
package com.example.jdwuziqi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class Xview extends View {

	Paint paint;
     int margin=0;
    double moving_startX;
	double gridsize;
	
	public Xview(Context context, AttributeSet attrs) {
		super(context, attrs);
		float scale = context.getResources().getDisplayMetrics().density;
		// 16 dp converted to pixels and rounded; for example, density 2 gives 32.
		margin = (int) (16 * scale + 0.5f);
		setboardstyle(Playview.getplayview().getsettings().board); 
		
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(3);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTypeface(Playview.gettypeface()); 
		paint.setColor(Color.BLACK);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setTextSize((float)(gridsize*0.6));
		// Letter i sits at margin + offset + i cells, with its baseline 0.6 cell down. With a 40
		// px cell the text is 24 px, and letter C falls 80 px past margin plus offset.
		for(int i =0;i<15;i++)
		canvas.drawText(String.valueOf((char)(i+65)), (float)(margin+moving_startX+gridsize*i), (float)(gridsize*0.6), paint);
		
	}
	public void draw(double x,double gridsize) {		
		this.moving_startX=x;
		this.gridsize=gridsize;
		invalidate();
		
	}
	
	public void setboardstyle(int boardstyle) {
		// Styles 1 to 4 map to board images; any other value keeps the current background.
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
