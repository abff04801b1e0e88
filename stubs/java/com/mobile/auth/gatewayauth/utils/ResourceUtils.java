// Stand-in for the number-auth sign-in SDK's ResourceUtils (not served): finds a resource id by name and type in the app's package.
package com.mobile.auth.gatewayauth.utils;

import android.content.Context;

public class ResourceUtils {

    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
