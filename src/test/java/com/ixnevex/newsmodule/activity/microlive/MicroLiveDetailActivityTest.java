/*
 * Robolectric tests for MicroLiveDetailActivity against the NewsServer from NewsTestSupport. They
 * cover the stream list and switching, opening with no article, recreation, the poster for a
 * single stream without video, and sending a comment through CommentDialogFram.
 */
package com.ixnevex.newsmodule.activity.microlive;

import static com.ixnevex.newsmodule.NewsTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.ixnevex.newsmodule.NewsTestSupport;
import com.ixnevex.newsmodule.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MicroLiveDetailActivityTest {
    @Rule
    public NewsTestSupport server = new NewsTestSupport();

    static MicroLiveDetailActivity open(int id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroLiveDetailActivity.class)
                .putExtra("data", article("{\"id\":" + id + "}"));
        MicroLiveDetailActivity activity = Robolectric.buildActivity(MicroLiveDetailActivity.class, intent).setup().get();
        // The loading view hides once the activity's request has answered, so checks after open
        // see loaded data.
        waitFor(() -> activity.loadingView.getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void listsTheStreamsAndPlaysTheChosenOne() throws Exception {
        // Turning autoplay off in the AppConfig preferences means the first stream gets its URI
        // but does not start.
        RuntimeEnvironment.getApplication().getSharedPreferences("AppConfig", Context.MODE_PRIVATE).edit().putBoolean("autoplay", false).commit();
        MicroLiveDetailActivity activity = open(1);
        assertEquals(3, activity.tabLayout.getTabCount());
        assertEquals(activity.getString(R.string.comment), activity.tabLayout.getTabAt(1).getText());
        assertEquals(View.VISIBLE, activity.videoListView.getVisibility());
        ShadowVideoView video = shadowOf((VideoView) activity.player.getChildAt(0));
        assertEquals("http://127.0.0.1:8380/live/1.m3u8", video.getVideoURIString());
        assertTrue(video.getCurrentVideoState() != ShadowVideoView.START);

        // Clicking the second stream must switch the URI and start it even with autoplay off.
        activity.videoListView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("http://127.0.0.1:8380/live/2.m3u8", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void opensWithoutAnArticleAndReleasesWhenRecreated() {
        // Opens with no intent extras at all; setup must still succeed.
        var controller = Robolectric.buildActivity(MicroLiveDetailActivity.class).setup();
        MicroLiveDetailActivity old = controller.get();
        controller.recreate();
        // Recreation must unregister the old instance from EventBus, so it stops receiving events.
        assertFalse(EventBus.getDefault().isRegistered(old));
    }

    @Test
    public void aSingleStreamWithoutVideoShowsItsPoster() throws Exception {
        // Article 2, as the NewsServer serves it, has one stream without a video, so the poster
        // shows and the player hides.
        MicroLiveDetailActivity activity = open(2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.poster).getVisibility());
        assertEquals(View.GONE, activity.player.getVisibility());
    }

    @Test
    public void sendsACommentAndReloadsTheComments() throws Exception {
        MicroLiveDetailActivity activity = open(1);
        activity.letmeSay.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Child 0 of the dialog's content is CommentDialogFram's row, with the EditText at 0 and
        // the send button at 1.
        ViewGroup form = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // Sending empty text must only show the toast.
        form.getChildAt(1).performClick();
        assertEquals(activity.getString(R.string.comment_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) form.getChildAt(0)).setText("好");
        form.getChildAt(1).performClick();
        ListView comments = (ListView) activity.microLiveTableAdaptor.getItem(1).getView();
        // On success the dialog is dismissed and the comment list reloads, ending with two
        // entries.
        waitFor(() -> !dialog.isShowing() && comments.getAdapter().getCount() == 2);
    }
}
