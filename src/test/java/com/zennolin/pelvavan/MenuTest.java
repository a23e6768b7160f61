/*
 * Robolectric tests that drive the Menu activity and the screens it opens by clicking their views,
 * then check preferences, dialogs, started intents, alarms, notifications and played sounds. Each
 * test gets its menu from startMenu. Robolectric only records the intents an activity starts, so
 * the tests build the next activity from the recorded intent by hand and send results back with
 * receiveResult. ConsentInformation.formResult is static and shared by every test, so
 * consentObtained sets it back after each one.
 */
package com.zennolin.pelvavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.ump.ConsentInformation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * Runs Menu through setup to the resumed state, then idles the main looper so tasks posted
     * while it started have run before the caller asserts on them.
     */
    private static Menu startMenu() {
        Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }

    /**
     * Reads the activity's private soundPool field by reflection, so it depends on that exact
     * field name. It then asks the pool's shadow whether the sound resource was played since the
     * pool was made or last cleared.
     */
    private static boolean clicked(Activity activity, int sound) {
        SoundPool pool = ReflectionHelpers.getField(activity, "soundPool");
        return shadowOf(pool).wasResourcePlayed(sound);
    }

    /**
     * Putting OBTAINED back after each test keeps the REQUIRED set by
     * consentNotObtainedShowsExitDialog away from later tests, which expect consent to succeed.
     */
    @After
    public void consentObtained() {
        ConsentInformation.formResult = ConsentInformation.ConsentStatus.OBTAINED;
    }

    @Test
    public void startRunsConsentAndAboutShowsPrivacyLink() {
        // With OBTAINED, starting the menu stores privacy_consent as true in PelvaVan_Options and
        // opens no dialog.
        Menu menu = startMenu();
        assertTrue(menu.getSharedPreferences("PelvaVan_Options", 0).getBoolean("privacy_consent", false));
        assertEquals(null, ShadowDialog.getLatestDialog());

        menu.findViewById(R.id.menu_button_about).performClick();
        // The About intent is only recorded, so About is built from it here.
        Intent about = shadowOf(menu).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(About.class, about).setup().get();
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.tvPrivacy).getVisibility());
        // performClick returns true only when a click listener ran, so this checks that the
        // privacy link has one.
        assertTrue(screen.findViewById(R.id.tvPrivacy).performClick());

        // From here on, starting an intent that no installed activity resolves throws. The rate
        // button's store intent therefore fails, and About has to show its toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        screen.findViewById(R.id.btnRate).performClick();
        assertEquals("unable to find the store", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void consentNotObtainedShowsExitDialog() {
        // With REQUIRED, the menu opens an exit dialog as it starts.
        ConsentInformation.formResult = ConsentInformation.ConsentStatus.REQUIRED;
        Menu menu = startMenu();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No closes the dialog and keeps the menu open. A second menu is started to check Yes,
        // which finishes that menu.
        dialog.findViewById(R.id.exit_dialog_button_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(menu.isFinishing());

        menu = startMenu();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_dialog_button_yes).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void promoOkSchedulesReminderThatPostsNotification() {
        Menu menu = startMenu();
        // Back on the menu opens the promotion dialog rather than leaving at once.
        menu.onBackPressed();
        Dialog promo = ShadowDialog.getLatestDialog();
        assertEquals(menu.getString(R.string.promotion), ((TextView) promo.findViewById(R.id.promo_dialog_text_message)).getText().toString());
        // Yes finishes the menu and schedules the reminder alarm.
        promo.findViewById(R.id.promo_dialog_button_yes).performClick();
        assertTrue(menu.isFinishing());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) menu.getSystemService(Context.ALARM_SERVICE));
        // The alarm's PendingIntent has to be immutable and aim at MainService. Robolectric only
        // records alarms, so the saved intent is delivered to the service by hand below.
        assertTrue(alarms.peekNextScheduledAlarm().operation.isImmutable());
        Intent reminder = shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(MainService.class.getName(), reminder.getComponent().getClassName());
        // startCommand(0, 1) passes flags 0 and start id 1.
        Robolectric.buildService(MainService.class, reminder).create().startCommand(0, 1);

        NotificationManager notifications = (NotificationManager) menu.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service posts its notification under id 0. The test checks its title, its text and
        // the Menu activity that tapping it opens.
        Notification notification = shadowOf(notifications).getNotification(0);
        assertEquals(menu.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(menu.getString(R.string.notification_promotion), notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(Menu.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // Starting the menu again removes the pending reminder, so no alarm is left.
        startMenu();
        assertEquals(null, alarms.peekNextScheduledAlarm());
    }

    @Test
    public void soundTurnedOffInOptionsSilencesMenuAndStatistics() {
        Menu menu = startMenu();
        menu.findViewById(R.id.menu_button_options).performClick();
        // Options is started for a result, and tapping its sound text turns sound off.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(menu).getNextStartedActivityForResult();
        Options options = Robolectric.buildActivity(Options.class, started.intent).setup().get();
        options.findViewById(R.id.options_text_sound).performClick();
        // Back saves the setting to the shared preferences file that the assert reads. It also
        // sets the result that receiveResult then hands to the menu.
        options.onBackPressed();
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("PelvaVan_Options", 0).getBoolean("sound", true));
        shadowOf(menu).receiveResult(started.intent, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());

        SoundPool pool = ReflectionHelpers.getField(menu, "soundPool");
        // Clearing the pool drops sounds from earlier clicks, such as the options button, so the
        // check below sees only the stats button's click.
        shadowOf(pool).clearPlayed();
        menu.findViewById(R.id.menu_button_stats).performClick();
        assertFalse(clicked(menu, R.raw.click));

        // Statistics is built from the intent the stats button started and reads the same setting,
        // so its achievements button plays no tap sound either.
        Statistics statistics = Robolectric.buildActivity(Statistics.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        statistics.findViewById(R.id.achievements_button).performClick();
        assertFalse(clicked(statistics, R.raw.tap));
    }
}
