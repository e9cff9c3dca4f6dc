/*
 * Lets the user report an "other" kind of correction for one shop: a free-text description plus an
 * optional contact number. The submit button calls submitCorrection, which shows a blocking
 * spinner and builds the parameter map from the shop id, client info and the two inputs. It then
 * hands an HttpRequestTask to the shared thread pool, and the result reaches the CorrectionHandler
 * held in handler. The back arrow and the hardware back key both close the page with the same
 * slide-right animation.
 */
package com.velroto.yellowpage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.velroto.yellowpage.parser.ResponseParser;
import com.velroto.yellowpage.http.HttpRequest;
import com.velroto.yellowpage.http.HttpRequestTask;
import com.velroto.yellowpage.util.CommonUtil;
import com.velroto.yellowpage.util.LogUtil;
import com.velroto.yellowpage.util.ThreadPoolManager;

import java.util.HashMap;

/**
 * 纠错页面
 *
 */

public class OthersActivity extends Activity {

    /**
     * Read from the "shopId" intent extra and sent as "shopid"; null when the extra is absent.
     */
    String shopId;
    EditText moreInfoInput;
    EditText contactInput;

    /**
     * Replaced on every submit, so after several taps it refers only to the latest dialog.
     */
    ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.correction_others);

        shopId = getIntent().getStringExtra("shopId");
        ImageButton ret = (ImageButton) findViewById(R.id.ret_button);// 返回

        TextView submit = (TextView) findViewById(R.id.summit_others);
        moreInfoInput = (EditText) findViewById(R.id.moreinfo_input);
        contactInput = (EditText) findViewById(R.id.contact_input);

        ret.setOnClickListener(new BackClickListener3());
        submit.setOnClickListener(new SubmitClickListener2());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call so the analytics library can track this page's session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 返回 按钮监听器
     *
     */
    class BackClickListener3 implements OnClickListener {

        @Override
        public void onClick(View arg0) {
            // The transition must follow finish() so that closing the page uses the slide-right
            // animation instead of the default one.
            finish();
            // 设置转场动画，形成左右切换
            overridePendingTransition(R.anim.slide_right_in,
                    R.anim.slide_right_out);
        }

    }

    //构造请求参数
    private HashMap buildRequestParams() {
        // Raw HashMap keyed by the parameter names the server expects; "mOther" marks the error
        // type for this page.
        HashMap param = new HashMap();
        param.put("errortype", "mOther");
        param.put("shopid", shopId);
        param.put("system", "2");
        // Version name and device id identify the client that sends the report.
        param.put("version", CommonUtil.getAppVersionName(getApplicationContext()));
        param.put("uid", CommonUtil.getDeviceID(getApplicationContext()));
        // The description is always sent, trimmed, even when empty; input "  closed  " becomes
        // "closed".
        param.put("moreinfo", moreInfoInput.getText().toString().trim());

        // contact_tel is added only when the field has at least one character and is not trimmed,
        // so "  " is sent as is.
        if (contactInput.getText().toString() != null
                && contactInput.getText().toString().length() > 0) {
            param.put("contact_tel", contactInput.getText().toString());
        }
        // Logs every parameter except contact_tel.
        LogUtil.i("OtherActivity", (String) param.get("errortype"));
        LogUtil.i("OtherActivity", (String) param.get("shopid"));
        LogUtil.i("OtherActivity", (String) param.get("system"));
        LogUtil.i("OtherActivity", (String) param.get("version"));
        LogUtil.i("OtherActivity", (String) param.get("uid"));
        LogUtil.i("OtherActivity", (String) param.get("moreinfo"));
        return param;
    }

    /**
     * 添加此纠错
     *
     */
    class SubmitClickListener2 implements OnClickListener {

        @Override
        public void onClick(View v) {
            submitCorrection();
        }

    }

    /**
     * Created in the field initializer, so it exists before any click can start a request.
     */
    Handler handler = new CorrectionHandler(this);

    /**
     * 提交纠错请求
     */
    private void submitCorrection() {
        // Not cancellable by the back key or by touching outside, so it stays up until code
        // dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在提交...");
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        HttpRequest httpRequest = new HttpRequest();
        httpRequest.context = getApplicationContext();
        httpRequest.url = "http://apis.yellowpage.example/".concat("correction/");
        httpRequest.parser = new ResponseParser();

        // Built at submit time, so it reflects what the inputs hold at the moment of the tap.
        httpRequest.params = buildRequestParams();
        httpRequest.method = 1;


        // The task runs on a pool thread and reports through handler, which posts back on the
        // thread that created it.
        HttpRequestTask task = new HttpRequestTask(getApplicationContext(), httpRequest, handler);
        ThreadPoolManager.getInstance().execute(task);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下返回键时，执行的动作
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consumes the back key (returns true) so the default handling does not run after this
            // custom close.
            finish();
            overridePendingTransition(R.anim.slide_right_in,
                    R.anim.slide_right_out);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

}
