package com.example.jdwuziqi;

import java.util.ArrayList;

/**
 * Win check. fiveP1 and fiveP2 are the two ends of the last five found, 1-based like the board's
 * points; Chessboard.onDraw draws the line between them while fiveP1 is marked.
 */
public class Compute {
	public static Point fiveP1 = new Point(0, 0);
	public static Point fiveP2 = new Point(0, 0);
	private static final int[][] DIRECTIONS = { { 1, 0 }, { 0, 1 }, { 1, 1 }, { 1, -1 } };

	public Compute(Chessboard chessboard) {
	}

	/**
	 * True when last makes five or more in a row with stones in any of the four directions.
	 */
	public boolean hasWin(ArrayList<Point> stones, Point last) {
		for (int[] d : DIRECTIONS) {
			Point end1 = farthest(stones, last, d[0], d[1]);
			Point end2 = farthest(stones, last, -d[0], -d[1]);
			int length = Math.max(Math.abs(end1.getX() - end2.getX()),
					Math.abs(end1.getY() - end2.getY())) + 1;
			if (length >= 5) {
				fiveP1.setX(end1.getX()).setY(end1.getY()).mark();
				fiveP2.setX(end2.getX()).setY(end2.getY());
				return true;
			}
		}
		return false;
	}

	// The last stone of the unbroken run from p in the direction (dx, dy).
	private Point farthest(ArrayList<Point> stones, Point p, int dx, int dy) {
		Point next = new Point(p.getX() + dx, p.getY() + dy);
		while (stones.contains(next)) {
			p = next;
			next = new Point(p.getX() + dx, p.getY() + dy);
		}
		return p;
	}
}
