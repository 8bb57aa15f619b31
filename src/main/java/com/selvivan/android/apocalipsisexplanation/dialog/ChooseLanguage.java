/*
 * A title-less dialog that switches the app's stored language between Spanish ("es") and English
 * ("en") in AppPreferencesUtil. The constructor pre-checks the radio button that matches the
 * current setting. A click on a checked button writes the new code and asks the owning
 * ListVerseActivity to reload its list. The context passed in must be that activity, because
 * onClick casts it.
 */
package com.selvivan.android.apocalipsisexplanation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;

import com.selvivan.android.apocalipsisexplanation.R;
import com.selvivan.android.apocalipsisexplanation.activity.ListVerseActivity;
import com.selvivan.android.apocalipsisexplanation.util.AppPreferencesUtil;

public class ChooseLanguage extends Dialog implements View.OnClickListener {
    /**
     * Set once in the constructor so that onClick can reach the hosting activity.
     */
    private Context ctx=null;
    public ChooseLanguage(@NonNull Context context) {
        super(context);
        ctx =context;
        // Must run before setContentView; Android rejects window features requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.radiobutton_dialog);
        // Both radio buttons share this dialog as their listener, so onClick tells them apart by
        // view id.
        findViewById(R.id.radioSpanish).setOnClickListener(this);
        findViewById(R.id.radioEnglish).setOnClickListener(this);
        //Check choosen language
        if (AppPreferencesUtil.getSingleton().getCurrentLanguage().equals("en")) {
            ((RadioButton) findViewById(R.id.radioEnglish)).setChecked(true);
        } else {
            ((RadioButton) findViewById(R.id.radioSpanish)).setChecked(true);
        }
    }


    @Override
    public void onClick(View view) {
        // Clicking the already selected button still reports checked as true, so the same language
        // is written again and the list reloads anyway.
        boolean checked = ((RadioButton) view).isChecked();
        // Check which radio button was clicked
        switch(view.getId()) {
            case R.id.radioSpanish:
                if (checked) {
                    AppPreferencesUtil.getSingleton().setCurrentLanguage("es");
                    ((ListVerseActivity) ctx).loadList();
                }
                break;
            case R.id.radioEnglish:
                if (checked) {
                    AppPreferencesUtil.getSingleton().setCurrentLanguage("en");
                    ((ListVerseActivity) ctx).loadList();
                }
                break;
        }
    }
}
