package com.velroto.superyellowpage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import qrcamera.QrCamera;

/**
 * 扫描二维码: scans with the camera and returns the decoded text as extra "result" with RESULT_OK.
 * Back returns RESULT_CANCELED.
 */
public class QRCodeCaptureActivity extends Activity implements QrCamera.Callback {

	private QrCamera camera;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView hint = new TextView(this);
		hint.setGravity(Gravity.CENTER);
		hint.setText("将二维码放入框内，即可自动扫描");
		setContentView(hint);
	}

	@Override
	protected void onResume() {
		super.onResume();
		camera = QrCamera.open(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (camera != null) {
			camera.close();
			camera = null;
		}
	}

	@Override
	public void onDecoded(String text) {
		Intent data = new Intent();
		data.putExtra("result", text);
		setResult(RESULT_OK, data);
		finish();
	}
}
