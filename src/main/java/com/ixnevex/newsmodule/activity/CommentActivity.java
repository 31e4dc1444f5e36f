/*
 * Shows the comment list for an article under the base title bar, and passes the launching
 * intent's extras on as the fragment's arguments.
 */
package com.ixnevex.newsmodule.activity;

import android.os.Bundle;

import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.fragment.comment.NewsCommentFragment;

public class CommentActivity extends BaseBackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate sets the layout first, so R.id.commentFragment exists before the
        // transaction runs.
        super.onCreate(savedInstanceState);
        setTitle(R.string.comment);
        NewsCommentFragment fragment = new NewsCommentFragment();
        // NewsCommentFragment looks for the article under "data" in these extras and makes no
        // request without it.
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.commentFragment, fragment).commit();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.comment_activity;
    }
}
