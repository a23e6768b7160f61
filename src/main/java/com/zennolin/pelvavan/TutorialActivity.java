/*
 * Runs a scripted flood-fill lesson on a fixed 4 by 4 board, followed by free moves until every
 * tile shares one color. Two GridViews draw the board and a six-color palette through adapters
 * that read the shared grid, colorScheme and transparency fields. Taps on the message view advance
 * tutorialStage and set state to 1 when a palette tap is expected. Palette taps then raise step,
 * flood from the top-left tile, animate the changed tiles and check for a win. Setup waits for the
 * first global layout, then runs measureScreen, resetState, initBoard and setupBoard in that
 * order.
 */
package com.zennolin.pelvavan;

import app.pelvavan.BorderedSquareView;
import app.pelvavan.SquareView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.LinkedList;
import java.util.Queue;

public class TutorialActivity extends Activity
{
	private TextView messageView;

	/**
	 * Starting board of color indexes 0 to 5. floodFill changes it in place, and the board adapter
	 * and checkWon read it.
	 */
	protected final int[][] grid = { { 5, 0, 2, 2 }, { 3, 4, 1, 2 }, { 0, 2, 5, 3 }, { 2, 4, 4, 0 } };
	private int boardSize = 4;
	private int paletteColumns = 6;
	private PaletteAdapter paletteAdapter;
	private BoardAdapter boardAdapter;
	private int screenWidth = 800;
	private int screenHeight = 1200;
	private int boardPixels = 800;
	private int currentColor = 998;
	private int colorCount = 0;
	/**
	 * Set by checkWon and read on the next free move to choose a message.
	 */
	private int floodedCount = 0;

	/**
	 * Counts message taps that advanced the script, from 0 to 6. The message tap handler matches
	 * it with step.
	 */
	private int tutorialStage;

	/**
	 * Snapshot of grid after the last redraw, used to find which tiles a move changed.
	 */
	private int[][] boardCopy;
	private boolean soundEnabled;

	// 1 while a palette tap is expected, 4 once the tutorial is won
	private int state;
	/**
	 * Number of accepted palette moves. Steps 0 and 1 each take only one scripted color.
	 */
	private int step;
	private boolean padded;
	private int colorScheme;
	/**
	 * Opacity percent turned into an alpha byte, or -1 for the scheme's overlay tint.
	 */
	private int transparency;
	private SoundPool soundPool;
	private int soundId;
	private int maxMoves;
	private GridView board;
	private GridView paletteView;
	private Animation slideInAnimation;
	private Animation hintAnimation;
	private ConstraintLayout rootLayout;

	/**
	 * Reads the display size in pixels into a new Point; measureScreen takes x as the width.
	 */
	private static Point getDisplaySize(Display d) {
		Point size = new Point();
		d.getSize(size);
		return size;
	}

	/**
	 * Feeds the board GridView from the array it was given, drawing one SquareView per cell. The
	 * array is shared, so a flood fill shows up once notifyDataSetChanged runs.
	 */
	public class BoardAdapter extends BaseAdapter

	{

		private final Context context;

		private int[][] colors;

		/**
		 * Stays 0 until setupBoard calls setSize(boardSize * boardSize), so no tiles show before
		 * that; a 4 by 4 board gives 16.
		 */
		private int size = 0;

		private BoardAdapter(Context context, int[][] colors) {
			this.context = context;
			this.colors = colors;
		}

		private void setSize(int i) {
			size = i;

		}

		/**
		 * How many items are in the data set represented by this Adapter.
		 */
		@Override
		public int getCount() {
			return size;
		}

		@Override
		public Object getItem(int i)

