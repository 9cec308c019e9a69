/*
 * A button whose typeface is always the medium iran_sans font from the app's assets. Each
 * constructor loads it, so buttons made in code and buttons inflated from layouts look the same.
 */
package com.example.tirafausertest.Component;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class ButtonCustom extends AppCompatButton{

    public ButtonCustom(Context context) {
        super(context);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/iran_sans_medium.ttf"));
    }

    public ButtonCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs after super, so the asset font replaces any typeface that the base constructor
        // applied from the XML attributes.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/iran_sans_medium.ttf"));
    }

    public ButtonCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/iran_sans_medium.ttf"));
    }



}
