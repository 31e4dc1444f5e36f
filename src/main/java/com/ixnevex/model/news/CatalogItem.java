/*
 * Parcelable catalogue entry made of an id and a name, both strings, which are written and read in
 * that order.
 */
package com.ixnevex.model.news;

import android.os.Parcel;
import android.os.Parcelable;

public class CatalogItem implements Parcelable {
    private String catid;
    private String catname;

    public CatalogItem(String catid, String catname) {
        this.catid = catid;
        this.catname = catname;
    }

    public String getCatid() {
        return catid;
    }

    public String getCatname() {
        return catname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match createFromParcel, which reads catid first.
        dest.writeString(catid);
        dest.writeString(catname);
    }

    public static final Creator<CatalogItem> CREATOR = new Creator<CatalogItem>() {
        @Override
        public CatalogItem createFromParcel(Parcel in) {
            // Java evaluates arguments from left to right, so the first readString fills catid,
            // matching writeToParcel.
            return new CatalogItem(in.readString(), in.readString());
        }

        @Override
        public CatalogItem[] newArray(int size) {
            return new CatalogItem[size];
        }
    };
}
