/*
 * Verifies a mobile number with an SMS code. The send-code layout (tag 1) asks the server for a
 * code. The auth button (tag 2) submits a six-digit code, but only after the privacy checkbox is
 * ticked. Both requests go through AuthenticationBiz, and their results arrive as codes in
 * onEventMainThread. A registration success there starts a one-second Timer whose ticks count down
 * in onMessageMainThread until resending is allowed again. An authentication success broadcasts
 * "authen_account_action", saves the number to shared preferences for prefilling later, and
 * finishes the activity. Separately, onSoftChange lifts the input block when the soft keyboard
 * would hide the auth button.
 */
package com.velroto.superyellowpage.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroto.android.common.BaseActivity;
import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.job.AsyncJob;
import com.velroto.android.common.util.Logger;
import com.ta.utdid2.android.utils.StringUtils;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.biz.actionBar.ActionBarConfigurator;
import com.velroto.superyellowpage.biz.actionBar.intfImpl.ActionBarConfigDefaultImpl;
import com.velroto.superyellowpage.biz.auth.AuthenticationBiz;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.lib.view.SoftListenerView;
import com.velroto.superyellowpage.lib.view.SoftListenerView.SoftListener;
import com.velroto.superyellowpage.lib.view.SoftListenerView.SoftState;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.PrivacyPolicySpan;
import com.velroto.superyellowpage.utils.VelrotoUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * [功能说明] 整合验证
 */
