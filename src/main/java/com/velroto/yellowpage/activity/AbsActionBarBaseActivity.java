/*
 * Gives subclasses of the support ActionBarActivity a fixed setup order and shared navigation
 * helpers. onCreate calls the content-view, action-bar, view-lookup, listener and logic hooks in
 * that order, then marks the screen visible. Start and resume set the visible flag, and pause and
 * stop clear it. The back key and the home action both close the screen with a reverse slide.
 * startActivity and dial report a failed launch with a toast instead of letting it propagate.
 */
package com.velroto.yellowpage.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.Toast;

import com.velroto.yellowpage.R;
import com.velroto.yellowpage.entity.SmsBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class AbsActionBarBaseActivity extends android.support.v7.app.ActionBarActivity {
    private Uri uri;
    File file;

    private List<SmsBean> smsBeans = new ArrayList<SmsBean>();

    /**
     * Set by onCreate, onStart and onResume, cleared by onPause and onStop, and read through
     * isVisible.
     */
    protected boolean visible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hooks run while visible is still false, since it is set only after initView returns.
        initView();
        visible = true;
    }

    private void initView() {
        // The layout is set first so the later findViewById hook has views to look up.
        setUpContentView();
        initActionbar();
        findViewById();
        setListener();
        processLogic();
    }

    protected abstract void setUpContentView();

    protected abstract void findViewById();

    protected abstract void setListener();

    protected abstract void processLogic();

    protected abstract void initActionbar();

    @Override
    protected void onStart() {
        visible = true;
        super.onStart();
    }

    @Override
    protected void onResume() {
        visible = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        visible = false;
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Only the home/up item finishes here; every item still reaches super.
        if (itemId == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.back_left_in, R.anim.back_right_out);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        visible = false;
        super.onStop();
    }

    public boolean isVisible() {
        return this.visible;
    }

    public boolean canContinue() {
        return this == null || this.isFinishing() ? false : true;
    }

    /**
     * startActivity with activity transition
     */
    protected final void startActivity(Intent intent, int animIn, int animOut) {
        try {
            startActivity(intent);
            // Passing 0 for either resource keeps the default transition; dial passes 0, 0.
            if (animIn != 0 && animOut != 0) {
                overridePendingTransition(animIn, animOut);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), R.string.intent_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * dial
     */
    protected final void dial(String phoneNum) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        // "12345" becomes tel:12345; ACTION_DIAL opens the dialer with the number filled in but
        // does not place the call.
        intent.setData(Uri.parse("tel:" + phoneNum));
        startActivity(intent, 0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.back_left_in, R.anim.back_right_out);
            // Returning true consumes back, so the framework's default back handling does not run
            // as well.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
