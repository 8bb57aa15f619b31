/*
 * Drives ListVerseActivity under Robolectric and checks four things: the verse list, the
 * first-launch language dialog, the language menu and the tap that opens a verse. Each test
 * expects the state of a first launch, where the stored language becomes Spanish. shownTitles
 * forces a layout so that the RecyclerView has child rows to read, and the other tests reuse it
 * before touching any row.
 */
package com.selvivan.android.apocalipsisexplanation.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selvivan.android.apocalipsisexplanation.R;
import com.selvivan.android.apocalipsisexplanation.dialog.ChooseLanguage;
import com.selvivan.android.apocalipsisexplanation.model.Verse;
import com.selvivan.android.apocalipsisexplanation.util.AppPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListVerseActivityTest {

    /**
     * The titles in list order for each language. The tests compare whole lists, so both the order
     * and the count of verses must match exactly.
     */
    static final List<String> SPANISH_TITLES =
            Arrays.asList("Apocalipsis 1:1", "Apocalipsis 1:3", "Apocalipsis 1:8", "Apocalipsis 21:4");
    static final List<String> ENGLISH_TITLES =
            Arrays.asList("Revelation 1:1", "Revelation 1:3", "Revelation 1:8", "Revelation 21:4");

    /**
     * Measuring with spec 0 (UNSPECIFIED) and laying out at 1000x2000 pixels makes the
     * RecyclerView bind its rows. Without this, getChildCount can be zero and an empty list comes
     * back. Only rows that fit in the 2000-pixel height are returned.
     */
    static List<String> shownTitles(ListVerseActivity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rvVerses);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.verse_name)).getText().toString());
        }
        return titles;
    }

    @Test
    public void startShowsTheSpanishTitles() {
        ListVerseActivity activity = Robolectric.setupActivity(ListVerseActivity.class);

        assertEquals(SPANISH_TITLES, shownTitles(activity));
    }

    @Test
    public void firstLaunchStoresSpanishAndAsksForTheLanguageOnce() {
        // On first launch the activity stores es, clears the first-time flag and shows the
        // ChooseLanguage dialog.
        Robolectric.setupActivity(ListVerseActivity.class);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ChooseLanguage);
        assertTrue(dialog.isShowing());
        assertEquals("es", AppPreferencesUtil.getSingleton().getCurrentLanguage());
        assertFalse(AppPreferencesUtil.getSingleton().isFirstTimeLanguage());

        dialog.dismiss();
        Robolectric.setupActivity(ListVerseActivity.class);
        // The second launch finds the flag cleared and shows no dialog, so the shown-dialog list
        // still holds only the first one.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void menuChangesTheLanguageAndReloadsTheList() {
        ListVerseActivity activity = Robolectric.setupActivity(ListVerseActivity.class);

        // Runs the activity's options-item handling for this id. The dialog it opens checks the
        // radio button of the current language.
        shadowOf(activity).clickMenuItem(R.id.menu_language);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((RadioButton) dialog.findViewById(R.id.radioSpanish)).isChecked());
        // A click on a radio button alone stores the language and reloads the list; there is no
        // confirm button.
        dialog.findViewById(R.id.radioEnglish).performClick();
        assertEquals("en", AppPreferencesUtil.getSingleton().getCurrentLanguage());
        assertEquals(ENGLISH_TITLES, shownTitles(activity));

        shadowOf(activity).clickMenuItem(R.id.menu_language);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(((RadioButton) dialog.findViewById(R.id.radioEnglish)).isChecked());
        dialog.findViewById(R.id.radioSpanish).performClick();
        assertEquals("es", AppPreferencesUtil.getSingleton().getCurrentLanguage());
        assertEquals(SPANISH_TITLES, shownTitles(activity));
    }

    @Test
    public void tappingARowShowsTheLoadingDialogAndOpensTheVerse() {
        // The controller is kept so the test can pause and resume the activity later.
        ActivityController<ListVerseActivity> controller =
                Robolectric.buildActivity(ListVerseActivity.class).setup();
        ListVerseActivity activity = controller.get();
        // Called for its layout side effect, so that row 1 exists to be clicked.
        shownTitles(activity);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rvVerses);

        // Row 1 is the second verse, Apocalipsis 1:3. The click goes to the row's
        // linear_layout_item view, which carries the listener.
        list.getChildAt(1).findViewById(R.id.linear_layout_item).performClick();

        // The click shows a non-cancelable progress dialog before it starts the verse screen.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals("Cargando", shadowOf(progress).getTitle());
        assertFalse(shadowOf(progress).isCancelable());
        // getNextStartedActivity removes the intent from the queue of started activities, so a
        // second call would not return it again.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VerseDisplayActivity.class.getName(), started.getComponent().getClassName());
        // The whole Verse travels as a Parcelable extra under the key "verse".
        assertEquals(SPANISH_TITLES.get(1), ((Verse) started.getParcelableExtra("verse")).getmTitle());

        // Pausing and resuming the list, as when returning from the verse screen, must hide the
        // progress dialog.
        controller.pause().resume();
        assertFalse(progress.isShowing());
    }
}
