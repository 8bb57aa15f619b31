/*
 * Shows one Verse on a ViewAnimator: the main verse and its explanation, rendered from HTML, with
 * labels picked by the stored language. A left or right swipe on either scroll view or on the
 * animator flips it. The verse is set by newInstance and, after recreation, restored from the
 * "verse" entry written in onSaveInstanceState. Each view creation also shows the first-time hint
 * while that preference flag is set, and installs the toolbar as the action bar. The host activity
 * must implement OnFragmentInteractionListener, or onAttach throws.
 */
package com.selvivan.android.apocalipsisexplanation.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import animation.AnimationFactory;

import com.codesgood.views.JustifiedTextView;
import com.selvivan.android.apocalipsisexplanation.R;
import com.selvivan.android.apocalipsisexplanation.listener.OnSwipeTouchListener;
import com.selvivan.android.apocalipsisexplanation.model.Verse;
import com.selvivan.android.apocalipsisexplanation.util.AppPreferencesUtil;

public class VerseDisplayFragment extends Fragment {
    TextView mTextViewBook;
    JustifiedTextView mExplanationVerse;
    TextView mMainVerse, mTextViewMainVerseTitle, mTextViewExplanation;
    private Verse verse;
    ViewAnimator mViewAnimator;
    Dialog mFirstTimeDialog;

    private OnFragmentInteractionListener mListener;

