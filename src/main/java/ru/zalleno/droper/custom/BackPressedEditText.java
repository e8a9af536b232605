package ru.zalleno.droper.custom;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class BackPressedEditText extends AppCompatEditText {

    public BackPressedEditText(Context context) {
        super(context);
    }

    public BackPressedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackPressedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every key event is routed through the view's normal key dispatch before the input method
     * sees it, so a back press reaches this view's listeners while the keyboard is open.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }
}
