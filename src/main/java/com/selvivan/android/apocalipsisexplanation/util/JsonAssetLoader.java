package com.selvivan.android.apocalipsisexplanation.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class JsonAssetLoader {

    /**
     * Reads the whole verse file for the current language as UTF-8, or returns null on
     * IOException.
     */
    public static String loadJSONFromAsset(Context ctx) {
        String json = null;
        try {
            InputStream is;

            // Every language except "es" gets the English file.
            if (AppPreferencesUtil.getSingleton().getCurrentLanguage().equals("es")){
                is=  ctx.getAssets().open("verses.json");
            }else{
                is =  ctx.getAssets().open("verses-en.json");
            }

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

}
