package com.selvivan.android.apocalipsisexplanation.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.selvivan.android.apocalipsisexplanation.R;
import com.selvivan.android.apocalipsisexplanation.util.AppPreferencesUtil;

import java.lang.ref.WeakReference;

/**
 * Dialog shown on first use. Its only button clears the first-time flag.
 */
public class IsFirstTimeUseDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    private static IsFirstTimeUseDialogFragment isFirstTimeUseDialogFragment = null;
    private WeakReference<Activity> activity;

    /**
     * Every call returns the same static instance. The stored activity is replaced on each call,
     * so the dialog is always built against the latest caller. It is held weakly, so the static
     * instance does not keep a finished activity alive.
     */
    public static IsFirstTimeUseDialogFragment newInstance(Activity activity) {

        if(isFirstTimeUseDialogFragment == null){
            isFirstTimeUseDialogFragment = new IsFirstTimeUseDialogFragment();
            isFirstTimeUseDialogFragment.activity = new WeakReference<>(activity);
            return isFirstTimeUseDialogFragment;
        }

        isFirstTimeUseDialogFragment.activity = new WeakReference<>(activity);
        return isFirstTimeUseDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.get());
        // Only "es" gets the Spanish strings. Any other value, "en" included, uses the English
        // ones.
        if (AppPreferencesUtil.getSingleton().getCurrentLanguage().equals("es")){
            builder.setMessage(R.string.dialog_text)
                    .setPositiveButton(R.string.no_show_again_text, this);
        }else
            builder.setMessage(R.string.dialog_text_en)
                    .setPositiveButton(R.string.no_show_again_text_en, this);

        // Create the AlertDialog object and return it
        return builder.create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button reaches here. Closing the dialog any other way leaves the flag
        // untouched.
        AppPreferencesUtil.getSingleton().setIsFirstTime(false);
    }


}
