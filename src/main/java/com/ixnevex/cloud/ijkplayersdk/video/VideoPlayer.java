/*
 * Frame-based video player: a VideoView fills the frame, a title and quality bar sits on top, play
 * and full-screen buttons sit at the bottom end, and centred error and loading indicators lie over
 * them. Callers add VideoPlayObj entries and then call playVideobj, which loads the first line of
 * one entry and starts it only when autoplay is set. The play button switches between start and
 * pause, and full-screen switches the host activity's orientation. Start, prepare and full-screen
 * changes are reported to the listener together with the int data. Callers show the loading
 * indicator, and the player hides it on prepare or on error.
 */
package com.ixnevex.cloud.ijkplayersdk.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.model.VideoPlayObj;
import com.ixnevex.newsmodule.model.VideoPlayerListenerImpl;

import java.util.ArrayList;
import java.util.List;

import static android.view.ViewGroup.LayoutParams.*;

public class VideoPlayer extends FrameLayout {
    /**
     * Passed unchanged to every listener callback; the player itself never reads its meaning.
     */
    public int data;
    /**
     * Field initialisers run after super(context, attrs), so getContext() is already set when
     * these views are built.
     */
    private final VideoView videoView = new VideoView(getContext());
    private final LinearLayout topControl = new LinearLayout(getContext());
    /**
     * text() adds each label to its bar at once, so the declaration order fixes the bar order:
     * title first, then quality.
     */
    private final TextView titleView = text(topControl, 0);
    private final TextView qualityView = text(topControl, 0);
    private final LinearLayout bottomControl = new LinearLayout(getContext());
    /**
     * Play/pause toggle; the full-screen button is added after it in the constructor, so it sits
     * to the right of this one.
     */
    private final TextView playButton = text(bottomControl, R.string.play);
    /**
     * With a null bar, text() adds this label nowhere, and the constructor adds it straight to the
     * frame.
     */
    private final TextView errorView = text(null, R.string.play_error);
    private final ProgressBar loadingView = new ProgressBar(getContext());
    private final List<VideoPlayObj> mediaObjs = new ArrayList<>();
    /**
     * Starts as a default VideoPlayerListenerImpl, so callbacks have a target before
     * setOnPlayerListener is called.
     */
    private VideoPlayerListenerImpl listener = new VideoPlayerListenerImpl();
    private boolean autoPlay;
    private boolean fullScreen;
    /**
     * False by default, so entering full-screen is refused until toggleFullScreenEnable(true) is
     * called.
     */
    private boolean fullScreenEnable;

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        // Children added later are drawn on top, so the error and loading views cover the video
        // and both bars.
        addView(videoView, new LayoutParams(MATCH_PARENT, MATCH_PARENT, Gravity.CENTER));
        addView(topControl, new LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.TOP));
        addView(bottomControl, new LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        addView(errorView, new LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER));
        addView(loadingView, new LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER));
        errorView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        // The choice follows the VideoView's own playing state, not the button text.
        playButton.setOnClickListener(v -> {
            if (videoView.isPlaying()) pause();
            else start();
        });
        text(bottomControl, R.string.full_screen).setOnClickListener(v -> toggleFullScreen(!fullScreen));
        // On prepare the player only hides the spinner and tells the listener; playback starts
        // only through start().
        videoView.setOnPreparedListener(mp -> {
            loadingView.setVisibility(GONE);
            listener.onPrepared(data);
        });
        // Returning true marks the error as handled, so VideoView shows no error dialog of its own
        // and sends no completion callback.
        videoView.setOnErrorListener((mp, what, extra) -> {
            loadingView.setVisibility(GONE);
            errorView.setVisibility(VISIBLE);
            return true;
        });
    }

    /**
     * Builds a white, padded label. A text of 0 leaves it empty, and a null bar leaves its
     * placement to the caller.
     */
    private TextView text(LinearLayout bar, int text) {
        TextView view = new TextView(getContext());
        if (text != 0) view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(24, 16, 24, 16);
        if (bar != null) bar.addView(view);
        return view;
    }

    public void setOnPlayerListener(VideoPlayerListenerImpl listener) {
        this.listener = listener;
    }

    /**
     * Returns the live list itself, so a caller's changes affect what playVideobj and
     * showVideoTitle read.
     */
    public List<VideoPlayObj> getMediaObjs() {
        return mediaObjs;
    }

    public void addMediaObjs(VideoPlayObj obj) {
        mediaObjs.add(obj);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Only the first line of the chosen entry is used; an index out of range, or an entry with no
     * lines, throws from List.get.
     */
    public void playVideobj(int index) {
        VideoPlayObj.VideoLineItem line = mediaObjs.get(index).getMediaItem().get(0);
        qualityView.setText(line.getQuality());
        videoView.setVideoURI(Uri.parse(line.getAddress()));
        // Without autoplay the URI is loaded but nothing plays until the play button is pressed.
        if (autoPlay) start();
    }

    /**
     * Sets the button text to pause; pause() and stop() set it back to play.
     */
    private void start() {
        videoView.start();
        resume_button_playstatus();
        listener.onResume(data);
    }

    /**
     * Unlike start, pause and stop tell the listener nothing.
     */
    public void pause() {
        videoView.pause();
        playButton.setText(R.string.play);
    }

    public void stop() {
        videoView.stopPlayback();
        playButton.setText(R.string.play);
    }

    public void resume_button_playstatus() {
        playButton.setText(R.string.pause);
    }

    public void showLoadingView() {
        loadingView.setVisibility(VISIBLE);
    }

    public void setErrorViewVisible(int visibility) {
        errorView.setVisibility(visibility);
    }

    public void setTopControlViewVisible(int visibility) {
        topControl.setVisibility(visibility);
    }

    public void setvideoQualityTitleViseble(int visibility) {
        qualityView.setVisibility(visibility);
    }

    public void showVideoTitleInfo(String title) {
        titleView.setText(title);
    }

    /**
     * Always uses the first entry's title, whichever entry is playing, and needs at least one
     * entry.
     */
    public void showVideoTitle() {
        titleView.setText(mediaObjs.get(0).getTitle());
    }

    /** This player has no collection, share or back button of its own, and registers no receiver. */
    public void setCollectionBtnVisible(boolean visible) {
    }

    public void setShareBtnVisible(boolean visible) {
    }

    public void hideButtonBack() {
    }

    public void onUnregisterReceiver() {
    }

    public void toggleFullScreenEnable(boolean enable) {
        fullScreenEnable = enable;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * Requires the view's context to be an Activity, or the cast throws; changing the requested
     * orientation can recreate that activity unless it handles the configuration change itself.
     */
    public void toggleFullScreen(boolean fullScreen) {
        // Leaving full-screen is always allowed, while a request to enter it is ignored when it is
        // disabled.
        if (!fullScreenEnable && fullScreen) return;
        this.fullScreen = fullScreen;
        ((Activity) getContext()).setRequestedOrientation(fullScreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        listener.ontoggleFullScreen(data, fullScreen);
    }
}
