/*
 * A dialog whose only content is a ProgressBar built for its context.
 */
package com.ixnevex.reslib.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class AttentionSimpleDialog extends Dialog {
    public AttentionSimpleDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
    }
}
