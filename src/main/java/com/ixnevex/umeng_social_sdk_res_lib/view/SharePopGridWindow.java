/*
 * A bottom popup that shows share items in a four-column grid. Callers set a click listener and
 * the item list, then call show with any view in the target window.
 */
package com.ixnevex.umeng_social_sdk_res_lib.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnevex.umeng_social_sdk_res_lib.utils.ShareGridDataUtil.ShareGridItem;

import java.util.List;

public class SharePopGridWindow extends PopupWindow {
    private final GridView gridView;

    public SharePopGridWindow(Context context) {
        super(context);
        gridView = new GridView(context);
        // With four columns, the eleven default items fill rows of 4, 4 and 3.
        gridView.setNumColumns(4);
        gridView.setBackgroundColor(Color.WHITE);
        setContentView(gridView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes input focus and key events while it is open.
        setFocusable(true);
    }

    public void setShareGirdListener(AdapterView.OnItemClickListener listener) {
        gridView.setOnItemClickListener(listener);
    }

    public void setShareGridAdaptorData(List<ShareGridItem> data) {
        // Layout resource 0 is never inflated, because getView is overridden and builds every cell
        // itself.
        gridView.setAdapter(new ArrayAdapter<ShareGridItem>(gridView.getContext(), 0, data) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A fresh cell is built for each position, ignoring convertView, with the label
                // under its icon.
                TextView cell = new TextView(getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(8, 16, 8, 16);
                cell.setText(getItem(position).label);
                cell.setCompoundDrawablesWithIntrinsicBounds(0, getItem(position).icon, 0, 0);
                return cell;
            }
        });
    }

    public void show(View parent) {
        // Anchored to the bottom of the window that holds parent, with no offset.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
