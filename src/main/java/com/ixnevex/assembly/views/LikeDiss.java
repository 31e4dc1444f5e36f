/*
 * Horizontal like widget made of a fixed label followed by a badge that shows an article's like
 * count. The count changes only through setLikeNum, and articleItem is a slot for callers to fill
 * and read.
 */
package com.ixnevex.assembly.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;

public class LikeDiss extends LinearLayout {
    public final BadgeView badgeView;
    /**
     * Never assigned in this class; NewsLikePresenter reads it to update the count after a like or
     * an unlike reply.
     */
    public ArticleItem articleItem;

    public LikeDiss(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView label = new TextView(context);
        label.setText(R.string.like);
        addView(label);
        badgeView = new BadgeView(context);
        addView(badgeView);
    }

    public void setLikeNum(ArticleItem item) {
        // The count is shown as plain text, so a count of 0 shows as "0" and the badge is never
        // hidden.
        badgeView.setText(String.valueOf(item.getLikeCount()));
    }

    public static class BadgeView extends TextView {
        public BadgeView(Context context) {
            super(context);
            setTextColor(Color.WHITE);
            // Padding values are raw pixels, not density-independent units.
            setPadding(12, 0, 12, 0);
        }

        public void setBgColor(int color) {
            setBackgroundColor(color);
        }
    }
}
