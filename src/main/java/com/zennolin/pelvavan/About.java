/*
 * Shows the app's About screen: the version name, a website link, a privacy-options link, and
 * buttons to open the developer's store listing, share the app, rate it, or go back. The sound
 * preference from "PelvaVan_Options" decides whether each button press plays the click sample
 * loaded into a SoundPool in onCreate, and onDestroy releases that pool. Every handler is bound in
 * onCreate, which also starts the slide-in animation of the content.
 */
package com.zennolin.pelvavan;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Objects;

public class About extends Activity {
	private ImageView logo;
	private LinearLayout content;
	
	private SoundPool soundPool;
	private int soundClick;
	/**
	 * Read once in onCreate from the "sound" key, default true; later changes to the preference
	 * are not seen by this instance.
	 */
	private boolean soundOn;
	
	private void onWebsiteClick(View v){
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://exampledev.example"));
		startActivity(browserIntent);
	}
	
	private void onPrivacyClick(View v){
		// Opens the consent SDK's privacy options form; the completion callback ignores any
		// FormError.
		UserMessagingPlatform.showPrivacyOptionsForm(this, (FormError error) -> {

		});
	}
	
	private void onBackClick(View v){
		if(soundOn)	soundPool.play(soundClick, 1.0f, 1.0f, 0, 0, 1.0f);
		// Plays the click before leaving; since onBackPressed is not overridden here, the default
		// behaviour finishes this activity.
		this.onBackPressed();
	}
	
	private void shareApp(View v){
		if(soundOn)	soundPool.play(soundClick, 1.0f, 1.0f, 0, 0, 1.0f);
		// Builds a plain-text share intent with the app name as subject and the share message plus
		// store link as body, offered through a chooser.
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
		i.putExtra(Intent.EXTRA_TEXT, getString(R.string.content_share) + "\nhttps://play.google.com/store/apps/details?id=com.exampledev.pelvavan");
		startActivity(Intent.createChooser(i, getString(R.string.share_with)));
	}

	private void rateApp(View v){
		if(soundOn)	soundPool.play(soundClick, 1.0f, 1.0f, 0, 0, 1.0f);
		// Rate app directly in google play store
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.exampledev.pelvavan&feature=search_result&write_review=true"));
		// As for the developer button, a toast stands in when no app handles the market URI.
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(getApplicationContext(), "unable to find the store", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Hides both views, loads the animation, then shows them again and slides only the content in
	 * from the bottom; the logo appears without animation.
	 */
	public void animateIn(){
		logo.setVisibility(View.INVISIBLE);
		content.setVisibility(View.INVISIBLE);
		Animation animSlideIn = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
		logo.setVisibility(View.VISIBLE);
		content.setVisibility(View.VISIBLE);
		content.startAnimation(animSlideIn);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		logo = findViewById(R.id.ivAppLogo);
		content = findViewById(R.id.aboutLayout);
		
		//preferences
        SharedPreferences prefs = getSharedPreferences("PelvaVan_Options",Context.MODE_PRIVATE);
		soundOn = prefs.getBoolean("sound", true);
		
		// Set up the SoundPool
		if(soundPool == null){
			AudioAttributes audioAttrb = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
			soundPool = new SoundPool.Builder().setAudioAttributes(audioAttrb).build();
		}
			
		// load returns the sample id used by every play call here; loading is asynchronous, so a
		// play issued before it finishes may be silent.
		soundClick = soundPool.load(this, R.raw.click, 1);

		String version;
		try {
			// versionName of this package; if the lookup fails, the label shows an empty version
			// after the colon.
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("About", Objects.requireNonNull(e.getMessage()));
			version = "";
		}
		((TextView)findViewById(R.id.tvVersion)).setText(getString(R.string.version)+": "+version);
		
		TextView visit = findViewById(R.id.tvWebsite);
		TextView privacy = findViewById(R.id.tvPrivacy);
		boolean personalisedAds = prefs.getBoolean("privacy_consent", false);
		// INVISIBLE keeps the link's space in the layout while hiding it; with no stored consent
		// value it defaults to hidden.
		if(!personalisedAds) privacy.setVisibility(View.INVISIBLE);
		Button dev = findViewById(R.id.btnDeveloper);
		Button share = findViewById(R.id.btnShare);
		Button rate = findViewById(R.id.btnRate);
		ImageView back = findViewById(R.id.btnBack);
		
		visit.setOnClickListener(this::onWebsiteClick);
		privacy.setOnClickListener(this::onPrivacyClick);
		back.setOnClickListener(this::onBackClick);
		
		animateIn();
		
		dev.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(soundOn)	soundPool.play(soundClick, 1.0f, 1.0f, 0, 0, 1.0f);
				// Searches the store by publisher name; a toast reports when no app handles the
				// market URI.
				Uri uri = Uri.parse("market://search?q=pub:"+"Example Studio");
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
				    startActivity(goToMarket);
				} catch (ActivityNotFoundException e) {
				    Toast.makeText(getApplicationContext(), " unable to find the developer", Toast.LENGTH_LONG).show();
				}
			}
		});
		
		share.setOnClickListener(this::shareApp);
        
        rate.setOnClickListener(this::rateApp);


	}
	
	@Override
	protected void onDestroy(){
		// Clean up the soundPool
		soundPool.release();
		super.onDestroy();
	}
}
