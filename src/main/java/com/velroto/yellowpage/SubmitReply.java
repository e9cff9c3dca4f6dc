package com.velroto.yellowpage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Message;
import android.widget.Toast;

import com.velroto.yellowpage.http.HttpRequestTask;

/**
 * The answer to a submitted form: thanks and close the form, or ask to try again.
 */
final class SubmitReply {

	private SubmitReply() {
	}

	/**
	 * Dismisses the progress dialog, then on success thanks and closes the form; true when it
	 * did.
	 */
	static boolean show(Activity activity, ProgressDialog progressDialog, Message msg, String thanks) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		if (msg.what == HttpRequestTask.SUCCESS && msg.obj != null) {
			Toast.makeText(activity.getApplicationContext(), thanks, Toast.LENGTH_SHORT).show();
			activity.finish();
			return true;
		}
		Toast.makeText(activity.getApplicationContext(), "提交失败，请稍后再试", Toast.LENGTH_SHORT).show();
		return false;
	}
}
