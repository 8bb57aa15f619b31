/*
 * Binds a list of verses to RecyclerView rows that show each verse's title. Tapping a row shows
 * the shared progress dialog and starts VerseDisplayActivity with the tapped verse in the "verse"
 * extra. The context and dialog both come from the owning activity, which dismisses the dialog
 * when it resumes.
 */
package com.selvivan.android.apocalipsisexplanation.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvivan.android.apocalipsisexplanation.R;
import com.selvivan.android.apocalipsisexplanation.activity.VerseDisplayActivity;
import com.selvivan.android.apocalipsisexplanation.model.Verse;

import java.util.List;

public class VersesAdapter extends RecyclerView.Adapter<VersesAdapter.ViewHolder> {
    /**
     * Caches the title view and the clickable row layout, so each bind skips the findViewById
     * lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTextView;
        public LinearLayout linearLayout;

        public ViewHolder(View itemView)
        {

            super(itemView);
            nameTextView = itemView.findViewById(R.id.verse_name);
            linearLayout = itemView.findViewById(R.id.linear_layout_item);
        }
    }
    private List<Verse> mVerses;
    private Context mContext;
    private ProgressDialog mProgressDialog;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View verseView = inflater.inflate(R.layout.item_verse, parent, false);

        return new ViewHolder(verseView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // A new listener is set on every bind, so a recycled row opens the verse for the position
        // it was last bound to.
        final Verse verse = mVerses.get(position);

        viewHolder.nameTextView.setText(verse.getmTitle());
        viewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With setCancelable(false) the back button cannot close the dialog either, so it
                // stays up until ListVerseActivity.onResume dismisses it.
                mProgressDialog.setTitle("Cargando");
                mProgressDialog.setMessage("Esperar mientras carga...");
                mProgressDialog.setCancelable(false); // disable dismiss by tapping outside of the dialog
                mProgressDialog.show();

                Verse verse = mVerses.get(position);
                Intent i = new Intent(mContext , VerseDisplayActivity.class);
                i.putExtra("verse",verse);
                mContext.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Assumes a non-null list, because the constructor stores whatever it receives.
        return mVerses.size();
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it appear after
     * notifyDataSetChanged.
     */
    public VersesAdapter(Context context, List<Verse> verses, ProgressDialog progressDialog) {
        mVerses= verses;
        mContext = context;
        mProgressDialog = progressDialog;
    }

    private Context getContext(){
        return mContext;
    }
}
