/*
 * Main menu activity. onCreate cancels any pending reminder alarm, loads flags and counters from
 * "PelvaVan_Options", builds a click SoundPool, animates five buttons in and wires each to a
 * sub-activity started for a result. It then asks the User Messaging Platform for a consent
 * update, and may show the consent form and then an exit dialog. Results return to
 * onActivityResult, keyed by request code. The back key saves the counters and opens a promo
 * dialog whose OK schedules a 14-day reminder and closes the app.
 */
package com.zennolin.pelvavan;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Calendar;
import java.util.Objects;

public class Menu extends Activity {

    private ImageView aboutButton, optionsButton, helpButton, statsButton, playButton;
    /**
     * Fallback of 800 px until updateScreenWidth runs in onCreate. The promo dialog is 80% of it,
     * so 640 px with the fallback.
     */
    private int screenWidth = 800;
    private int clickSoundId;
    private SoundPool soundPool;
    /**
     * soundEnabled gates every click sound and is replaced by the "sound" extra of results on
     * request code 0. showTutorial picks Tutorial over Game for play and is cleared, in memory
     * only, by a result on code 1.
     */
    private boolean soundEnabled, showTutorial;
    /**
     * launchCounter cycles 0..4 in onCreate. promotionCounter is only loaded and saved back. Both
     * reach preferences only from onBackPressed.
     */
    private int launchCounter, promotionCounter;
    /**
     * Incremented once per onCreate and persisted only on back.
     */
    private int promoAppCounter = 0;

    /**
     * Assigned in onCreate before the update request, so every consent callback that reads it
     * finds it set.
     */
    private ConsentInformation consentInformation;
    private ConsentForm consentForm;

