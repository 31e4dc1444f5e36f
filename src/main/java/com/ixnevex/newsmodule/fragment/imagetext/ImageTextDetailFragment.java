/*
 * Shows an article's HTML body in a scrollable text view. It asks the "article" endpoint for the
 * item in the "data" argument. When the answer arrives on the main thread, it fills the text and
 * posts the loaded article on the default EventBus.
 */
package com.ixnevex.newsmodule.fragment.imagetext;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleItemReciver;
import com.ixnevex.model.user.UserInfo;
import com.ixnevex.reslib.util.DataInvokeUtil;

import org.greenrobot.eventbus.EventBus;

public class ImageTextDetailFragment extends Fragment {
    public final Object timeStamp = new Object();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(getActivity());
        final TextView content = new TextView(getActivity());
        content.setPadding(24, 24, 24, 24);
        scrollView.addView(content);
        // Arguments must be set. If the "data" entry is missing, the request goes out with an
        // empty id instead of failing.
        ArticleItem item = getArguments().getParcelable("data");
        DataInvokeUtil.invoke("article", new ArticleItem(), new DataInvokeCallBack<ArticleItem>() {
            @Override
            public void success(ArticleItem article) {
                content.setText(Html.fromHtml(article.getContent()));
                ArticleItemReciver reciver = new ArticleItemReciver();
                reciver.articleItem = article;
                // timeStamp is one Object per fragment, so its identity tells subscribers which
                // instance posted the event.
                reciver.otherData = timeStamp;
                // The post is sticky, so a subscriber that registers after it still receives the
                // latest article.
                EventBus.getDefault().postSticky(reciver);
            }

            @Override
            public void fault(Object data) {
            }
        }, "id", item == null ? "" : item.getId() + "", "userid", UserInfo.getUserInfo(getActivity()).getUserid());
        return scrollView;
    }
}
