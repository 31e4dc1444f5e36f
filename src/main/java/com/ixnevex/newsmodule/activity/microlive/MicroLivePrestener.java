/*
 * Passes loaded live entries to an IMicroLiveView and lets it go on destory, after which every
 * further call is ignored.
 */
package com.ixnevex.newsmodule.activity.microlive;

import com.ixnevex.newsmodule.microlive.LivesType3;

import java.util.List;

public class MicroLivePrestener {
    private IMicroLiveView view;

    public MicroLivePrestener(IMicroLiveView view) {
        this.view = view;
    }

    /** Hands the loaded live entries (null when the load failed) to the view, until destory(). */
    void showLives(List<LivesType3> lives) {
        if (view == null) return;
        if (lives != null) view.updateVideoLiveStream(lives);
        // Runs on success and on failure alike, so loading ends either way.
        view.hideLoadingView();
    }

    public void destory() {
        if (view != null) view.destory();
        // Cleared after the view's own teardown, so results that arrive later are dropped by the
        // null check.
        view = null;
    }
}
