/*
 * Builds the item list for the share grid. Each ShareGridItem pairs a text label with a drawable
 * in one fixed order, and callers can remove entries by label before handing the list to a grid.
 */
package com.ixnevex.umeng_social_sdk_res_lib.utils;

import android.content.Context;

import com.ixnevex.newsmodule.R;

import java.util.ArrayList;
import java.util.List;

public class ShareGridDataUtil {
    /**
     * Static, unlike the other labels, so every instance shares it and reassigning it changes all
     * of them.
     */
    public static String Likes = "点赞";
    public String CancelCollection = "取消收藏";
    public String Collection = "收藏";
    public String Comment = "评论";
    public String CopyLink = "复制链接";
    public String WeiXinFriend = "微信好友";
    public String WeiXinCircle = "朋友圈";
    public String SinaWeiBo = "新浪微博";
    public String QQ = "QQ";
    public String QQZone = "QQ空间";
    public String RenRen = "人人网";
    public List<ShareGridItem> BaseShareGridData = new ArrayList<>();

    public void initBaseShareGridData(Context context) {
        // Cleared first, so calling init twice never doubles the list.
        BaseShareGridData.clear();
        String[] labels = {WeiXinFriend, WeiXinCircle, SinaWeiBo, QQ, QQZone, RenRen, Collection, CancelCollection, Comment, CopyLink, Likes};
        // Parallel to labels. Both arrays must keep the same length and order, or labels get the
        // wrong icons or the loop runs past the end of icons.
        int[] icons = {R.drawable.share_weixin, R.drawable.share_weixin_circle, R.drawable.share_sina, R.drawable.share_qq,
                R.drawable.share_qzone, R.drawable.share_renren, R.drawable.share_collection, R.drawable.share_cancel_collection,
                R.drawable.share_comment, R.drawable.share_copylink, R.drawable.share_likes};
        for (int i = 0; i < labels.length; i++) {
            BaseShareGridData.add(new ShareGridItem(labels[i], icons[i]));
        }
    }

    public void removeGridItem(String label) {
        // Removes every item whose label text equals the argument.
        BaseShareGridData.removeIf(item -> item.label.equals(label));
    }

    public static class ShareGridItem {
        public String label;
        public int icon;

        public ShareGridItem(String label, int icon) {
            this.label = label;
            this.icon = icon;
        }
    }
}
