/*
 * Shows the call log for the phone number passed in the launching intent, with an empty-state view
 * when there are no entries. processLogic asks a business object from LogicBizFactory to read the
 * records, and onEventMainThread later receives the finished job, copies its call logs into
 * callList and shows either the list or the empty view. Long-pressing an entry opens a one-item
 * dialog that deletes that record from the system call log and then requests the data again.
 */
package com.velroto.superyellowpage.activity;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.provider.CallLog;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velroto.android.common.BaseActivity;
import com.velroto.android.common.job.AsyncJob;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.adapter.CallRecordsAdapter;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.CallLogBean;
import com.velroto.superyellowpage.job.CallLogLoadJob;

import java.util.ArrayList;
import java.util.List;

public class CalllogActivity extends BaseActivity implements AdapterView.OnItemLongClickListener {


    private ListView mCallListView;
    private CallRecordsAdapter adapter;

    /**
     * The adapter holds this same list object, so it is refilled in place and never replaced.
     */
    private List<CallLogBean> callList = new ArrayList<CallLogBean>();

    /**
     * The dialog shows only this entry, so the click handler ignores the index of the chosen item.
     */
    private String[] selections = {"删除"};

    private LinearLayout rl_no_result;


    @Override
    protected void findViewById() {
        mCallListView = (ListView) findViewById(VelrotoResourceMap.getViewId(this, "velroto_superyellowpage_fm_detail_calllog_list"));
        rl_no_result = (LinearLayout) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_no_any_record"));
    }

    @Override
    protected int loadActivityLayoutRes() {
        // The theme is set here, before the base class applies the returned layout, so it affects
        // the views that layout creates.
        setTheme(VelrotoResourceMap.getStyleId(this, "velroto_actionBar_notShadow"));
        return VelrotoResourceMap.getLayoutId(getApplicationContext(), "velroto_superyellowpage_fragment_detail_calllog");
    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initActionBar();
        requestData(getIntent().getStringExtra("number"));
    }

    private void requestData(String number) {
        // No list is built here; the results reach onEventMainThread, which casts every job it
        // receives to CallLogLoadJob.
        LogicBizFactory.init().createCallRecordsBiz(getApplicationContext()).readCallRecords(this, number, "0");
    }

    @Override
    protected void setListener() {
        mCallListView.setOnItemLongClickListener(this);
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // The position also indexes callList, because the adapter shows that list in the same
        // order.
        showDialog(callList.get(position));
        return true;
    }

    private void showDialog(final CallLogBean call) {
        new AlertDialog.Builder(this).setItems(selections, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteCallog(call);
            }
        }).create().show();
    }

    private void deleteCallog(CallLogBean calllog) {
        // Rows are matched only on the date column, so every call-log row with this exact
        // timestamp is deleted, whatever its number.
        getContentResolver().delete(CallLog.Calls.CONTENT_URI, "date = ?", new String[]{calllog.getTime()});
        // Reloads the list from the call log after the delete, so the removed row disappears.
        requestData(calllog.getNumber());
    }

    private void initActionBar() {
        ActionBar actionbar = getActionBar();
        if (actionbar != null) {
            actionbar.setTitle("通话记录");
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setDisplayShowTitleEnabled(true);
            actionbar.setDisplayShowHomeEnabled(false);
            actionbar.show();
        }

    }

    @Override
    protected void onEventMainThread(int jobId, AsyncJob what) {
        CallLogLoadJob req = (CallLogLoadJob) what;
        // Clearing and refilling in place keeps the adapter's reference valid, so
        // notifyDataSetChanged is enough on later loads.
        callList.clear();
        callList.addAll(req.getCallLogs());
        Log.e("sssss","size = " + callList.size());
        if (callList.size() > 0) {
            mCallListView.setVisibility(View.VISIBLE);
            rl_no_result.setVisibility(View.GONE);
            Logger.d(req.getCallLogs().toString());
            // The adapter is created on the first non-empty result and reused afterwards.
            if (adapter == null) {
                adapter = new CallRecordsAdapter(this, callList);
                mCallListView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            mCallListView.setVisibility(View.GONE);
            rl_no_result.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button closes this screen.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
