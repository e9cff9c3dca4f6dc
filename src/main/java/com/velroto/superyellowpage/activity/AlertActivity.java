/*
 * Shows a full-width, half-dimmed dialog over an otherwise bare activity and closes the activity
 * once the user leaves it. The confirm button first fires a statistics request. It then sends the
 * text "YE" by SMS to a short number chosen from the SIM's provider name, or shows a toast when
 * the provider is not recognised. Cancel, confirm and the back key, whether pressed in the
 * activity or in the dialog, all post the same delayed runnable, which finishes the activity with
 * an exit animation. onCreate requests the dialog through showDialog, and the framework routes
 * that request to onCreateDialog.
 */
package com.velroto.superyellowpage.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.gsm.SmsManager;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.velroto.android.common.util.SystemUtils;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;

/**
 * 余额查询对话框界面
 */
public class AlertActivity extends Activity{

    /**
     * Passed to showDialog in onCreate, while onCreateDialog tests the literal 1, so the two
     * values must stay equal or no dialog is built.
     */
    private final int dialogId = 1;
    /**
     * Delay of 100 ms between a close action and the finish runnable running.
     */
    private final int dismissDelayMillis = 100;
    /**
     * Built when the activity object is created, so it is bound to the main thread and the finish
     * runnable runs on the UI thread.
     */
    private Handler mHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(VelrotoResourceMap.getLayoutId(getApplicationContext(), "velroto_superyellowpage_activity_alert"));
        showDialog(dialogId);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only schedules the finish; super.onKeyDown still handles the key, and the
                // isFinishing check in mRunnable stops a second finish if the default handling
                // already closed the activity.
                mHandler.postDelayed(mRunnable, dismissDelayMillis);
                break;

            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected Dialog onCreateDialog(int id) {
        // Any other id falls through to the framework default, which builds no dialog.
        if(id == 1){
            Dialog alertDialog = createDialog();
            // Tapping outside does not dismiss the dialog, so the user has to take one of the
            // paths that schedule the finish.
            alertDialog.setCanceledOnTouchOutside(false);
            return alertDialog;
        }
        return super.onCreateDialog(id);
    }

    private Dialog createDialog(){
        LayoutInflater inflater = LayoutInflater.from(this.getApplicationContext());
        View view = inflater.inflate(VelrotoResourceMap.getLayoutId(getApplicationContext(), "velroto_superyellowpage_dialog_view"), null);
        AlertDialog dialog = new AlertDialog.Builder(this, VelrotoResourceMap.getStyleId(getApplicationContext(), "velroto_animation_Activity")).create();
        // The dialog is shown before its window attributes and content view are set, so it is
        // already visible when onCreateDialog hands it back.
        dialog.show();

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        Display display =  this.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // The width becomes the full display width in pixels, for example 1080 on a
        // 1080-pixel-wide screen, and the 0.5 dim darkens the activity behind by half.
        layoutParams.width = point.x;
        layoutParams.dimAmount = 0.5f;
        layoutParams.gravity = Gravity.CENTER;

        dialog.getWindow().setAttributes(layoutParams);
        dialog.setContentView(view);

        TextView dialogTextView = (TextView) view.findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_tv_info"));
        Button btn_cancel = (Button) view.findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_bt_cancel"));
        Button btn_call = (Button) view.findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_bt_confirm"));

        // setText receives an int resource id here, so TextView resolves it to the string resource
        // instead of printing the number.
        dialogTextView.setText(VelrotoResourceMap.getStringId(getApplicationContext(), "velroto_superyellowpage_alertdialog_tips_info"));

        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mHandler.postDelayed(mRunnable, dismissDelayMillis);
            }
        });

        /* 整合用户统计 */
        btn_call.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The statistics request is sent on every confirm tap, before the provider check
                // and whatever its outcome.
                LogicBizFactory.init().createStaticsBiz(AlertActivity.this)
                		.requestForStatics(null, 0, null, null, AlertActivity.this);
                String simInfo = SystemUtils.getProvidersName(getApplicationContext());
                SmsManager smsManager = SmsManager.getDefault();
                // The provider name is matched by exact string equality against three names, each
                // with its own number; a null or any other name reaches the last branch, because
                // equals on a literal returns false for null.
                if ("中国移动".equals(simInfo)) {
                    Toast.makeText(AlertActivity.this,"正在发送短信查询余额", Toast.LENGTH_SHORT).show();
                    // The sent and delivery intents are null, so no result of the send comes back
                    // to this activity.
                    smsManager.sendTextMessage("10086", null, "YE", null,null);
                }else if("中国联通".equals(simInfo)){
                    Toast.makeText(AlertActivity.this,"正在发送短信查询余额", Toast.LENGTH_SHORT).show();
                    smsManager.sendTextMessage("10010", null, "YE", null,null);
                }else if("中国电信".equals(simInfo)){
                    Toast.makeText(AlertActivity.this,"正在发送短信查询余额", Toast.LENGTH_SHORT).show();
                    smsManager.sendTextMessage("10001", null, "YE", null,null);
                }else{
                    Toast.makeText(AlertActivity.this,"暂不支持此类Sim卡的余额查询", Toast.LENGTH_SHORT).show();
                }

                // Reached after every branch, so the activity closes whether or not an SMS was
                // sent.
                mHandler.postDelayed(mRunnable, dismissDelayMillis);
            }
        });

        //Dialog返回按钮监听
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        mHandler.postDelayed(mRunnable, dismissDelayMillis);
                        break;
                    default:
                        break;
                }
                // Returning false leaves the key to the dialog's default handling after the finish
                // has been scheduled.
                return false;
            }
        });

        return dialog;
    }

/**************************************** Local Instance ****************************************/

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Several close paths can post this runnable, and the guard makes sure only the first
            // run finishes the activity and plays the transition.
            if(!isFinishing()){
                finish();
                // Called right after finish, it sets no enter animation (0) and a slide-out
                // resource as the exit animation.
                overridePendingTransition(0, VelrotoResourceMap.getAnimId(getApplicationContext(), "velroto_superyellowpage_alertdialog_bottom_out"));
            }
        }
    };

}
