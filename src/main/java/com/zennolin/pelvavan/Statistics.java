/*
 * Shows the player's best and average move counts for the three game sizes, read from the
 * "PelvaVan_Achievements" preferences. It also lets the player open the achievements screen or
 * wipe these records. onCreate loads the preferences, tap sound and screen width, animates the
 * container, wires up the buttons and fills the labels. The reset button opens a confirmation
 * dialog; its confirm handler writes the not-played values back and refreshes the labels. The
 * sound pool is built in onCreate and released in onDestroy.
 */
package com.zennolin.pelvavan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

public class Statistics extends Activity {

    /**
     * Pixel width of the screen, used to size the reset dialog; 800 only applies until
     * updateScreenWidth replaces it in onCreate.
     */
    private int screenWidth = 800;

    private SoundPool soundPool;
    /**
     * Handle returned by soundPool.load and passed to play on each button press.
     */
    private int soundId;

    private SharedPreferences preferences;
    
    /**
     * Taken from the launching Intent's "sound" extra, which defaults to true when absent.
     */
    private boolean soundEnabled;
    /**
     * Target of the entry animation, and also the parent that supplies layout params when the
     * dialog view is inflated.
     */
    private LinearLayout container;

    /**
     * Fills a fresh Point with the display size in pixels; callers read x as the width.
     */
    private static Point getDisplaySize(final Display display) {
        final Point point = new Point();
        display.getSize(point);
        return point;
    }

    // 99999 and 0 mark that no game of that size has been played yet
    private void updateStatsLabels() {
        TextView small_min = findViewById(R.id.textview_small_min_moves);
        TextView small_avg = findViewById(R.id.textview_small_avg_moves);
        TextView medium_min = findViewById(R.id.textview_medium_min_moves);
        TextView medium_avg = findViewById(R.id.textview_medium_avg_moves);
        TextView large_min = findViewById(R.id.textview_large_min_moves);
        TextView large_avg = findViewById(R.id.textview_large_avg_moves);

        // The large size is stored under keys starting with "big", not "large".
        int smallMin = preferences.getInt("small_game_best", 99999);
        int mediumMin = preferences.getInt("medium_game_best", 99999);
        int largeMin = preferences.getInt("big_game_best", 99999);

        float smallAvg = preferences.getFloat("small_game_average", 0);
        float mediumAvg = preferences.getFloat("medium_game_average", 0);
        float largeAvg = preferences.getFloat("big_game_average", 0);

        small_min.setText(smallMin == 99999 ? "-" : String.valueOf(smallMin));
        // Averages show two decimals in the device locale, so 12.5 becomes "12.50", or "12,50"
        // where a comma is the decimal separator.
        small_avg.setText(smallAvg == 0 ? "-" : String.format(Locale.getDefault(), "%.2f", smallAvg));

        medium_min.setText(mediumMin == 99999 ? "-" : String.valueOf(mediumMin));
        medium_avg.setText(mediumAvg == 0 ? "-" : String.format(Locale.getDefault(), "%.2f", mediumAvg));

        large_min.setText(largeMin == 99999 ? "-" : String.valueOf(largeMin));
        large_avg.setText(largeAvg == 0 ? "-" : String.format(Locale.getDefault(), "%.2f", largeAvg));
    }

    private void resetStats() {
        // Re-fetches the same preferences file that onCreate opened, so the editor writes to the
        // file the labels read.
        preferences = getSharedPreferences("PelvaVan_Achievements", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // Writing 99999 and 0 returns each size to its not-played state, which the labels show as
        // "-"; completed counts and times are zeroed as well.
        editor.putInt("small_game_best", 99999);
        editor.putFloat("small_game_average", 0);
        editor.putInt("small_game_completed", 0);
        editor.putInt("small_time", 0);

        editor.putInt("medium_game_best", 99999);
        editor.putFloat("medium_game_average", 0);
        editor.putInt("medium_game_completed", 0);
        editor.putInt("medium_time", 0);

        editor.putInt("big_game_best", 99999);
        editor.putFloat("big_game_average", 0);
        editor.putInt("big_game_completed", 0);
        editor.putInt("big_time", 0);

        // apply updates the in-memory values at once and writes to disk in the background, so the
        // updateStatsLabels call right after a reset already reads the new values.
        editor.apply();
    }

    private void showResetDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing false keeps the inflated view out of the activity's hierarchy, so the dialog can
        // take it as its own content.
        View customView = inflater.inflate(R.layout.dialog_confirm_purchase, container, false);

        final Dialog dialog = new Dialog(this);
        if (dialog.getWindow() != null) dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Title removal must come before setContentView, because Android rejects window features
        // requested after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(customView);
        // Width is 80% of the screen, for example 0.8 × 1080 = 864 px; the height follows the
        // content.
        dialog.getWindow().setLayout((int) (0.8f * screenWidth), ViewGroup.LayoutParams.WRAP_CONTENT);

        final ImageView imageView = customView.findViewById(R.id.dialog_image);
        TextView dialog_title = customView.findViewById(R.id.dialog_title);
        TextView dialog_text = customView.findViewById(R.id.dialog_textview);
        TextView dialog_price = customView.findViewById(R.id.dialog_price);
        Button buttonPositive = customView.findViewById(R.id.dialog_positive_button);
        Button buttonNegative = customView.findViewById(R.id.dialog_negative_button);

        dialog_title.setText(getString(R.string.help_reset));
        // The price and image views in this layout are hidden, leaving only the title, message and
        // two buttons.
        dialog_price.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);

        dialog_text.setText(getString(R.string.stats_reset_confirmation_message));

        buttonPositive.setText(getString(R.string.confirm_button_text));
        buttonNegative.setText(getString(R.string.cancel_button));
        buttonPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets first, then refreshes the labels so they show "-" before the dialog
                // closes.
                resetStats();
                updateStatsLabels();
                dialog.dismiss();
            }
        });
        buttonNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void animateContainer() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce_statistics);
        container.startAnimation(animation);
    }

    public void updateScreenWidth() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = getDisplaySize(display);
        // Measured in onCreate before any button can open the dialog, which sizes itself from this
        // value.
        screenWidth = size.x;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);

        preferences = getSharedPreferences("PelvaVan_Achievements", Context.MODE_PRIVATE);

        soundEnabled = getIntent().getBooleanExtra("sound", true);

        // On a fresh instance the field is still null here, so a pool is built with game-usage
        // sonification attributes.
        if (soundPool == null) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            soundPool = new SoundPool.Builder()
                    .setAudioAttributes(audioAttributes)
                    .build();
        }
        // load returns an id at once, but a play call made before loading finishes produces no
        // sound.
        soundId = soundPool.load(this, R.raw.tap, 1);

        container = findViewById(R.id.statistics_container);

        Button buttonAchievements = findViewById(R.id.achievements_button);
        Button buttonReset = findViewById(R.id.reset_stats_button);
        ImageView buttonBack = findViewById(R.id.stats_back_button);

        updateScreenWidth();
        animateContainer();

        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        buttonAchievements.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plays at full volume on both channels, with priority 0, no loop and normal rate.
                if (soundEnabled) soundPool.play(soundId, 1, 1, 0, 0, 1);
                Intent intent = new Intent(getApplicationContext(), Achievements.class);
                startActivity(intent);
            }
        });

        buttonReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (soundEnabled) soundPool.play(soundId, 1, 1, 0, 0, 1);
                showResetDialog();
            }
        });

        updateStatsLabels();
    }

    @Override
    protected void onDestroy() {
        // Frees the pool created in onCreate before the activity is torn down.
        soundPool.release();
        super.onDestroy();
    }
}
