package com.example.jdwuziqi;
public class Stages {
	public int[][] getAStag(int item, int stage) { int[][] c = new int[15][15]; if (item == 0 && stage == 1) c[7][7] = 2; return c; }
	public int evaluate(int step, int item) { return 1; }
}
