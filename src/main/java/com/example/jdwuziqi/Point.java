/*
 * Holds a board position as an x/y pair with a winning-line mark and an optional text label
 * decoded from GBK bytes; points compare and hash by their coordinates only.
 */
package com.example.jdwuziqi;

import java.io.UnsupportedEncodingException;

public class Point {
	private int X,Y;

	private boolean winP;
	public String string=null;
	Point(int x,int y){
		X=x;
		Y=y;
		winP=false;
	}
	Point(int x,int y,byte[] s){
		X=x;
		Y=y;
		winP=false;
		
		if(s!=null)
			try {
				string=new String(s,"GBK");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();			}
		
	}
	public int getX(){
		return X;
	}
	public int getY(){
		return Y;
	}
	public Point setX(int x){
		X=x;
		return this;
	}
	public Point setY(int y){
		Y=y;
		return this;
	}
	public void mark(){
		winP =true;
	}
	public void unMark(){
		winP =false;
	}
	public boolean isWinP(){
		return winP ;
	}
	@Override
	public boolean equals(Object obj){
		return (this==obj)?true:(X==(((Point) obj).getX()) 
		&& Y==(((Point) obj).getY()) ) ;
	}
	@Override
	public int hashCode(){
		// For example (3,4) hashes to 97; equal points share a hash, and neither the mark nor the
		// label plays any part.
		return X*31+Y;
	}
}