    private void logConsentError(FormError error) {
        Log.e("ConsentError", error.getMessage());
    }
    /**
     * The error passed in is not inspected; only the current status decides. OBTAINED goes to
     * onConsentFormNeeded, which does nothing, and any other status opens the exit dialog.
     */
    private void onConsentInfoUpdated(FormError error) {
        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
            onConsentFormNeeded();
        } else {
            showExitDialog();
        }
    }
    /**
     * The form is kept and shown at once. Its dismissal callback feeds onConsentInfoUpdated.
     */
    private void loadConsentForm(ConsentForm loadedForm) {

        consentForm = loadedForm;
        consentForm.show(this, error -> {
            onConsentInfoUpdated(error);
        });

    }
    private void onConsentFormNeeded() {
    }
    private void onConsentNotAvailable() {

    }
    private void showExitDialog() {

        buildExitDialog();
    }
    /**
     * Runs only after a successful consent info update. "privacy_consent" is written true as soon
     * as a form is available, before the user answers it, and nothing here ever writes it false.
     */
    private void handleConsentStatus(SharedPreferences options) {


        // consent form is available
        if (consentInformation.isConsentFormAvailable())
        {
            // save consent form status
            SharedPreferences.Editor editor = options.edit();
            editor.putBoolean("privacy_consent", true);
            editor.apply();

            Log.i("consent", "Consent form is available");
            // actual gather consent
            gatherConsent();
        }
        // consent form is not available
        else
        {
            Log.i("consent", "Consent form is not available");
            onConsentNotAvailable();
        }

    }

    /**
     * Loading is asynchronous: success shows the form through loadConsentForm, and failure only
     * logs.
     */
    private void gatherConsent() {

        // load and show consent form
        UserMessagingPlatform.loadConsentForm(this, this::loadConsentForm, this::logConsentError);

    }

    /**
     * Display.getSize fills the point with the display size in pixels, which may exclude system
     * bars.
     */
    private Point getScreenSize(Display display) {

        Point p = new Point();
        display.getSize(p);

        return p;
    }

    /**
     * Only closes the dialog; the menu stays open.
     */
    private void onExitCancelled(Dialog exitDialog, View view) {

        playClickSound();

        exitDialog.dismiss();

    }

    /**
     * finishAffinity closes this activity and those below it in the task that share its affinity.
     */
    private void onExitConfirmed(Dialog exitDialog, View view) {

        playClickSound();

        exitDialog.dismiss();

        finishAffinity();

    }
    /**
     * First fires 14 days from now, then repeats every 14 days (1,209,600,000 ms).
     */
    private void scheduleReminder() {

        Calendar calendar = Calendar.getInstance();

        // DAY_OF_YEAR adds calendar days, so the first alarm keeps today's local clock time even
        // across a daylight-saving change.
        calendar.add(Calendar.DAY_OF_YEAR, 14);

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(this, MainService.class);

        // Action, component, request code 0 and flags must stay identical to the ones in onCreate,
        // or the cancel there will not match this alarm.
        intent.setAction("com.zennolin.colodflood.ACTION_REMINDER");

        PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // RTC_WAKEUP wakes the device at a wall-clock time. From API 19 repeating alarms are
        // inexact, so delivery may drift from the exact 14-day mark.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 14, pendingIntent);

    }
    /**
     * The width is 80% of this activity's decor view width at call time, so a 1080 px decor gives
     * 864 px. It reads 0 if the decor has not been laid out yet.
     */
    private void buildExitDialog() {

        Log.d("exit", "************");

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        View v = inflater.inflate(R.layout.content_exit, null, false);

        final Dialog exitDialog = new Dialog(this);

        Window window = exitDialog.getWindow();
        // requireNonNull throws here if the dialog has no window, rather than failing at a later
        // getWindow call.
        Objects.requireNonNull(window).getAttributes().windowAnimations = R.style.AboutFade;

        // Window features must be requested before setContentView; Android throws if they come
        // after it.
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        exitDialog.setCanceledOnTouchOutside(false);

        exitDialog.setContentView(v);

        exitDialog.getWindow().setLayout((int) (this.getWindow().getDecorView().getWidth() * 0.8f), LayoutParams.WRAP_CONTENT);

        // A transparent background drops the default dialog frame, so only the inflated layout is
        // visible.
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // These buttons are looked up through the dialog, so content_exit must contain both IDs.
        final Button exitButton = exitDialog.findViewById(R.id.exit_dialog_button_yes);
        final Button cancelButton = exitDialog.findViewById(R.id.exit_dialog_button_no);

        exitButton.setOnClickListener(view -> onExitConfirmed(exitDialog, view));

        cancelButton.setOnClickListener(view -> onExitCancelled(exitDialog, view));

        exitDialog.show();

    }

    /**
     * Sized from screenWidth, the display width, not from the decor width the exit dialog uses. OK
     * schedules the reminder and closes the app; No only dismisses and leaves the menu open.
     */
    public void showPromoDialog() {

        LayoutInflater layoutInflaterAndroid = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        final View promoDialogView = layoutInflaterAndroid.inflate(R.layout.content_promo, null, false);

        final Dialog promoDialog = new Dialog(this);

        if (promoDialog.getWindow() != null)
            promoDialog.getWindow().getAttributes().windowAnimations = R.style.AboutFade;

        // Like the exit dialog, the no-title feature must come before setContentView.
        promoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Touches outside the dialog do not dismiss it, though the back key still cancels it.
        promoDialog.setCanceledOnTouchOutside(false);

        promoDialog.setContentView(promoDialogView);

        promoDialog.getWindow().setLayout((int) (screenWidth * 0.8f), LayoutParams.WRAP_CONTENT);

        ImageView promoDialogHeader = promoDialogView.findViewById(R.id.promo_dialog_image_header);

        final TextView promoDialogTitle = promoDialogView.findViewById(R.id.promo_dialog_text_title);
        final TextView promoDialogSubtitle = promoDialogView.findViewById(R.id.promo_dialog_text_subtitle);
        final TextView promoDialogText = promoDialogView.findViewById(R.id.promo_dialog_text_message);

        final Button okButton = promoDialogView.findViewById(R.id.promo_dialog_button_yes);
        final Button cancelButton = promoDialogView.findViewById(R.id.promo_dialog_button_no);

        promoDialogTitle.setText(this.getString(R.string.app_name));
        // Hiding the subtitle and header leaves only the title, the message and the two buttons.
        promoDialogSubtitle.setVisibility(View.GONE);
        promoDialogHeader.setVisibility(View.GONE);
        promoDialogText.setText(this.getString(R.string.promotion));
        okButton.setText(this.getString(R.string.ok));
        cancelButton.setText(this.getString(R.string.no));

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                playClickSound();

                promoDialog.dismiss();

                // The alarm is set before the activity finishes and outlives it. The next onCreate
                // cancels it.
                scheduleReminder();

                finishAffinity();

            }

        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                playClickSound();

                promoDialog.dismiss();

            }

        });

        promoDialog.show();

    }

    /**
     * Replaces the 800 fallback with the default display's current width in pixels, so orientation
     * affects the result.
     */
    public void updateScreenWidth() {
        Point size = getScreenSize(getWindowManager().getDefaultDisplay());
        this.screenWidth = size.x;
    }

    /**
     * Staggered entrance: play comes first with an overshoot at 200 ms, then the other buttons
     * follow 200 ms apart, ending with help at 1000 ms. Each button needs its own Animation
     * instance because the offsets differ.
     */
    public void startMenuAnimations() {

        Animation appearAnimationlayer1 = AnimationUtils.loadAnimation(this, R.anim.with_overshoot_appear_effect);
        Animation appearAnimationlayer2 = AnimationUtils.loadAnimation(this, R.anim.near_appear_effect);
        Animation appearAnimationlayer3 = AnimationUtils.loadAnimation(this, R.anim.near_appear_effect);
        Animation appearAnimationlayer4 = AnimationUtils.loadAnimation(this, R.anim.near_appear_effect);
        Animation appearAnimationlayer5 = AnimationUtils.loadAnimation(this, R.anim.near_appear_effect);

        appearAnimationlayer1.setStartOffset(200);
        appearAnimationlayer2.setStartOffset(400);
        appearAnimationlayer3.setStartOffset(600);
        appearAnimationlayer4.setStartOffset(800);
        appearAnimationlayer5.setStartOffset(1000);

        playButton.startAnimation(appearAnimationlayer1);
        optionsButton.startAnimation(appearAnimationlayer2);
        statsButton.startAnimation(appearAnimationlayer3);
        aboutButton.startAnimation(appearAnimationlayer4);
        helpButton.startAnimation(appearAnimationlayer5);

    }

    public void playClickSound() {

        // Full volume on both channels, priority 0, no loop and normal rate. play is silent if the
        // sample has not finished loading.
        if (soundEnabled) { soundPool.play(clickSoundId, 1, 1, 0, 0, 1); }

    }

    /**
     * Only RESULT_OK is handled, so a cancelled child leaves state unchanged. Code 0 comes from
     * Options and Statistics and sets the sound flag, which defaults to true if missing. Code 1
     * comes from Tutorial and Help; it marks the tutorial seen and starts the game under code 3 if
     * "play" is true. Code 2 is the game and is only logged. Code 3, used by About and by the game
     * started from here, is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                soundEnabled = data.getBooleanExtra("sound", true);
            } else if (requestCode == 1) {
                showTutorial = false;
                if (data.getBooleanExtra("play", false)) {
                    startActivityForResult(new Intent(getApplicationContext(), GameActivity.class), 3);
                }
            } else if (requestCode == 2) {
                System.out.println("GAME");
            }
        }

    }

    @Override
    public void onBackPressed() {

        // Only the counters are written here, not "sound" or "tutorial".
        SharedPreferences options = getSharedPreferences("PelvaVan_Options", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = options.edit();

        editor.putInt("launch_counter", launchCounter);
        editor.putInt("promotion_counter", promotionCounter);
        editor.putInt("promo_app_counter", promoAppCounter);

        editor.apply();

        // super.onBackPressed is not called, so the menu stays open until a promo button decides.
        showPromoDialog();

        Log.d("DEBUG", "onBackPressed");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Log.d("DEBUG", "Menu on create");

        FirebaseAnalytics.getInstance(this);

        setContentView(R.layout.activity_menu);

        // Also captured by the consent success callback below.
        SharedPreferences options = getSharedPreferences("PelvaVan_Options", Context.MODE_PRIVATE);

        // cancel any pending reminder
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(this, MainService.class);

        intent.setAction("com.zennolin.colodflood.ACTION_REMINDER");

        PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Each menu launch cancels the reminder. It is set again only through the promo dialog's
        // OK, so it fires only while the menu stays closed.
        alarmManager.cancel(pendingIntent);

        soundEnabled = options.getBoolean("sound", true);

        showTutorial = options.getBoolean("tutorial", true);

        // The default of -1 makes the first launch 0 after the increment below.
        launchCounter = options.getInt("launch_counter", -1);
        promotionCounter = options.getInt("promotion_counter", 0);
        promoAppCounter = options.getInt("promo_app_counter", 0);

        launchCounter += 1;
        promoAppCounter += 1;

        Log.d("DEBUG", "promo:" + promoAppCounter);

        // Wraps after 4, so a stored 4 becomes 5 and then 0.
        if (launchCounter > 4)
            launchCounter = 0;

        if (soundPool == null) {

            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();

            // SoundPool.Builder allows one stream by default, so a new click cuts off one still
            // playing.
            soundPool = new SoundPool.Builder()
                    .setAudioAttributes(attributes)
                    .build();
        }

        // Loading is asynchronous, so clicks before it completes are silent.
        clickSoundId = soundPool.load(this, R.raw.click, 1);

        playButton = findViewById(R.id.menu_button_play);
        statsButton = findViewById(R.id.menu_button_stats);
        optionsButton = findViewById(R.id.menu_button_options);
        helpButton = findViewById(R.id.menu_button_help);
        aboutButton = findViewById(R.id.menu_button_about);

        updateScreenWidth();

        startMenuAnimations();

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Play the click sound
                playClickSound();

                Intent activityToBeLaunched;

                int requestCode;

                // Until a tutorial result clears the flag, play opens the tutorial under code 1
                // instead of the game under code 2.
                if (showTutorial) {

                    activityToBeLaunched = new Intent(getApplicationContext(), TutorialActivity.class);

                    requestCode = 1;

                } else {

                    activityToBeLaunched = new Intent(getApplicationContext(), GameActivity.class);

                    requestCode = 2;

                    Log.d("DEBUG", "click play");

                }

                startActivityForResult(activityToBeLaunched, requestCode);

            }
        });

        optionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                playClickSound();

                Intent activityToBeLaunched;

                activityToBeLaunched = new Intent(getApplicationContext(), Options.class);
                activityToBeLaunched.putExtra("sound", soundEnabled);

                startActivityForResult(activityToBeLaunched, 0);

            }
        });

        // Statistics shares code 0 with Options, so an OK result from it also sets soundEnabled
        // from its "sound" extra.
        statsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                playClickSound();

                Intent activityToBeLaunched;

                activityToBeLaunched = new Intent(getApplicationContext(), Statistics.class);
                activityToBeLaunched.putExtra("sound", soundEnabled);

                startActivityForResult(activityToBeLaunched, 0);

            }
        });

        // Help shares code 1 with the tutorial, so an OK result from Help also clears showTutorial
        // and may start the game.
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                playClickSound();

                Intent activityToBeLaunched;

                activityToBeLaunched = new Intent(getApplicationContext(), Help.class);
                activityToBeLaunched.putExtra("sound", soundEnabled);

                startActivityForResult(activityToBeLaunched, 1);

            }
        });

        // About uses code 3, which onActivityResult does not act on.
        aboutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                playClickSound();

                Intent activityToBeLaunched;

                activityToBeLaunched = new Intent(getApplicationContext(), About.class);
                activityToBeLaunched.putExtra("sound", soundEnabled);

                startActivityForResult(activityToBeLaunched, 3);

            }
        });

        // Every request from this activity tags the user as under the age of consent.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(true)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // Success moves on to handleConsentStatus with the preferences opened above; failure only
        // logs.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () ->
                { // consent is updated
                    handleConsentStatus(options);
                },
                error ->
                { // consent info update failed
                    logConsentError(error);
                });

    }

    @Override
    protected void onDestroy() {

        // A released pool cannot be used again; each instance builds its own in onCreate.
        soundPool.release();

        Log.d("DEBUG", "onDestroy");

        super.onDestroy();

    }

}
