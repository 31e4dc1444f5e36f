/*
 * View side of the micro-live screen, driven by MicroLivePrestener: it sets up, receives live
 * entries, hides loading and tears down.
 */
package com.ixnevex.newsmodule.activity.microlive;

import com.ixnevex.newsmodule.microlive.LivesType3;

import java.util.List;

public interface IMicroLiveView {
    void initView();

    void updateVideoLiveStream(List<LivesType3> data);

    void hideLoadingView();

    void destory();
}
