/*
 * Fetches an article's like state for the current user and copies it into the presenter and the
 * like widget.
 */
package com.ixnevex.newsmodule.addnewslike;

import android.content.Context;

import com.ixnevex.assembly.views.LikeDiss;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.user.UserInfo;
import com.ixnevex.newsmodule.addnewslike.p.NewsLikePresenter;
import com.ixnevex.reslib.util.DataInvokeUtil;

public class LikeRefreshUtils {
    public static void getLikeStatus(Context context, int id, final NewsLikePresenter presenter, final LikeDiss likeDiss) {
        // The request carries the article id and the stored user id, which is empty when none is
        // saved.
        DataInvokeUtil.invoke("article", new ArticleItem(), new DataInvokeCallBack<ArticleItem>() {
            @Override
            public void success(ArticleItem article) {
                presenter.setIsSupport(article.getIsSupport());
                // Shows the fetched count but leaves likeDiss.articleItem as it was.
                likeDiss.setLikeNum(article);
            }

            // On failure the presenter and the widget keep their earlier state.
            @Override
            public void fault(Object data) {
            }
        }, "id", id + "", "userid", UserInfo.getUserInfo(context).getUserid());
    }
}
