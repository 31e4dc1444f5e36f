/*
 * User id and token loaded from the private UserInfo preferences file; login state is judged by
 * the token alone.
 */
package com.ixnevex.model.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class UserInfo {
    private String userid;
    private String token;

    public static UserInfo getUserInfo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        UserInfo userInfo = new UserInfo();
        // A missing key gives an empty string, not null.
        userInfo.userid = preferences.getString("userid", "");
        userInfo.token = preferences.getString("token", "");
        return userInfo;
    }

    public boolean isLogin() {
        // An empty token counts as logged out even when a user id is stored.
        return !TextUtils.isEmpty(token);
    }

    public String getUserid() {
        return userid;
    }

    /**
     * Changes only this object; nothing is written back to preferences.
     */
    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getToken() {
        return token;
    }
}
