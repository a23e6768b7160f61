/*
 * Holds one grid position as a row and column pair.
 */
package com.zennolin.pelvavan;

public class Cell {
	protected int row;
	protected int column;

	protected Cell(int theRow, int theColumn) {
		row = theRow;
		column = theColumn;
	}
}
