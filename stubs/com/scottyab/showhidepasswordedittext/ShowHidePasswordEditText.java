// Stands in for the show/hide password field library (com.scottyab:showhidepasswordedittext), which the registry does not serve.
package com.scottyab.showhidepasswordedittext;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.EditText;

/** A password field (the layout sets its password input type). */
public class ShowHidePasswordEditText extends EditText {
    /**
     * Shows no show/hide toggle, unlike the library's field.
     */
    public ShowHidePasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
