/*
 * Calls the "spider/attention", "spider/unattention" and "spider/auth" endpoints. Every call
 * parses into a fresh SpiderFactoryReceiver and answers through the one callback given at
 * construction.
 */
package com.ixnevex.newsmodule.utils;

import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.reslib.util.DataInvokeUtil;

public class SpiderAttentionInvoker {
    private final DataInvokeCallBack<SpiderFactoryReceiver> callBack;

    public SpiderAttentionInvoker(DataInvokeCallBack<SpiderFactoryReceiver> callBack) {
        this.callBack = callBack;
    }

    public void attention(String token, String id) {
        DataInvokeUtil.invoke("spider/attention", new SpiderFactoryReceiver(), callBack, "access_token", token, "id", id);
    }

    public void unAttention(String token, String id) {
        DataInvokeUtil.invoke("spider/unattention", new SpiderFactoryReceiver(), callBack, "access_token", token, "id", id);
    }

    public void spiderAuth(String token, String userid) {
        // This endpoint takes the key "token", where the other two send "access_token".
        DataInvokeUtil.invoke("spider/auth", new SpiderFactoryReceiver(), callBack, "token", token, "userid", userid);
    }
}
