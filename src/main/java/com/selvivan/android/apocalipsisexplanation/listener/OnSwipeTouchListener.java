/*
 * Turns raw touch events into left or right swipe callbacks by feeding every event to a
 * GestureDetector whose fling handler measures the gesture. Subclasses override the two empty
 * swipe methods to act on them.
 */
package com.selvivan.android.apocalipsisexplanation.listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Calls onSwipeLeft or onSwipeRight on a horizontal fling. The touch is never consumed, so a
 * ScrollView that carries this listener still scrolls.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {
    private static final int SWIPE_THRESHOLD = 100;
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;

    private final GestureDetector mGestureDetector;

    public OnSwipeTouchListener(Context context) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float diffX = e2.getX() - e1.getX();
                float diffY = e2.getY() - e1.getY();
                // A fling is ignored unless it is mostly horizontal, travels more than 100 pixels
                // and moves faster than 100 pixels a second. For example, a fling from x=300 to
                // x=20 at the same y gives diffX=-280 and diffY=0, so it passes all three checks
                // and calls onSwipeLeft. A fling from 300 to 280 gives |diffX|=20 and is dropped.
                if (Math.abs(diffX) <= Math.abs(diffY) || Math.abs(diffX) <= SWIPE_THRESHOLD
                        || Math.abs(velocityX) <= SWIPE_VELOCITY_THRESHOLD) {
                    return false;
                }
                if (diffX > 0) {
                    onSwipeRight();
                } else {
                    onSwipeLeft();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        return false;
    }

    /**
     * Both swipe methods do nothing here, so a plain instance only watches gestures.
     */
    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }
}