public class AuthenticationActivity extends BaseActivity implements
        SoftListener {
    /**
     * Log tag for every Logger call in this class.
     */
    private static final String TAG = AuthenticationActivity.class
            .getSimpleName();

    private EditText codeEdit;
    private EditText telNumEdit;
    private Button authButton;
    private LinearLayout sendCodeLayout;
    private TextView sendCodeText;
    /**
     * Seconds left before a code can be resent; set back to 60 on each registration success and
     * lowered by one per timer tick.
     */
    private int countdownSeconds = 60;
    /**
     * Stays null until initBizAndPhone runs, and both click paths call into it.
     */
    private AuthenticationBiz authenticationBiz = null;
    private SoftListenerView headLayout;// 用于监听软件盘的变化
    private LinearLayout editTextsLayout;// 填写资料的layout
    private boolean softShifted = false;//软件盘有没有偏移
    /**
     * -1 means no shift has happened yet; it becomes 100 pixels on the first shift and is the
     * amount undone when the keyboard hides.
     */
    private int shiftOffset = -1;//软件盘偏移的值
    /**
     * Shared by the send-code layout and the auth button, and told apart by the Integer tag that
     * setListener attaches, so every view given this listener needs an Integer tag.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Unboxed by the switch below; unknown tag values fall to the default branch and do
            // nothing.
            Integer type = (Integer) view.getTag();
            String telNum = telNumEdit.getText().toString();

            switch (type) {

                // Checks run in order: network first, then a non-empty number, then the number
                // format; a badly formed number also clears the field.
                case 1:
                    if (NetUtils.hasNetwork(getApplicationContext())) {
                        if (telNum != null && telNum.length() > 0) {
                            if (VelrotoUtils.isMobiPhoneNum(telNum)) {
                                AppConfig.TELNUM = telNum;
                                // Stays unclickable until REGISTER_ACCOUNT_FAIL, or until the
                                // countdown that REGISTER_ACCOUNT_SUCCESS starts reaches zero.
                                sendCodeLayout.setClickable(false);
                                authenticationBiz.registerAccount(
                                        AuthenticationActivity.this,
                                        getApplicationContext());
                            } else {
                                VelrotoUtils.showToast(context,
                                        "velroto_superyellowpage_phone_number_illegal");
                                telNumEdit.setText(null);
                            }
                        } else {
                            VelrotoUtils.showToast(context,
                                    "velroto_superyellowpage_enter_tel");
                        }
                    } else {
                        VelrotoUtils.showToast(context,
                                "superyellowpage_authentication_not_online");
                    }
                    break;
                // The auth path checks the number, then the code, then the agreement checkbox,
                // then the network; each failure shows a toast and stops.
                case 2:
                    if (telNum == null || "".equals(telNum)){
                        VelrotoUtils.showToast(context,
                                "velroto_superyellowpage_enter_tel");
                        return;
                    }else if (!VelrotoUtils.isMobiPhoneNum(telNum)) {
                        VelrotoUtils.showToast(context,
                                "velroto_superyellowpage_phone_number_illegal");
                        telNumEdit.setText(null);
                        return;
                    }else{
                        AppConfig.TELNUM = telNum;
                    }
                    // enteredTelNum is read from the same field as telNum, so it holds the number already
                    // checked above.
                    String code = codeEdit.getText().toString();
                    String enteredTelNum = telNumEdit.getText().toString();

                    if (enteredTelNum == null || "".equals(enteredTelNum)) {
                        VelrotoUtils.showToast(context, "superyellowpage_authentication_input_phone_number");
                        return;
                    } else if (code == null || "".equals(code) || code.length() != 6) {
                        VelrotoUtils.showToast(context, "superyellowpage_authentication_input_code");
                        return;
                    }
                    // Mirrors the checkbox state, which setupAgreementCheckBox keeps current.
                    if(!agreed){
                        VelrotoUtils.showToast(context, "read_and_agree_text");
                        return;
                    }
                    if (NetUtils.hasNetwork(getApplicationContext())) {
                        // The number is stored in the shared AppConfig field before the request is
                        // sent.
                        AppConfig.TELNUM = enteredTelNum;
                        // 登录验证
                        authenticationBiz.authenticateAccount(
                                AuthenticationActivity.this, code, getApplicationContext());

                        // 按钮
                        Drawable background = authButton.getBackground();
                        // The button is dimmed to half alpha and disabled. Only
                        // AUTHENTICATION_ACCOUNT_FAIL and AUTHENTICATION_VERIFICATION_CODE_ERROR
                        // restore alpha 255 and re-enable it.
                        background.setAlpha(127);
                        authButton.setBackgroundDrawable(background);
                        authButton.setEnabled(false);
                        VelrotoUtils.showToast(
                                context,
                                "superyellowpage_authentication_please_wait");
                        // This break ends the online branch; the offline branch reaches the break
                        // below after its toast.
                        break;
                    } else {
                        VelrotoUtils.showToast(context,
                                "superyellowpage_authentication_not_online");
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected int loadActivityLayoutRes() {
        // The theme is set before the layout id is handed back, so the theme applies to the
        // inflated layout.
        setTheme(VelrotoResourceMap.getStyleId(this, "velroto_actionBar_notShadow"));
        return VelrotoResourceMap.getLayoutId(getApplicationContext(),
                "velroto_superyellowpage_activity_authentication");
    }

    @Override
    protected void findViewById() {
        codeEdit = (EditText) findViewById(VelrotoResourceMap.getViewId(
                getApplicationContext(), "velroto_superyellowpage_et_code"));
        telNumEdit = (EditText) findViewById(VelrotoResourceMap.getViewId(
                getApplicationContext(), "velroto_superyellowpage_et_telnum"));
        authButton = (Button) findViewById(VelrotoResourceMap.getViewId(
                getApplicationContext(), "velroto_superyellowpage_bt_auth"));
        sendCodeLayout = (LinearLayout) findViewById(VelrotoResourceMap
                .getViewId(getApplicationContext(),
                        "velroto_superyellowpage_ll_authentication_sendCode"));
        sendCodeText = (TextView) findViewById(VelrotoResourceMap.getViewId(
                getApplicationContext(),
                "velroto_superyellowpage_tv_authentication_sendCode"));
        headLayout = (SoftListenerView) findViewById(VelrotoResourceMap
                .getViewId(getApplicationContext(),
                        "velroto_superyellowpage_ll_authentication_head"));
        editTextsLayout = (LinearLayout) findViewById(VelrotoResourceMap.getViewId(
                getApplicationContext(), "velroto_superyellowpage_ll_authentication_editTexts"));
        // Assigned here and styled later by setupAgreementCheckBox, so the lookup must run before
        // processLogic.
        agreeCheckBox = (CheckBox)findViewById(VelrotoResourceMap.getViewId(
                getApplicationContext(), "readCheckBox"));
    }

    @Override
    protected void setListener() {
        sendCodeLayout.setOnClickListener(clickListener);
        authButton.setOnClickListener(clickListener);
        headLayout.setSoftListener(this);
        // The tag values match the switch cases in clickListener: 1 sends a code and 2
        // authenticates.
        sendCodeLayout.setTag(Integer.valueOf(1));
        authButton.setTag(Integer.valueOf(2));
        telNumEdit.addTextChangedListener(new TextWatcher() {

            // Snapshot of the field's trimmed text taken just before each edit; afterTextChanged
            // restores it when an edit goes too long.
            private String telNum;

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
                telNum = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing a twelfth digit puts back the previous 11-character text. The nested
                // setText runs the watcher again, but the restored text is 11 characters long, so
                // the recursion stops there.
                if (s.length() > 11) {
                    telNumEdit.setText(telNum);
                }
            }
        });
    }

    /**
     * Creates the biz object and prefills the number saved under "login_phone_number" after an
     * earlier successful login; the empty default leaves the field untouched.
     */
    public void initBizAndPhone()
    {
        authenticationBiz = LogicBizFactory.init().createAuthenticationBiz(
                context);
        String phone = LogicBizFactory.init()
                .createSharedPreferencesUtility(this).getString("login_phone_number", "");
        if (!StringUtils.isEmpty(phone)) {
            telNumEdit.setText(phone);
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The biz is created first, so it exists before either click path can use it.
        initBizAndPhone();
        setupActionBar();
        setupAgreementCheckBox();
    }

    private CheckBox agreeCheckBox;
    private boolean agreed = false;
    private void setupAgreementCheckBox(){
        // The clickable span covers the whole four-character "隐私政策" string, and it is appended
        // between the two fixed text pieces.
        SpannableString policySpannString = new SpannableString("隐私政策");
        policySpannString.setSpan(new PrivacyPolicySpan("隐私政策",this), 0, "隐私政策".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        agreeCheckBox.setText("阅读并同意《");
        agreeCheckBox.append(policySpannString);
        agreeCheckBox.append("》");
        // Without LinkMovementMethod the span would get no touch events, and its link would not
        // react to taps.
        agreeCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
        agreeCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreed = isChecked;
            }
        });
    }

    /**
     * [功能说明] 设置注册页面的ActionBar
     */
    private void setupActionBar() {
        ActionBar actionbar = getActionBar();
        if (actionbar != null) {
            // The title comes from a string resource, and an empty title falls back to "".
            String title = getResources().getString(VelrotoResourceMap.getStringId(
                    getApplicationContext(), "velroto_superyellowpage_title_regist"));
            ActionBarConfigurator.config(actionbar,
                    ActionBarConfigDefaultImpl.init(
                            this,
                            TextUtils.isEmpty(title) ? "" : title));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home button only closes the screen; super still gets the item.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onMessageMainThread(Message msg) {
        switch (msg.what) {
            // Message 5 comes from the countdown TimerTask once a second. For example, after the
            // first tick from 60 the label reads "59秒后重新发送", a count of 9 shows as "09秒后重新发送", and
            // at 0 the layout becomes clickable again and the timer is cancelled.
            case 5:
                countdownSeconds--;
                if(countdownSeconds == 0){
                    sendCodeText.setText("重新发送");
                    sendCodeLayout.setClickable(true);
                    countdownTimer.cancel();

                } else if(countdownSeconds<10){
                    sendCodeText.setText("0"+ countdownSeconds +"秒后重新发送");
                } else {
                    sendCodeText.setText(countdownSeconds +"秒后重新发送");
                }
                break;
            default:
                break;
        }
    }


    /**
     * Null until the first registration success creates it; onMessageMainThread cancels it when
     * the count reaches zero.
     */
    private Timer countdownTimer;
    @Override
    protected void onEventMainThread(int code, AsyncJob job) {
        switch (code) {

            case Constant.REGISTER_ACCOUNT_SUCCESS:
                Logger.d(TAG, "REGISTER_ACCOUNT_SUCCESS++++++");
                // Keeps resending blocked while the countdown runs.
                sendCodeLayout.setClickable(false);
                TimerTask task = new TimerTask() {
                    public void run() {
                        Message message = new Message();
                        message.what = 5;
                        mHandler.sendMessage(message);
                    }
                };
                countdownSeconds=60;
                // Timer(true) runs on a daemon thread. The task therefore touches no views itself:
                // it sends what 5 through mHandler, the value that onMessageMainThread counts down
                // on. The first tick comes at delay 0 and later ticks every 1000 ms.
                countdownTimer = new Timer(true);
                countdownTimer.schedule(task, 0, 1000);
                VelrotoUtils.showToast(context,
                        "superyellowpage_authentication_please_wait_code");
                break;
            case Constant.REGISTER_ACCOUNT_FAIL:
                Logger.d(TAG, "REGISTER_ACCOUNT_FAIL++++++");
                sendCodeLayout.setClickable(true);
                VelrotoUtils.showToast(context,
                        "superyellowpage_authentication_please_code_fail_try_again");
                break;
            case Constant.AUTHENTICATION_ACCOUNT_SUCCESS:
                Logger.d(TAG, "AUTHENTICATION_ACCOUNT_SUCCESS++++++");
                Intent registLoginSuccess=new Intent(
                        "authen_account_action");
                registLoginSuccess
                        .setFlags(Constant.FLAG_AUTHEN_ACCOUNT_SUCESS);
                // Listeners for "authen_account_action" learn the outcome from the intent flags:
                // FLAG_AUTHEN_ACCOUNT_SUCESS here, FLAG_AUTHEN_ACCOUNT_FAILED on failure.
                sendBroadcast(registLoginSuccess);
				/* 登录成功之,本地持久化phone_number */
                // The number is saved from the field so initBizAndPhone can prefill it next time.
                String phonenum = telNumEdit.getText().toString();
                if (!StringUtils.isEmpty(phonenum)) {
                    // 本地持久化信息存储
                    LogicBizFactory.init()
                            .createSharedPreferencesUtility(AuthenticationActivity.this)
                            .putString("login_phone_number", phonenum);
                }
                // The keyboard is hidden from both input fields before the activity finishes.
                InputMethodManager inputMethodManager = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if(inputMethodManager.isActive()){
                    inputMethodManager.hideSoftInputFromWindow(telNumEdit.getWindowToken(), 0);
                    inputMethodManager.hideSoftInputFromWindow(codeEdit.getWindowToken(), 0);
                }
                finish();

                break;
            case Constant.AUTHENTICATION_ACCOUNT_FAIL:
                Logger.d(TAG, "AUTHENTICATION_ACCOUNT_FAIL++++++");
                // Restores the full alpha and enabled state that the auth click path removed.
                authButton.setEnabled(true);
                Drawable background1 = authButton.getBackground();
                background1.setAlpha(255);
                authButton.setBackgroundDrawable(background1);
                VelrotoUtils
				.showToast(context, "superyellowpage_authentication_fail");
                Intent registLoginfail=new Intent(
                        "authen_account_action");
                registLoginfail.setFlags(Constant.FLAG_AUTHEN_ACCOUNT_FAILED);
                sendBroadcast(registLoginfail);
                break;
            case Constant.AUTHENTICATION_VERIFICATION_CODE_ERROR:
                Logger.d(TAG, "AUTHENTICATION_VERIFICATION_CODE_ERROR++++++");
                VelrotoUtils.showToast(context, "superyellowpage_authentication_error");
                authButton.setEnabled(true);
                Drawable background2 = authButton.getBackground();
                background2.setAlpha(255);
                authButton.setBackgroundDrawable(background2);
                break;
            // A timeout only shows a toast.
            case Constant.AUTHENTICATION_TIME_OUT_EXCEPTION:
                Logger.d(TAG, "AUTHENTICATION_TIME_OUT_EXCEPTION++++++");
                VelrotoUtils.showToast(context,
                        "velroto_superyellowpage_request_server_timeout");

                break;
            default:
                break;
        }
    }

    @Override
    public void onSoftChange(SoftState softState, int softHeight) {
        Logger.i(TAG, "onSoftChange");
        // 获取认证按钮在屏幕上的坐标
        int[] location = new int[2];
        // The button's on-screen top edge goes into location[1]. Adding its height plus a 20-pixel
        // margin gives the edge that is compared with the screen height left above the keyboard.
        authButton.getLocationOnScreen(location);
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int height = display.getHeight();
        // Example: on a 1920-pixel screen with an 800-pixel keyboard, 1120 pixels stay visible; a
        // button with top 1000 and height 100 gives 1120, which fits, while a top of 1010 gives
        // 1130 and triggers the shift.
        if((location[1]+authButton.getHeight()+ 20) <= ((height - softHeight)) && softState == SoftState.SHOW){//如果键盘盖不住
            return;
        }else if(softState == SoftState.SHOW){//如果键盘盖住了
            //如果输入框顶端被覆盖，则向上移动
            shiftOffset = 100;
            // The edit block and the button move up by a fixed 100 pixels, whatever the amount of
            // overlap.
            editTextsLayout.setY(editTextsLayout.getY()-shiftOffset);
            authButton.setY(authButton.getY()-shiftOffset);
            softShifted = true;
        }else if(softState == SoftState.HIDE && softShifted && shiftOffset != -1){
            //如果软件盘隐藏了并且发生了软件盘偏移则还原
            editTextsLayout.setY(editTextsLayout.getY()+shiftOffset);
            authButton.setY(authButton.getY()+shiftOffset);
            softShifted = false;
        }
    }



    @Override
    protected void onPause() {
        super.onPause();
        // peekDecorView returns null when the window has no decor view yet, and in that case there
        // is no keyboard to hide.
        View view = getWindow().peekDecorView();//窗口没有视图将会返回NULL
        if(view != null){
            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);//隐藏键盘
        }
    }
}
