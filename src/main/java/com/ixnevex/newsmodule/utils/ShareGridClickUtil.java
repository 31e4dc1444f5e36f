/*
 * Dispatches a tap on a share-grid cell to the matching action for an article: collect or
 * uncollect, open comments, copy the link, share to a social platform, or toggle a like. The
 * cell's label is looked up by position in the grid data and compared against the grid's label
 * constants in a fixed order, and the first match wins. Both the copied link and every shared link
 * pass through handleShareUrlParam. That method strips user and share-metadata query parameters
 * and appends share=true. The like action without a login either likes anonymously or goes to
 * intoLogin, depending on the server config.
 */
package com.ixnevex.newsmodule.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.user.UserInfo;
import com.ixnevex.model.utils.WebUrlContractParam;
import com.ixnevex.model.utils.WebViewUtils;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.CommentActivity;
import com.ixnevex.newsmodule.addnewslike.p.NewsLikePresenter;
import com.ixnevex.reslib.analysis.AnalysisUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareInfo;
import com.ixnevex.umeng_social_sdk_res_lib.utils.ShareGridDataUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class ShareGridClickUtil {

    /**
     * position must be a valid index into BaseShareGridData. A label that matches no branch does
     * nothing, and the Likes branch is skipped entirely when newsLikePresenter is null.
     */
    public static void ShareGridClickHandle(ShareGridDataUtil shareGridDataUtil, int position, ArticleItem articleItem, CatalogItem catalogItem, Activity context, NewsLikePresenter newsLikePresenter) {
        String label = shareGridDataUtil.BaseShareGridData.get(position).label;
        UserInfo userInfo = UserInfo.getUserInfo(context);
        if (shareGridDataUtil.CancelCollection.equals(label)) {
            // Without a login the user id is set to the literal "UserInfo", so the collection
            // entry is deleted under that id.
            if (!userInfo.isLogin()) {
                userInfo.setUserid("UserInfo");
            }
            CollectionUtils.deleteCollectionNewsItem(context, userInfo.getUserid(), articleItem);
        } else if (shareGridDataUtil.Collection.equals(label)) {
            // Same rule as above: the entry is added under the id "UserInfo" when no user is
            // logged in.
            if (!userInfo.isLogin()) {
                userInfo.setUserid("UserInfo");
            }
            try {
                // The clone keeps the caller's article unchanged when extendField is set to the
                // catalog id. Any exception, including a null catalogItem or articleItem, is
                // caught and the item is not collected.
                ArticleItem copy = (ArticleItem) articleItem.clone();// 拷贝一份
                copy.extendField = catalogItem.getCatid(); // 分组编号
                CollectionUtils.addCollectionNewsItem(context, userInfo.getUserid(), copy);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (shareGridDataUtil.Comment.equals(label)) { // 进入评论界面
            Intent intent = new Intent();
            // The whole article goes to the comment screen as the "data" extra.
            intent.putExtra("data", articleItem);
            intent.setClass(context, CommentActivity.class);
            context.startActivity(intent);
        } else if (shareGridDataUtil.CopyLink.equals(label)) { // 复制链接
            // The success toast is shown only for a non-empty URL, and the text copied is the
            // cleaned share URL rather than the raw one.
            if (articleItem != null && !TextUtils.isEmpty(articleItem.getUrl())) {
                Utility.copyText(handleShareUrlParam(articleItem.getUrl()), context);
                ToastUtil.show(context, R.string.copylink_success);
            } else {
                ToastUtil.show(context, R.string.copylink_failed);
            }
        } else if (shareGridDataUtil.WeiXinFriend.equals(label)) { // 微信好友
            share(SHARE_MEDIA.WEIXIN, articleItem, context);
        } else if (shareGridDataUtil.WeiXinCircle.equals(label)) { // 朋友圈
            share(SHARE_MEDIA.WEIXIN_CIRCLE, articleItem, context);
        } else if (shareGridDataUtil.SinaWeiBo.equals(label)) { // 新浪微博
            share(SHARE_MEDIA.SINA, articleItem, context);
        } else if (shareGridDataUtil.QQ.equals(label)) {
            share(SHARE_MEDIA.QQ, articleItem, context);
        } else if (shareGridDataUtil.QQZone.equals(label)) {
            share(SHARE_MEDIA.QZONE, articleItem, context);
        } else if (shareGridDataUtil.RenRen.equals(label)) {
            share(SHARE_MEDIA.RENREN, articleItem, context);
        } else if (ShareGridDataUtil.Likes.equals(label) && newsLikePresenter != null) {
            if (userInfo.isLogin()) {
                if (newsLikePresenter != null) {
                    // A getIsSupport value of 0 adds a like and 1 cancels it. Any other value does
                    // nothing.
                    if (newsLikePresenter.getIsSupport() == 0) {
                        newsLikePresenter.addLikeDataInvoke.addNewsLike(articleItem, userInfo.getUserid());
                    } else if (newsLikePresenter.getIsSupport() == 1) {
                        newsLikePresenter.addLikeDataInvoke.cancelNewsLike(articleItem.getId(), userInfo.getUserid());
                    }
                }
            } else {//登录状态不检查是否允许无用户点赞
                // Without a login, a touristSupport value of 1 in the server config lets the like
                // go through with an empty user id; otherwise the user is sent to login.
                if (AppFactoryGlobalConfig.getAppServerConfigInfo(context).touristSupport == 1) {
                    newsLikePresenter.addLikeDataInvoke.addNewsLike(articleItem, "");
                } else {
                    intoLogin(context);
                }
            }
        }
    }

    /**
     * Runs the same label dispatch without an article. Besides setting the user id for the two
     * collection labels, only Comment and Likes have an effect: Comment opens the comment screen
     * with no extra, and Likes prompts for login when no user is logged in.
     */
    public static void ShareGridClickHandleBitmap(ShareGridDataUtil shareGridDataUtil,
            int position, Activity context, NewsLikePresenter newsLikePresenter){
        String label = shareGridDataUtil.BaseShareGridData.get(position).label;
        UserInfo userInfo = UserInfo.getUserInfo(context);
        if (shareGridDataUtil.CancelCollection.equals(label)) {
            if (!userInfo.isLogin()) {
                userInfo.setUserid("UserInfo");
            }
        } else if (shareGridDataUtil.Collection.equals(label)) {
            if (!userInfo.isLogin()) {
                userInfo.setUserid("UserInfo");
            }
        } else if (shareGridDataUtil.Comment.equals(label)) { // 进入评论界面
            Intent intent = new Intent();
            intent.setClass(context, CommentActivity.class);
            context.startActivity(intent);
        } else if (shareGridDataUtil.CopyLink.equals(label)) { // 复制链接
        } else if (shareGridDataUtil.WeiXinFriend.equals(label)) { // 微信好友
        } else if (shareGridDataUtil.WeiXinCircle.equals(label)) { // 朋友圈
        } else if (shareGridDataUtil.SinaWeiBo.equals(label)) { // 新浪微博
        } else if (shareGridDataUtil.QQ.equals(label)) {
        } else if (shareGridDataUtil.QQZone.equals(label)) {
        } else if (shareGridDataUtil.RenRen.equals(label)) {
        } else if (ShareGridDataUtil.Likes.equals(label)) {
            if (!userInfo.isLogin()) {
                intoLogin(context);
            } else {
                if(newsLikePresenter != null){
                    if (newsLikePresenter.getIsSupport() == 0) {
                    } else if (newsLikePresenter.getIsSupport() == 1) {
                    }
                }
            }
        }
    }

    /**
     * Builds a SocialShareInfo from the article and hands it to SocialShareControl for the given
     * platform, recording the share through AnalysisUtils first. A null article only shows the
     * share-failed toast.
     */
    public static void share(SHARE_MEDIA share_media, ArticleItem articleItem, Activity context) {
        if(articleItem != null){
            //分享统计
            AnalysisUtils.shareAnalysis(context, share_media.toString(), articleItem);

            String imageUrl = "";
            // For type 2, the image is the src of the first object in the JSON array returned by
            // getImage(), and a JSON parse error leaves imageUrl empty. Other types use getLogo()
            // instead.
            if(articleItem.getType() == 2){
                try {
                    JSONArray array = new JSONArray(articleItem.getImage());
                    if(array.length() > 0){
                        imageUrl = array.optJSONObject(0).optString("src");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The config summary is used as the default only when getFromComponent() is not 1. The
            // article's own summary overrides it. If both are empty, " \t" is used, so for example
            // an empty summary with fromComponent 1 yields " \t" and the abstract passed on is
            // never empty.
            String abstractStr = "";
            if (articleItem.getFromComponent() != 1)
            abstractStr = AppFactoryGlobalConfig.getAppServerConfigInfo(context).getArticle_summary();

            if(!TextUtils.isEmpty(articleItem.getSummary())) {
                abstractStr = articleItem.getSummary();
            } else if(TextUtils.isEmpty(abstractStr)) {
                abstractStr = " \t";
            }

            // For fromComponent 1 and type 4, a non-empty share_title and share_abstract replace
            // the title and abstract. Since the type here is 4, the image is always getLogo().
            if (articleItem.getFromComponent() == 1 && articleItem.getType() == 4 ) {
                String share_title = articleItem.getTitle();
                if(articleItem.getShare_title()!=null && !TextUtils.isEmpty(articleItem.getShare_title())){
                    share_title = articleItem.getShare_title();
                }else if(TextUtils.isEmpty(share_title)) {
                    share_title = " \t";
                }

                if(articleItem.getShare_abstract()!=null && !TextUtils.isEmpty(articleItem.getShare_abstract())){
                    abstractStr = articleItem.getShare_abstract();
                }
                SocialShareInfo ssinfo = new SocialShareInfo(articleItem.getUrl(), share_title, abstractStr, articleItem.getType() == 2 ? imageUrl : articleItem.getLogo());
                // shareUrl is replaced after construction, so the platform receives the cleaned
                // URL.
                ssinfo.shareUrl = handleShareUrlParam(ssinfo.shareUrl);
                SocialShareControl.share(context, share_media, ssinfo);
            } else {
                // An empty title becomes " \t", the same placeholder used for the abstract.
                String title = articleItem.getTitle();
                if(TextUtils.isEmpty(title)){
                    title = " \t";
                }
                SocialShareInfo ssinfo = new SocialShareInfo(articleItem.getUrl(), title, abstractStr, articleItem.getType() == 2 ? imageUrl : articleItem.getLogo());
                ssinfo.shareUrl = handleShareUrlParam(ssinfo.shareUrl);
                SocialShareControl.share(context, share_media, ssinfo);
            }
        } else {
            ToastUtil.show(context, R.string.share_failed);
        }
    }

    /**
     * 处理分享链接的参数：
     * 1. 去掉无用 的参数，如：APP共有的参数：userName, nickname, avatar, mobile, token, uid, userid； app_share_title, app_share_summary, app_share_logo, mfSign
     * 2. 加上share=true
     * @param url
     * @return
     */
    public static String handleShareUrlParam(String url) {
        // A null or empty url returns an empty string.
        String shareUrl = "";
        if (!TextUtils.isEmpty(url)) {
            Map<String, String> paramMap = WebViewUtils.getUrlParms(url);

            //如果不是appfactory的网页，去掉APP共有的参数：userName, nickname, avatar, mobile, token, uid, userid，否则是appfactory的网页是需要添加操作用户的同时故需要保留
            if (!paramMap.containsKey("appfactoryHaveUser") || !"true".equals(paramMap.get("appfactoryHaveUser"))) {
                // User parameters are kept only when appfactoryHaveUser is exactly "true"; any
                // other value or its absence removes them.
                removeKey(paramMap, "userName", "nickname",
                        "avatar", "mobile",
                        "token", "uid", "userid");
            }

            //去掉特有参数：app_share_title, app_share_summary, app_share_logo, mfSign
            removeKey(paramMap, "app_share_title", "app_share_summary",
                    "app_share_logo", "mfSign");

            // Adding share=true replaces any share value already in the query.
            paramMap.put("share", "true");

            url = !TextUtils.isEmpty(url) && url.contains("?") ? url.substring(0, url.indexOf("?")) : url;

            shareUrl = url.concat("?").concat(WebUrlContractParam.parseMap2HTTPParam(paramMap));
        }

        return shareUrl;
    }

    /**
     * 移除Map中的key
     * @param smap
     * @param keys
     */
    protected static void removeKey(Map<String, String> smap, String ...keys) {
        // Null or empty key lists are ignored, as are empty keys and keys absent from the map.
        if (keys != null && keys.length > 0) {
            for (String key : keys) {
                if (!TextUtils.isEmpty(key) && smap.containsKey(key)) {
                    smap.remove(key);
                }
            }
        }
    }

    /**
     * Shows the please-login toast, then starts the login flow through LoginUtils.
     */
    protected static void intoLogin(Context context){
        ToastUtil.show(context, R.string.please_login);
        LoginUtils.invokeLogin(context);
    }
}
