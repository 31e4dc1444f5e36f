/*
 * Follows, unfollows or checks follow status for an id, and shows the result in a TextView's text
 * and Boolean tag. Each call disables the view, records the operation in lastMethod along with the
 * id and view, and reads access_token from shared config. With no token it calls spiderAuth first;
 * SpiderFactoryCallBack then saves the returned token and reruns the operation recorded in
 * lastMethod. Because this state lives in fields, an instance tracks one operation at a time, and
 * a new call overwrites the id, view and lastMethod of the one before.
 */
package com.ixnevex.newsmodule.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixnevex.assembly.interfaces.LoadNetworkBack;
import com.ixnevex.assembly.util.ConfiguRation;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.user.UserInfo;
import com.ixnevex.newsmodule.R;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.ixnevex.reslib.view.AttentionSimpleDialog;

import org.json.JSONObject;

public class SpiderUtil {
    private Context context;
    private SpiderAttentionInvoker invoker;
    /**
     * Holds attention, unAttention or checkIsAttentioned, and decides which operation is retried
     * after a token arrives.
     */
    public int lastMethod;
    public static final int attention = 10;
    public static final int unAttention = 11;
    public static final int checkIsAttentioned = 12;
    String attentionedId;
    AttentionSimpleDialog dialog;
    TextView textView;

    public SpiderUtil(Context context) {
        this.context = context;
        dialog = new AttentionSimpleDialog(context);
    }

    public void attention(String attentionedId, TextView textView) {
        // The view stays disabled until one of the callbacks re-enables it. The dialog is
        // dismissed only in SpiderFactoryCallBack.
        textView.setEnabled(false);
        dialog.show();
        lastMethod = attention;
        this.attentionedId = attentionedId;
        this.textView = textView;
        // An empty token routes through spiderAuth, whose callback calls this method again once a
        // token is stored.
        String token = new ConfiguRation(context).getShardString("access_token", "");
        if (TextUtils.isEmpty(token)) {
            spiderAuth();
        } else {
            invoker = new SpiderAttentionInvoker(new SpiderFactoryCallBack());
            invoker.attention(token, attentionedId);
        }
    }

    public void unAttention(String attentionedId, TextView textView) {
        textView.setEnabled(false);
        dialog.show();
        lastMethod = unAttention;
        this.attentionedId = attentionedId;
        this.textView = textView;
        String token = new ConfiguRation(context).getShardString("access_token", "");
        if (TextUtils.isEmpty(token)) {
           spiderAuth();
        } else {
            invoker = new SpiderAttentionInvoker(new SpiderFactoryCallBack());
            invoker.unAttention(token, attentionedId);
        }
    }

    /**
     * Requests a token with the logged-in user's token and id. The reply arrives in
     * SpiderFactoryCallBack.success, which reruns lastMethod.
     */
    public void spiderAuth() {
        invoker = new SpiderAttentionInvoker(new SpiderFactoryCallBack());
        UserInfo userInfo = UserInfo.getUserInfo(context);
        invoker.spiderAuth(userInfo.getToken(), userInfo.getUserid());
    }

    /**
     * Unlike attention and unAttention, this shows no dialog.
     */
    public void checkIsAttentioned(String attentionedId, final TextView textView) {
        textView.setEnabled(false);
        lastMethod = checkIsAttentioned;
        this.attentionedId = attentionedId;
        this.textView = textView;
        String token = new ConfiguRation(context).getShardString("access_token", "");
        if (TextUtils.isEmpty(token)) {
           spiderAuth();
        } else {
            // The check bypasses the invoker and uses its own callback. On state 200, text and tag
            // come from isAttentend; state 800 calls spiderAuth; any other state only re-enables
            // the view.
            DataInvokeUtil.checkIsAttentioned(attentionedId, token, new LoadNetworkBack<SpiderReceiver>() {
                @Override
                public void Suceess(SpiderReceiver data) {
                    textView.setEnabled(true);
                    if (data.state == 200) {
                        if (data.isAttentend) {
                            textView.setText(context.getResources().getString(R.string.spider_followed));
                            textView.setTag(true);
                        } else {
                            textView.setText(context.getResources().getString(R.string.spider_follow));
                            textView.setTag(false);
                        }
                    } else if (data.state == 800) {
                        spiderAuth();
                    }
                }

                @Override
                public void Failure(Object data) {
                    // Failures fall back to the not-followed text with tag false.
                    textView.setEnabled(true);
                    textView.setText(context.getResources().getString(R.string.spider_follow));
                    textView.setTag(false);
                }

                @Override
                public void otherData(String data) {
                    // Unparsed replies get the same not-followed fallback.
                    textView.setEnabled(true);
                    textView.setText(context.getResources().getString(R.string.spider_follow));
                    textView.setTag(false);
                }

            }, new SpiderReceiver());
        }

    }

    /**
     * Handles replies to spiderAuth, attention and unAttention, all of which share this callback
     * type.
     */
    class SpiderFactoryCallBack implements DataInvokeCallBack<SpiderFactoryReceiver> {

        @Override
        public void success(SpiderFactoryReceiver t) {
            textView.setEnabled(true);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (t.state) {
                // A returned token is saved and the pending operation retried. The return skips
                // the handling below, so the retry's own callback sets the final result.
                if (t.access_token != null && !TextUtils.isEmpty(t.access_token)) {
                    new ConfiguRation(context).shardString("access_token", t.access_token);
                    if (lastMethod == attention) {
                        attention(attentionedId, textView);
                        return;
                    } else if (lastMethod == unAttention) {
                        unAttention(attentionedId, textView);
                        return;
                    } else if (lastMethod == checkIsAttentioned) {
                        checkIsAttentioned(attentionedId, textView);
                        return;
                    }

                }
                // Reached when state is true but the reply carries no token. Attention sets the
                // followed text with tag true, and unAttention sets the follow text with tag
                // false.
                if (lastMethod == attention) {
                    Utility.showToast(context, context.getResources().getString(R.string.spider_followed));
                    textView.setText(context.getResources().getString(R.string.spider_followed));
                    textView.setTag(true);
                } else if (lastMethod == unAttention) {
                    Utility.showToast(context, context.getResources().getString(R.string.spider_followe_cancel));
                    textView.setText(context.getResources().getString(R.string.spider_follow));
                    textView.setTag(false);
                } else if (lastMethod == checkIsAttentioned) {
                    //do nothing
                }

            } else {
                // On a false state, only an error hd_code of 800 calls spiderAuth. A missing error
                // object counts as 0, so nothing more happens and the view stays enabled with its
                // old text.
                JSONObject errorJson = t.orginData.optJSONObject("error");
                int hd_code = errorJson == null ? 0 : errorJson.optInt("hd_code");
                if (hd_code == 800) {
                    spiderAuth();
                }

            }

        }

        @Override
        public void fault(Object data) {
            // A failed request only dismisses the dialog and re-enables the view, so the text and
            // tag keep their earlier values.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            textView.setEnabled(true);
        }
    }
}
