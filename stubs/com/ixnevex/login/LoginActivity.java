package com.ixnevex.login;

import android.app.Activity;

/** Stand-in for the app's sign-in screen, which is not rebuilt here: an empty screen. */
public class LoginActivity extends Activity {
}
