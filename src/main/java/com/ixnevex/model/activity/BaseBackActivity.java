/*
 * Base activity that builds its own title bar in code and places the subclass's layout under it.
 * The bar holds a back button, a hidden close button, a stretching title and a hidden more button,
 * and it takes the main colour from the server config. Subclasses show close or more through the
 * protected fields and override backHandle or moreClicked. The back button and the system back key
 * both go through backHandle. The navigate-bar helpers all read one optional style, which is null
 * here, so they return false or null unless a subclass supplies a style.
 */
package com.ixnevex.model.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnevex.newsmodule.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig.ServerAppConfigInfo.NavigateBarStyle;

public abstract class BaseBackActivity extends AppCompatActivity {
    /**
     * The inflated subclass layout, set in onCreate; it is null until super.onCreate has run.
     */
    protected View mRootView;
    protected View mTop_CloseContainer;
    protected View mTitlebar_MoreContainer;
    private TextView mTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout bar = new LinearLayout(this);
        // Reads the server config colour on every create; the bar itself is built fresh each time.
        bar.setBackgroundColor(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getMainColor());
        barButton(bar, R.string.back).setOnClickListener(v -> backHandle());
        mTop_CloseContainer = barButton(bar, R.string.close);
        mTop_CloseContainer.setOnClickListener(v -> finish());
        mTop_CloseContainer.setVisibility(View.GONE);
        // Zero width with weight 1 makes the title fill the space between the left buttons and the
        // more button.
        mTitleView = barButton(bar, 0);
        mTitleView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mTitlebar_MoreContainer = barButton(bar, R.string.more);
        mTitlebar_MoreContainer.setOnClickListener(v -> moreClicked());
        mTitlebar_MoreContainer.setVisibility(View.GONE);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        // Inflated against root so it gets layout params, but attached by hand so it gets weight 1
        // and fills the height under the bar.
        mRootView = getLayoutInflater().inflate(getLayoutResID(), root, false);
        root.addView(mRootView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private TextView barButton(LinearLayout bar, int text) {
        TextView view = new TextView(this);
        if (text != 0) view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(24, 24, 24, 24);
        bar.addView(view);
        return view;
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (mTitleView != null) mTitleView.setText(title);
    }

    @Override
    public void onBackPressed() {
        backHandle();
    }

    /**
     * The default only finishes; a subclass that overrides it catches both the bar's back button
     * and the system back key.
     */
    protected void backHandle() {
        finish();
    }

    protected void moreClicked() {
    }

    protected NavigateBarStyle getNewsDetailNavigateBarStyle() {
        return null;
    }

    protected boolean needLoadTopSecondBgSkin() {
        NavigateBarStyle style = getNewsDetailNavigateBarStyle();
        return style != null && style.topSecondBgSkin;
    }

    protected String getServerConfigTitle() {
        NavigateBarStyle style = getNewsDetailNavigateBarStyle();
        return style == null ? null : style.title;
    }

    protected boolean isNavigateTitle() {
        NavigateBarStyle style = getNewsDetailNavigateBarStyle();
        return style != null && style.navigateTitle;
    }

    /**
     * Layout resource that onCreate inflates under the bar; it must be valid when super.onCreate
     * runs.
     */
    public abstract int getLayoutResID();
}
