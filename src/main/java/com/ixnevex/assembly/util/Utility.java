/*
 * Small static helpers that find a child view, show a short toast and put plain text on the system
 * clipboard.
 */
package com.ixnevex.assembly.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class Utility {
    public static View findViewById(View root, int id) {
        return root.findViewById(id);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void copyText(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled "link", and setting a new primary clip replaces whatever the
        // clipboard held before.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", text));
    }
}
