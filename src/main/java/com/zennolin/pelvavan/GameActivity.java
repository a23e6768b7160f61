/*
 * Runs one flood-fill game on screen. onCreate reads the options, sizes the board and palette
 * grids to 80% of the screen width, then resumes a saved game or deals a new one. A palette tap
 * floods from the top-left corner through onColorClick. In mode 1 that hands the turn to
 * computerMove, which is posted on the main-thread handler after a delay and floods from the
 * bottom-right corner. Every change goes through refresh, and isOver decides when endGame records
 * the result and offers a new game or quitting; onPause cancels a pending computer move and saves
 * board, step and turn for onCreate and onResume to pick up.
 */
package com.zennolin.pelvavan;

import app.pelvavan.BorderedSquareView;
import app.pelvavan.GameStorage;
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
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The game on the top-left boardSize x boardSize of a BoardModel board, drawn like the tutorial's:
 * board[i][j] at adapter position i + boardSize * j. Mode 0 is single player with a move limit;
 * mode 1 plays against FloodSolver, which floods from the bottom-right corner.
 */
public class GameActivity extends Activity
{
	/**
	 * Indexed by sizeIndex, as are MOVE_LIMITS, FAST_SECONDS and STAT_PREFIXES, so the stored size
	 * option must be 0, 1 or 2; index 1 gives an 18 x 18 board with a 32-move limit.
	 */
	private static final int[] SIZES = { 12, 18, 24 };
	private static final int[] MOVE_LIMITS = { 22, 32, 42 };
	// A single-player win faster than this many seconds counts towards the _time achievements.
	private static final int[] FAST_SECONDS = { 60, 120, 180 };
	private static final String[] STAT_PREFIXES = { "small", "medium", "big" };
	/**
	 * Milliseconds, as postDelayed takes them, between the player's move or a resume and the
	 * computer's reply.
	 */
	private static final int COMPUTER_DELAY = 500;

	private final BoardModel model = new BoardModel();
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Kept as one instance so that removeCallbacks in onPause cancels exactly the Runnable that
	 * onColorClick and onResume posted.
	 */
	private final Runnable computerMove = this::computerMove;
	/**
	 * The model's array, taken once in onCreate; adapters, counts and fills all use it as
	 * board[i][j], where i is the on-screen column.
	 */
	private int[][] board;
	private FloodSolver solver;
	private int sizeIndex;
	private int mode;
	private int boardSize;
	private int maxMoves;
	private int colorScheme;
	private int transparency;
	private boolean padded;
	private boolean soundEnabled;
	private int screenWidth;
	private int tilePixels;
	/**
	 * Also the range of colour indexes a tap can produce, since a palette position is passed on as
	 * the colour.
	 */
	private final int paletteColumns = 6;
	private int palettePixels;

	/**
	 * Counts the player's moves only; computerMove never increments it, so both the mode-1 display
	 * and the mode-0 limit ignore computer moves.
	 */
	private int step;
	// 0 while the player is to move, 1 while the computer is
	private int turn;
	/**
	 * Set when a game is dealt or resumed; endGame measures the fast-win time from it, so play
	 * before a pause is not counted.
	 */
	private long startTime;

	private GridView boardView;
	private BoardAdapter boardAdapter;
	private TextView movesView;
	private TextView playerLabel;
	private TextView computerLabel;
	private SoundPool soundPool;
	private int soundId;

	// The tutorial's alpha rule: -1 takes the scheme's overlay tint.
	private int tileColor(int colorIndex) {
		// Transparency is a percentage turned into the alpha byte: 50 gives 50 * 255 / 100 = 127,
		// shifted to 0x7F000000 and ORed over the table colour.
		int trans = (transparency * 255 / 100) << 24;
		return FloodColors.colorTable[colorScheme][colorIndex] | (transparency == -1 ? FloodColors.overlayTints[colorScheme] : trans);
	}

	public class BoardAdapter extends BaseAdapter
	{
		@Override
		public int getCount() {
			return boardSize * boardSize;
		}

		@Override
		public Object getItem(int i) {
			return null;
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled views are reused, so every call sets size, colour and padding again rather
			// than relying on what the view showed before.
			SquareView b = convertView == null ? new SquareView(GameActivity.this) : (SquareView) convertView;
			b.setLayoutParams(new AbsListView.LayoutParams(tilePixels, tilePixels));
			int pad = padded ? (int) getResources().getDimension(R.dimen.pad) : 0;
			// GridView lays positions out row by row, so position % boardSize is the column i and
			// position / boardSize the row j; with boardSize 12, position 13 shows board[1][1] and
			// position 5 shows board[5][0].
			b.configure(tileColor(board[position % boardSize][position / boardSize]), tilePixels, pad);
			return b;
		}
	}

