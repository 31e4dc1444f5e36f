/*
 * Article model that keeps the server's JSON object as its whole state and reads each field from
 * it on demand. A missing key gives the opt default: 0, false or an empty string. Setters write
 * back into the same object. extendField is the one value kept outside the JSON; toJson merges it
 * back in, and parcelling sends that merged JSON as one string that CREATOR parses again.
 */
package com.ixnevex.model.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixnevex.assembly.interfaces.IJsonParsable;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleItem implements Parcelable, Cloneable, IJsonParsable {
    /** The article as the server gives it; for type 2 its "image" is a JSON array of {"src": …}. */
    private JSONObject json = new JSONObject();
    public String extendField;

    @Override
    public void readFromJson(JSONObject json) {
        this.json = json;
        extendField = json.optString("extendField", null);
    }

    public JSONObject toJson() throws JSONException {
        // The string round trip copies the JSON, so extendField is never written into the stored
        // object; with extendField null, put removes the key instead.
        return new JSONObject(json.toString()).put("extendField", extendField);
    }

    /**
     * JSONObject.put throws a checked JSONException for a null name or a non-finite number, and
     * this rethrows it unchecked.
     */
    private void set(String name, Object value) {
        try {
            json.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public void responseHeader(Header[] headers) {
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * optInt also converts numeric strings: "42" gives 42, while a missing or non-numeric value
     * gives 0.
     */
    public int getId() {
        return json.optInt("id");
    }

    public String getTitle() {
        return json.optString("title");
    }

    public void setTitle(String title) {
        set("title", title);
    }

    public String getUrl() {
        return json.optString("url");
    }

    public void setUrl(String url) {
        set("url", url);
    }

    public String getSummary() {
        return json.optString("summary");
    }

    public void setSummary(String summary) {
        set("summary", summary);
    }

    public int getType() {
        return json.optInt("type");
    }

    /**
     * For type 2 this returns the image array's JSON text, not a single address.
     */
    public String getImage() {
        return json.optString("image");
    }

    public int getFromComponent() {
        return json.optInt("fromComponent");
    }

    public String getShare_title() {
        return json.optString("share_title");
    }

    public String getShare_abstract() {
        return json.optString("share_abstract");
    }

    public String getLogo() {
        return json.optString("logo");
    }

    public int getIsSupport() {
        return json.optInt("isSupport");
    }

    public int getLikeCount() {
        return json.optInt("likeCount");
    }

    public void setLikeCount(int likeCount) {
        set("likeCount", likeCount);
    }

    /**
     * optBoolean also accepts the strings "true" and "false"; any other value gives false.
     */
    public boolean isLinkNews() {
        return json.optBoolean("linkNews");
    }

    public String getContent() {
        return json.optString("content");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            // Rethrown unchecked, because writeToParcel cannot declare a checked exception.
            dest.writeString(toJson().toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final Creator<ArticleItem> CREATOR = new Creator<ArticleItem>() {
        @Override
        public ArticleItem createFromParcel(Parcel in) {
            ArticleItem item = new ArticleItem();
            try {
                // Parses the single string written by writeToParcel, so the restored item gets
                // extendField back from that JSON.
                item.readFromJson(new JSONObject(in.readString()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            return item;
        }

        @Override
        public ArticleItem[] newArray(int size) {
            return new ArticleItem[size];
        }
    };
}
