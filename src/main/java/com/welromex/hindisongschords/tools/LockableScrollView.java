package com.welromex.hindisongschords.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroller that never takes touches from its children, so it does not scroll by finger
 * drags and only moves when driven from code.
 */
public class LockableScrollView extends HorizontalScrollView {

    public LockableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public LockableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockableScrollView(Context context) {
        super(context);
    }


    // Never intercept touch events, so children always receive them
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    // Nor handle drags itself, so it only scrolls when driven from code
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
