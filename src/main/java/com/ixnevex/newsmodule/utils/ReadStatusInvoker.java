/*
 * Sits between DataInvokeUtil and the caller's callback: it registers itself as the request's
 * callback and forwards each answer only while the held callback is non-null.
 */
package com.ixnevex.newsmodule.utils;

import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ReadDataReciver;
import com.ixnevex.reslib.util.DataInvokeUtil;

/** Reports a read. After destory() the answer is dropped. */
public class ReadStatusInvoker implements DataInvokeCallBack<ReadDataReciver> {
    private DataInvokeCallBack<ReadDataReciver> callBack;

    public ReadStatusInvoker(DataInvokeCallBack<ReadDataReciver> callBack) {
        this.callBack = callBack;
    }

    public void readStatistics(String id, int type) {
        // Passing this rather than callBack is what lets destory cut off answers still in flight.
        // The type is sent as a decimal string.
        DataInvokeUtil.invoke("read", new ReadDataReciver(), this, "id", id, "type", type + "");
    }

    @Override
    public void success(ReadDataReciver data) {
        if (callBack != null) callBack.success(data);
    }

    @Override
    public void fault(Object data) {
        if (callBack != null) callBack.fault(data);
    }

    public void destory() {
        callBack = null;
    }
}
