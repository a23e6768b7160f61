/*
 * Holds static color data shared by subclasses: six drawable resources, a six-by-six table of
 * packed color ints, and three tint arrays of six entries each.
 */
package com.zennolin.pelvavan;

public abstract class FloodColors {
	// color definitions
	protected static float scaleFactor = 1.7f;

	/**
	 * Has six entries, the same as the length of each colorTable row and of each tint array.
	 */
	protected static final int[] colorResIds = {
		R.drawable.button_red,
		R.drawable.button_orange,
		R.drawable.button_blue,
		R.drawable.button_green,
		R.drawable.button_purple,
		R.drawable.button_yellow
	};
	/**
	 * Six rows of six packed ints each; every entry has the same high byte.
	 */
	protected static final int[][] colorTable = {
		{0x9915137E, 0x992186B3, 0x9908A71B, 0x99F12114, 0x99F19614, 0x99F8FE24 },
		{0x99556270, 0x994ECDC4, 0x99C7F464, 0x99FF6B6B, 0x99A44077, 0x99FFB661 },
		{0x99490A3D, 0x99CE2E66, 0x99E97F02, 0x99F8EF00, 0x9966980F, 0x990A5C60 },
		{0x9900A0B0, 0x996A4A3C, 0x99CC333F, 0x99EB7C41, 0x99EDC951, 0x9965C945 },
		{0x99554236, 0x99F77825, 0x99ACBB54, 0x99F1EFA5, 0x9960B99A, 0x99E84A5F },
		{0x99DD4456, 0x9929221F, 0x9913747D, 0x990ABFBC, 0x99FCF7C5, 0x99CD951D }
	};
	/**
	 * Repeats one value in all six slots.
	 */
	protected static final int[] defaultTints = {
		0xAACCCCCC,
		0xAACCCCCC,
		0xAACCCCCC,
		0xAACCCCCC,
		0xAACCCCCC,
		0xAACCCCCC
	};

	protected static final int[] noTints = {
		0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF
	};

	/**
	 * Unlike the other tint arrays, these entries differ only in their high byte, and their low
	 * bytes are all zero.
	 */
	protected static final int[] overlayTints = {
	    0xAA000000, 0xD7000000, 0xAA000000, 0xDD000000, 0xDD000000, 0xEE000000
    };
}
