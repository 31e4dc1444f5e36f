/*
 * Shows a micro-live article: a video player above a horizontal strip of clips, and three tabbed
 * pages (live detail, comments, image-text) in a ViewPager linked to a TabLayout. onCreate builds
 * the views and the share window, reads the autoplay setting, registers with EventBus, creates the
 * like presenter and stops the audio services. The presenter sends the clip list through
 * updateVideoLiveStream, which fills the strip once and loads the first clip through OnItemClick.
 * A sticky ArticleItemReciver event tagged with the image-text fragment's timeStamp updates the
 * article and the like button. finish and onDestroy release the player receiver, the EventBus
 * registration and the read-status invoker.
 */
package com.ixnevex.newsmodule.activity.microlive;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.LikeDiss;
import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleItemReciver;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.ReadDataReciver;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.addnewslike.LikeRefreshUtils;
import com.ixnevex.newsmodule.addnewslike.p.NewsLikePresenter;
import com.ixnevex.newsmodule.fragment.comment.NewsCommentFragment;
import com.ixnevex.newsmodule.fragment.imagetext.ImageTextDetailFragment;
import com.ixnevex.newsmodule.microlive.LivesType3;
import com.ixnevex.newsmodule.model.VideoPlayObj;
import com.ixnevex.newsmodule.model.VideoPlayerListenerImpl;
import com.ixnevex.newsmodule.service.AudioLivePlayService;
import com.ixnevex.newsmodule.service.AudioVodPlayService;
import com.ixnevex.newsmodule.utils.BehaviorInvoker;
import com.ixnevex.newsmodule.utils.ReadStatusInvoker;
import com.ixnevex.newsmodule.utils.ShareGridClickUtil;
import com.ixnevex.newsmodule.view.CommentDialogFram;
import com.ixnevex.reslib.analysis.AnalysisUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.umeng_social_sdk_res_lib.utils.ShareGridDataUtil;
import com.ixnevex.umeng_social_sdk_res_lib.view.SharePopGridWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MicroLiveDetailActivity extends BasePresenterActivity<MicroLivePrestener> implements IMicroLiveView, BaseRecyclerAdapter.ItemClickListener, AdapterView.OnItemClickListener {
    VideoPlayer player;

    RecyclerView videoListView;
    J8ItemVideoAdapter j8ItemVideoAdapter;


    TabLayout tabLayout;
    ViewPager viewPager;
    MicroLiveTableAdaptor microLiveTableAdaptor;
    protected ArticleItem articleItem;
    View contentView;
    View loadingView;
    CatalogItem catalogItem;
    CommentDialogFram commentDialogFram;

    View letmeSay;
    View mBottom_shareBtn;
    ReadStatusInvoker readStatusInvoker;

    protected SharePopGridWindow sharePopWindow;
    protected ShareGridDataUtil shareGridDataUtil;

    LikeDiss likeDissBtn;

    NewsLikePresenter newsLikePresenter;
    /**
     * Holds the image-text fragment's timeStamp object; updateLikeNum compares incoming events
     * with it by reference.
     */
    private Object timeStamp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initShare();
        // Read after initView, so the isAutoPlay value used by OnItemClick comes from the saved
        // app setting.
        this.isAutoPlay = new AppConfig(this).isAutoplay();
        // The subscriber is sticky, so a matching event posted before this registration is
        // delivered now.
        EventBus.getDefault().register(this);
        // Created after initView, because likeDissBtn is only looked up there.
        this.newsLikePresenter = new NewsLikePresenter(this, likeDissBtn);
        stopAudio();
    }

    /**
     * Sends an Intent with an integer Action extra to the audio VOD service; stopLive does the
     * same for the live service with a different value.
     */
    protected void stopPlay() {
        Intent intent = new Intent();
        intent.putExtra("Action", 5);
        intent.setClass(this, AudioVodPlayService.class);
        startService(intent);
    }

    protected void stopLive() {
        Intent intent = new Intent();
        intent.putExtra("Action", 4);
        intent.setClass(this, AudioLivePlayService.class);
        startService(intent);
    }


    @Override
    public int getLayoutResID() {
        return R.layout.microlive_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed and dropped on every destroy; the remaining releases below
        // run only when finish() did not already do them.
        if (presenter != null)
            this.presenter.destory();
        presenter = null;
        // Recreated without finish(): release what finish() releases.
        if (!isFinishing()) {
            if (player != null) player.onUnregisterReceiver();
            if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
            if (readStatusInvoker != null) readStatusInvoker.destory();
        }
    }


    /**
     * Stops the player, destroys the comment dialog and unregisters from EventBus. The
     * isRegistered check keeps a repeated call from unregistering twice.
     */
    @Override
    public void finish() {
        super.finish();
        if (this.player != null) {
            this.player.stop();
            this.player.onUnregisterReceiver();
        }
        if (this.commentDialogFram != null)
            this.commentDialogFram.destory();

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        if (this.readStatusInvoker != null) this.readStatusInvoker.destory();
        // Nulled so that a later release cannot call destory on the same invoker again.
        this.readStatusInvoker = null;
    }

    /**
     * Builds the share grid without the likes, comment and collection items. This activity is the
     * grid's click listener, and clicks are handled in onItemClick.
     */
    protected void initShare() {
        this.sharePopWindow = new SharePopGridWindow(this);
        this.sharePopWindow.setShareGirdListener(this);
        this.shareGridDataUtil = new ShareGridDataUtil();
        this.shareGridDataUtil.initBaseShareGridData(this);
        this.shareGridDataUtil.removeGridItem(ShareGridDataUtil.Likes);
        this.shareGridDataUtil.removeGridItem(this.shareGridDataUtil.Comment);
        this.shareGridDataUtil.removeGridItem(this.shareGridDataUtil.Collection);
    }

    @Override
    public void initView() {
        catalogItem = getIntent().getParcelableExtra("catalog");
        this.articleItem = getIntent().getParcelableExtra("data");
        // readStatus reads articleItem.getId(), so it only runs when the article extra is present.
        if (this.articleItem != null) readStatus();
        //评论部分===========
        this.commentDialogFram = new CommentDialogFram(this);
        // The comment dialog posts against the same article the page shows.
        this.commentDialogFram.articleItem = this.articleItem;
        videoListView = (RecyclerView) Utility.findViewById(mRootView, R.id.j8j8j8);

        contentView = Utility.findViewById(mRootView, R.id.caonima);


        likeDissBtn = (LikeDiss) Utility.findViewById(mRootView, R.id.likeDissBtn);
        // The like button is shown only when the openLikeBtn resource is exactly "1";
        // updateLikeNum uses the same check.
        if ("1".equals(getResources().getString(R.string.openLikeBtn))) {
            likeDissBtn.setVisibility(View.VISIBLE);
        } else {
            likeDissBtn.setVisibility(View.GONE);
        }


        letmeSay = Utility.findViewById(mRootView, R.id.letmeSay);
        mBottom_shareBtn = Utility.findViewById(mRootView, R.id.mBottom_shareBtn);


        letmeSay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MicroLiveDetailActivity.this.commentDialogFram.show(mRootView);
            }
        });

        mBottom_shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharePopWindow.setShareGridAdaptorData(shareGridDataUtil.BaseShareGridData);
                sharePopWindow.show(mRootView);
            }
        });
        viewPager = (ViewPager) Utility.findViewById(mRootView, R.id.viewPager);
        player = (VideoPlayer) Utility.findViewById(mRootView, R.id.player);


        tabLayout = (TabLayout) Utility.findViewById(mRootView, R.id.tableLayout);
        loadingView = Utility.findViewById(mRootView, R.id.loadingView);
        // Page order is detail, comment, image-text. The tab titles put below must follow this
        // order.
        List<Fragment> fragmentList = new ArrayList<>();
        MicroLiveDetailFragment microLiveDetailFragment = new MicroLiveDetailFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putParcelable("data", this.articleItem);
        microLiveDetailFragment.setArguments(bundle1);
        fragmentList.add(microLiveDetailFragment);
        ImageTextDetailFragment imageTextDetailFragment = new ImageTextDetailFragment();
        // Captured before the fragment is used, so updateLikeNum only accepts events carrying this
        // exact object.
        timeStamp = imageTextDetailFragment.timeStamp;
        Bundle bundle = new Bundle();
        bundle.putBoolean("FROM_MICROLIVE", true);
        bundle.putParcelable("data", this.articleItem);
        bundle.putParcelable("catalog", catalogItem);
        imageTextDetailFragment.setArguments(bundle);


        final NewsCommentFragment newsCommentFragment = new NewsCommentFragment();
        Bundle bundle_comment = new Bundle();
        bundle_comment.putParcelable("data", this.articleItem);
        bundle_comment.putBoolean("fuck", true);
        newsCommentFragment.setArguments(bundle_comment);
        fragmentList.add(newsCommentFragment);
        fragmentList.add(imageTextDetailFragment);


        microLiveTableAdaptor = new MicroLiveTableAdaptor(getSupportFragmentManager(), fragmentList);


        // Each title is keyed by the map's current size, so on an empty map the keys are 0, 1 and
        // 2, matching the fragmentList indexes.
        microLiveTableAdaptor.titile.put(microLiveTableAdaptor.titile.size(), getResources().getString(R.string.micro_tuwenzhibo));
        microLiveTableAdaptor.titile.put(microLiveTableAdaptor.titile.size(), getResources().getString(R.string.comment));
        microLiveTableAdaptor.titile.put(microLiveTableAdaptor.titile.size(), getResources().getString(R.string.jingxuan));


        // The limit equals the page count (3), so every page stays alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                MicroLiveDetailActivity.this.tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        viewPager.setAdapter(microLiveTableAdaptor);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getMainColor());


        j8ItemVideoAdapter = new J8ItemVideoAdapter(this, player);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        videoListView.setLayoutManager(linearLayoutManager);
        videoListView.setAdapter(j8ItemVideoAdapter);
        // Hidden until updateVideoLiveStream delivers at least two clips.
        videoListView.setVisibility(View.GONE);


        // Full screen stays disabled until the listener's onPrepared turns it on for a prepared
        // clip.
        player.toggleFullScreenEnable(false);
        player.setTopControlViewVisible(View.GONE);
        player.setvideoQualityTitleViseble(View.GONE);
        player.setOnPlayerListener(new VideoPlayerListenerImplX());
        if (player != null && this.articleItem != null)
            player.showVideoTitleInfo(articleItem.getTitle());
        j8ItemVideoAdapter.itemClickListener = this;

        // A successful comment submission reloads the comment tab; a failure does nothing.
        commentDialogFram.commentListener = new CommentDialogFram.SubmitCommentListener() {
            @Override
            public void success() {
                newsCommentFragment.onRefresh();
            }

            @Override
            public void failed() {

            }
        };

        likeDissBtn.badgeView.setBgColor(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getMainColor());

    }

    /**
     * -2 differs from every valid position, so the first OnItemClick always loads a clip.
     */
    int playIndex = -2;
    boolean isAutoPlay;

    @Override
    public void OnItemClick(int position, boolean loadAudio) {

        // Selecting the clip that is already loaded does not reload it. With loadAudio, it only
        // enables autoplay for later selections.
        if (position == playIndex) {
            if (loadAudio) {
                this.isAutoPlay = true;
            }
            return;
        }
        playIndex = position;
        LivesType3 livesType3 = this.j8ItemVideoAdapter.getItem(position);
        this.player.setErrorViewVisible(View.GONE);
        this.player.stop();
        this.player.setvideoQualityTitleViseble(View.GONE);
        VideoPlayObj replayObj = new VideoPlayObj();
        replayObj.setTitle(livesType3.getContent());
        VideoPlayObj.VideoLineItem lineItem = new VideoPlayObj.VideoLineItem();
        lineItem.setAddress(livesType3.getVideopath());
        lineItem.setQuality(this.getString(R.string.standard_quility));
        replayObj.getMediaItem().add(lineItem);
        // Replaces the player's media list with one standard-quality line built from the clip's
        // video path.
        this.player.getMediaObjs().clear();
        this.player.addMediaObjs(replayObj);
        this.player.setTopControlViewVisible(View.VISIBLE);
        this.player.setAutoPlay(isAutoPlay);
        this.player.showVideoTitle();
        this.player.setCollectionBtnVisible(false);
        this.player.setShareBtnVisible(false);
        if (isAutoPlay || loadAudio) {
            player.resume_button_playstatus();
            player.showLoadingView();
            if (loadAudio)
                player.setAutoPlay(true);
        }
        if (replayObj.getMediaItem().size() > 0)
            this.player.playVideobj(0);
        this.player.data = position;
        isAutoPlay = true;
    }


    @Override
    public void onBackPressed() {
        // A back press in full screen only leaves full screen; otherwise it leaves the activity.
        if (this.player != null && this.player.isFullScreen())
            this.player.toggleFullScreen(false);
        else super.onBackPressed();
    }

    @Override
    MicroLivePrestener createPresenter() {
        return new MicroLivePrestener(this);
    }


    @Override
    public void updateVideoLiveStream(List<LivesType3> data) {
        // The list is applied only while the adapter is empty, so any later delivery is ignored.
        // Example: three clips show the strip, hide the poster and load clip 0. A single clip with
        // an empty video path shows its image as a poster and hides the player.
        if (data != null && data.size() > 0 && this.j8ItemVideoAdapter.getItemCount() == 0) {
            if (!isAutoPlay) {
                // With autoplay off, the adapter's currentIndex is set to -1 and player.data to 0
                // before the first clip is loaded.
                this.j8ItemVideoAdapter.currentIndex = -1;
                this.player.data = 0;
            }
            this.j8ItemVideoAdapter.getData().clear();
            this.j8ItemVideoAdapter.getData().addAll(data);
            this.j8ItemVideoAdapter.notifyDataSetChanged();
            if (this.j8ItemVideoAdapter.getItemCount() >= 2) {
                videoListView.setVisibility(View.VISIBLE);
            } else {
                videoListView.setVisibility(View.GONE);
            }

            ImageView poster = (ImageView) Utility.findViewById(mRootView, R.id.poster);
            if ((data.size() == 1 && TextUtils.isEmpty(data.get(0).getVideopath()))) {
                poster.setBackgroundColor(AppFactoryGlobalConfig.getDefaultImagLoadBackground());
                GlideUtils.loadUrl(data.get(0).getImagepath(), poster, null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable());
                this.player.setVisibility(View.GONE);
                poster.setVisibility(View.VISIBLE);
            } else {
                poster.setVisibility(View.GONE);
                this.player.setVisibility(View.VISIBLE);
                this.OnItemClick(0, false);
            }
        }
    }

    @Override
    public void hideLoadingView() {
        this.loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The share grid position goes to ShareGridClickUtil along with the article and catalog.
        ShareGridClickUtil.ShareGridClickHandle(this.shareGridDataUtil, position, this.articleItem, catalogItem, this, null);
    }


    class VideoPlayerListenerImplX extends VideoPlayerListenerImpl {
        @Override
        public void ontoggleFullScreen(int index, boolean orientation) {
            super.ontoggleFullScreen(index, orientation);
            // When the toggle reports true for orientation, the player's back button is hidden.
            if (orientation) {
                player.hideButtonBack();
            }
        }


        @Override
        public void onPrepared(int index) {
            super.onPrepared(index);
            player.toggleFullScreenEnable(true);
        }

        @Override
        public void onResume(int index) {
            super.onResume(index);
            // Each time video resumes, the audio services are stopped again so audio and video do
            // not play together.
            stopAudio();
        }
    }

    /**
     * Stops both audio services, then broadcasts a local "HideAction" intent to any receiver
     * registered for it.
     */
    protected void stopAudio() {
        stopPlay();
        stopLive();
        Intent in = new Intent();
        in.setAction("HideAction");
        LocalBroadcastManager.getInstance(this).sendBroadcast(in);
    }

    @Override
    public void destory() {
        // Guarded on the clip adapter and nulling it, so a second call does nothing.
        if (this.j8ItemVideoAdapter != null) {
            this.microLiveTableAdaptor.removeAllItem();
            this.j8ItemVideoAdapter.getData().clear();
            this.j8ItemVideoAdapter.setData(null);
            this.j8ItemVideoAdapter = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null)
            player.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the like status on every resume, so likes made on other screens show up here.
        if (articleItem != null)
            LikeRefreshUtils.getLikeStatus(this, articleItem.getId(), newsLikePresenter, likeDissBtn);
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateLikeNum(ArticleItemReciver data) {
        // Reference equality means only events tagged with this page's fragment timeStamp are
        // taken. The sticky event is then removed so it is not delivered again.
        if (data.otherData == timeStamp) {
            articleItem = data.articleItem;
            EventBus.getDefault().removeStickyEvent(data);
            if ("1".equals(getResources().getString(R.string.openLikeBtn))) {
                newsLikePresenter.setIsSupport(articleItem.getIsSupport());
                likeDissBtn.articleItem = articleItem;
                likeDissBtn.setLikeNum(articleItem);
                NewsLikePresenter.initLikes(newsLikePresenter.addLikeDataInvoke, likeDissBtn, likeDissBtn.badgeView, articleItem, this);
            }
            if (player != null && articleItem != null) {
                player.showVideoTitleInfo(articleItem.getTitle());
            }
        }
    }

    public void readStatus() {
        // On success the read is reported with the server's virtualIncrement; on fault it is
        // reported with 1.
        readStatusInvoker = new ReadStatusInvoker(new DataInvokeCallBack<ReadDataReciver>() {
            @Override
            public void success(ReadDataReciver data) {
                AnalysisUtils.readsAnalysis(getApplicationContext(), articleItem, data.virtualIncrement);
            }

            @Override
            public void fault(Object data) {
                AnalysisUtils.readsAnalysis(getApplicationContext(), articleItem, 1L);
            }
        });
        // The numeric id is turned into a string for the invoker; the behavior report follows
        // right after.
        readStatusInvoker.readStatistics(articleItem.getId() + "", 1);
        pushBehavior();
    }

    protected void pushBehavior() {
        // Sends the article id to BehaviorInvoker, constructed with a null argument.
        new BehaviorInvoker(null).readStatistics(this, this.articleItem.getId());
    }

}
