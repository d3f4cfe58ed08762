/*
 * Checks Compute.hasWin on straight lines of stones, along with the ends it stores in fiveP1 and
 * fiveP2.
 */
package com.example.jdwuziqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

public class ComputeTest {
	/**
	 * The constructor ignores its argument, so no board is needed here.
	 */
	private final Compute compute = new Compute(null);

	private static ArrayList<Point> line(int x, int y, int dx, int dy, int n) {
		ArrayList<Point> stones = new ArrayList<Point>();
		for (int i = 0; i < n; i++)
			stones.add(new Point(x + i * dx, y + i * dy));
		return stones;
	}

	@Test
	public void fiveInEachDirectionWinsAndMarksItsEnds() {
		int[][] directions = { { 1, 0 }, { 0, 1 }, { 1, 1 }, { 1, -1 } };
		for (int[] d : directions) {
			ArrayList<Point> stones = line(5, 8, d[0], d[1], 5);
			// Cleared first, so that isWinP shows this very call marked the line.
			Compute.fiveP1.unMark();
			// The middle stone is the last one played: both ends are found from it.
			assertTrue(compute.hasWin(stones, stones.get(2)));
			assertTrue(Compute.fiveP1.isWinP());
			int[] ends = { Compute.fiveP1.getX(), Compute.fiveP1.getY(), Compute.fiveP2.getX(),
					Compute.fiveP2.getY() };
			int[] far = { 5 + 4 * d[0], 8 + 4 * d[1] };
			// Either order of the ends passes. From (5, 8) the far end is (5 + 4dx, 8 + 4dy), for
			// example (9, 4) for direction (1, -1).
			assertTrue((ends[0] == far[0] && ends[1] == far[1] && ends[2] == 5 && ends[3] == 8)
					|| (ends[2] == far[0] && ends[3] == far[1] && ends[0] == 5 && ends[1] == 8));
		}
	}

	@Test
	public void fourOrAGapIsNoWinButSixIs() {
		Compute.fiveP1.unMark();
		ArrayList<Point> four = line(1, 1, 1, 0, 4);
		assertFalse(compute.hasWin(four, four.get(3)));
		ArrayList<Point> gap = line(1, 1, 1, 0, 6);
		gap.remove(2);
		// Removing x = 3 leaves 1, 2 and 4..6, so the run from x = 6 is only three long.
		assertFalse(compute.hasWin(gap, gap.get(4)));
		assertFalse(Compute.fiveP1.isWinP());
		ArrayList<Point> six = line(10, 1, 0, 1, 6);
		assertTrue(compute.hasWin(six, six.get(5)));
		// Six stones on y 1..6 still count as a win, with the ends lying five apart.
		assertEquals(5, Math.abs(Compute.fiveP1.getY() - Compute.fiveP2.getY()));
	}
}
