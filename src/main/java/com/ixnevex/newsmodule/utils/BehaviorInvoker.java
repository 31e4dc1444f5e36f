/*
 * Reports a read to the "behavior" endpoint with the given id and the current user's id. The
 * receiver is null, so the held callback's success always gets null.
 */
package com.ixnevex.newsmodule.utils;

import android.content.Context;

import com.ixnevex.assembly.interfaces.IJsonParsable;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.user.UserInfo;
import com.ixnevex.reslib.util.DataInvokeUtil;

public class BehaviorInvoker {
    private final DataInvokeCallBack<IJsonParsable> callBack;

    public BehaviorInvoker(DataInvokeCallBack<IJsonParsable> callBack) {
        this.callBack = callBack;
    }

    public void readStatistics(Context context, int id) {
        DataInvokeUtil.invoke("behavior", null, callBack, "id", id + "", "userid", UserInfo.getUserInfo(context).getUserid());
    }
}
