/*
 * An empty fragment whose only member is a callback interface that hands a Uri to its listener.
 */
package com.selvivan.android.apocalipsisexplanation.fragment;

import android.net.Uri;
import android.support.v4.app.Fragment;

public class MainVerseFragment extends Fragment {

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
