/*
 * Settings activity. onCreate loads size, mode, scheme, sound, borders and transparency and shows
 * them as tappable labels. Tapping cycles or toggles a field, or opens a scheme or transparency
 * dialog. Transparency is -1 for auto, otherwise a seek bar progress p shown as p*0.4+60 percent,
 * so 50 shows 80%. The auto default is derived from the chosen scheme's tint alpha.
 * savedTransparency is the last committed value, and the transparency dialog restores it when
 * dismissed without OK.
 */
package com.zennolin.pelvavan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Settings screen. Edits stay in fields and are written to "PelvaVan_Options" only on back, from
 * either the back button or the system key. Only the sound flag is returned as the activity
 * result.
 */
public class Options extends Activity {

    /**
     * sizeIndex and modeIndex index the label arrays and schemeIndex the FloodColors arrays.
     * transparency is -1 for auto. savedTransparency is set on load and on OK and is the restore
     * point for cancels.
     */
    public int sizeIndex = 0, modeIndex = 0, schemeIndex = 0, transparency = -1, defaultTransparency = 100, savedTransparency = 100;
    /**
     * Static so the static SchemeAdapter can read it. It is 10 dp in pixels, rounded, set in
     * onCreate before any grid exists; at density 2.0 it is 20.
     */
    public static int dpUnit;
    public boolean soundEnabled = true, bordersEnabled = false;
    private ImageView schemePreview;
    private RelativeLayout contentLayout;
    private TextView sizeText, modeText, soundText, bordersText, transparencyText;
    private int clickSoundId;
    private SoundPool soundPool;

    /**
     * Returns only the sound flag with RESULT_OK, then finishes.
     */
    private void returnResult() {

        Intent result = new Intent();
        result.putExtra("sound", soundEnabled);
        setResult(RESULT_OK, result);

        finish();

    }

    public void playEntranceAnimation() {

        Animation appearAnimation = AnimationUtils.loadAnimation(this, R.anim.with_overshoot_appear_effect);

        contentLayout.startAnimation(appearAnimation);

    }

    /**
     * A pick sets the scheme, updates the preview and the auto default, then closes. The new
     * scheme is persisted only on back.
     */
    public void showSchemeDialog() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        GridView grid = (GridView) inflater.inflate(R.layout.content_options_grid, findViewById(R.id.options_grid_dialog));

        final Dialog dlg = new Dialog(this, R.style.DialogTheme);

        if (dlg.getWindow() != null)
            dlg.getWindow().getAttributes().windowAnimations = R.style.AboutFade;

        dlg.setContentView(grid);

        dlg.setTitle(this.getString(R.string.app_name));

        final SchemeAdapter adapter = new SchemeAdapter(this);

        grid.setAdapter(adapter);

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions map straight to FloodColors.colorResIds in SchemeAdapter, so the
                // position is the scheme index.
                schemeIndex = position;

                schemePreview.setImageResource(adapter.getSchemeResource(schemeIndex));

                // Alpha byte of the ARGB tint scaled to 0..100, e.g. 0xCC = 204 gives 204*100/255
                // = 80. >>> avoids sign extension; >> would turn an alpha of 0xFF into -1. Integer
                // division truncates: 128 gives 50.
                // Only the auto default changes; a manually set transparency is kept.
                defaultTransparency = (FloodColors.overlayTints[schemeIndex] >>> 24) * 100 / 255;

