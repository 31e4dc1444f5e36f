package com.youzan.androidsdk.event;

import android.content.Context;

import com.youzan.androidsdk.model.goods.GoodsShareModel;

/** Part of the Youzan browser replacement: receives the share data a page sends. */
public abstract class AbsShareEvent {
    public abstract void call(Context context, GoodsShareModel data);
}
