package com.ixnevex.newsmodule.fragment.comment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixnevex.assembly.interfaces.IJsonParsable;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.reslib.util.DataInvokeUtil;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The comments of the "data" article, from the news server. */
public class NewsCommentFragment extends Fragment {
    ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        onRefresh();
        return listView;
    }

    /** Loads the comments again. */
    public void onRefresh() {
        ArticleItem item = getArguments() == null ? null : (ArticleItem) getArguments().getParcelable("data");
        if (item == null) return;
        DataInvokeUtil.invoke("comments", new CommentsReceiver(), new DataInvokeCallBack<CommentsReceiver>() {
            @Override
            public void success(CommentsReceiver receiver) {
                adapter.clear();
                adapter.addAll(receiver.comments);
            }

            @Override
            public void fault(Object data) {
            }
        }, "id", item.getId() + "");
    }

    static class CommentsReceiver implements IJsonParsable {
        final List<String> comments = new ArrayList<>();

        @Override
        public void readFromJson(JSONObject json) {
            JSONArray data = json.optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                comments.add(data.optJSONObject(i).optString("content"));
            }
        }

        @Override
        public void responseHeader(Header[] headers) {
        }
    }
}
