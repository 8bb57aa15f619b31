/*
 * Holds a verse's title, text and explanation. ORMLite stores it in the verse table, and it
 * travels between activities as a Parcelable.
 */
package com.selvivan.android.apocalipsisexplanation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One verse of Revelation with its explanation. Gson fills it from the verse files by these field
 * names; the texts may hold HTML.
 */
@DatabaseTable(tableName = "verse")
public class Verse extends BaseDBModel<Verse> implements Parcelable {
    @DatabaseField
    String mTitle;
    @DatabaseField
    String mMainVerse;
    @DatabaseField
    String mExplanationVerse;

    /**
     * ORMLite and Gson need an empty constructor.
     */
    public Verse() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them: id, title, main verse, explanation.
     * Changing one order without the other would shift every field into the wrong slot.
     */
    protected Verse(Parcel in) {
        id = in.readInt();
        mTitle = in.readString();
        mMainVerse = in.readString();
        mExplanationVerse = in.readString();
    }

    /**
     * Rebuilds a Verse from a parcel, for example when an Intent extra is read back with
     * getParcelableExtra.
     */
    public static final Creator<Verse> CREATOR = new Creator<Verse>() {
        @Override
        public Verse createFromParcel(Parcel in) {
            return new Verse(in);
        }

        @Override
        public Verse[] newArray(int size) {
            return new Verse[size];
        }
    };

    public String getmTitle() {
        return mTitle;
    }

    public String getmMainVerse() {
        return mMainVerse;
    }

    public String getmExplanationVerse() {
        return mExplanationVerse;
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(mTitle);
        dest.writeString(mMainVerse);
        dest.writeString(mExplanationVerse);
    }
}