    public static VerseDisplayFragment newInstance(Verse verse) {
        VerseDisplayFragment fragment = new VerseDisplayFragment();
        // The verse is stored in a plain field, not in the arguments Bundle, so it survives
        // recreation only through onSaveInstanceState.
        fragment.verse = verse;
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework needs a public no-argument constructor to recreate the fragment; after that,
     * the verse field starts as null.
     */
    public VerseDisplayFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // On recreation the saved Parcelable copy replaces the null field; without it, the verse
        // getters below would fail.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("verse")) {
                verse = savedInstanceState
                        .getParcelable("verse");
            }
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_verse_display, container, false);
        //region binds
         mViewAnimator = rootView.findViewById(R.id.contentFrame);
        mMainVerse = rootView.findViewById(R.id.JTextViewMainVerse);
        mExplanationVerse = rootView.findViewById(R.id.JTextViewExplanationVerse);
        mTextViewMainVerseTitle = rootView.findViewById(R.id.textview_main_verse_title);
        mTextViewExplanation = rootView.findViewById(R.id.textViewExplanation);
        mTextViewBook = rootView.findViewById(R.id.textViewBook);
        //endregion
        //region Setting text from db
        if (AppPreferencesUtil.getSingleton().getCurrentLanguage().equals("en")) {
            // English labels apply only for "en"; any other stored code falls through to the
            // Spanish resources.
            mTextViewExplanation.setText(R.string.text_view_spannable_en);
            mTextViewBook.setText(R.string.main_verse_value_en);
        } else {
            mTextViewExplanation.setText(R.string.text_view_spannable);
            mTextViewBook.setText(R.string.main_verse_value);
        }
        // The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists from API 24 (N); older
        // devices use the single-argument form. Both verse strings carry HTML markup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mMainVerse.setText(Html.fromHtml(verse.getmMainVerse(), Html.FROM_HTML_MODE_LEGACY));
            mExplanationVerse.setText(Html.fromHtml(verse.getmExplanationVerse(), Html.FROM_HTML_MODE_LEGACY));
        }else{
            mMainVerse.setText(Html.fromHtml(verse.getmMainVerse()));
            mExplanationVerse.setText(Html.fromHtml(verse.getmExplanationVerse()));
        }
        mTextViewMainVerseTitle.setText(verse.getmTitle());
        //endregion
        //region OnTouch Events
        OnSwipeTouchListener swipeTouchListener =  new OnSwipeTouchListener(getContext()) {
            @Override
            public void onSwipeRight() {
                // Both swipe directions run the same LEFT_RIGHT flip, so swiping either way
                // toggles the displayed face.
                AnimationFactory.flipTransition(mViewAnimator,
                        AnimationFactory.FlipDirection.LEFT_RIGHT);
            }

            @Override
            public void onSwipeLeft() {
                AnimationFactory.flipTransition(mViewAnimator,
                        AnimationFactory.FlipDirection.LEFT_RIGHT);
            }
        };
        ScrollView scrollViewExplanationVerse = rootView.findViewById(R.id.scroll_view_explanation_verse);
        ScrollView scrollViewMainVerse = rootView.findViewById(R.id.scroll_view_main_verse);
        // One listener is shared by both scroll views and the animator, so a swipe that starts on
        // any of them triggers the flip.
        scrollViewExplanationVerse.setOnTouchListener(swipeTouchListener);
        scrollViewMainVerse.setOnTouchListener(swipeTouchListener);
        mViewAnimator.setOnTouchListener(swipeTouchListener);
        //endregion
        // region When the user use the app for the first time a dialog must appear with suggestion message.
        if (AppPreferencesUtil.getSingleton().isFirstTime()) {
            // onCreateDialog is called directly and only the returned Dialog is shown. The
            // fragment is never added, and the dialog appears on every view creation while the
            // first-time flag stays set. onDestroyView dismisses it.
            IsFirstTimeUseDialogFragment firstTimeUseDialogFragment = IsFirstTimeUseDialogFragment.newInstance(getActivity());
            mFirstTimeDialog = firstTimeUseDialogFragment.onCreateDialog(savedInstanceState);
            mFirstTimeDialog.show();
        }
        // endregion
        //region Menu ActionBar
        Toolbar myToolbar = rootView.findViewById(R.id.tool_bar_verse_display);
        ((AppCompatActivity) getActivity()).setSupportActionBar(myToolbar);
        // The home button and the share-menu listener are set up only on API 19 (KitKat) and
        // below; newer versions get no menu click handling here.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
            myToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    boolean eventConsumed = false;
                    switch (item.getItemId()) {
                        case R.id.menu_icon:
                            getActivity().startActivity(Intent.createChooser(sharedIntentMaker(), "Compartir Via"));
                            eventConsumed = true;
                            break;
                    }

                    // Returns false for any item other than menu_icon, so the event is not
                    // consumed here.
                    return eventConsumed;
                }
            });


        }

        //endregion
        return rootView;
    }

    //region Shared Methods
    @SuppressWarnings("deprecation")
    private Intent sharedIntentMaker() {
        // Builds a plain-text share: the subject is the title followed by "#Apocalipsis", and the
        // text is the main verse, then the explanation, then the hashtag.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, verse.getmTitle() + "#Apocalipsis");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Joining the Spanned results with strings calls their toString, so spans are dropped
            // and "<br/>" becomes line breaks. Only the pre-N branch adds a space between the two
            // parts.
            shareIntent.putExtra(Intent.EXTRA_TEXT, "" + Html.fromHtml(verse.getmMainVerse(), Html.FROM_HTML_MODE_LEGACY) +
                    Html.fromHtml("<br/><br/>Explicacion: " + verse.getmExplanationVerse(), Html.FROM_HTML_MODE_LEGACY) + " #Apocalipsis");
        } else {
            shareIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(verse.getmMainVerse()) + " " +
                    Html.fromHtml("<br/><br/>Explicacion: " + verse.getmExplanationVerse()) + " #Apocalipsis");
        }
        return shareIntent;
    }
    //endregion

    //region interface methods and events
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface fails here with a message naming the
            // activity.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the reference so the detached fragment no longer holds the activity.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is null when the first-time flag was clear. Dismissing it avoids leaking its
        // window when the view and activity are torn down.
        if (mFirstTimeDialog != null) {
            mFirstTimeDialog.dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // When the verse is null nothing is written, so onCreateView's containsKey check fails on
        // restore.
        if (verse != null) {
            outState.putParcelable("verse", verse);
        }

    }
    //endregion

}
