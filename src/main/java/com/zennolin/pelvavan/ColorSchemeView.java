/*
 * Draws a preview of one color scheme as a white-framed grid of three by two tiles. onSizeChanged
 * sizes the cells from the view width. setScheme picks the six colors at positions scheme*6 to
 * scheme*6+5 of the tileColors array. setTransparency either sets a percentage alpha or, at -1,
 * makes onDraw use the scheme's overlay tint from FloodColors.
 */
package com.zennolin.pelvavan;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.Objects;

public class ColorSchemeView extends View {
	// rectangle paint
	private final Paint paint = new Paint();
	private int transparency = -1;
	private int scheme = 0;
	/**
	 * Used until onSizeChanged first runs.
	 */
	private int cellSize = 150;
	private int offsetX = 0;
	private int offsetY = 0;
	/**
	 * Static, so every instance shares it and each constructor recomputes it: ten density-scaled
	 * pixels, rounded, used as the frame border width.
	 */
	public static int dpUnit;
	
	public ColorSchemeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		//scaling
		dpUnit = (int) (getResources().getDisplayMetrics().density * 10 + 0.5f);
	}
	
	@Override
	public void onDraw(Canvas canvas) {
	    super.onDraw(canvas);
	    
	    // Turns the percentage into an alpha byte and moves it to the top bits; for example, 50
	    // gives 127, then 0x7F000000.
	    int alpha = transparency * 255 / 100;
	    alpha = alpha << 24;
	    
	    paint.setColor(Color.WHITE);
	    canvas.drawRect(offsetX - dpUnit, offsetY - dpUnit, offsetX + cellSize * 3 + dpUnit, offsetY + cellSize * 2 + dpUnit, paint);
	    
		// read the tile colors
	    try{
	    	TypedArray a = this.getResources().obtainTypedArray(R.array.tileColors);
			int tileNumber = 0;
			
			for(int i = 0; i < 2; i++){
				for(int j = 0; j < 3; j++){
				    int color;
				    
				    // The alpha or tint is OR'd in, so it adds to the bits of the stored color
				    // rather than replacing them.
				    if(transparency == -1)	color = (a.getColor(scheme * 6 + tileNumber++, getResources().getColor(R.color.wallColor, null))) | FloodColors.overlayTints[scheme];
				    else					color = (a.getColor(scheme * 6 + tileNumber++, getResources().getColor(R.color.wallColor, null))) | alpha;
				    paint.setColor(color);
				    
				    // Cells are cellSize apart but drawn 3 pixels short, leaving white gaps
				    // between tiles.
				    canvas.drawRect(offsetX + cellSize * j , offsetY + cellSize * i, offsetX + cellSize * (j + 1) - 3, offsetY + cellSize * (i + 1) - 3, paint);
				}
			}
			
			a.recycle();
		}catch(NullPointerException e){
			Log.e("ColorSchemeView", Objects.requireNonNull(e.getMessage()));
		}
	}
	
	@Override
	protected void onSizeChanged(int xNew, int yNew, int xOld, int yOld){
		//size of paint cell 
		cellSize = (xNew / 7);
		offsetX = cellSize * 2;
		offsetY = (yNew - cellSize * 2) / 2;
		Log.d("DEBUG", "height, width:"+yNew+","+xNew);
	}
	
	public void setScheme(int newScheme) {
		scheme = newScheme;
	}

	public void setTransparency(int transparency){
		this.transparency = transparency;
	}
}
