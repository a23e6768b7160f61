/*
 * Robolectric test that follows a first play from Menu through the tutorial to the game. Play
 * opens TutorialActivity for a result. Taps on the message step through its texts while palette
 * picks change its grid. Winning shows a dialog whose positive button finishes the tutorial with
 * play set to true, and Menu answers that result by starting GameActivity.
 */
package com.zennolin.pelvavan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
    @Test
    public void tutorialRunsToItsWinAndTheMenuThenOpensTheGame() {
        Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
        menu.findViewById(R.id.menu_button_play).performClick();
        ShadowActivity.IntentForResult started = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(TutorialActivity.class.getName(), started.intent.getComponent().getClassName());

        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = tutorial.findViewById(R.id.message);
        GridView palette = tutorial.findViewById(R.id.colors);
        assertEquals(tutorial.getString(R.string.tutorial1), message.getText().toString());

        // Each message tap moves to the next step. The grid stores the picked palette position: 0
        // in the first cell here, then 2 across all four cells of the first row after the next
        // pick.
        message.performClick();
        palette.performItemClick(null, 0, 0);
        assertEquals(0, tutorial.grid[0][0]);
        message.performClick();
        message.performClick();
        palette.performItemClick(null, 2, 0);
        assertArrayEquals(new int[] { 2, 2, 2, 2 }, tutorial.grid[0]);
        message.performClick();
        message.performClick();
        assertEquals(tutorial.getString(R.string.tutorial7), message.getText().toString());

        // Cycles palette positions 0 to 5 until the win dialog appears. The cap of 30 taps keeps
        // the loop finite.
        for (int tap = 0; tap < 30 && ShadowDialog.getLatestDialog() == null; tap++) {
            palette.performItemClick(null, tap % 6, 0);
        }
        Dialog won = ShadowDialog.getLatestDialog();
        assertEquals(tutorial.getString(R.string.won), ((TextView) won.findViewById(R.id.title_message)).getText().toString());
        // Winning hides the step text.
        assertEquals(View.INVISIBLE, message.getVisibility());
        won.findViewById(R.id.positive).performClick();
        assertTrue(tutorial.isFinishing());
        assertTrue(shadowOf(tutorial).getResultIntent().getBooleanExtra("play", false));

        // The menu receives RESULT_OK with play set to true and responds by starting GameActivity.
        shadowOf(menu).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(tutorial).getResultIntent());
        Intent game = shadowOf(menu).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
    }
}
