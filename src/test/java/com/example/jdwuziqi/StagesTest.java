package com.example.jdwuziqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class StagesTest {
	private final Stages stages = new Stages();

	/** The start of mode 1: the empty board, or the computer's stone on the centre. */
	@Test
	public void itemZeroIsTheEmptyBoardOrTheCentreStone() {
		int[][] c = stages.getAStag(0, 1);
		assertEquals(2, c[7][7]);
		assertEquals(224, stones(c)[0]);
		assertEquals(225, stones(stages.getAStag(0, 0))[0]);
	}

	/**
	 * Each of the 24 stages of the eight groups: as many human as computer stones, every stone
	 * of the data on its own point, no five on the board.
	 */
	@Test
	public void everyStageIsAValidPosition() {
		for (int item = 1; item <= 8; item++) {
			assertEquals(24, Stages.GROUPS[item - 1].length);
			for (int stage = 2; stage <= 25; stage++) {
				String at = item + "/" + stage;
				int[][] c = stages.getAStag(item, stage);
				int[] n = stones(c);
				assertEquals(at, Stages.GROUPS[item - 1][stage - 2].length() / 4, n[1]);
				assertEquals(at, n[1], n[2]);
				assertFalse(at, hasFive(c));
			}
		}
	}

	/** 3 stars for the group's shortest win (group + 1 moves), 2 for two moves more, then 1. */
	@Test
	public void starsByTheMovesTheWinTook() {
		assertEquals(3, stages.evaluate(2, 1));
		assertEquals(3, stages.evaluate(4, 3));
		assertEquals(2, stages.evaluate(5, 3));
		assertEquals(2, stages.evaluate(6, 3));
		assertEquals(1, stages.evaluate(7, 3));
		assertEquals(2, stages.evaluate(11, 8));
		assertEquals(1, stages.evaluate(12, 8));
	}

	private static int[] stones(int[][] c) {
		int[] n = new int[3];
		for (int[] row : c)
			for (int v : row)
				n[v]++;
		return n;
	}

	private static boolean hasFive(int[][] c) {
		int[][] dirs = { { 0, 1 }, { 1, 0 }, { 1, 1 }, { 1, -1 } };
		for (int r = 0; r < 15; r++)
			for (int col = 0; col < 15; col++)
				for (int[] d : dirs) {
					int k = 0;
					while (k < 5 && c[r][col] != 0 && r + k * d[0] < 15 && col + k * d[1] >= 0
							&& col + k * d[1] < 15 && c[r + k * d[0]][col + k * d[1]] == c[r][col])
						k++;
					if (k == 5)
						return true;
				}
		return false;
	}
}
