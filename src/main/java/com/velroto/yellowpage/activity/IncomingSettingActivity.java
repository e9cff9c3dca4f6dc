/*
 * Shows and edits the call-prompt settings for incoming and outgoing calls, plus a third "mark"
 * flag, all stored through the shared prefs held by SdkManager. initData reads the stored flags
 * and strings into three switches and four summary TextViews. Tapping one of the four range rows
 * opens a full-screen list popup. The chosen option's text is written back under that row's key
 * and shown on the row. Switch changes go through onCheck, which stores the flag at once and makes
 * the matching rows clickable or not, so a row whose switch is off cannot open its popup.
 */
package com.velroto.yellowpage.activity;

import android.app.ActionBar;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.biz.actionBar.ActionBarConfigurator;
import com.velroto.superyellowpage.biz.actionBar.intfImpl.ActionBarConfigDefaultImpl;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.lib.view.materialDesign.Switch;
import com.velroto.yellowpage.R;
import com.velroto.yellowpage.adapter.DialNumAdapter;
import com.velroto.yellowpage.app.SdkManager;
import com.velroto.yellowpage.util.DisplayOptions;

public class IncomingSettingActivity extends BaseActivity2 implements View.OnClickListener, Switch.OnCheckListener {

    /**
     * Singleton that holds the prefs every read and write here goes through; it stays null until
     * initData assigns it.
     */
    private SdkManager sdkManager;
    private Switch incomingSwitch;
    private Switch outgoingSwitch;
    private Switch markSwitch;

    private RelativeLayout incomingSettingLayout;
    private RelativeLayout incomingNumberRangeLayout;
    private RelativeLayout incomingTimeRangeLayout;
    private RelativeLayout outgoingSettingLayout;
    private RelativeLayout outgoingNumberRangeLayout;
    private RelativeLayout outgoingTimeRangeLayout;
    private RelativeLayout markSettingLayout;

    private TextView       tvIncomingNumberRange;
    private TextView       tvIncomingTimeRange;
    private TextView       tvOutgoingNumberRange;
    private TextView       tvOutgoingTimeRange;
    /**
     * A single window, created on the first showRangePopup call and then reused; each call puts a
     * fresh list view into it, and the item and root click handlers close it again.
     */
    private PopupWindow    popupWindow;
    private ActionBar      mActionBar;

    @Override
    public void onClick(View v) {
        // Each range row becomes a scope code from 1 to 4 plus an option array; the scope code
        // later picks both the popup title and the pref key that gets written. The incoming,
        // outgoing and mark setting rows also route here but fall to default and do nothing.
        switch (v.getId()) {
            case R.id.rl_incoming_number_range:// 来电号码范围
                showRangePopup(1,DisplayOptions.numberDisplayOptions);
                break;
            case R.id.rl_incoming_time_range:// 来电时间范畴
                showRangePopup(2,DisplayOptions.callEndActionOptions);
                break;
            case R.id.rl_outgoing_number_range:// 去电号码范围
                showRangePopup(3,DisplayOptions.numberDisplayOptions);
                break;
            case R.id.rl_outgoing_time_range:// 去电时间范畴
                showRangePopup(4,DisplayOptions.delayOptions);
                break;
            default:
                break;
        }
    }
    
