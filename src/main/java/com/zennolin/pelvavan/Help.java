/*
 * Shows the help screen, slides its layout in, and offers a back button and a tutorial button,
 * each playing a click when the caller's "sound" extra allows it. The tutorial starts with request
 * code 0. When it returns RESULT_OK, its "play" flag is passed on as this activity's own result
 * and the activity finishes. The SoundPool built in onCreate is released in onDestroy.
 */
package com.zennolin.pelvavan;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class Help extends Activity {
	private LinearLayout animatedLayout;
	private SoundPool soundPool;
	private int soundId;
	private boolean soundEnabled;
	
	public void animateLayout(){
		//load and use the slide-in anim file to animate
		Animation animSlideIn = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
		animatedLayout.startAnimation(animSlideIn);
	}
	
	@Override
	public void onActivityResult(int request, int result, Intent data){
		if(result == RESULT_OK && request == 0){
			// Get the result from tutorial
			Intent returnIntent = new Intent();
			// Defaults to false when the tutorial result lacks the extra.
			boolean play = data.getBooleanExtra("play", false);
			Log.d("DEBUG", "play1:"+play);
			returnIntent.putExtra("play", play);
			setResult(RESULT_OK, returnIntent);
			finish();
		}
	}
	
	@Override
	public void onBackPressed(){
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);

		//get params
		Intent intent = getIntent();
		// Sound defaults to on when the starter passes no "sound" extra.
		soundEnabled = intent.getBooleanExtra("sound",true);
		
		// Set up the SoundPool
		if(soundPool == null){
			AudioAttributes audioAttrb = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
			soundPool = new SoundPool.Builder().setAudioAttributes(audioAttrb).build();
		}
			
		soundId = soundPool.load(this, R.raw.click, 1);
			
		// animated view
		animatedLayout = findViewById(R.id.helpLayout);
		
		Button tut = findViewById(R.id.tutButton);
		ImageView back = findViewById(R.id.btnBack);
		
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(soundEnabled)	soundPool.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f);
				onBackPressed();
			}
		});
		
		tut.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(soundEnabled)	soundPool.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f);
				Intent intent = new Intent(getApplicationContext(),TutorialActivity.class);
				// Request code 0 is the one onActivityResult checks for.
				startActivityForResult(intent, 0);
			}
		});
		
		animateLayout();
	}

	@Override
	protected void onDestroy(){
		// Releases the pool built in onCreate.
		soundPool.release();
		super.onDestroy();
	}
}