	// Palette position equals the color index, as in the tutorial.
	public class PaletteAdapter extends BaseAdapter
	{
		@Override
		public int getCount() {
			return paletteColumns;
		}

		@Override
		public Object getItem(int i) {
			return null;
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			BorderedSquareView b = convertView == null ? new BorderedSquareView(GameActivity.this) : (BorderedSquareView) convertView;
			b.setLayoutParams(new AbsListView.LayoutParams(palettePixels, palettePixels));
			// Palette cells always get the colour_pad inset, whatever the borders option says.
			b.configure(tileColor(position), palettePixels, (int) getResources().getDimension(R.dimen.color_pad));
			return b;
		}
	}

	public void playClickSound() {
		if (soundEnabled) {
			soundPool.play(soundId, 1f, 1f, 0, 0, 1f);
		}
	}

	public void newGame() {
		// Also restarts the clock used for the fast-win counter, and clears turn so the player
		// moves first.
		model.randomizeBoard();
		step = 0;
		turn = 0;
		startTime = SystemClock.elapsedRealtime();
		refresh();
	}

	/**
	 * An unfinished saved game of this size and mode goes on; anything else deals a new board.
	 */
	public void resumeOrDeal() {
		Bundle saved = new GameStorage(this).loadGame();
		// A saved game belongs to one size and mode, so switching either in the options discards
		// it.
		if (saved == null || saved.getInt("size") != sizeIndex || saved.getInt("mode") != mode) {
			newGame();
			return;
		}
		int[] cells = saved.getIntArray("board");
		// The saved array is row-major over 24 x 24 cells, the largest size, so one layout serves
		// every boardSize; onPause writes it with the same i * 24 + j index.
		for (int i = 0; i < 24; i++) {
			for (int j = 0; j < 24; j++) {
				model.setColor(i, j, cells[i * 24 + j]);
			}
		}
		step = saved.getInt("step");
		turn = saved.getInt("turn");
		// A saved game that had already ended, such as one lost at the move limit, is replaced, so
		// a finished board is never reopened.
		if (isOver()) {
			newGame();
			return;
		}
		startTime = SystemClock.elapsedRealtime();
		refresh();
	}

	/**
	 * Counts every cell of that colour on the board, connected to a corner or not, so the player
	 * and computer counts follow the corner's colour rather than its flooded area.
	 */
	private int countColor(int color) {
		int count = 0;
		for (int i = 0; i < boardSize; i++) {
			for (int j = 0; j < boardSize; j++) {
				if (board[i][j] == color) {
					count++;
				}
			}
		}
		return count;
	}

	private int playerCount() {
		return countColor(board[0][0]);
	}

	private int computerCount() {
		return countColor(board[boardSize - 1][boardSize - 1]);
	}

	/**
	 * Single player: the board is one color, or the limit is used up. Against the computer: the
	 * board holds only the two corners' colors.
	 */
	public boolean isOver() {
		if (mode == 0) {
			return playerCount() == boardSize * boardSize || step >= maxMoves;
		}
		// When the corners share a colour, adding computerCount would count the same cells twice.
		// For 12 x 12: 84 cells of the player's colour plus 60 of the computer's make 144 and end
		// the game.
		int cells = playerCount();
		if (board[0][0] != board[boardSize - 1][boardSize - 1]) {
			cells += computerCount();
		}
		return cells == boardSize * boardSize;
	}

	public void refresh() {
		// Mode 0 shows step against the limit, as in 0 / 22; mode 1 shows the step alone.
		movesView.setText(mode == 0 ? step + " / " + maxMoves : String.valueOf(step));
		playerLabel.setBackgroundColor(tileColor(board[0][0]));
		computerLabel.setBackgroundColor(tileColor(board[boardSize - 1][boardSize - 1]));
		// Makes the grid call getView again, which rereads board for every cell.
		boardAdapter.notifyDataSetChanged();
	}

	public void onColorClick(int color) {
		// The sound plays before the checks, so ignored taps still click.
		playClickSound();
		// While turn is 1 the computer's reply is pending, and taps are dropped until computerMove
		// hands the turn back.
		if (turn == 1 || isOver()) {
			return;
		}
		// The corner's own color, or the computer's, changes nothing and is not counted.
		if (color == board[0][0] || (mode == 1 && color == board[boardSize - 1][boardSize - 1])) {
			Toast.makeText(getApplicationContext(), R.string.noeffect_msg, Toast.LENGTH_SHORT).show();
			return;
		}
		solver.fill(board, color, 0, 0);
		step++;
		refresh();
		if (isOver()) {
			endGame();
		}
		else if (mode == 1) {
			// Setting turn before posting blocks taps during the delay; onPause cancels the post
			// and saves turn 1, and onResume posts it again.
			turn = 1;
			handler.postDelayed(computerMove, COMPUTER_DELAY);
		}
	}

