/*
 * Robolectric tests that drive GameActivity through palette taps, dialogs and lifecycle calls.
 * They set the saved game through GameStorage and the options in SharedPreferences, then read the
 * results back from views and preferences and from the Options, Statistics and Achievements
 * screens. Saved boards come from a per-cell function, so each test controls which colour sits in
 * each cell.
 */
package com.zennolin.pelvavan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import app.pelvavan.GameStorage;

import java.time.Duration;
import java.util.Map;
import java.util.function.IntBinaryOperator;
import java.util.function.IntFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    /** Saves a game of the small size whose cell (i, j) has colour cell(i, j). */
    private static void save(int step, int mode, int turn, IntBinaryOperator cell) {
        // Same row-major 24 x 24 layout that GameActivity reads; size index 0 is the small 12 x 12
        // game, so only cells with i and j under 12 are played.
        int[] cells = new int[24 * 24];
        for (int i = 0; i < 24; i++) {
            for (int j = 0; j < 24; j++) {
                cells[i * 24 + j] = cell.applyAsInt(i, j);
            }
        }
        new GameStorage(RuntimeEnvironment.getApplication()).saveGame(step, cells, 0, mode, turn);
    }

    private static void tap(GameActivity game, int color) {
        ((GridView) game.findViewById(R.id.colors)).performItemClick(null, color, 0);
    }

    private static String text(IntFunction<View> finder, int id) {
        return ((TextView) finder.apply(id)).getText().toString();
    }

    @Test
    public void singlePlayerWinUpdatesStatisticsAndAchievements() {
        // One earlier win in 3 moves, so the best and the average after this win can be checked.
        prefs("PelvaVan_Achievements").edit().putInt("small_game_completed", 1).putInt("small_game_best", 3)
                .putFloat("small_game_average", 3).commit();
        // Only the corner is colour 0 and every other cell colour 1, so tapping 1 wins in a single
        // move.
        save(0, 0, 0, (i, j) -> i + j == 0 ? 0 : 1);
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertEquals(144, ((GridView) game.findViewById(R.id.board)).getAdapter().getCount());
        assertEquals("0 / 22", text(game::findViewById, R.id.moves));

        // Tapping the corner's own colour shows the toast and leaves the count at 0.
        tap(game, 0);
        assertEquals(game.getString(R.string.noeffect_msg), ShadowToast.getTextOfLatestToast());
        assertEquals("0 / 22", text(game::findViewById, R.id.moves));
        tap(game, 1);
        Dialog end = ShadowDialog.getLatestDialog();
        assertEquals(game.getString(R.string.won), text(end::findViewById, R.id.title_message));
        assertEquals(game.getString(R.string.moves) + ": 1 / 22", text(end::findViewById, R.id.dialog_message));

        SharedPreferences stats = prefs("PelvaVan_Achievements");
        // Completed 1 + 1 = 2, best min(1, 3) = 1, average (3 * 1 + 1) / 2 = 2, and the win came
        // well inside 60 seconds of test time.
        assertEquals(2, stats.getInt("small_game_completed", 0));
        assertEquals(1, stats.getInt("small_game_best", 0));
        assertEquals(2f, stats.getFloat("small_game_average", 0), 0.001f);
        assertEquals(1, stats.getInt("small_time", 0));

        Statistics statistics = Robolectric.buildActivity(Statistics.class).setup().get();
        assertEquals("1", text(statistics::findViewById, R.id.textview_small_min_moves));
        // Confirming the reset brings the best back to the dash shown when there is no record.
        statistics.findViewById(R.id.reset_stats_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        assertEquals("-", text(statistics::findViewById, R.id.textview_small_min_moves));

        // New game on the end dialog deals a fresh board in the same activity.
        end.findViewById(R.id.positive).performClick();
        assertEquals("0 / 22", text(game::findViewById, R.id.moves));
    }

    @Test
    public void lossAtTheLimitEndsTheGameForGood() {
        // One move short of the 22 limit on a two-colour checkerboard, so the next move ends the
        // game without a one-colour board.
        save(21, 0, 0, (i, j) -> (i + j) % 2);
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        tap(controller.get(), 1);
        Dialog end = ShadowDialog.getLatestDialog();
        assertEquals(controller.get().getString(R.string.lost), text(end::findViewById, R.id.title_message));
        assertEquals(0, prefs("PelvaVan_Achievements").getInt("small_game_completed", 0));

        // Quit returns RESULT_OK; the ended game is still saved on pause but discarded on load, so
        // the new activity starts at 0 / 22.
        end.findViewById(R.id.negative).performClick();
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
        controller.pause().stop().destroy();
        GameActivity again = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertEquals("0 / 22", text(again::findViewById, R.id.moves));
    }

    @Test
    public void leavingAndPlayingAgainResumesTheBoard() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        // The live board array, read by reflection; the tapped colour differs from the corner's,
        // so the move counts.
        int[][] board = ReflectionHelpers.getField(controller.get(), "board");
        tap(controller.get(), (board[0][0] + 1) % 6);
        // Deep copy, so the comparison uses the board as it stood right after the move.
        int[][] played = new int[24][];
        for (int i = 0; i < 24; i++) {
            played[i] = board[i].clone();
        }
        controller.get().onBackPressed();
        // Positive on the pause dialog is quit, and onPause then saves the board with step 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        controller.pause().stop().destroy();

        GameActivity again = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertEquals("1 / 22", text(again::findViewById, R.id.moves));
        assertArrayEquals(played, ReflectionHelpers.getField(again, "board"));
    }

    @Test
    public void sizeChangedInOptionsGivesThatBoardAndLimit() {
        Options options = Robolectric.buildActivity(Options.class).setup().get();
        // One click on the size option is expected to move small to medium, which is saved when
        // the options screen is left with back.
        options.findViewById(R.id.options_text_size).performClick();
        options.onBackPressed();
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertEquals(18 * 18, ((GridView) game.findViewById(R.id.board)).getAdapter().getCount());
        assertEquals("0 / 32", text(game::findViewById, R.id.moves));
    }

    @Test
    public void transparencyDialogLeftWithBackKeepsTheSavedValue() {
        Options options = Robolectric.buildActivity(Options.class).setup().get();
        options.findViewById(R.id.options_text_transparency).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Toggles the checkbox, then leaves with back; idling the main looper runs anything the
        // dismissal posted before the label is read.
        dialog.findViewById(R.id.options_checkbox).performClick();
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(options.getString(R.string.transparency_mode_auto), text(options::findViewById, R.id.options_text_transparency));
        options.onBackPressed();
        // The default passed here is 0, so reading -1 shows the automatic tint is stored rather
        // than the key being missing.
        assertEquals(-1, prefs("PelvaVan_Options").getInt("transparency", 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void paletteCellsShowTheirBorder() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        GridView palette = game.findViewById(R.id.colors);
        View cell = palette.getAdapter().getView(0, null, palette);
        int size = cell.getLayoutParams().width;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        cell.draw(new Canvas(bitmap));
        // The corner pixel has the border colour and the centre the cell's own colour.
        assertEquals(game.getColor(R.color.fenced_border), bitmap.getPixel(0, 0));
        assertNotEquals(game.getColor(R.color.fenced_border), bitmap.getPixel(size / 2, size / 2));
    }

    @Test
    public void againstTheComputerMovesAlternateAndResumeWithTheTurn() {
        prefs("PelvaVan_Options").edit().putInt("mode", 1).commit();
        // Player corner colour 2, computer corner colour 3, cells with i under 7 colour 0 and the
        // rest colour 1.
        save(0, 1, 0, (i, j) -> i + j == 0 ? 2 : i == 11 && j == 11 ? 3 : i < 7 ? 0 : 1);
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity game = controller.get();
        assertEquals(View.VISIBLE, game.findViewById(R.id.computer_label).getVisibility());
        // The computer's colour is refused just like the player's own.
        tap(game, 3);
        assertEquals(game.getString(R.string.noeffect_msg), ShadowToast.getTextOfLatestToast());
        // Colour 0 joins the player's corner to the i < 7 block; step becomes 1 and the computer's
        // turn starts.
        tap(game, 0);
        assertEquals("1", text(game::findViewById, R.id.moves));
        // Ignored during the computer's turn, so the count stays 1.
        tap(game, 4);
        assertEquals("1", text(game::findViewById, R.id.moves));
        // Pausing cancels the pending computer move and saves turn 1.
        controller.pause().stop().destroy();

        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        int[][] board = ReflectionHelpers.getField(game, "board");
        // The computer has not moved yet; onResume posted its move with a 500 ms delay, which
        // idling for one second runs.
        assertEquals(3, board[11][11]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The computer is expected to take colour 1, joining the other block.
        assertEquals(1, board[11][11]);
        Dialog end = ShadowDialog.getLatestDialog();
        assertEquals(game.getString(R.string.won), text(end::findViewById, R.id.title_message));
        // Player 7 * 12 = 84 cells and computer 5 * 12 = 60 together fill all 144, and 84 > 60 is
        // a win.
        assertEquals(game.getString(R.string.score, 84, 60), text(end::findViewById, R.id.dialog_message));
        assertEquals(1, prefs("PelvaVan_Achievements").getInt("small_game_won", 0));

        Achievements achievements = Robolectric.buildActivity(Achievements.class).setup().get();
        // Item 8 of the small achievements list is expected to show the win count.
        Map<?, ?> wins = (Map<?, ?>) ((ListView) achievements.findViewById(R.id.lvAchsSmall)).getAdapter().getItem(8);
        assertNotEquals(-1, wins.get("text_progress").toString().indexOf(": 1 "));
    }
}