		{
			// Items are not used, because cells are drawn straight from colors by position.
			return null;
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		/**
		 * getView returns the View object that will be displayed at a certain
		 * position in the grid view
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Turns a percent into an alpha byte at bits 24 to 31: transparency 50 gives 127, or
			// 0x7F000000.
			int trans = (transparency * 255 / 100) << 24; // apply transparency
			// Position p shows colors[p % boardSize][p / boardSize], so the first index runs
			// across a displayed row. With boardSize 4, position 6 shows colors[2][1].
			int color = FloodColors.colorTable[colorScheme][colors[position % boardSize][position / boardSize]];
			// A transparency of -1 ORs in the scheme's overlay tint instead of the computed alpha.
			color = color | (transparency == -1 ? FloodColors.overlayTints[colorScheme] : trans);

			SquareView b;

			int pad = 0;

			if (padded) {
				// Every tile gets this pad, since onCreate always sets padded to true.
				pad = (int) (TutorialActivity.this.getResources().getDimension(R.dimen.pad));
				System.out.println("pad:" + pad);

			}

			if (convertView == null) {
				b = new SquareView(context);

				// Only new views get layout params; a recycled convertView keeps its earlier size.
				// The tile side is 0.8 * boardPixels / boardSize, so boardPixels 800 gives 640 / 4
				// = 160 pixels.
				b.setLayoutParams(new AbsListView.LayoutParams((int) (0.8 * boardPixels) / boardSize, (int) (0.8 * boardPixels) / boardSize));

			}

			else {
				b = (SquareView) convertView;
			}

			Log.d("DEBUG", "board color" + position);

			// Runs for both new and recycled views, so color changes from a flood fill appear
			// after notifyDataSetChanged.
			b.configure(color, (float) (0.8 * boardPixels) / boardSize, pad);

			return b;
		}

	}

	/**
	 * Draws one BorderedSquareView per palette entry. Position equals color index, and the palette
	 * click handler relies on this when it treats position as the chosen color.
	 */
	public class PaletteAdapter extends BaseAdapter

	{
		private final Context context;

		private final int[] paletteColors;

		/**
		 * setupBoard sets this to paletteColumns (6), so one row of six swatches shows.
		 */
		private int count = 0;

		private PaletteAdapter(Context context, int[] palette) {
			this.context = context;
			paletteColors = palette;
		}

		private void setCount(int n) {
			count = n;
		}

		/**
		 * How many items are in the data set represented by this Adapter.
		 */
		@Override
		public int getCount() {
			return count;
		}

		@Override
		public Object getItem(int i)

		{
			return null;
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		/**
		 * getView returns the View object that will be displayed at a certain
		 * position in the grid view
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Same alpha rule as the board: a percent becomes the alpha byte, or the scheme tint
			// is used when transparency is -1.
			int trans = (transparency * 255 / 100) << 24;
			int color = paletteColors[position] | (transparency == -1 ? FloodColors.overlayTints[colorScheme] : trans);

			BorderedSquareView b;

			int pad = (int) (TutorialActivity.this.getResources().getDimension(R.dimen.color_pad));

			System.out.println("color pad:" + pad);

			if (convertView == null) {

				b = new BorderedSquareView(context);
				// The swatch side uses integer division, boardPixels / paletteColumns: 800 / 6
				// gives 133.
				b.setLayoutParams(new AbsListView.LayoutParams(boardPixels / paletteColumns, boardPixels / paletteColumns));

			}

			else {
				b = (BorderedSquareView) convertView;
			}

			b.configure(color, boardPixels / paletteColumns, pad);

			return b;
		}

	}

	/**
	 * Plays the sample loaded in onCreate at full volume, with no loop and at normal rate. Does
	 * nothing when sound is off in preferences.
	 */
	public void playClickSound() {

		// play sound
		if (soundEnabled) {
			this.soundPool.play(soundId, 1f, 1f, 0, 0, 1f);
		}

	}

	/**
	 * Marks the tutorial as done in preferences, then shows the won dialog. Only the positive
	 * button stays visible; it finishes with RESULT_OK and the extra play=true.
	 */
	public void showWinDialog() {

		SharedPreferences settings = this.getSharedPreferences("PelvaVan_Options", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("tutorial", false);

		editor.apply();

		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final View v = inflater.inflate(R.layout.dialog_fragment, rootLayout, false);

		final Dialog dialog = new Dialog(this);
		if (dialog.getWindow() != null) {
			dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

		}
		// requestWindowFeature must come before setContentView, because Android rejects a feature
		// request once content has been added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Touches outside the dialog do not dismiss it.
		dialog.setCanceledOnTouchOutside(false);

		dialog.setContentView(v);
		// Width is 80 percent of the screen width from measureScreen; height wraps the content.
		dialog.getWindow().setLayout((int) (screenWidth * .8f), WindowManager.LayoutParams.WRAP_CONTENT);

		ImageView imageView = v.findViewById(R.id.dialog_image);
		TextView titleMessage = v.findViewById(R.id.title_message);

		TextView endMessage = v.findViewById(R.id.dialog_message);
		TextView message = v.findViewById(R.id.text_message);
		Button positive = v.findViewById(R.id.positive);
		Button negative = v.findViewById(R.id.negative);

		titleMessage.setText(this.getString(R.string.won));
		endMessage.setVisibility(View.GONE);

		imageView.setVisibility(View.GONE);

		message.setText(this.getString(R.string.tutorial_end));
		positive.setText(this.getString(R.string.quit));

		negative.setText(this.getString(R.string.cancel));

		negative.setVisibility(View.GONE);

		// These overwrite the quit and cancel labels set above, while the negative button stays
		// hidden.
		positive.setText(this.getString(R.string.playgame));
		negative.setText(this.getString(R.string.freeform));

		positive.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {

				playClickSound();
				dialog.dismiss();
				Intent returnIntent = new Intent();
				returnIntent.putExtra("play", true);
				TutorialActivity.this.setResult(RESULT_OK, returnIntent);
				finish();

			}
		});

		negative.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {
				playClickSound();
				dialog.dismiss();
				finish();

			}
		});

		dialog.show();
	}

