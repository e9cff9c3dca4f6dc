/*
 * Collects a feedback message and a contact, which may be a phone number or an email, checks them,
 * and posts them to a feedback endpoint. onClick validates the input and the network.
 * submitFeedback then shows a blocking progress dialog, builds the request and passes an HttpJob
 * carrying the handler to TaskExecutor. The handler dismisses the dialog on the resulting Message.
 * A result of "0" closes the screen; anything else shows a failure toast. The payload is an
 * Advertisement object whose fields carry app name, version, contact, message, source, SDK level
 * and uid, serialized to JSON with fastjson.
 */
package com.velroto.yellowpage.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.velroto.superyellowpage.biz.actionBar.ActionBarConfigurator;
import com.velroto.superyellowpage.biz.actionBar.intfImpl.ActionBarConfigDefaultImpl;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.yellowpage.R;
import com.velroto.yellowpage.http.HttpHelper;
import com.velroto.yellowpage.http.RequestConfig;
import com.velroto.yellowpage.http.TaskExecutor;
import com.velroto.yellowpage.model.Advertisement;
import com.velroto.yellowpage.parser.StatusJsonParser;
import com.velroto.yellowpage.task.HttpJob;
import com.velroto.yellowpage.util.DebugLog;
import com.velroto.yellowpage.util.DisplayOptions;
import com.velroto.yellowpage.util.PhoneUtils;

import java.util.HashMap;

/**
 * 意见反馈页面
 */