      /**
       * scope must be 1 to 4 for a choice to be saved; any other value still shows the list, but a
       * tap only closes it. The option's text is what gets stored, not its index, and initData
       * reads it back as display text.
       */
      public void showRangePopup(final int scope,final String[] options)
      {
          View popupView=View.inflate(getApplicationContext(), R.layout.dial_popup_menu,null);
          ListView popupList=(ListView) popupView.findViewById(R.id.mListView);
          TextView tvTitle=(TextView) popupView.findViewById(R.id.tv_dial_title);
          // Scopes 1 and 2 share the incoming title and 3 and 4 share the outgoing one; any other
          // scope keeps the layout's default title.
          switch(scope)
          {
              case 1:
              case 2:
                  tvTitle.setText("来电号码提示");
                  break;
              case 3:
              case 4:
                  tvTitle.setText("去电号码提示");
                  break;
          }
          popupList.setAdapter(new DialNumAdapter(getApplicationContext(),options));
          // The listener captures scope and options, so each popup writes only its own key.
          // position indexes the same array the adapter was built from. Example: the outgoing time
          // row gives scope 4 with delayOptions, and picking item p stores delayOptions[p] under
          // "outgoing_time" and shows it on that row.
          popupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
              @Override
              public void onItemClick(AdapterView<?> parent,final View view, final int position,long id) {
                  switch (scope) {
                      case 1://来电：号码范畴
                          sdkManager.prefs.putString("incoming_scope", options[position]);
                          tvIncomingNumberRange.setText(options[position]);
                          break;
                      case 2://来电：时间范畴
                          sdkManager.prefs.putString("incoming_time", options[position]);
                          tvIncomingTimeRange.setText(options[position]);
                          break;
                      case 3://去电：号码范畴
                          sdkManager.prefs.putString("outgoing_scope", options[position]);
                          tvOutgoingNumberRange.setText(options[position]);
                          break;
                      case 4://去电：时间范畴
                          sdkManager.prefs.putString("outgoing_time", options[position]);
                          tvOutgoingTimeRange.setText(options[position]);
                          break;
                  }
                  popupWindow.dismiss();
              }
          });
          // The window is MATCH_PARENT, so its root view fills the screen; a tap on the root
          // outside the list closes the popup without saving anything.
          popupView.setOnClickListener(new View.OnClickListener(){

              @Override
              public void onClick(View v) {
                  popupWindow.dismiss();
              }});
          
          // Size, background, focus and outside-touch settings are applied only when the window is
          // first built with the application context.
          if (popupWindow == null) {
              popupWindow = new PopupWindow(getApplicationContext());
              popupWindow.setWidth(LayoutParams.MATCH_PARENT);
              popupWindow.setHeight(LayoutParams.MATCH_PARENT);
              // On older Android releases a PopupWindow with no background drawable does not close
              // on an outside touch or the back key.
              popupWindow.setBackgroundDrawable(new BitmapDrawable());// 设置背景,不能少
              popupWindow.setFocusable(true);
              popupWindow.setOutsideTouchable(true);
          }
          // The content is replaced on every call, so the reused window always shows the list for
          // the current scope.
          popupWindow.setContentView(popupView);
          popupWindow.setWidth(LayoutParams.MATCH_PARENT);
          popupWindow.setHeight(LayoutParams.MATCH_PARENT);
          // The anchor view only supplies the window token. With NO_GRAVITY, the offset (0, 80)
          // puts the popup's top edge 80 pixels below the top of the screen.
          popupWindow.showAtLocation(incomingSettingLayout, Gravity.NO_GRAVITY, 0, 80);
          popupWindow.update();
      }
      
      @Override
      protected void setContentLayout() {
          // The theme has to be set before setContentView so the layout inflates with it.
          setTheme(VelrotoResourceMap.getStyleId(this,"velroto_actionBar_notShadow"));
          setContentView(R.layout.activity_incoming_setting);
      }

      @Override
      protected void findViewById() {
          incomingSettingLayout = (RelativeLayout) findViewById(R.id.rl_incoming_setting);
          incomingNumberRangeLayout = (RelativeLayout) findViewById(R.id.rl_incoming_number_range);
          incomingTimeRangeLayout = (RelativeLayout) findViewById(R.id.rl_incoming_time_range);
          outgoingSettingLayout = (RelativeLayout) findViewById(R.id.rl_outgoing_setting);
          outgoingNumberRangeLayout = (RelativeLayout) findViewById(R.id.rl_outgoing_number_range);
          outgoingTimeRangeLayout = (RelativeLayout) findViewById(R.id.rl_outgoing_time_range);
          markSettingLayout = (RelativeLayout) findViewById(R.id.rl_mark_setting);
          tvIncomingNumberRange = (TextView) findViewById(R.id.tv_incoming_number_range);
          tvIncomingTimeRange = (TextView) findViewById(R.id.tv_incoming_time_range);
          tvOutgoingNumberRange = (TextView) findViewById(R.id.tv_outgoing_number_range);
          tvOutgoingTimeRange = (TextView) findViewById(R.id.tv_outgoing_time_range);
          incomingSwitch = (Switch) findViewById(R.id.switch_incoming);
          outgoingSwitch = (Switch) findViewById(R.id.switch_outgoing);
          markSwitch = (Switch) findViewById(R.id.switch_mark);
      }

      @Override
      protected void setListener() {
          incomingSettingLayout.setOnClickListener(this);
          incomingNumberRangeLayout.setOnClickListener(this);
          incomingTimeRangeLayout.setOnClickListener(this);
          outgoingSettingLayout.setOnClickListener(this);
          outgoingNumberRangeLayout.setOnClickListener(this);
          outgoingTimeRangeLayout.setOnClickListener(this);
          markSettingLayout.setOnClickListener(this);

          incomingSwitch.setOncheckListener(this);
          outgoingSwitch.setOncheckListener(this);
          markSwitch.setOncheckListener(this);
      }

      @Override
      protected void initData() {
          // sdkManager is first assigned here. onCheck and the popup handlers dereference it, so
          // they must not run before initData.
          sdkManager = SdkManager.getInstance();

          // When no value is stored the flag defaults to true, so on a first run both call types
          // show as enabled and their rows are clickable.
          boolean b_incoming = sdkManager.prefs.getBoolean("incoming", true);
          if ( b_incoming ) {
              incomingNumberRangeLayout.setClickable(true);
              incomingTimeRangeLayout.setClickable(true);
          } else {
              // setOnClickListener makes a view clickable, so these false settings only hold if
              // they run after setListener has registered the listeners.
              incomingNumberRangeLayout.setClickable(false);
              incomingTimeRangeLayout.setClickable(false);
          }
          
          boolean b_outgoing = sdkManager.prefs.getBoolean("outgoing", true);
          
          incomingSwitch.setChecked(b_incoming);
          boolean bMark = sdkManager.prefs.getBoolean("mark", true);
          markSwitch.setChecked(bMark);
          
          if ( b_outgoing ) {
              outgoingNumberRangeLayout.setClickable(true);
              outgoingTimeRangeLayout.setClickable(true);
          } else {
              outgoingNumberRangeLayout.setClickable(false);
              outgoingTimeRangeLayout.setClickable(false);
          }    
          outgoingSwitch.setChecked(b_outgoing);
          
          // Each label shows the stored text, or the first option when nothing is stored. The
          // exception is outgoing time, which falls back to delayOptions[1].
          tvIncomingNumberRange.setText(sdkManager.prefs.getString("incoming_scope", DisplayOptions.numberDisplayOptions[0]));
          tvIncomingTimeRange.setText(sdkManager.prefs.getString("incoming_time", DisplayOptions.callEndActionOptions[0]));

          tvOutgoingNumberRange.setText(sdkManager.prefs.getString("outgoing_scope", DisplayOptions.numberDisplayOptions[0]));
          tvOutgoingTimeRange.setText(sdkManager.prefs.getString("outgoing_time", DisplayOptions.delayOptions[1]));
      }

      @Override
      protected void setupActionBar() {
              mActionBar = this.getActionBar();
              
              // getActionBar returns null when the theme provides no action bar; in that case the
              // bar is not set up.
              if ( mActionBar != null ) {
                  ActionBarConfigurator.config(
                          mActionBar, 
                          ActionBarConfigDefaultImpl.init(this,getResources().getString(R.string.title_incoming_setting)));         
              }
      }

    @Override
    public void onCheck(Switch view, boolean ischeck) {
        // Every toggle is saved at once, with no separate save step. For the incoming and outgoing
        // switches, both range rows follow the new state, so a row under a switched-off type
        // ignores taps.
        switch (view.getId()) {
            case R.id.switch_incoming:
            {
                Logger.i("client", "R.id.switch_incoming:isChecked:" + ischeck);
                sdkManager.prefs.putBoolean("incoming", ischeck);
                if(ischeck)
                {
                    incomingNumberRangeLayout.setClickable(true);
                    incomingTimeRangeLayout.setClickable(true);
                }
                else
                {
                    incomingNumberRangeLayout.setClickable(false);
                    incomingTimeRangeLayout.setClickable(false);
                }
                break;
            }
            case R.id.switch_outgoing:
                sdkManager.prefs.putBoolean("outgoing", ischeck);
                if(ischeck)
                {
                    outgoingNumberRangeLayout.setClickable(true);
                    outgoingTimeRangeLayout.setClickable(true);
                }
                else
                {
                    outgoingNumberRangeLayout.setClickable(false);
                    outgoingTimeRangeLayout.setClickable(false);
                }
                break;
            // The mark flag has no rows of its own, so only the stored value changes.
            case R.id.switch_mark:
                sdkManager.prefs.putBoolean("mark", ischeck);
                break;

        }
    }
}
