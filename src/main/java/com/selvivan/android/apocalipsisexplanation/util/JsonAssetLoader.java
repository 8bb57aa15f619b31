/*
 * Reads the verses asset for the stored language into one String: "es" selects verses.json, and
 * any other value selects verses-en.json.
 */
package com.selvivan.android.apocalipsisexplanation.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class JsonAssetLoader {

    public static String loadJSONFromAsset(Context ctx) {
        String json = null;
        try {
            InputStream is;

            // Throws if AppPreferencesUtil.newInstance has not run, since getSingleton is then
            // null.
            if (AppPreferencesUtil.getSingleton().getCurrentLanguage().equals("es")){
                is=  ctx.getAssets().open("verses.json");
            }else{
                is =  ctx.getAssets().open("verses-en.json");
            }

            ByteArrayOutputStream out = new ByteArrayOutputStream();

            byte[] buffer = new byte[4096];

            int count;
            while ((count = is.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }

            is.close();

            // Decoding after the full read keeps UTF-8 characters split across 4096-byte chunks
            // intact.
            json = out.toString("UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

}
