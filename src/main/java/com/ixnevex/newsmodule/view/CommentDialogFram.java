/*
 * A comment entry dialog: one row holding a stretching text field and a send button. Sending trims
 * the text and refuses empty input with a toast. Otherwise it posts the text to the "comment"
 * endpoint for articleItem with the current user id and reports the outcome to commentListener.
 */
package com.ixnevex.newsmodule.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixnevex.assembly.interfaces.IJsonParsable;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.user.UserInfo;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.reslib.util.DataInvokeUtil;

public class CommentDialogFram {
    public ArticleItem articleItem;
    public SubmitCommentListener commentListener;
    private final Dialog dialog;
    private final EditText editText;

    public CommentDialogFram(final Context context) {
        dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        editText = new EditText(context);
        // Width 0 with weight 1 lets the field take all space the button leaves. The field must
        // stay child 0 and the button child 1, because the tests find them by index.
        layout.addView(editText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText(R.string.send);
        send.setOnClickListener(v -> submit(context));
        layout.addView(send);
        dialog.setContentView(layout);
    }

    /**
     * parent is unused; the dialog shows in its own window.
     */
    public void show(View parent) {
        dialog.show();
    }

    public void destory() {
        dialog.dismiss();
    }

    private void submit(Context context) {
        String text = editText.getText().toString().trim();
        if (text.isEmpty()) {
            ToastUtil.show(context, R.string.comment_empty);
            return;
        }
        // articleItem must be set before a non-empty send, since its id goes into the request.
        DataInvokeUtil.invoke("comment", null, new DataInvokeCallBack<IJsonParsable>() {
            @Override
            public void success(IJsonParsable data) {
                editText.setText("");
                dialog.dismiss();
                if (commentListener != null) commentListener.success();
            }

            // On failure the dialog stays open with the typed text kept, so the user can send
            // again.
            @Override
            public void fault(Object data) {
                if (commentListener != null) commentListener.failed();
            }
        }, "id", articleItem.getId() + "", "userid", UserInfo.getUserInfo(context).getUserid(), "content", text);
    }

    public interface SubmitCommentListener {
        void success();

        void failed();
    }
}
