/*
 * Check box whose constructors each replace the button drawable with an empty StateListDrawable,
 * so the default check mark graphic is not drawn and only the text and background remain visible.
 */
package com.fennonia.beauty.checkbox;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class CheckBoxCompat extends AppCompatCheckBox {

    public CheckBoxCompat(Context context) {
        super(context);
        setButtonDrawable(new StateListDrawable());
    }

    public CheckBoxCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawable(new StateListDrawable());
    }

    public CheckBoxCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setButtonDrawable(new StateListDrawable());
    }
}
