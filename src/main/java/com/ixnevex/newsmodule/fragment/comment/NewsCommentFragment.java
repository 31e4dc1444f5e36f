/*
 * Shows an article's comments as plain text rows, fetched by article id when the view is created
 * and on each onRefresh call.
 */
package com.ixnevex.newsmodule.fragment.comment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.reslib.util.DataInvokeUtil;

public class NewsCommentFragment extends Fragment {
    /**
     * Set in onCreateView, which must run before any onRefresh reply arrives.
     */
    ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        onRefresh();
        return listView;
    }

    public void onRefresh() {
        // With no arguments, or no article under "data", no request is made.
        ArticleItem item = getArguments() == null ? null : (ArticleItem) getArguments().getParcelable("data");
        if (item == null) return;
        DataInvokeUtil.invoke("comments", new DataInvokeUtil.ListReceiver(), new DataInvokeCallBack<DataInvokeUtil.ListReceiver>() {
            @Override
            public void success(DataInvokeUtil.ListReceiver receiver) {
                // Clearing first makes a refresh replace the rows instead of adding to them.
                adapter.clear();
                // Each element must be a JSON object; one with no content key shows as an empty
                // row.
                for (int i = 0; i < receiver.data.length(); i++) adapter.add(receiver.data.optJSONObject(i).optString("content"));
            }

            // A failed request keeps the rows already shown.
            @Override
            public void fault(Object data) {
            }
        }, "id", item.getId() + "");
    }
}
