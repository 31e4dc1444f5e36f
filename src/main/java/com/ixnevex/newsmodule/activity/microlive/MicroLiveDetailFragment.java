/*
 * Loads the live entries for the article passed under "data" and shows each entry's content in a
 * plain list. It then hands the same entries to the presenter of the host activity, and a failed
 * load passes null instead.
 */
package com.ixnevex.newsmodule.activity.microlive;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.microlive.LivesType3;
import com.ixnevex.reslib.util.DataInvokeUtil;

import java.util.ArrayList;
import java.util.List;

public class MicroLiveDetailFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        // A missing article still sends the request, with an empty id.
        ArticleItem item = getArguments().getParcelable("data");
        DataInvokeUtil.invoke("lives", new DataInvokeUtil.ListReceiver(), new DataInvokeCallBack<DataInvokeUtil.ListReceiver>() {
            @Override
            public void success(DataInvokeUtil.ListReceiver receiver) {
                List<LivesType3> lives = new ArrayList<>();
                // Each element of the received JSON array is wrapped in a LivesType3 before it is
                // listed.
                for (int i = 0; i < receiver.data.length(); i++) lives.add(new LivesType3(receiver.data.optJSONObject(i)));
                for (LivesType3 live : lives) adapter.add(live.getContent());
                showLives(lives);
            }

            @Override
            public void fault(Object data) {
                // Null tells the presenter there is nothing to show, and it still hides loading.
                showLives(null);
            }
        }, "id", item == null ? "" : item.getId() + "");
        return listView;
    }

    void showLives(List<LivesType3> lives) {
        // The host must be a MicroLiveDetailActivity or this cast throws; a detached fragment or a
        // presenter not yet created skips the call.
        MicroLiveDetailActivity activity = (MicroLiveDetailActivity) getActivity();
        if (activity != null && activity.presenter != null) activity.presenter.showLives(lives);
    }
}
