package com.ixnevex.model.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixnevex.assembly.interfaces.IJsonParsable;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/** A news article. Its JSON form serves the server's answers, the Parcel and the stored collection. */
public class ArticleItem implements Parcelable, Cloneable, IJsonParsable {
    private int id;
    private String title;
    private String url;
    private String summary;
    private int type;
    /** For type 2, a JSON array of {"src": …}. */
    private String image;
    private int fromComponent;
    private String share_title;
    private String share_abstract;
    private String logo;
    private int isSupport;
    private int likeCount;
    private boolean linkNews;
    private String content;
    public String extendField;

    @Override
    public void readFromJson(JSONObject json) {
        id = json.optInt("id");
        title = json.optString("title");
        url = json.optString("url");
        summary = json.optString("summary");
        type = json.optInt("type");
        image = json.optString("image");
        fromComponent = json.optInt("fromComponent");
        share_title = json.optString("share_title");
        share_abstract = json.optString("share_abstract");
        logo = json.optString("logo");
        isSupport = json.optInt("isSupport");
        likeCount = json.optInt("likeCount");
        linkNews = json.optBoolean("linkNews");
        content = json.optString("content");
        extendField = json.optString("extendField", null);
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("id", id).put("title", title).put("url", url).put("summary", summary)
                .put("type", type).put("image", image).put("fromComponent", fromComponent)
                .put("share_title", share_title).put("share_abstract", share_abstract).put("logo", logo)
                .put("isSupport", isSupport).put("likeCount", likeCount).put("linkNews", linkNews)
                .put("content", content).put("extendField", extendField);
    }

    @Override
    public void responseHeader(Header[] headers) {
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public int getFromComponent() {
        return fromComponent;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_abstract() {
        return share_abstract;
    }

    public String getLogo() {
        return logo;
    }

    public int getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLinkNews() {
        return linkNews;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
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
