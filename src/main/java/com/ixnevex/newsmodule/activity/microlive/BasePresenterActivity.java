/*
 * Base activity that creates its presenter once the title bar and the subclass layout exist.
 */
package com.ixnevex.newsmodule.activity.microlive;

import android.os.Bundle;

import com.ixnevex.model.activity.BaseBackActivity;

public abstract class BasePresenterActivity<P> extends BaseBackActivity {
    P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the base onCreate has set the content view, so createPresenter can already
        // reach the layout's views.
        presenter = createPresenter();
    }

    abstract P createPresenter();
}