	public void computerMove() {
		// The player's corner colour goes to chooseBestColor with the board, and the chosen colour
		// is flooded from the bottom-right corner.
		int color = solver.chooseBestColor(board, board[0][0]);
		solver.fill(board, color, boardSize - 1, boardSize - 1);
		// turn returns to 0 before the end check, so an ended game is saved with turn 0.
		turn = 0;
		refresh();
		if (isOver()) {
			endGame();
		}
	}

	/**
	 * Records the result in PelvaVan_Achievements under the size's prefix and shows the end dialog.
	 */
	public void endGame() {
		SharedPreferences stats = getSharedPreferences("PelvaVan_Achievements", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = stats.edit();
		String prefix = STAT_PREFIXES[sizeIndex];
		boolean won;
		String result;
		if (mode == 0) {
			// Only a one-colour board is a win; reaching maxMoves without one records nothing.
			won = playerCount() == boardSize * boardSize;
			result = getString(R.string.moves) + ": " + step + " / " + maxMoves;
			if (won) {
				int completed = stats.getInt(prefix + "_game_completed", 0);
				float average = stats.getFloat(prefix + "_game_average", 0);
				editor.putInt(prefix + "_game_completed", completed + 1);
				// With no stored best the default 99999 is used, so the first win always sets it.
				editor.putInt(prefix + "_game_best", Math.min(step, stats.getInt(prefix + "_game_best", 99999)));
				// Running mean over wins: one earlier win averaging 3 and this win in 1 move give
				// (3 * 1 + 1) / 2 = 2.
				editor.putFloat(prefix + "_game_average", (average * completed + step) / (completed + 1));
				// Compared in long milliseconds; the small size needs the win within 60 seconds of
				// startTime.
				if (SystemClock.elapsedRealtime() - startTime < FAST_SECONDS[sizeIndex] * 1000L) {
					editor.putInt(prefix + "_time", stats.getInt(prefix + "_time", 0) + 1);
				}
			}
		}
		else {
			int player = playerCount();
			int computer = computerCount();
			// A tie counts as a loss.
			won = player > computer;
			result = getString(R.string.score, player, computer);
			if (won) {
				editor.putInt(prefix + "_game_won", stats.getInt(prefix + "_game_won", 0) + 1);
			}
		}
		// apply writes to disk in the background; later reads in this process already see the new
		// values.
		editor.apply();
		// New game deals again in this same activity; quit finishes it.
		showDialog(getString(won ? R.string.won : R.string.lost), result, getString(R.string.new_game), this::newGame, getString(R.string.quit), this::quit);
	}

	public void quit() {
		// RESULT_OK with an empty Intent is returned however the game ended.
		setResult(RESULT_OK, new Intent());
		finish();
	}

	/**
	 * The dialog_fragment dialog with a title, an optional message and two buttons; each button
	 * closes the dialog, then runs its action if it has one.
	 */
	public void showDialog(String title, String text, String positiveText, final Runnable onPositive, String negativeText, final Runnable onNegative) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating against the board's parent gives the root layout params without attaching it;
		// the Dialog receives it through setContentView.
		final View v = inflater.inflate(R.layout.dialog_fragment, (ViewGroup) boardView.getParent(), false);

		final Dialog dialog = new Dialog(this);
		if (dialog.getWindow() != null) {
			dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		}
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Touches outside do not close the dialog, so one of the buttons is needed; an action of
		// null makes its button only dismiss.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(v);
		// Eighty percent of the screen width, matching the board.
		dialog.getWindow().setLayout((int) (screenWidth * .8f), WindowManager.LayoutParams.WRAP_CONTENT);

		v.findViewById(R.id.dialog_image).setVisibility(View.GONE);
		v.findViewById(R.id.text_message).setVisibility(View.GONE);
		((TextView) v.findViewById(R.id.title_message)).setText(title);
		TextView message = v.findViewById(R.id.dialog_message);
		message.setText(text);
		// A null text hides the message view, as the pause dialog uses.
		message.setVisibility(text == null ? View.GONE : View.VISIBLE);
		Button positive = v.findViewById(R.id.positive);
		Button negative = v.findViewById(R.id.negative);
		positive.setText(positiveText);
		negative.setText(negativeText);

		View.OnClickListener listener = new View.OnClickListener()
		{
			@Override
			public void onClick(View view) {
				playClickSound();
				dialog.dismiss();
				// One listener serves both buttons and tells them apart by identity; the dialog is
				// dismissed first, so an action such as quit runs with it already gone.
				Runnable action = view == positive ? onPositive : onNegative;
				if (action != null) {
					action.run();
				}
			}
		};
		positive.setOnClickListener(listener);
		negative.setOnClickListener(listener);
		dialog.show();
	}

