/*
 * Base listener with empty callbacks keyed by player index; subclasses override only what they
 * need.
 */
package com.ixnevex.newsmodule.model;

public class VideoPlayerListenerImpl {
    public void onPrepared(int index) {
    }

    public void onResume(int index) {
    }

    public void ontoggleFullScreen(int index, boolean orientation) {
    }
}
