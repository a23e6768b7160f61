/*
 * Holds a 24 by 24 grid of color values and fills it with random numbers from a Random seeded with
 * the current time; getBoard hands out the live array, so writes by callers change this model
 * directly.
 */
package com.zennolin.pelvavan;

import android.util.Log;

import java.util.Date;
import java.util.Random;

public class BoardModel
{

	private int[][] board;

	protected int getColor(int i, int j) {
		return board[i][j];
	}

	protected int[][] getBoard() {
		return board;
	}

	protected void setBoard(int[][] board) {
		this.board = board;
	}

	/**
	 * Returns 0 to 5 inclusive, one of six values.
	 */
	protected int randomColor() {
		return random.nextInt(6);
	}

	protected void setColor(int i, int j, int color) {
		this.board[i][j] = color;

	}

	private final Random random;

	protected void clearBoard() {

		for (int i = 0; i < 24; i++) {
			for (int j = 0; j < 24; j++) {
				board[i][j] = 0;
			}
		}
	}

	protected void randomizeBoard() {

		clearBoard();
		Log.d("DEBUG", "finish board generation");

		for (int i = 0; i < 24; i++) {
			for (int j = 0; j < 24; j++) {

				board[i][j] = randomColor();
			}
		}

	}

	protected BoardModel() {

		board = new int[24][24];

		random = new Random();
		random.setSeed(new Date().getTime());

	}

}
