/*
 * A text view that picks its font from the custom textFontStyle attribute: 0 is regular, 1 is
 * medium and 2 is bold iran_sans. The code-only constructor has no attributes, so it always uses
 * regular. The two inflating constructors pass their AttributeSet to createTypeface, which reads
 * the attribute, chooses the asset and releases the TypedArray before it returns.
 */
package com.example.tirafausertest.Component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.Log;

import com.example.tirafausertest.R;

public class TextViewCustom extends AppCompatTextView {
  /**
   * Holds the last value read from textFontStyle. It stays 0 for views built by the code-only
   * constructor.
   */
  int fontStyle;

  public TextViewCustom(Context context) {
    super(context);
    setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/iran_sans.ttf"));
  }

  public TextViewCustom(Context context, AttributeSet attrs) {
    super(context, attrs);
    setTypeface(createTypeface(context, attrs));
  }

  public TextViewCustom(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setTypeface(createTypeface(context, attrs));
  }


  private Typeface createTypeface(Context context, AttributeSet attrs) {
    TypedArray typedArray = context.getTheme().obtainStyledAttributes(
        attrs,
        R.styleable.TextViewCustom,
        0, 0);
    try {
      // A missing attribute reads as 0, so a view with no textFontStyle gets the regular font.
      fontStyle = typedArray.getInt(R.styleable.TextViewCustom_textFontStyle, 0);
      switch (fontStyle) {
        case 0:
          return Typeface.createFromAsset(context.getAssets(), "fonts/iran_sans.ttf");
        case 1:
          return Typeface.createFromAsset(context.getAssets(), "fonts/iran_sans_medium.ttf");
        case 2:
          return Typeface.createFromAsset(context.getAssets(), "fonts/iran_sans_bold.ttf");
        default:
          // Any value outside 0 to 2, for example 3, is logged, and null is then passed to
          // setTypeface.
          Log.e("ContentValues", "TextViewCustom: " + fontStyle);
          return null;
      }
    } finally {
      // The recycle sits in finally so the TypedArray is released on every path, including the
      // returns inside the switch.
      typedArray.recycle();
    }

  }

}
