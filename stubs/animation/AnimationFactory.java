/*
 * Stand-in for the outside AnimationFactory, which no package registry serves: a small working
 * replacement written for this app, with only what VerseDisplayFragment calls.
 */
package animation;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ViewAnimator;

public class AnimationFactory {

    public enum FlipDirection {
        LEFT_RIGHT
    }

    private static final long HALF_FLIP_MILLIS = 150;

    /**
     * Shows the ViewAnimator's next child: the current face folds to its vertical centre line,
     * then the next one unfolds from it.
     */
    public static void flipTransition(ViewAnimator viewAnimator, FlipDirection direction) {
        Animation out = new ScaleAnimation(1f, 0f, 1f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        out.setDuration(HALF_FLIP_MILLIS);
        Animation in = new ScaleAnimation(0f, 1f, 1f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        in.setDuration(HALF_FLIP_MILLIS);
        in.setStartOffset(HALF_FLIP_MILLIS);
        viewAnimator.setOutAnimation(out);
        viewAnimator.setInAnimation(in);
        viewAnimator.showNext();
    }
}
