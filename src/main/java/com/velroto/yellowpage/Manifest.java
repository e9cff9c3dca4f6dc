/*
 * Holds the custom permission string declared for this app's package.
 */
package com.velroto.yellowpage;

public final class Manifest {
    public static final class permission {
        public static final String yellowpage = "getui.permission.GetuiService.com.velroto.yellowpage";
    }
}