                dlg.dismiss();

            }

        });

        dlg.show();

    }

    /**
     * Opens with the bar, checkbox and preview set from the current transparency. Changes take
     * effect on OK and are reverted by Cancel or the back key.
     */
    public void showTransparencyDialog() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        final View view = inflater.inflate(R.layout.content_options_track, findViewById(R.id.options_content_options_scheme));

        final TextView transparencyProgressText = view.findViewById(R.id.options_text_seekbar);

        final SeekBar transparencySeekBar = view.findViewById(R.id.options_seekbar);

        final CheckBox transparency_auto = view.findViewById(R.id.options_checkbox);

        final ColorSchemeView schemeView = view.findViewById(R.id.color_scheme_view);

        schemeView.setScheme(schemeIndex);
        // -1 goes to the preview unchanged in auto mode.
        schemeView.setTransparency(transparency);
        schemeView.invalidate();

        Log.d("DEBUG", "transparency dialog:" + defaultTransparency);

        if (transparency == -1) {

            transparencySeekBar.setProgress(defaultTransparency);

            // With default 80: 80*0.4+60 = 92, shown as "92%". Locale.getDefault controls the
            // digits.
            String transparencyTitle = String.format(Locale.getDefault(), "%.0f", defaultTransparency * 0.4f + 60f) + "%";

            transparencyProgressText.setText(transparencyTitle);

            transparencySeekBar.setEnabled(false);

            // Set before the listener below is attached, so this initial state does not fire it.
            transparency_auto.setChecked(true);

        } else {

            transparency_auto.setChecked(false);

            transparencySeekBar.setEnabled(true);

            transparencySeekBar.setProgress(transparency);

            String transparencyTitle = String.format(Locale.getDefault(), "%.0f", transparency * 0.4f + 60f) + "%";

            transparencyProgressText.setText(transparencyTitle);

        }

        // Unchecking adopts the bar's current position as the manual value. Checking returns to
        // auto and snaps the bar to the default. Either change alters transparency immediately;
        // Cancel or the back key restores it.
        transparency_auto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (!isChecked) {

                    transparencySeekBar.setEnabled(true);

                    transparency = transparencySeekBar.getProgress();

                } else {

                    transparency = -1;

                    // If the bar moves, its change listener updates the label text. The preview is
                    // then set to -1 below.
                    transparencySeekBar.setProgress(defaultTransparency);

                    transparencySeekBar.setEnabled(false);

                }

                schemeView.setTransparency(transparency);
                schemeView.invalidate();

            }

        });

        final Dialog alertDialog = new Dialog(this, R.style.DialogTheme);

        if (alertDialog.getWindow() != null)
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.AboutFade;

        alertDialog.setContentView(view);

        // Fires when the dialog is cancelled, such as by the back key. The Cancel button uses
        // dismiss, which does not fire this, so it restores on its own.
        alertDialog.setOnCancelListener(dialog -> transparency = savedTransparency);

        final Button okButton = alertDialog.findViewById(R.id.alert_button_ok);
        final Button cancelButton = alertDialog.findViewById(R.id.alert_button_cancel);

        // Attached after the initial setProgress calls above, so those do not reach this listener.
        transparencySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                String transparencyTitle = String.format(Locale.getDefault(), "%.0f", progress * 0.4f + 60f) + "%";

                transparencyProgressText.setText(transparencyTitle);

                // The preview takes the raw progress, as the checkbox and the game do.
                schemeView.setTransparency(progress);
                schemeView.invalidate();

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

        });

        // Button OK clicked
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                String transparencyTitle;

                if (soundEnabled) { soundPool.play(clickSoundId, 1, 1, 0, 0, 1); }

                // The commit reads the checkbox and bar directly, so it does not depend on which
                // listener ran last. It also updates the label on the options screen.
                if (transparency_auto.isChecked()) {
                    transparency = -1;
                    transparencyText.setText(getString(R.string.transparency_mode_auto));
                } else {
                    transparency = transparencySeekBar.getProgress();
                    transparencyTitle = String.format(Locale.getDefault(), "%.0f", transparency * 0.4f + 60f) + "%";
                    transparencyText.setText(transparencyTitle);
                }

                // This becomes the value that later cancels restore.
                savedTransparency = transparency;

                alertDialog.dismiss();

            }

        });

        //cancelButton clicked
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (soundEnabled) { soundPool.play(clickSoundId, 1, 1, 0, 0, 1); }

                // Undoes any live change the checkbox made while the dialog was open.
                transparency = savedTransparency;

                alertDialog.dismiss();

            }

        });

        alertDialog.show();

    }

    @Override
    public void onBackPressed() {

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later read in this process sees the new values.
        SharedPreferences options = getSharedPreferences("PelvaVan_Options", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = options.edit();

        editor.putBoolean("sound", soundEnabled);
        editor.putBoolean("borders", bordersEnabled);
        editor.putInt("size", sizeIndex);
        editor.putInt("mode", modeIndex);
        editor.putInt("scheme", schemeIndex);
        // -1 is stored for auto, matching the default used when loading.
        editor.putInt("transparency", transparency);

        editor.apply();

        returnResult();

        // finish was already called in returnResult; this only runs the default back handling
        // afterwards.
        super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_options);

        SharedPreferences options = getSharedPreferences("PelvaVan_Options", Context.MODE_PRIVATE);

        sizeIndex = options.getInt("size", 0);
        schemeIndex = options.getInt("scheme", 0);

        modeIndex = options.getInt("mode", 0);
        soundEnabled = options.getBoolean("sound", true);
        bordersEnabled = options.getBoolean("borders", false);

        transparency = options.getInt("transparency", -1);

        // Same formula as the scheme dialog: the tint's alpha scaled to 0..100.
        defaultTransparency = (FloodColors.overlayTints[schemeIndex] >>> 24) * 100 / 255;
        // Starting at the loaded value means a cancelled first dialog returns to what was stored.
        savedTransparency = transparency;

        Log.d("DEBUG", "transparency:" + defaultTransparency);

        float scale = getResources().getDisplayMetrics().density;
        // The +0.5 rounds to the nearest pixel: density 2.625 gives 26.25+0.5, truncated to 26.
        dpUnit = (int) (10 * scale + 0.5f);

        if (soundPool == null) {

            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();

            // As in Menu, the builder's default of one stream means a new click replaces one still
            // playing.
            soundPool = new SoundPool.Builder()
                    .setAudioAttributes(attributes)
                    .build();
        }

        clickSoundId = soundPool.load(this, R.raw.click, 1);

        contentLayout = findViewById(R.id.options_activity_root_relative_view);
        schemePreview = findViewById(R.id.options_color_scheme_image_view);
        TextView schemeText = findViewById(R.id.options_text_scheme);
        ImageView backButton = findViewById(R.id.options_button_back);

        sizeText = findViewById(R.id.options_text_size);
        modeText = findViewById(R.id.options_text_mode);
        soundText = findViewById(R.id.options_text_sound);
        bordersText = findViewById(R.id.options_text_borders);
        transparencyText = findViewById(R.id.options_text_transparency);

        if (transparency == -1) {
            String text = getString(R.string.transparency_mode_auto);
            transparencyText.setText(text);
        } else {
            // Stored 25 shows 25*0.4+60 = 70, so "70%".
            String text = String.format(Locale.getDefault(), "%.0f", transparency * 0.4f + 60f) + "%";
            transparencyText.setText(text);
        }

        final String[] sizeLabels = getResources().getStringArray(R.array.size_labels);
        final String[] modeLabels = getResources().getStringArray(R.array.mode_labels);

        sizeText.setText(sizeLabels[sizeIndex]);
        modeText.setText(modeLabels[modeIndex]);

        schemePreview.setImageResource(FloodColors.colorResIds[schemeIndex]);

        playEntranceAnimation();

        int enabledLabel, disabledLabel;

        enabledLabel = R.string.enabled;
        disabledLabel = R.string.disabled;

        // setText with a resource ID loads that string.
        soundText.setText(soundEnabled ? enabledLabel : disabledLabel);
        bordersText.setText(bordersEnabled ? enabledLabel : disabledLabel);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                if (soundEnabled) { soundPool.play(clickSoundId, 1, 1, 0, 0, 1); }

                // The back button goes through onBackPressed, so both exits save and return the
                // same way.
                onBackPressed();

            }
        });

        sizeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                if (soundEnabled) { soundPool.play(clickSoundId, 1, 1, 0, 0, 1); }

                // The increment wraps with the modulo: with three labels, index 2 becomes 3 % 3 =
                // 0.
                sizeIndex = ++sizeIndex % sizeLabels.length;

                Log.d("DEBUG", "mSize:" + sizeIndex);

                sizeText.setText(sizeLabels[sizeIndex]);

            }
        });
        modeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                if (soundEnabled) { soundPool.play(clickSoundId, 1, 1, 0, 0, 1); }

                modeIndex = ++modeIndex % modeLabels.length;

                Log.d("DEBUG", "mMode:" + modeIndex);

                modeText.setText(modeLabels[modeIndex]);

            }
        });
        soundText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // The click uses the old flag, so turning sound off clicks and turning it on is
                // silent.
                if (soundEnabled) { soundPool.play(clickSoundId, 1, 1, 0, 0, 1); }

                soundEnabled = !soundEnabled;

                soundText.setText(soundEnabled ? R.string.enabled : R.string.disabled);

            }
        });
        bordersText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                if (soundEnabled) { soundPool.play(clickSoundId, 1, 1, 0, 0, 1); }

                bordersEnabled = !bordersEnabled;

                bordersText.setText(bordersEnabled ? R.string.enabled : R.string.disabled);

            }
        });

        schemeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                if (soundEnabled) { soundPool.play(clickSoundId, 1, 1, 0, 0, 1); }

                showSchemeDialog();

            }
        });

        transparencyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                if (soundEnabled) { soundPool.play(clickSoundId, 1, 1, 0, 0, 1); }

                showTransparencyDialog();

            }
        });

    }

    /**
     * Static, so it reads the static dpUnit and FloodColors directly. getItem and getItemId return
     * placeholders; the grid relies only on the position.
     */
    public static class SchemeAdapter extends BaseAdapter {

        private final Context mContext;

        private SchemeAdapter(Context c) { mContext = c; }

        /**
         * Private, but the enclosing activity can still call it because it is nested.
         */
        private int getSchemeResource(int index) { return FloodColors.colorResIds[index]; }

        @Override
        public int getCount() { return FloodColors.colorResIds.length; }

        @Override
        public Object getItem(int position) { return null; }

        @Override
        public long getItemId(int position) { return 0; }

        // create a new ImageView for each item referenced by the Adapter
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ImageView imageView;

            // Recycled views keep their size and padding. New cells are 9x6 dpUnits, e.g.
            // 180x120 px at dpUnit 20. Padding is in raw pixels.
            if (convertView == null) {
                // if it's not recycled, initialize some attributes
                imageView = new ImageView(mContext);
                imageView.setLayoutParams(new AbsListView.LayoutParams(dpUnit * 9, dpUnit * 6));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setPadding(2, 4, 2, 4);
            } else {
                imageView = (ImageView) convertView;
            }

            // Set on every call because a recycled view still shows the image from its previous
            // position.
            imageView.setImageResource(FloodColors.colorResIds[position]);

            return imageView;

        }

    }

    @Override
    protected void onDestroy() {

        // The pool is released together with the activity; each new instance builds its own in
        // onCreate.
        soundPool.release();

        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
