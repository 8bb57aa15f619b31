/*
 * Shows one verse taken from the launching intent under the key "verse", placing a
 * VerseDisplayFragment in the container. It also lets the user share the verse title, main text
 * and explanation as plain text. Above KitKat, sharing goes through a ShareActionProvider that is
 * set up when the menu is built. On KitKat and below, the share item opens a chooser from
 * onOptionsItemSelected instead. Both paths build the same intent from mVerse, so mVerse must be
 * set in onCreate before the menu is created.
 */
package com.selvivan.android.apocalipsisexplanation.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.selvivan.android.apocalipsisexplanation.R;
import com.selvivan.android.apocalipsisexplanation.fragment.ExplanationVerseFragment;
import com.selvivan.android.apocalipsisexplanation.fragment.MainVerseFragment;
import com.selvivan.android.apocalipsisexplanation.fragment.VerseDisplayFragment;
import com.selvivan.android.apocalipsisexplanation.model.Verse;

public class VerseDisplayActivity extends AppCompatActivity implements VerseDisplayFragment.OnFragmentInteractionListener, MainVerseFragment.OnFragmentInteractionListener
, ExplanationVerseFragment.OnFragmentInteractionListener{

    private ShareActionProvider mShareActionProvider;
    /**
     * Set once in onCreate and read by sharedIntentMaker each time a share intent is built.
     */
    Verse mVerse;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verse_display);
        // This fails if the intent carries no extras. The "verse" key matches the one
        // VersesAdapter writes, and the cast works because the extra was stored as a Verse.
        mVerse = (Verse)getIntent().getExtras().get("verse");
        VerseDisplayFragment verseDisplayFragment = VerseDisplayFragment.newInstance(mVerse);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.framelayout_container, verseDisplayFragment);
        transaction.commit();

        Toolbar toolbar = findViewById(R.id.tool_bar_verse_display);
        setSupportActionBar(toolbar);
    }

    private Intent sharedIntentMaker(){
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT,mVerse.getmTitle()+"#Apocalipsis");
        // From API 24 the fromHtml overload that takes a mode flag is used, and older versions use
        // the single-argument form. In both, the <br/> tags become line breaks before the Spanned
        // results are concatenated into plain text.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            shareIntent.putExtra(Intent.EXTRA_TEXT, "" + Html.fromHtml(mVerse.getmMainVerse(), Html.FROM_HTML_MODE_LEGACY)
                    + Html.fromHtml("<br/><br/>Explicacion: "+mVerse.getmExplanationVerse(), Html.FROM_HTML_MODE_LEGACY)+" #Apocalipsis");
        }else {
            shareIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(mVerse.getmMainVerse())+" "
                    + Html.fromHtml("<br/><br/>Explicacion: "+mVerse.getmExplanationVerse())+" #Apocalipsis");
        }
        return shareIntent;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_verse_display, menu);

        MenuItem menuShareItem = menu.findItem(R.id.menu_item_share);
        menuShareItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Toast.makeText(VerseDisplayActivity.this,"holalala",Toast.LENGTH_SHORT).show();
                // Returning false leaves the click unconsumed, so the action provider or
                // onOptionsItemSelected still performs the share.
                return false;
            }
        });

        // This check (greater than KITKAT) and the one in onOptionsItemSelected (KITKAT or lower)
        // split the devices between them, so exactly one share path runs on any device.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(menuShareItem);
            mShareActionProvider.setShareIntent(sharedIntentMaker());
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case R.id.menu_item_share:
                if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    // On these versions no action provider is attached, so the chooser is started
                    // by hand with the same intent.
                    startActivity(Intent.createChooser(sharedIntentMaker(), "Compartir Via"));
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void onFragmentInteraction(Uri uri){

    }
}
