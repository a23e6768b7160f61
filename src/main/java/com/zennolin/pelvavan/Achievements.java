/*
 * Fills three achievement lists, one per game size, from counters saved in
 * "PelvaVan_Achievements". For each size, populateAchievements turns the matching string array
 * into row maps holding a title, a progress line and a trophy Bitmap, then refreshes the adapters.
 * Rows 0 to 4 measure completed games, rows 5 to 7 the time counter, and row 8 onward games won;
 * getTrophyBitmap picks a size-specific unlocked image when the counter meets the row's threshold.
 * The activity itself is the ViewBinder, putting Bitmaps into ImageViews and leaving the text to
 * the adapter.
 */
package com.zennolin.pelvavan;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class Achievements extends Activity implements SimpleAdapter.ViewBinder {
	/**
	 * These lists are handed to the adapters in onCreate, so they must be refilled in place with
	 * clear and add rather than replaced, or the adapters would keep showing the old rows.
	 */
	private ArrayList smallItems;		
	private ArrayList mediumItems;		
	private ArrayList bigItems;
	private SimpleAdapter smallAdapter;
	private SimpleAdapter mediumAdapter;
	private SimpleAdapter bigAdapter;
	private View animatedView;
	
	// Whether an image is to be bound to a view or not
	@Override
	public boolean setViewValue(View view, Object data, String textRepresentation) {
		// Returning false for any other pair lets SimpleAdapter do its default binding, which sets
		// the title and progress strings on the TextViews.
		if((view instanceof ImageView) & (data instanceof Bitmap)) {
			ImageView iv = (ImageView) view;
			Bitmap bm = (Bitmap) data;
			iv.setImageBitmap(bm);
			return true;
		}
		return false;
	}

	// return trophy Bitmap for the achievement position, game size and progress
	private Bitmap getTrophyBitmap(int position, int type, int progress) {
		// The locked image is decoded first and replaced when the threshold is met, so an unlocked
		// row decodes two bitmaps.
		Bitmap trophy = BitmapFactory.decodeResource(this.getResources(), R.drawable.gold);
		
		// Thresholds per row are 25, 50, 100, 250 and 500 for rows 0 to 4, then 5, 25 and 100 for
		// rows 5 to 7, and again for rows 8 to 10. For example, row 6 with progress 30 passes its
		// threshold of 25 and gets the hex image; any row past 10 never does.
		if(position == 0 && progress >= 25 || position == 1 && progress >= 50 || position == 2 && progress >= 100 || position == 3 && progress >=250 || position == 4 && progress >= 500 ||
		   position == 5 && progress >= 5 || position == 6 && progress >= 25 || position == 7 && progress >= 100 ||
		   position == 8 && progress >= 5 || position == 9 && progress >= 25 || position == 10 && progress >= 100) {
			
			int drawableType;
			
			// Type 0 selects the small image, 1 the medium image, and any other value the big
			// image.
			if(type == 0) drawableType = R.drawable.hex_small;
			else if(type == 1) drawableType = R.drawable.hex_medium;
			else drawableType = R.drawable.hex_big;

			trophy = BitmapFactory.decodeResource(this.getResources(), drawableType);
		}
		
		return trophy;
	}

	private void populateAchievements() {
		// achievement progress
		SharedPreferences prefs = getSharedPreferences("PelvaVan_Achievements",Context.MODE_PRIVATE);
		// Each counter defaults to 0 when missing, and every threshold is at least 5, so a fresh
		// install shows every row locked.
		int smallCompleted = prefs.getInt("small_game_completed", 0);
		int mediumCompleted = prefs.getInt("medium_game_completed", 0);
		int bigCompleted = prefs.getInt("big_game_completed", 0);
		int smallWon = prefs.getInt("small_game_won", 0);
        int mediumWon = prefs.getInt("medium_game_won", 0);
        int bigWon = prefs.getInt("big_game_won", 0);
		int smallTime = prefs.getInt("small_time", 0);
        int mediumTime = prefs.getInt("medium_time", 0);
        int bigTime = prefs.getInt("big_time", 0);
		int progress;

        // Add achievement to small game list
        smallItems.clear();
        String[] achievementsArray = getResources().getStringArray(R.array.ach_small_array);

		for(int i = 0; i < achievementsArray.length; i++){
            HashMap<String, Object> Item = new HashMap<String, Object>();
            Item.put("text_title", achievementsArray[i]);
			// The counter chosen by index must line up with the threshold groups in
			// getTrophyBitmap; reordering the string array changes which counter and threshold a
			// title gets.
			if(i < 5){
				Item.put("text_progress", getString(R.string.progress)+ ": " + smallCompleted + " "+getString(R.string.out_of) + getString(R.string.games));
				progress = smallCompleted;
			}else if(i < 8){
				Item.put("text_progress", getString(R.string.progress)+ ": " + smallTime + " "+getString(R.string.out_of) + getString(R.string.games));
				progress = smallTime;
			}else{
				Item.put("text_progress", getString(R.string.progress)+ ": " + smallWon + " "+getString(R.string.out_of) + getString(R.string.games));
				progress = smallWon;
			}
            Item.put("trophy_image", getTrophyBitmap(i, 0, progress));
            smallItems.add(Item);
        }

		// Add achievement to medium game list
		mediumItems.clear();
		achievementsArray = getResources().getStringArray(R.array.ach_medium_array);

		// Same mapping as the small list, using the medium counters and trophy type 1.
		for(int i = 0; i < achievementsArray.length; i++){
			HashMap<String, Object> Item = new HashMap<String,Object>();
			Item.put("text_title", achievementsArray[i]);
			if(i < 5){
				Item.put("text_progress", getString(R.string.progress)+ ": " + mediumCompleted + " "+getString(R.string.out_of) + getString(R.string.games));
				progress = mediumCompleted;
			}else if(i < 8){
				Item.put("text_progress", getString(R.string.progress)+ ": " + mediumTime + " "+getString(R.string.out_of) + getString(R.string.games));
				progress = mediumTime;
			}else{
				Item.put("text_progress", getString(R.string.progress)+ ": " + mediumWon + " "+getString(R.string.out_of) + getString(R.string.games));
				progress = mediumWon;
			}
			Item.put("trophy_image", getTrophyBitmap(i, 1, progress));
			mediumItems.add(Item);
		}

		// Add achievement to big game list
		bigItems.clear();
		achievementsArray = getResources().getStringArray(R.array.ach_big_array);

		// Same mapping again, using the big counters and trophy type 2.
		for(int i = 0; i < achievementsArray.length; i++){
			HashMap<String, Object> Item = new HashMap<String,Object>();
			Item.put("text_title", achievementsArray[i]);
			if(i < 5){
				Item.put("text_progress", getString(R.string.progress)+ ": " + bigCompleted + " "+getString(R.string.out_of) + getString(R.string.games));
				progress = bigCompleted;
			}else if(i < 8){
				Item.put("text_progress", getString(R.string.progress)+ ": " + bigTime + " "+getString(R.string.out_of) + getString(R.string.games));
				progress = bigTime;
			}else{
				Item.put("text_progress", getString(R.string.progress)+ ": " + bigWon + " "+getString(R.string.out_of) + getString(R.string.games));
				progress = bigWon;
			}
			Item.put("trophy_image", getTrophyBitmap(i, 2, progress));
			bigItems.add(Item);
		}

		// Notifying after all three lists are rebuilt makes each ListView redraw from the refilled
		// maps.
		smallAdapter.notifyDataSetChanged();
        mediumAdapter.notifyDataSetChanged();
        bigAdapter.notifyDataSetChanged();
	}
	
	public void animateIn(){
		//animate in achievement list and the initial achievements
		Animation animSlideIn = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
		animatedView.startAnimation(animSlideIn); 
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_achievements);
		
		animatedView = findViewById(R.id.animatedView);

		// The lists must exist before the adapters that wrap them are built.
		smallItems = new ArrayList();
		mediumItems = new ArrayList();
		bigItems = new ArrayList();
		
		ListView smallList = findViewById(R.id.lvAchsSmall);
		ListView mediumList = findViewById(R.id.lvAchsMedium);
		ListView bigList = findViewById(R.id.lvAchsBig);
		
		// The from keys and to ids pair up in order: trophy_image goes to the trophy ImageView,
		// and text_title and text_progress go to the two TextViews.
		smallAdapter = new SimpleAdapter(this, smallItems, R.layout.achievement_item,
				new String[] {"trophy_image", "text_title", "text_progress"},
				new int[] {R.id.ivLevelTrophy, R.id.tvTitle, R.id.tvProgress});
		smallAdapter.setViewBinder(Achievements.this);
		smallList.setAdapter(smallAdapter);

		mediumAdapter = new SimpleAdapter(this, mediumItems, R.layout.achievement_item,
				new String[] {"trophy_image", "text_title", "text_progress"},
				new int[] {R.id.ivLevelTrophy, R.id.tvTitle, R.id.tvProgress});
		mediumAdapter.setViewBinder(Achievements.this);
		mediumList.setAdapter(mediumAdapter);

		bigAdapter = new SimpleAdapter(this, bigItems, R.layout.achievement_item,
				new String[] {"trophy_image", "text_title", "text_progress"},
				new int[] {R.id.ivLevelTrophy, R.id.tvTitle, R.id.tvProgress});
		bigAdapter.setViewBinder(Achievements.this);
		bigList.setAdapter(bigAdapter);

		// Runs after the adapters are set so that its notifyDataSetChanged calls reach them.
		populateAchievements();
		animateIn();
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
