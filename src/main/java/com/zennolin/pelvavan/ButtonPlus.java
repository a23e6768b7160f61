package com.zennolin.pelvavan;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatButton;

public class ButtonPlus extends AppCompatButton {
	// Get custom font attribute, create font from asset and apply it
	private void applyAttributes(Context context, AttributeSet attrs) {
		// The font is null when the attribute is not set.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ButtonPlus);
		String customFont = a.getString(R.styleable.ButtonPlus_customFont);

		Log.d("Button", "customFont:" + customFont);
		setCustomTypeface(context, customFont);
		// Recycle any resources
		a.recycle();
	}

	// Font given as a filename in the assets directory
	public void setCustomTypeface(Context context, String fontFile) {
		Typeface typeface = null;
		// Any exception leaves typeface null, and setTypeface(null) falls back to the default
		// typeface.
		try {
			typeface = Typeface.createFromAsset(context.getAssets(), fontFile);
		} catch (Exception e) {
			Log.e("Button", "Could not get typeface: " + e.getMessage());
		}
		setTypeface(typeface);
	}

	public ButtonPlus(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(context, attrs);
	}
}