	/**
	 * super is not called, so back never finishes the activity directly; it opens the pause
	 * dialog, whose positive button quits.
	 */
	@Override
	public void onBackPressed() {
		// Cancel only closes the dialog; the game goes on.
		showDialog(getString(R.string.paused), null, getString(R.string.quit), this::quit, getString(R.string.cancel), null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);

		SharedPreferences prefs = getSharedPreferences("PelvaVan_Options", Context.MODE_PRIVATE);
		// Defaults for a first launch: sound on, small size, single player, scheme 0, the scheme's
		// overlay tint (-1) and no borders.
		soundEnabled = prefs.getBoolean("sound", true);
		sizeIndex = prefs.getInt("size", 0);
		mode = prefs.getInt("mode", 0);
		colorScheme = prefs.getInt("scheme", 0);
		transparency = prefs.getInt("transparency", -1);
		padded = prefs.getBoolean("borders", false);
		boardSize = SIZES[sizeIndex];
		maxMoves = MOVE_LIMITS[sizeIndex];
		solver = new FloodSolver(boardSize);
		board = model.getBoard();

		AudioAttributes audioAttrib = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
				.build();
		soundPool = new SoundPool.Builder().setAudioAttributes(audioAttrib).build();
		// The returned id is what playClickSound plays.
		soundId = soundPool.load(this, R.raw.click_b, 1);

		// The board takes 80% of the screen width, as the tutorial's does.
		Point size = new Point();
		getWindowManager().getDefaultDisplay().getSize(size);
		screenWidth = size.x;
		// With a 1080-pixel width: 864 board pixels, 864 / 12 = 72-pixel tiles and 864 / 6 =
		// 144-pixel palette cells; the integer division drops any remainder.
		int boardPixels = (int) (.8 * screenWidth);
		tilePixels = boardPixels / boardSize;
		palettePixels = boardPixels / paletteColumns;

		movesView = findViewById(R.id.moves);
		playerLabel = findViewById(R.id.player_label);
		computerLabel = findViewById(R.id.computer_label);
		if (mode == 0) {
			playerLabel.setVisibility(View.GONE);
			computerLabel.setVisibility(View.GONE);
		}

		boardView = findViewById(R.id.board);
		boardView.setNumColumns(boardSize);
		// The grid is sized to exactly boardSize tiles, so each row holds boardSize cells.
		boardView.getLayoutParams().width = tilePixels * boardSize;
		boardAdapter = new BoardAdapter();
		boardView.setAdapter(boardAdapter);

		GridView paletteView = findViewById(R.id.colors);
		paletteView.setNumColumns(paletteColumns);
		paletteView.getLayoutParams().width = palettePixels * paletteColumns;
		paletteView.setAdapter(new PaletteAdapter());
		paletteView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
				onColorClick(position);
			}
		});

		findViewById(R.id.exit_button).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				playClickSound();
				// The exit button opens the same pause dialog as the back key.
				onBackPressed();
			}
		});

		// Last, because the refresh inside it needs the text views and adapter set above.
		resumeOrDeal();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A game saved with the computer to move lets it move now.
		if (turn == 1) {
			handler.postDelayed(computerMove, COMPUTER_DELAY);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Cancelling first keeps the computer from moving while the activity is hidden; onResume
		// posts the move again if turn is 1.
		handler.removeCallbacks(computerMove);
		// Saves all 24 x 24 cells in the i * 24 + j layout that resumeOrDeal reads, with the size
		// and mode it checks and the turn onResume acts on; ended games are saved too and
		// discarded on load.
		int[] cells = new int[24 * 24];
		for (int i = 0; i < 24; i++) {
			for (int j = 0; j < 24; j++) {
				cells[i * 24 + j] = model.getColor(i, j);
			}
		}
		new GameStorage(this).saveGame(step, cells, sizeIndex, mode, turn);
	}

	@Override
	protected void onDestroy() {
		// Frees the sound pool, so no click can be played after this.
		soundPool.release();
		super.onDestroy();
	}
}
