/*
 * Shows the verse list at launch. Verses are parsed from a JSON asset with Gson and handed to a
 * RecyclerView adapter, which shares one progress dialog with this activity. On the first run the
 * language is set to "es" and a language chooser opens, and the options menu can reopen that
 * chooser later. The loading dialog that the adapter shows while a verse opens is dismissed here
 * when the list comes back into view.
 */
package com.selvivan.android.apocalipsisexplanation.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvivan.android.apocalipsisexplanation.R;
import com.selvivan.android.apocalipsisexplanation.adapter.VersesAdapter;
import com.selvivan.android.apocalipsisexplanation.dialog.ChooseLanguage;
import com.selvivan.android.apocalipsisexplanation.model.Verse;
import com.selvivan.android.apocalipsisexplanation.util.AppPreferencesUtil;
import com.selvivan.android.apocalipsisexplanation.util.JsonAssetLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ListVerseActivity extends AppCompatActivity implements View.OnClickListener{

    private RecyclerView rvVerses;
    private ProgressDialog mProgressDialog;

    /**
     * Must run after setContentView so that findViewById finds the RecyclerView. It also assigns
     * rvVerses, which onCreate uses afterwards, and it creates the progress dialog that onResume
     * dismisses.
     */
    public void loadList(){
        rvVerses = findViewById(R.id.rvVerses);
        String strVerses = JsonAssetLoader.loadJSONFromAsset(this);
        Type listType = new TypeToken<ArrayList<Verse>>(){}.getType();
        Gson gson = new Gson();
        // The TypeToken keeps the ArrayList<Verse> element type that erasure would drop, so Gson
        // builds Verse objects instead of generic maps.
        ArrayList<Verse> verses = gson.fromJson(strVerses, listType);
        mProgressDialog = new ProgressDialog(this);
        VersesAdapter va = new VersesAdapter(this, verses,mProgressDialog);
        rvVerses.setAdapter(va);
        rvVerses.setLayoutManager(new LinearLayoutManager(this));
        rvVerses.setHasFixedSize(true);
        va.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_verse);
        loadList();

        // The default "es" is stored before the dialog opens, so a language is set even if the
        // user dismisses the chooser. The flag is cleared right away, so later launches skip the
        // automatic prompt.
        if(AppPreferencesUtil.getSingleton().isFirstTimeLanguage()){
            AppPreferencesUtil.getSingleton().setCurrentLanguage("es");
            ChooseLanguage clf = new ChooseLanguage(this);
            clf.show();
            AppPreferencesUtil.getSingleton().setIsFirstTimeLanguage(false);
        }

        rvVerses.setOnClickListener(this);
        Toolbar toolbar = findViewById(R.id.tool_bar_verse_display_list);
        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_verse_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item opens the chooser, because the item id is never checked.
        ChooseLanguage clf = new ChooseLanguage(this);
        clf.show();
        return true;
    }

    @Override
    public void onClick(View view) {
    }

    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog is null only if loadList has not run. Dismissing it here clears the loading
        // dialog from a tapped row once the user returns from the verse screen.
        if(mProgressDialog != null){
            mProgressDialog.dismiss();
        }
    }
}
