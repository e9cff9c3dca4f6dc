/*
 * Looks up resource ids by name at run time in the app's own package, for layouts, drawables and
 * view ids.
 */
package com.velroto.yellowpage.util;

import android.content.Context;

public class ResourceIds {

    public static int getLayoutId(Context context, String layoutName) {
        // getIdentifier returns 0 when no resource of that name and type exists.
        return context.getResources().getIdentifier(layoutName, "layout",
                context.getPackageName());
    }

    public static int getDrawableId(Context context, String drawableName) {
        return context.getResources().getIdentifier(drawableName, "drawable",
                context.getPackageName());
    }

    public static int getViewId(Context context, String viewName) {
        return context.getResources().getIdentifier(viewName, "id",
                context.getPackageName());
    }

}
