/*
 * Opens LoginActivity from the given context with an explicit intent.
 */
package com.ixnevex.newsmodule.utils;

import android.content.Context;
import android.content.Intent;

import com.ixnevex.login.LoginActivity;

public class LoginUtils {
    public static void invokeLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }
}
