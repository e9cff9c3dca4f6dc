/*
 * Empty subclass of the support ActionBarActivity, adding no behavior.
 */
package com.velroto.yellowpage.activity;

public class ActionBarActivity extends android.support.v7.app.ActionBarActivity {
}
