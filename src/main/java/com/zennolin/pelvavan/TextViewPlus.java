/*
 * A text view that applies a font from the app's assets, named by the customFont XML attribute,
 * when it is inflated. The constructor calls loadTypefaceAttr, which reads the path and hands it
 * to setTypefaceFromAsset; that method is public, so it can also switch fonts later.
 */
package com.zennolin.pelvavan;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewPlus extends AppCompatTextView {

    // Reads the typeface asset path from the XML attributes and applies it
    private void loadTypefaceAttr(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.textViewPlus);
        String typefaceAssetPath = a.getString(R.styleable.textViewPlus_customFont);
        setTypefaceFromAsset(context, typefaceAssetPath);
        // Recycled after the path is read, since TypedArrays are pooled and must be given back.
        a.recycle();
    }

    public void setTypefaceFromAsset(Context context, String typefaceAssetPath) {
        try {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), typefaceAssetPath);
            setTypeface(typeface);
        } catch (Exception e) {
            Log.e("TextView", "Could not get typeface: " + e.getMessage());
        }
    }

    /**
     * Only the attribute-taking constructor is declared, so the font is always looked up from
     * attrs when the view is built.
     */
    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadTypefaceAttr(context, attrs);
    }
}
