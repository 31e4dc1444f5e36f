package com.ixnevex.login;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** Stand-in for the app's sign-in screen, which is not rebuilt here: it only says so. */
public class LoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Sign-in is not part of this module.");
        setContentView(text);
    }
}
