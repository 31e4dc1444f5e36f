/*
 * Holds one article's like state and turns a click on the like widget into a like or an unlike
 * request. isSupport decides which: 0 sends like and any other value sends unlike, and each reply
 * overwrites isSupport and the widget's count. A user who is not logged in is sent to login
 * instead, unless the server config sets touristSupport to 1. isSupport stays 0 until it is set,
 * for example by LikeRefreshUtils.getLikeStatus.
 */
package com.ixnevex.newsmodule.addnewslike.p;

import android.content.Context;

import com.ixnevex.assembly.views.LikeDiss;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.user.UserInfo;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.DataInvokeUtil;

public class NewsLikePresenter {
    private final LikeDiss likeDiss;
    /**
     * 0 means not liked; toggle treats any other value as liked.
     */
    private int isSupport;
    /**
     * Inner-class instance bound to this presenter, so its replies update this presenter's
     * isSupport and widget.
     */
    public final AddLikeDataInvoke addLikeDataInvoke = new AddLikeDataInvoke();

    public NewsLikePresenter(Context context, LikeDiss likeDiss) {
        this.likeDiss = likeDiss;
    }

    public int getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    public class AddLikeDataInvoke implements DataInvokeCallBack<ArticleItem> {
        public void addNewsLike(ArticleItem item, String userid) {
            DataInvokeUtil.invoke("like", new ArticleItem(), this, "id", item.getId() + "", "userid", userid);
        }

        public void cancelNewsLike(int id, String userid) {
            DataInvokeUtil.invoke("unlike", new ArticleItem(), this, "id", id + "", "userid", userid);
        }

        void toggle(ArticleItem item, Context context) {
            UserInfo userInfo = UserInfo.getUserInfo(context);
            // In tourist mode an empty token passes, and the request then carries the stored user
            // id, which may be empty.
            if (!userInfo.isLogin() && AppFactoryGlobalConfig.getAppServerConfigInfo(context).touristSupport != 1) {
                ToastUtil.show(context, R.string.please_login);
                LoginUtils.invokeLogin(context);
            } else if (isSupport == 0) {
                addNewsLike(item, userInfo.getUserid());
            } else {
                cancelNewsLike(item.getId(), userInfo.getUserid());
            }
        }

        @Override
        public void success(ArticleItem answer) {
            // Takes the server's value from the reply instead of flipping the local one.
            isSupport = answer.getIsSupport();
            // The count changes only when the widget has an article set, while isSupport changes
            // regardless.
            if (likeDiss.articleItem != null) {
                likeDiss.articleItem.setLikeCount(answer.getLikeCount());
                likeDiss.setLikeNum(likeDiss.articleItem);
            }
        }

        @Override
        public void fault(Object data) {
        }
    }

    public static void initLikes(final AddLikeDataInvoke addLikeDataInvoke, LikeDiss likeDiss, LikeDiss.BadgeView badgeView, final ArticleItem item, final Context context) {
        // Wires only the click; badgeView is unused, and item and context are captured for every
        // click.
        likeDiss.setOnClickListener(v -> addLikeDataInvoke.toggle(item, context));
    }
}