	/**
	 * Shown on back press or the exit button before a win. Quit ends the activity with RESULT_OK
	 * and no extras. Cancel only closes the dialog and leaves the tutorial state unchanged.
	 */
	public void showQuitDialog() {

		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View v = inflater.inflate(R.layout.dialog_fragment, rootLayout, false);

		final Dialog dialog = new Dialog(this);

		if (dialog.getWindow() != null) {
			dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

		}

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);

		dialog.setContentView(v);

		dialog.getWindow().setLayout((int) (screenWidth * .8f), WindowManager.LayoutParams.WRAP_CONTENT);
		ImageView imageView = v.findViewById(R.id.dialog_image);
		TextView titleMessage = v.findViewById(R.id.title_message);

		TextView endMessage = v.findViewById(R.id.dialog_message);
		TextView message = v.findViewById(R.id.text_message);
		Button positive = v.findViewById(R.id.positive);
		Button negative = v.findViewById(R.id.negative);

		titleMessage.setText(this.getString(R.string.paused));
		endMessage.setVisibility(View.GONE);

		imageView.setVisibility(View.GONE);

		message.setText(this.getString(R.string.quit_tutorial_message));
		positive.setText(this.getString(R.string.quit));

		negative.setText(this.getString(R.string.cancel));

		positive.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {
				playClickSound();
				Intent returnIntent = new Intent();
				TutorialActivity.this.setResult(RESULT_OK, returnIntent);
				dialog.dismiss();
				finish();

			}
		});

		negative.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {
				playClickSound();

				dialog.dismiss();

			}
		});

		dialog.show();
	}

	/**
	 * Binds both GridViews to their adapters and installs the palette tap handler. It reads board,
	 * so initBoard must run first.
	 */
	public void setupBoard() {

		final Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_in_fast);

		// Each next column starts 0.3 and each next row 1.0 animation durations later. One
		// controller drives both the board and the palette.
		GridLayoutAnimationController controller = new GridLayoutAnimationController(
				animation, .3f, 1f);

		controller.setDirection(GridLayoutAnimationController.DIRECTION_TOP_TO_BOTTOM | GridLayoutAnimationController.DIRECTION_LEFT_TO_RIGHT);

		// The adapter keeps a reference to grid, not a copy, so it draws the changes floodFill
		// makes in place.
		boardAdapter = new BoardAdapter(TutorialActivity.this, grid);

		boardAdapter.setSize(boardSize * boardSize);
		if (FloodColors.scaleFactor < 1.4f) {
			Log.d("DEBUG", "ratio");
		}

		board.setLayoutAnimation(controller);
		board.setAdapter(boardAdapter);

		paletteView = findViewById(R.id.colors);
		paletteView.setNumColumns(paletteColumns);
		paletteAdapter = new PaletteAdapter(this, FloodColors.colorTable[colorScheme]);
		paletteAdapter.setCount(paletteColumns);
		paletteView.setLayoutAnimation(controller);
		paletteView.setAdapter(paletteAdapter);
		boardAdapter.notifyDataSetChanged();
		paletteAdapter.notifyDataSetChanged();

		board.startLayoutAnimation();

		paletteView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {

				playClickSound();
				int clickedColor = position;

				// Taps are ignored unless state is 1. Message taps set state to 1 when a move is
				// expected, and a win sets it to 4.
				if (state == 1) {

					if (step == 0) {
						// Step 0 accepts only color 0; any other color leaves the board unchanged.
						if (clickedColor != 0) {

						}
						else {
							step++;

							messageView.setText(getString(R.string.tutorial3));
							messageView.startAnimation(slideInAnimation);

							messageView.startAnimation(hintAnimation);
							View paletteElement = paletteView.getChildAt(0);

							// Stops the pulse that the message tap started on swatch 0.
							paletteElement.clearAnimation();

							// With the starting grid, grid[0][0] goes from 5 to 0 and joins the 0
							// at grid[0][1].
							floodFill(clickedColor, 0, 0);

							currentColor = clickedColor;

							// State 0 blocks further palette taps until the message is tapped
							// again.
							state = 0;
						}
					}
					else if (step == 1) {
						// Step 1 accepts only color 2. On the grid left by step 0, this recolors
						// grid[0][0] and grid[0][1] and returns 2.
						if (clickedColor != 2) {

						}
						else {
							step++;

							messageView.setText(getString(R.string.tutorial5b));
							messageView.startAnimation(slideInAnimation);

							messageView.startAnimation(hintAnimation);
							View paletteButton = paletteView.getChildAt(2);

							paletteButton.clearAnimation();

							floodFill(clickedColor, 0, 0);

							currentColor = clickedColor;

							state = 0;

						}

					}
					else {
						// From step 2 on, any color counts as a move and state stays 1, so taps
						// work without message taps.
						step++;

						// colorCount still holds the distinct-color count from the checkWon call
						// after the previous tap. Counts other than 3 to 6 leave the message as it
						// is.
						switch (colorCount) {
						case 6:
							messageView.setText(getString(R.string.tutorial8));
							messageView.startAnimation(slideInAnimation);
							break;
						case 5:
							messageView.setText(getString(R.string.keep_going));
							messageView.startAnimation(slideInAnimation);
							break;
						case 4:
							messageView.setText(getString(R.string.tutorial8));
							messageView.startAnimation(slideInAnimation);
							break;
						case 3:
							messageView.setText(getString(R.string.tutorial10));
							messageView.startAnimation(slideInAnimation);
							break;

						}

						floodedCount = floodFill(clickedColor, 0, 0);

						// floodFill returns 0 only when the tapped color already equals the
						// top-left tile, so the move had no effect.
						if (floodedCount == 0) {
							Toast.makeText(getApplicationContext(), R.string.noeffect_msg, Toast.LENGTH_SHORT).show();
						}

						currentColor = clickedColor;

						state = 1;

					}

					// Compares grid with the snapshot to animate only the tiles the fill changed,
					// then updates the snapshot. Child index i + boardSize * j matches the adapter
					// layout; for example, grid[2][1] is child 6.
					for (int i = 0; i < boardSize; i++) {
						for (int j = 0; j < boardSize; j++) {

							if (boardCopy[i][j] != grid[i][j]) {
								Log.d("DEBUG", "pos:" + i + boardSize * j);
								board.getChildAt(i + boardSize * j).startAnimation(animation);
								boardCopy[i][j] = grid[i][j];
							}

						}
					}

					Log.d("DEBUG", "before notify");
					boardAdapter.notifyDataSetChanged();
					Log.d("DEBUG", "after notify");
					paletteAdapter.notifyDataSetChanged();

					// Runs after every tap in state 1, including wrong colors that were ignored in
					// the first two steps.
					if (checkWon()) {

						messageView.setVisibility(View.INVISIBLE);
						showWinDialog();
					}

				}

			}
		});
	}

	/**
	 * Returns true only when every cell equals grid[0][0] and step is at most maxMoves, and then
	 * sets state to 4. It also stores in colorCount how many of the values 0 to 5 appear; the
	 * starting grid has all six.
	 */
	public boolean checkWon() {
		boolean won = true;
		colorCount = 0;
		boolean color0 = false;
		boolean color1 = false;
		boolean color2 = false;
		boolean color3 = false;
		boolean color4 = false;
		boolean color5 = false;

		for (int i = 0; i < boardSize; i++) {
			for (int j = 0; j < boardSize; j++) {

				if (grid[0][0] != grid[i][j]) {
					won = false;
				}

				// The chain counts at most one value per cell. A value already seen falls through
				// uncounted, and values outside 0 to 5 are never counted.
				if (grid[i][j] == 0 && color0 == false) {
					colorCount++;
					color0 = true;
				}
				else {
					if (grid[i][j] == 1 && color1 == false) {
						colorCount++;
						color1 = true;
					}
					else {
						if (grid[i][j] == 2 && color2 == false) {
							colorCount++;
							color2 = true;
						}
						else {
							if (grid[i][j] == 3 && color3 == false) {
								colorCount++;
								color3 = true;
							}
							else {
								if (grid[i][j] == 4 && color4 == false) {
									colorCount++;
									color4 = true;
								}
								else {
									if (grid[i][j] == 5 && color5 == false) {
										colorCount++;
										color5 = true;
									}
								}
							}

						}
					}
				}

			}
		}

		Log.d("DEBUG", "color count:" + colorCount);

		// resetState sets maxMoves to 999, so a win needs step 999 or less.
		if (!won || step > maxMoves) {
			return false;
		}
		else {
			state = 4;
			return true;
		}

	}

	/**
	 * Uses the display size, not the root layout's size. boardPixels is 80 percent of the width,
	 * so 1000 gives 800; the defaults of 800 and 1200 hold until this runs.
	 */
	public void measureScreen() {
		Display display = getWindowManager().getDefaultDisplay();

		Point size = getDisplaySize(display);
		screenHeight = size.y;
		screenWidth = size.x;
		boardPixels = (int) (.8 * screenWidth);

		Log.d("DEBUG", "width:" + boardPixels);
	}

	/**
	 * Shows the first message, snapshots grid into boardCopy for change detection, and gives the
	 * board GridView boardSize columns.
	 */
	public void initBoard() {

		messageView.setText(this.getString(R.string.tutorial1));
		messageView.startAnimation(hintAnimation);
		boardCopy = new int[boardSize][boardSize];

		for (int i = 0; i < boardSize; i++) {

			System.arraycopy(grid[i], 0, boardCopy[i], 0, boardSize);
		}

		currentColor = grid[0][0]; // load color in top left (first in grid)

		board = findViewById(R.id.board);

		board.setNumColumns(boardSize);

	}

	// Queue-based flood fill starting at (row, column); returns the number of tiles recolored
	public int floodFill(final int newColor, final int row, final int column) {
		// Captured before any write, since the first recolor overwrites grid[row][column].
		final int oldColor = grid[row][column];
		int counter = 0;
		Log.d("PelvaVan", "isFlood being called");

		// If the selected color is the color already present, don't flood!
		if (grid[row][column] == newColor) {

			// If newColor equalled oldColor, recolored tiles would still match and keep queueing
			// each other, so the loop would never end. The zero also triggers the no-effect toast.
			return 0;
		}

		// set up a queue for flooding process
		final Queue<Cell> wave = new LinkedList<Cell>();

		// add the selected row and column to start the first wave
		wave.add(new Cell(row, column));

		// While the wave generated isn't empty do THIS
		while (!wave.isEmpty()) {

			// Get the cell information of first element in list
			final Cell c = wave.remove();

			// countUp counts c and the matching cells at lower first index; countDown counts c and
			// those at higher index, so c is counted in both.
			int countDown, countUp;

			// count the run of old-colored tiles in this column around the cell
			if (grid[c.row][c.column] == oldColor) {
				// For c.row 2 with countUp 2 and countDown 3, the run covers first index 1 through 4,
				// which is 4 tiles.
				countUp = countDown = 0;

				// Finds how many units north and south you need to replace and
				// do
				while ((c.row - countUp >= 0) && (grid[c.row - countUp][c.column] == oldColor)) {
					// Bounds are tested first, so && never reads outside the array.
					countUp++;
				}

				// The run follows the first index, which the board adapter lays out across a
				// screen row.
				while ((c.row + countDown < boardSize) && (grid[c.row + countDown][c.column] == oldColor)) {
					countDown++;
				}
			}
			else {
				// A cell queued twice, or painted by an earlier run, no longer holds oldColor.
				// Zero counts make the loop below start at c.row + 1 and stop before c.row, so
				// nothing runs.
				countDown = 0;
				countUp = 0;
			}

			// Traverse south replacing colors as you go
			for (int s = c.row - (countUp - 1); s < c.row + countDown; s++) {

				// Once set to newColor the tile no longer matches oldColor, so counter counts each
				// tile only once.
				grid[s][c.column] = newColor;
				Log.d("PelvaVan", "set tile color");

				// queue the neighbour at col - 1 if it still has the old color
				if ((c.column - 1 >= 0) && (grid[s][c.column - 1] == oldColor)) {
					// The same cell can be queued more than once; the oldColor test discards the
					// extras when they are dequeued.
					wave.add(new Cell(s, c.column - 1));

				}

				// queue the neighbour at col + 1 if it still has the old color
				if ((c.column + 1 < boardSize) && (grid[s][c.column + 1] == oldColor)) {
					wave.add(new Cell(s, c.column + 1));
				}

				counter++;

			}
		}

		// return the amount of tiles that were actually replaced
		return counter;

	}

	/**
	 * Returns the script to its start. State 0 ignores palette taps until the first message tap.
	 */
	public void resetState() {

		step = 0;

		tutorialStage = 0;

		boardSize = 4;

		maxMoves = 999;
		paletteColumns = 6;

		state = 0;

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("DEBUG", "onActivityResult");
		// Rebuilds the lesson when a started activity returns RESULT_OK; the screen measurement
		// from layout time is kept.
		if (resultCode == RESULT_OK) {

			resetState();

			initBoard();
			setupBoard();

		}

	}

	@Override
	public void onBackPressed()

	{
		// Once the tutorial is won, back leaves with play=false; otherwise the quit dialog asks
		// first.
		if (state == 4) {
			Intent returnIntent = new Intent();
			returnIntent.putExtra("play", false);
			setResult(RESULT_OK, returnIntent);
			super.onBackPressed();
		}
		else {
			showQuitDialog();

		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tutorial_layout);
		final SharedPreferences prefs = this.getSharedPreferences("PelvaVan_Options", Context.MODE_PRIVATE);
		// Defaults are sound on, scheme 2, and transparency -1, which selects the overlay tint
		// instead of an alpha percent.
		soundEnabled = prefs.getBoolean("sound", true);
		padded = true;
		colorScheme = prefs.getInt("scheme", 2);
		transparency = prefs.getInt("transparency", -1);

		// Built once with game usage and released in onDestroy.
		if (soundPool == null)

		{
			AudioAttributes audioAttrib = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
					.build();
			SoundPool.Builder builder = new SoundPool.Builder();
			builder.setAudioAttributes(audioAttrib);
			soundPool = builder.build();
		}

		// playClickSound plays this sample id.
		soundId = soundPool.load(this, R.raw.click_b, 1);

		slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down);
		hintAnimation = AnimationUtils.loadAnimation(this, R.anim.pulse);

		messageView = findViewById(R.id.message);

		rootLayout = findViewById(R.id.rootLayout);
		ImageView exitButton = findViewById(R.id.exit_button);

		exitButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {

				playClickSound();

				// Goes through the same won-or-quit rule as the back button.
				onBackPressed();

			}
		});

		// Each tap advances the script only when step and tutorialStage match an expected pair. A
		// pair that sets state to 1 hands control to a palette tap, which raises step and, for the
		// two scripted colors, sets state back to 0. Any other combination is ignored.
		messageView.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {

				if (step == 0 && tutorialStage == 0) {

					messageView.setText(TutorialActivity.this.getString(R.string.tutorial2));

					messageView.startAnimation(slideInAnimation);
					// Needs setupBoard to have assigned paletteView and its children to exist,
					// since it animates swatch 0 directly.
					paletteView.getChildAt(0).startAnimation(hintAnimation);

					state = 1;
					playClickSound();

					tutorialStage = 1;

				}
				else {
					if (step == 1 && tutorialStage == 1) {

						messageView.setText(TutorialActivity.this.getString(R.string.tutorial4));

						messageView.startAnimation(slideInAnimation);
						messageView.startAnimation(hintAnimation);

						state = 0;
						playClickSound();

						tutorialStage = 2;

					}
					else {
						if (step == 1 && tutorialStage == 2) {

							messageView.setText(TutorialActivity.this.getString(R.string.tutorial5));

							messageView.startAnimation(slideInAnimation);

							// Pulses swatch 2, the color that step 1 requires.
							paletteView.getChildAt(2).startAnimation(hintAnimation);

							state = 1;
							playClickSound();

							tutorialStage = 3;

						}
						else {

							if (step == 2 && tutorialStage == 3) {

								messageView.setText(TutorialActivity.this.getString(R.string.tutorial6));

								messageView.startAnimation(slideInAnimation);
								messageView.startAnimation(hintAnimation);

								state = 0;
								playClickSound();

								tutorialStage = 4;

							}
							else {

								if (step == 2 && tutorialStage == 4) {

									messageView.setText(TutorialActivity.this.getString(R.string.tutorial7));

									messageView.startAnimation(slideInAnimation);

									state = 1;
									playClickSound();

									tutorialStage = 5;

								}
								else {

									// Matches only if the message is tapped after exactly one free
									// move.
									if (step == 3 && tutorialStage == 5) {

										messageView.setText(TutorialActivity.this.getString(R.string.tutorial8));

										messageView.startAnimation(slideInAnimation);

										state = 1;
										playClickSound();

										tutorialStage = 6;

									}

								}

							}

						}

					}

				}

			}
		});

		// Setup the board after measuring size
		ViewTreeObserver vto = rootLayout.getViewTreeObserver();

		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{

			@Override
			public void onGlobalLayout()

			{
				ViewTreeObserver obs = rootLayout.getViewTreeObserver();

				// Removed on the first call, so measuring and setup run once and not on every
				// later layout pass.
				obs.removeGlobalOnLayoutListener(this);

				// Order matters: this sets boardPixels for tile sizes, resetState sets boardSize,
				// and initBoard assigns board before setupBoard reads it.
				measureScreen();
				resetState();
				initBoard();
				setupBoard();

			}
		});

		SharedPreferences settings = this.getSharedPreferences("PelvaVan_Options", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// The tutorial is marked as seen as soon as it opens, not only on a win.
		editor.putBoolean("tutorial", false);

		editor.apply();
	}

	@Override
	public void onPause()

	{
		super.onPause();
	}

	@Override
	public void onResume()

	{
		super.onResume();
	}

	@Override
	protected void onDestroy()

	{
		// Frees the SoundPool built in onCreate; playClickSound must not run after this.
		soundPool.release();
		super.onDestroy();
	}
}