public class FeedbackActivity extends BaseActivity2 implements
        View.OnClickListener {

    private TextView saveButton;

    private EditText contactEdit;
    private EditText infoEdit;
    /**
     * Null until the first submit. submitFeedback creates a new dialog each time, and the
     * handler's default branch checks for null before using it.
     */
    private ProgressDialog progressDialog = null;
    private ActionBar mActionBar;

    @Override
    protected void setContentLayout() {
        setTheme(VelrotoResourceMap.getStyleId(this, "velroto_actionBar_notShadow"));
        setContentView(R.layout.activity_feedback);
    }

    @Override
    protected void findViewById() {
        saveButton = (TextView) findViewById(R.id.bt_tel_save);
        contactEdit = (EditText) findViewById(R.id.et_contact);
        infoEdit = (EditText) findViewById(R.id.et_info);
    }

    @Override
    protected void setListener() {
        saveButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }


    /**
     * The anonymous Handler is created while the activity is constructed on the main thread, so
     * handleMessage runs on the UI thread and may touch dialogs and finish the activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // For what == 1, obj holds the result; its string form "0" means success and any
                // other value is a failure. The dialog is dismissed without a null check because
                // submitFeedback always creates it before the job is handed off.
                case 1:
                    progressDialog.dismiss();
                    if (msg.obj.toString().equals("0")) {
                        Toast.makeText(getApplicationContext(),
                                R.string.submit_success, Toast.LENGTH_SHORT)
                                .show();
                        // overridePendingTransition is called right after finish so the back-slide
                        // animation applies to this exit.
                        finish();
                        overridePendingTransition(R.anim.back_left_in,
                                R.anim.back_right_out);

                    } else {
                        Toast.makeText(getApplicationContext(),
                                R.string.submit_fail, Toast.LENGTH_SHORT)
                                .show();
                    }

                    break;
                // Any other what value is a failure, but the toast appears only while the dialog
                // is still showing, so a message arriving after dismissal shows nothing.
                default:
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(),
                                R.string.submit_fail, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onClick(View viewId) {
        switch (viewId.getId()) {
            // Checks run in order: empty message (whitespace alone counts as empty via trim), then
            // contact format, then network. Only the first failing check shows a toast, and the
            // request is built and sent only when all three pass.
            case R.id.bt_tel_save:
                if (infoEdit.getText().toString() == null
                        || infoEdit.getText().toString().trim().length() <= 0) {
                    DebugLog.i("FeedbackActivity", "反馈信息为空");
                    Toast.makeText(getApplicationContext(),
                            R.string.content_cannot_be_null, Toast.LENGTH_SHORT).show();
                } else if (!isContactValid()) {
                    Toast.makeText(getApplicationContext(),
                            R.string.content_cannot_available, Toast.LENGTH_SHORT).show();
                } else if (HttpHelper.hasNetwork(getApplicationContext())) {
                    submitFeedback(buildFeedbackJson());
                } else
                    Toast.makeText(getApplicationContext(),
                            R.string.network_not_available, Toast.LENGTH_SHORT)
                            .show();
                break;
        }
    }

    /**
     * Returns true only when PhoneUtils accepts the trimmed text as a mobile number or as an email
     * address, so feedback can't be sent without a contact in one of those forms.
     */
    private boolean isContactValid() {
        String contact = contactEdit.getText().toString().trim();
        if (contact == null || contact == "") {
            return false;
        }
        if (PhoneUtils.isMobiPhoneNum(contact)) {
            return true;
        }
        if (PhoneUtils.isEmailValid(contact)) {
            return true;
        }

        return false;
    }

    /**
     * Packs the feedback into Advertisement fields. appName holds the app name, url the app
     * version, title the untrimmed contact (left unset when empty), content the message, source
     * the fixed "ad", icon the SDK level as text and uid the DisplayOptions value. For example, on
     * SDK 23 icon becomes "23".
     */
    private String buildFeedbackJson() {
        Advertisement adInfo = new Advertisement();
        adInfo.setAppName(getString(R.string.app_name));
        adInfo.setUrl(PhoneUtils.getAppVersionName(getApplicationContext()));
        if (contactEdit.getText().toString() != null
                && contactEdit.getText().toString().length() > 0)
            adInfo.setTitle(contactEdit.getText().toString());

        adInfo.setContent(infoEdit.getText().toString());
        adInfo.setSource("ad");
        if (Build.VERSION.SDK_INT != 0)
            adInfo.setIcon(Build.VERSION.SDK_INT + "");
        // The uid comes from the shared DisplayOptions field at the time of the click.
        adInfo.setUid(DisplayOptions.uid);
        String json = JSON.toJSONString(adInfo);
        DebugLog.i("msg", "app_name:" + adInfo.getAppName());
        DebugLog.i("msg", "app_ver:" + adInfo.getUrl());
        DebugLog.i("msg", "contact:" + adInfo.getTitle());
        DebugLog.i("msg", "content:" + adInfo.getContent());
        DebugLog.i("msg", "source:" + adInfo.getSource());
        DebugLog.i("msg", "sys_ver:" + adInfo.getIcon());
        DebugLog.i("msg", "uid:" + adInfo.getUid());
        return json;
    }

    private void submitFeedback(String info) {
        // A new spinner dialog is made for each submit. It can't be cancelled by back or an
        // outside touch, so it stays up until the handler dismisses it.
        progressDialog = new ProgressDialog(this);

        progressDialog.setMessage("正在提交...");
        progressDialog.setIndeterminate(false);// 设置进度条是否不明确
        progressDialog.setMax(100);// 设置进度最大值
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置圆形样式
        progressDialog.setCancelable(false);// 设置是否可以被取消
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // RequestConfig carries the context, the target URL, the form parameters, a response
        // parser and a type code of 1 into HttpJob.
        RequestConfig api = new RequestConfig();
        api.context = getApplicationContext();
        // useDevApiHost switches the request to the dev host. Both branches use the same path.
        if (AppConfig.useDevApiHost) {
            api.requestUrl = "https://apis-dev.numberinfo.example/"
                    .concat("detail/feedback.php");

        } else {
            api.requestUrl = "https://apis.numberinfo.example/"
                    .concat("detail/feedback.php");
        }
        // The whole feedback JSON travels as a single form field named info.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("info", buildFeedbackJson());
        api.requestDataMap = params;
        DebugLog.i("FeedbackActivity", api.requestUrl);
        api.parser = new StatusJsonParser();
        api.type = 1;

        // The job receives the activity, the request and the handler, and is passed to the shared
        // TaskExecutor instance.
        HttpJob job = new HttpJob(this, api, handler);
        TaskExecutor.getInstance().execute(job);
    }

    @Override
    protected void setupActionBar() {
        mActionBar = getActionBar();

        // Without an action bar the title configuration is skipped.
        if (mActionBar != null) {
            ActionBarConfigurator.config(mActionBar,
                    ActionBarConfigDefaultImpl.init(this, getResources().getString(R.string.feedback_title)));
        }
    }

}
