/*
 * Stand-in for com.sydedex.mapapi.map.MapActivity of the map SDK, which no Maven repository
 * serves: the Activity that hosts a MapView. The stand-in map needs no set-up of its own.
 */
package com.sydedex.mapapi.map;

import android.app.Activity;

public class MapActivity extends Activity {
}
