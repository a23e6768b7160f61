package com.zennolin.pelvavan;

import java.util.LinkedList;

/**
 * Column-scanline flood fill and region counting on a square size x size scratch grid. Colors are
 * 0..5.
 */
public class FloodSolver {
	/**
	 * First index is the row and second the column, matching Cell.row and Cell.column.
	 */
	private final int[][] grid; // wtf why is row first!?
	private final int size;

	/**
	 * Reads only the top-left size x size of other, so other must be at least that big.
	 */
	private void copyGrid(int[][] other) {
		for (int i = 0; i < size; i++) {
			for (int j = 0; j < size; j++) {
				grid[i][j] = other[i][j];
			}
		}
	}

	// fills the grid with a certain color, doing a BFS
	private void floodFill(int newColor, int r, int c) {
		//set up
		int oldColor = grid[r][c];
		// Without this return, filled cells would still match oldColor and be queued again
		// forever.
		if (oldColor == newColor)
			return;
		LinkedList<Cell> q = new LinkedList<Cell>();
		q.add(new Cell(r, c));
		Cell cur;
		while (!q.isEmpty()) {
			cur = q.remove();
			int countUp = 0;
			int countDown = 0;
			// A cell can be queued twice before it is filled. If it is already recolored, both
			// counts stay 0, so the range below is empty.
			if (grid[cur.row][cur.column] == oldColor) {
				while (cur.row - countUp >= 0
						&& grid[cur.row - countUp][cur.column] == oldColor) {
					countUp++;
				}
				while (cur.row + countDown < size
						&& grid[cur.row + countDown][cur.column] == oldColor) {
					countDown++;
				}
			}
			// --countUp removes the start cell counted by both scans. E.g. a run on rows 2..5
			// reached from row 3: countUp 2 becomes 1, countDown 3, so i runs 2 to 5.
			for (int i = cur.row - (--countUp); i < cur.row + countDown; i++) {
				grid[i][cur.column] = newColor;
				// find spots that should be expanded in from this column
				if (cur.column - 1 >= 0 && grid[i][cur.column - 1] == oldColor) {
					q.add(new Cell(i, cur.column - 1));
				}
				if (cur.column + 1 < size
						&& grid[i][cur.column + 1] == oldColor) {
					q.add(new Cell(i, cur.column + 1));
				}
			}
		}

	}

	// counts the number of cells filled in a grid
	private int countFilled(int[][] board, int r, int c) {
		//set up
		int oldColor = board[r][c];
		// board is changed in place, with counted cells set to oldColor + 10. Pass a copy if the
		// board is needed afterwards.
		LinkedList<Cell> q = new LinkedList<Cell>();
		q.add(new Cell(r, c));
		Cell cur;
		int count = 0;
		while (!q.isEmpty()) {
			cur = q.remove();
			int countUp = 0;
			int countDown = 0;
			if (board[cur.row][cur.column] == oldColor) {
				while (cur.row - countUp >= 0
						&& board[cur.row - countUp][cur.column] == oldColor) {
					countUp++;
				}
				while (cur.row + countDown < size
						&& board[cur.row + countDown][cur.column] == oldColor) {
					countDown++;
				}
			}
			// Same --countUp step as floodFill. An already marked cell gives an empty range.
			for (int i = cur.row - (--countUp); i < cur.row + countDown; i++) {
				// 'mark' the stuff we visit as different
				board[i][cur.column] = oldColor + 10;
				// find spots that should be
				// expanded in from this column
				if (cur.column - 1 >= 0 && board[i][cur.column - 1] == oldColor) {
					q.add(new Cell(i, cur.column - 1));
				}
				if (cur.column + 1 < size
						&& board[i][cur.column + 1] == oldColor) {
					q.add(new Cell(i, cur.column + 1));
				}
				count++;
			}
		}
		return count;
	}

	// heuristic for choosing the best
    // color to use next
	// check each color and count how much greater the area will be if it is selected
	public int chooseBestColor(int[][] board, int curColor) {
		// 999 is never returned. At least four colors are tried, and the first count of at least 1
		// beats MIN_VALUE.
		int result = 999;
		int best = Integer.MIN_VALUE;
		int tmp;

		// The current color and the corner's own color are skipped, since filling with the
		// corner's color changes nothing.
		for (int i = 0; i < 6; i++) {
			if (i != curColor && i != board[size - 1][size - 1]) {
				// floodFill and countFilled both overwrite grid, so it is reset from board before
				// every try. board itself is left unchanged.
				copyGrid(board);
				floodFill(i, size - 1, size - 1);
				tmp = countFilled(grid, size - 1, size - 1);
				// Strict > keeps the lowest color index on a tie.
				if (tmp > best) {
					result = i;
					best = tmp;
				}
			}
		}

		return result;
	}

	/**
	 * Floods the region of board at (r, c) with newColor, in place, by the fill that
	 * chooseBestColor tries.
	 */
	protected void fill(int[][] board, int newColor, int r, int c) {
		copyGrid(board);
		floodFill(newColor, r, c);
		for (int i = 0; i < size; i++) {
			System.arraycopy(grid[i], 0, board[i], 0, size);
		}
	}

	/**
	 * Later boards must be at least this size. A smaller board throws, and a larger one is read
	 * only up to this size.
	 */
	protected FloodSolver(int theGridSize) {
		grid = new int[theGridSize][theGridSize];
		size = theGridSize;
	}
}
