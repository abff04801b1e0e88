/*
 * Loading dialog whose onCreate, show and dismiss are implemented in native code; the native
 * library is loaded once, when the class is first initialized. The Java side only picks the theme
 * and keeps the context. The one-argument constructor looks up its style resource by name.
 */
package com.mobile.auth.gatewayauth.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.mobile.auth.gatewayauth.utils.ResourceUtils;

public class LoadingDialog extends Dialog {

    static {
        System.loadLibrary("alicomphonenumberauthsdk-nolog-release_alijtca_plus");
    }

    private native void a();

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    private Animation animation;
    private ImageView imageView;
    private Context context;

    @Override
    public native void show();

    @Override
    public native void dismiss();

    public LoadingDialog(@NonNull Context context) {
        this(context, ResourceUtils.getResourceId(context, "authsdk_loading_dialog", "style"));
    }

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }
}
