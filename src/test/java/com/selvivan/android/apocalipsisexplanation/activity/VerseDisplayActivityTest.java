/*
 * Checks VerseDisplayActivity as it is reached from the list. openFirstVerse taps the first row,
 * passes the started intent through a Parcel so that Verse's CREATOR rebuilds the verse, starts
 * the display activity and runs the main looper. The tests then read the text views, send fake
 * flings to the swipe listeners, and check the first-use hint, the share intent and recreation.
 * The display takes its language from the stored preference. Tests that switch to English
 * therefore launch the list first, so its first-launch step has already stored Spanish and will
 * not overwrite the change.
 */
package com.selvivan.android.apocalipsisexplanation.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.selvivan.android.apocalipsisexplanation.R;
import com.selvivan.android.apocalipsisexplanation.util.AppPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class VerseDisplayActivityTest {

    /** Opens the first verse as the list does: a tap on its row, then the intent that it starts. */
    static ActivityController<VerseDisplayActivity> openFirstVerse() {
        // Launching the list here also runs its first-launch step when no language is stored yet.
        ListVerseActivity list = Robolectric.setupActivity(ListVerseActivity.class);
        ListVerseActivityTest.shownTitles(list);
        ((RecyclerView) list.findViewById(R.id.rvVerses)).getChildAt(0)
                .findViewById(R.id.linear_layout_item).performClick();
        // The intent crosses to the new activity marshalled, as between processes.
        Parcel parcel = Parcel.obtain();
        // Writing the Intent writes its extras, so Verse.writeToParcel runs. Reading back from
        // position 0 then runs Verse's CREATOR, and a mismatch in field order would show up as
        // wrong titles.
        shadowOf(list).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent intent = Intent.CREATOR.createFromParcel(parcel);
        ActivityController<VerseDisplayActivity> controller =
                Robolectric.buildActivity(VerseDisplayActivity.class, intent).setup();
        // Runs the work the activity posted to the main looper during start-up before the caller
        // inspects it.
        idleMainLooper();
        return controller;
    }

    static String text(VerseDisplayActivity activity, int id) {
        // trim drops the whitespace and newlines that text rendered from HTML can carry at either
        // end.
        return ((TextView) activity.findViewById(id)).getText().toString().trim();
    }

    @Test
    public void showsTheVerseAndItsExplanationFromHtml() {
        VerseDisplayActivity activity = openFirstVerse().get();

        assertEquals("Apocalipsis 1:1", text(activity, R.id.textview_main_verse_title));
        assertTrue(text(activity, R.id.JTextViewMainVerse).startsWith("La revelación de Jesucristo"));
        String explanation = text(activity, R.id.JTextViewExplanationVerse);
        assertTrue(explanation.contains("revelación"));
        // The absence of a literal <b> tag shows that the explanation was rendered as HTML, not
        // shown as its source.
        assertFalse(explanation.contains("<b>"));
        assertEquals("Apocalipsis", text(activity, R.id.textViewBook));
        assertEquals("Explicación", text(activity, R.id.textViewExplanation));
    }

    @Test
    public void labelsFollowTheStoredLanguage() {
        // The first launch of the list stores "es"; the language is changed after it.
        Robolectric.setupActivity(ListVerseActivity.class);
        // The display reads the language when it starts, so this must come before openFirstVerse.
        AppPreferencesUtil.getSingleton().setCurrentLanguage("en");

        VerseDisplayActivity activity = openFirstVerse().get();

        assertEquals("Revelation 1:1", text(activity, R.id.textview_main_verse_title));
        assertEquals("Revelation", text(activity, R.id.textViewBook));
        assertEquals("Explanation", text(activity, R.id.textViewExplanation));
    }

    /**
     * Feeds DOWN, MOVE and UP events at y=300 over 40 ms straight to the view's touch listener,
     * bypassing touch dispatch. The view must already have a listener, or this throws a
     * NullPointerException. Going from 300 to 20 moves 280 pixels in 40 ms, roughly 7000 pixels a
     * second. That is far above both 100 thresholds in OnSwipeTouchListener.
     */
    static void fling(View view, float fromX, float toX) {
        View.OnTouchListener listener = shadowOf(view).getOnTouchListener();
        long t = SystemClock.uptimeMillis();
        listener.onTouch(view, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        listener.onTouch(view, MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
        listener.onTouch(view, MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 300, 0));
    }

    @Test
    public void aHorizontalFlingFlipsBetweenVerseAndExplanation() {
        VerseDisplayActivity activity = openFirstVerse().get();
        ViewAnimator faces = (ViewAnimator) activity.findViewById(R.id.contentFrame);

        // A leftward fling on the verse face shows the explanation face.
        fling(activity.findViewById(R.id.scroll_view_main_verse), 300, 20);
        assertEquals(R.id.scroll_view_explanation_verse, faces.getCurrentView().getId());
        // A rightward fling on the explanation face returns to the verse.
        fling(activity.findViewById(R.id.scroll_view_explanation_verse), 20, 300);
        assertEquals(R.id.scroll_view_main_verse, faces.getCurrentView().getId());
        // The ViewAnimator carries a swipe listener of its own, so a fling on it flips the face
        // too.
        fling(faces, 300, 20);
        assertEquals(R.id.scroll_view_explanation_verse, faces.getCurrentView().getId());
        // A 20-pixel move is under the 100-pixel distance threshold, so the face stays where it
        // is.
        fling(faces, 300, 280);
        assertEquals(R.id.scroll_view_explanation_verse, faces.getCurrentView().getId());
    }

    @Test
    public void firstUseHintShowsUntilItsButtonIsPressed() {
        // The first open shows the hint because the first-time flag is still set.
        openFirstVerse();
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(hint.isShowing());
        assertEquals(hint.getContext().getString(R.string.dialog_text), shadowOf(hint).getMessage().toString());

        // The positive button clears the first-time flag. idleMainLooper lets the work posted by
        // the click run.
        hint.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleMainLooper();
        assertFalse(AppPreferencesUtil.getSingleton().isFirstTime());
        openFirstVerse();
        // ProgressDialog extends AlertDialog. Finding the list's progress dialog as the latest
        // alert shows that no hint opened the second time.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
    }

    @Test
    public void firstUseHintFollowsTheStoredLanguage() {
        // The first launch of the list stores "es"; the language is changed after it.
        Robolectric.setupActivity(ListVerseActivity.class);
        AppPreferencesUtil.getSingleton().setCurrentLanguage("en");

        openFirstVerse();

        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(hint.getContext().getString(R.string.dialog_text_en), shadowOf(hint).getMessage().toString());
    }

    @Test
    public void shareProviderHoldsTheVerseAndExplanation() throws Exception {
        VerseDisplayActivity activity = openFirstVerse().get();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.tool_bar_verse_display);
        // The provider is taken from the toolbar's inflated menu, so it exists only after setup
        // has built the menu.
        ShareActionProvider provider = (ShareActionProvider)
                MenuItemCompat.getActionProvider(toolbar.getMenu().findItem(R.id.menu_item_share));
        assertTrue(provider != null);

        // The provider keeps its intent inside an ActivityChooserModel, which is shared per
        // history file name. Neither class exposes it publicly, so the test calls get and
        // getIntent through reflection.
        Object model = ReflectionHelpers.callStaticMethod(
                Class.forName("android.support.v7.widget.ActivityChooserModel"), "get",
                ClassParameter.from(android.content.Context.class, activity),
                ClassParameter.from(String.class, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME));
        Intent share = ReflectionHelpers.callInstanceMethod(model, "getIntent");
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The subject is the title and the book name joined by "#".
        assertEquals("Apocalipsis 1:1#Apocalipsis", share.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("La revelación de Jesucristo"));
        // The text is the verse, then a blank line and the explanation after a fixed label, and it
        // ends with a space and the book tag.
        assertTrue(text.contains("\n\nExplicacion: El libro se presenta como una revelación"));
        assertTrue(text.endsWith(" #Apocalipsis"));
    }

    @Test
    public void recreationKeepsTheVerse() {
        ActivityController<VerseDisplayActivity> controller = openFirstVerse();

        // recreate rebuilds the activity with the same intent and its saved state, so the title
        // must come back from one of them.
        controller.recreate();
        idleMainLooper();

        assertEquals("Apocalipsis 1:1", text(controller.get(), R.id.textview_main_verse_title));
    }
}
