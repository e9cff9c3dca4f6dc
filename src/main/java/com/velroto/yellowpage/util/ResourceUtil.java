package com.velroto.yellowpage.util;

import android.content.Context;

/**
 * ResourceIds under its older name; getId looks up a view id.
 */
public class ResourceUtil extends ResourceIds {

    public static int getId(Context context, String viewName) {
        return getViewId(context, viewName);
    }
}
