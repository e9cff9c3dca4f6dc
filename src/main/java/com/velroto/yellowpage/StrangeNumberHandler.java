package com.velroto.yellowpage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.velroto.superyellowpage.modelbean.DailListCalllogBean;
import com.velroto.yellowpage.entity.Incoming;
import com.velroto.yellowpage.entity.TelephoneFlag;
import com.velroto.yellowpage.http.HttpRequestTask;

import java.util.List;

/**
 * 52 the unknown numbers of the call log, 50 what earlier calls told of them, 18 loading done;
 * HttpRequestTask's codes for the answer to a mark report.
 */
final class StrangeNumberHandler extends Handler {
	final StrangeNumberActivity activity;

	StrangeNumberHandler(StrangeNumberActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case 52:
			activity.strangeCalls.clear();
			activity.strangeCalls.addAll((List) msg.obj);
			if (activity.listAdapter == null) {
				activity.listAdapter = activity.new CalllogAdapter(activity, activity.strangeCalls);
				activity.listView.setAdapter(activity.listAdapter);
			}
			activity.listAdapter.notifyDataSetChanged();
			break;
		case 50:
			for (Object o : (List) msg.obj) {
				Incoming incoming = (Incoming) o;
				for (Object c : activity.strangeCalls) {
					DailListCalllogBean bean = (DailListCalllogBean) c;
					if (bean.getNumber().equals(incoming.getTelnum()) && bean.getFlag_type() == null
							&& incoming.getFlag_type() != null && incoming.getFlag_type().length() > 0) {
						bean.setFlag_type(incoming.getFlag_type());
					}
				}
			}
			if (activity.listAdapter != null) {
				activity.listAdapter.notifyDataSetChanged();
			}
			break;
		case 18:
			activity.initialized = true;
			break;
		case HttpRequestTask.SUCCESS:
			TelephoneFlag flag = (TelephoneFlag) msg.obj;
			if (activity.calllogBean != null && flag.getType() != null && flag.getType().length() > 0) {
				activity.calllogBean.setFlag_type(flag.getType());
				activity.calllogBean.setFlag_num(flag.getNum());
			}
			if (activity.listAdapter != null) {
				activity.listAdapter.notifyDataSetChanged();
			}
			break;
		case HttpRequestTask.ERROR:
		case HttpRequestTask.TIMEOUT:
		case HttpRequestTask.NO_NETWORK:
			Toast.makeText(activity.getApplicationContext(), "标记上报失败，请稍后再试", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
