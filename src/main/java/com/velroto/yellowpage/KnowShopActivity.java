/*
 * Shows a form for suggesting a new shop listing or correcting an existing one, and posts it to a
 * correction endpoint on a worker thread. The intent's hasData flag picks the mode: in edit mode
 * the form is filled from app.shop, and on submit the name, branch, location and phone numbers are
 * sent only where they differ from that shop, with the numbers diffed into added, deleted and
 * altered JSON lists. In new mode every filled field and all numbers are sent. A location picker
 * returns an address and coordinates through onActivityResult, which changes which location keys
 * submit sends, and the request task reports back through handler.
 */
package com.velroto.yellowpage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.velroto.yellowpage.app.MyApplication;
import com.velroto.yellowpage.entity.Telephone;
import com.velroto.yellowpage.http.HttpRequest;
import com.velroto.yellowpage.http.HttpRequestTask;
import com.velroto.yellowpage.parser.ResponseParser;
import com.velroto.yellowpage.util.CommonUtil;
import com.velroto.yellowpage.util.LogUtil;
import com.velroto.yellowpage.util.ThreadPoolManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class KnowShopActivity extends Activity {
	MyApplication app; 
	InputMethodManager inputMethodManager;
	private View promoContainer;
	private LinearLayout categoryLayout;
	private LinearLayout tipLayout;
	private ScrollView scrollView;
	private TextView promoText;
	private TextView titleView;
	private TextView submitHintView;
	private TextView tipText;
	private ImageButton backButton;
	EditText nameEdit;
	EditText branchEdit;
	private EditText telDesEdit;
	EditText telNumEdit;
	EditText addressEdit;
	EditText contactEdit;
	EditText categoryEdit;
	private Button submitButton;
	private Button addTelButton;
	LinearLayout telContainer;
	/**
	 * True when the screen edits an existing shop from app.shop, false when it proposes a new one;
	 * it decides which parameter set submit builds.
	 */
	boolean editMode = false;
	/**
	 * Numbers the shop had when the form was filled; stays null in new mode, so the diff methods
	 * that read it only run in edit mode.
	 */
	private List originalTels;
	/**
	 * Rebuilt from the form on every submit: the main row first, then each extra row that has a
	 * number.
	 */
	List submittedTels;
	ArrayList originalTelNums;
	ArrayList submittedTelNums;
	ProgressDialog progressDialog = null;

	/**
	 * Both zero means no location was picked, so submit sends the address text; onActivityResult
	 * sets them from the picker.
	 */
	double lng = 0, lat = 0;
	
	/**
	 * Set to true by the build methods when they emit an entry and read by submit to decide which
	 * tel_* keys to send.
	 */
	boolean telAddChanged, telDelChanged, telAlterChanged;
	
	String category;
	/**
	 * Receives the outcome of the HttpRequestTask that submit starts.
	 */
	Handler handler = new ShopHandler(this);

	public static final String TAG = KnowShopActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.know_shop);
		inputMethodManager = (InputMethodManager) getSystemService(KnowShopActivity.INPUT_METHOD_SERVICE);
		app = (MyApplication) getApplication();

		// Missing extra means new-shop mode.
		editMode = getIntent().getBooleanExtra("hasData", false);

		initViews();

		bindListeners();

		// Edit mode swaps the promo block for the tip text and fills the form from the current
		// shop.
		if (editMode) {
			titleView.setText(getString(R.string.shop_detail_title));
			tipText.setVisibility(View.VISIBLE);
			promoText.setVisibility(View.GONE);
			promoContainer.setVisibility(View.GONE);
			loadShopInfo();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Does nothing when app.shop is null, leaving the form blank even in edit mode.
	 */
	private void loadShopInfo() {
		if (app.shop != null) {
			tipLayout.setVisibility(View.GONE);
			String shopName = app.shop.getName();
			// A name like "Main(Branch)" is split into name and branch
			if (shopName.matches("([\\s\\S]*?)\\(([\\s\\S]*?)\\)")) {
				// Example: "Main(Branch)" has its first "(" at 4, so name is substring(0, 4) =
				// "Main" and branch is substring(5, 11) = "Branch", dropping the closing ")".
				int start = shopName.indexOf("(");
				String name = shopName.substring(0, start);
				nameEdit.setText(name);
				String branch = shopName.substring(start + 1, shopName.length() - 1);
				branchEdit.setText(branch);
			} else {
				nameEdit.setText(shopName);
			}

			Telephone[] tels = app.shop.getTel();
			// A null array becomes an empty list so the diff loops in submit can iterate without a
			// null check.
			originalTels = Arrays.asList(tels != null ? tels : new Telephone[0]);
			if (tels != null) {
				// Both branches fill the fixed first row; only when there are two or more numbers
				// are extra rows inflated for index 1 onward.
				if (tels.length == 1) {
					telDesEdit.setText(tels[0].getTel_des());
					telNumEdit.setText(tels[0].getTel_num());
				} else if (tels.length > 0) {
					telDesEdit.setText(tels[0].getTel_des());
					telNumEdit.setText(tels[0].getTel_num());
					for (int i = 1; i < tels.length; i++) {
						final View v = LayoutInflater.from(
								getApplicationContext()).inflate(
								R.layout.know_shop_new_tel_item, null);
						EditText telDesEdit = (EditText) v
								.findViewById(R.id.newTelDesEdit);
						EditText telNumEdit = (EditText) v
								.findViewById(R.id.newTelNumEdit);
						telDesEdit.setText(tels[i].getTel_des());
						telNumEdit.setText(tels[i].getTel_num());
						telContainer.addView(v);
						Button removeTelButton = (Button) v
								.findViewById(R.id.removeTelButton);
						// Each inflated row gets its own remove listener bound to that row view.
						removeTelButton
								.setOnClickListener(new RemoveTelButtonClickListener(
										this, v));
					}
				}
			}

			// Shops with dtype 5 have the category block hidden and their address left unfilled.
			if (app.shop.getDtype() == 5) {
				categoryLayout.setVisibility(View.GONE);
			} else {
				if (app.shop.getAddress() != null) {
					addressEdit.setText(app.shop.getAddress());
				}
			}
		}
	}

	/**
	 * Gives the bracketed part of the stored shop name, or an empty string when the name has no
	 * "(...)" suffix, so submit can tell whether the branch field was edited.
	 */
	private String originalBranch() {
		String shopName = app.shop.getName();
		if (shopName.matches("([\\s\\S]*?)\\(([\\s\\S]*?)\\)")) {
			return shopName.substring(shopName.indexOf("(") + 1, shopName.length() - 1);
		}
		return "";
	}

	private void initViews() {
		promoContainer = findViewById(R.id.promoContainer);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		backButton = (ImageButton) findViewById(R.id.backButton);
		submitHintView = (TextView) findViewById(R.id.submitHintView);
		submitButton = (Button) findViewById(R.id.submitButton);
		addTelButton = (Button) findViewById(R.id.addTelButton);
		telContainer = (LinearLayout) findViewById(R.id.telContainer);
		categoryLayout = (LinearLayout) findViewById(R.id.categoryLayout);
		tipLayout = (LinearLayout) findViewById(R.id.tipLayout);

		nameEdit = (EditText) findViewById(R.id.nameEdit);
		branchEdit = (EditText) findViewById(R.id.branchEdit);
		telNumEdit = (EditText) findViewById(R.id.telNumEdit);
		telDesEdit = (EditText) findViewById(R.id.telDesEdit);
		addressEdit = (EditText) findViewById(R.id.addressEdit);
		categoryEdit = (EditText) findViewById(R.id.categoryEdit);
		contactEdit = (EditText) findViewById(R.id.contactEdit);

		titleView = (TextView) findViewById(R.id.titleView);
		tipText = (TextView) findViewById(R.id.tipText);
		promoText = (TextView) findViewById(R.id.promoText);
		promoText.setText(Html.fromHtml("想更高效的展示您的品牌吗？想更直接的推广营销吗？<font color=#fa9f00>请入驻示例商户中心：\n https://www.directory.example/bizctr/</font>"));
	}

	private void bindListeners() {
		promoText.setOnClickListener(new PromoClickListener(this));
		scrollView.setOnTouchListener(new ScrollTouchListener(this));
		backButton.setOnClickListener(new BackClickListener(this));
		submitHintView
				.setOnClickListener(new SubmitHintClickListener(this));
		submitButton.setOnClickListener(new SubmitClickListener(this));
		addTelButton.setOnClickListener(new AddTelButtonClickListener(this));
	}

	/**
	 * 提交: sends the form once the shop has a name and a number. The package's top-level
	 * SubmitClickListener is FeedbackActivity's.
	 */
	final class SubmitClickListener implements View.OnClickListener {
		/**
		 * Held so the click can call back into submit on the owning activity.
		 */
		final KnowShopActivity activity;

		SubmitClickListener(KnowShopActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// Only the trimmed name and the main number row are checked; extra rows may be empty
			// and are then skipped by collectTels.
			if (nameEdit.getText().toString().trim().length() == 0 || telNumEdit.getText().toString().trim().length() == 0) {
				Toast.makeText(getApplicationContext(), "请填写商户名称和电话", Toast.LENGTH_SHORT).show();
				return;
			}
			activity.submit();
		}
	}


	void submit() {

		// A fresh list each time, so repeated submits do not stack numbers from earlier attempts.
		submittedTels = new ArrayList();
		// Must run before collectTelNums and the JSON builders, which all read submittedTels.
		collectTels();

		progressDialog = new ProgressDialog(KnowShopActivity.this);
		progressDialog.setMessage("正在提交...");
		progressDialog.setIndeterminate(false);
		progressDialog.setMax(100);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// Not cancelable, so the user cannot leave the dialog while the request is in flight.
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();

		HttpRequest request = new HttpRequest();
		request.context = this.getApplicationContext();
		request.url = "http://apis.directory.example/" + "correction/";
		request.parser = new ResponseParser();
		HashMap params = new HashMap();
		params.put("system", "2");
		params.put("version", CommonUtil.getAppVersionName(this.getApplicationContext()));
		params.put("uid", CommonUtil.getDeviceID(this.getApplicationContext()));
		
		// The contact number is sent in both modes whenever the field is non-empty.
		if (contactEdit.getText().toString() != null && contactEdit.getText().toString().length() > 0) {
			params.put("contact_tel", contactEdit.getText().toString());
		}
		
		if (editMode) {
			submittedTelNums = new ArrayList();
			originalTelNums = new ArrayList();
			// Fills originalTelNums and submittedTelNums, which buildAddedTelsJson and
			// buildDeletedTelsJson match against.
			collectTelNums();

			params.put("errortype", "mInfo");
			params.put("shopid", app.shopId);

			// These calls set the tel*Changed flags as a side effect, so they must run before the
			// flags are tested below.
			String addedTelsJson = buildAddedTelsJson();
			String delTelsJson = buildDeletedTelsJson();
			String alteredTelsJson = buildAlteredTelsJson();

			if (telAlterChanged) {
				params.put("tel_alter", alteredTelsJson);
			}

			if (telAddChanged) {
				params.put("tel_add", addedTelsJson);
			}

			if (telDelChanged) {
				params.put("tel_del", delTelsJson);
			}

			// The name field is compared with the shop's main name, not the full stored name that
			// may carry a branch suffix.
			if (!nameEdit.getText().toString().equals(app.shop.getMainname())) {
				params.put("name", nameEdit.getText().toString());
			}

			if (!branchEdit.getText().toString().equals(originalBranch())) {
				params.put("branch", branchEdit.getText().toString());
			}
			
			// Without a picked location the address text is compared with the stored address; with
			// one, only coordinates that differ from the shop's are sent and the address text is
			// not.
			if (lat == 0 && lng == 0) {
				if (!addressEdit.getText().toString().equals(app.shop.getAddress())) {
					params.put("address", addressEdit.getText().toString());
				}
			} else {
				if (lat != app.shop.getLat() || lng != app.shop.getLng()) {
					params.put("lat", String.valueOf(lat));
					params.put("lng", String.valueOf(lng));
				}
			}
			
		} else {
			params.put("errortype", "mNew");
			
			String allTelsJson = buildAllTelsJson();
			// In new mode every collected number is sent as an addition; the list always holds at
			// least the main row, so the JSON is never empty.
			params.put("tel_add", allTelsJson);

			if (nameEdit.getText().toString() != null && nameEdit.getText().toString().trim().length() > 0) {
				params.put("name", nameEdit.getText().toString());
			}

			if (branchEdit.getText().toString() != null && branchEdit.getText().toString().length() > 0) {
				params.put("branch", branchEdit.getText().toString());
			}

			// The category key carries the category field, not the typed text, and is only sent
			// when both are present.
			if (categoryEdit.getText().toString() != null && categoryEdit.getText().toString().trim().length() > 0) {
				if (category != null) {
					params.put("category", category);
				}
			}

			if (lat == 0.0d && lng == 0.0d) {
				if (addressEdit.getText().toString() != null && addressEdit.getText().toString().trim().length() > 0) {
					params.put("address", addressEdit.getText().toString());
				}
			} else {
				// Coordinates are only sent together with a non-empty address; a picked location
				// with a blank address sends no location at all.
				if (addressEdit.getText().toString() != null && addressEdit.getText().toString().trim().length() > 0) {
					params.put("lat", String.valueOf(lat));
					params.put("lng", String.valueOf(lng));
					params.put("address", addressEdit.getText().toString());
				}
			}
		}
		
		LogUtil.i(TAG, "name:" + params.get("name"));
		LogUtil.i(TAG, "branch:" + params.get("branch"));
		LogUtil.i(TAG, "category:" + params.get("category"));
		LogUtil.i(TAG, "lat:" + params.get("lat"));
		LogUtil.i(TAG, "lng:" + params.get("lng"));
		LogUtil.i(TAG, "address:" + params.get("address"));
		LogUtil.i(TAG, "tel_alter:" + params.get("tel_alter"));
		LogUtil.i(TAG, "tel_add:" + params.get("tel_add"));
		LogUtil.i(TAG, "tel_del:" + params.get("tel_del"));


		request.params = params;
		request.type = 1;

		HttpRequestTask requestTask = new HttpRequestTask(this.getApplicationContext(), request, handler);
		ThreadPoolManager.getInstance().execute(requestTask);
	}

	/**
	 * Builds the same parameter map as submit, with the same order dependency on collectTels
	 * having filled submittedTels first.
	 */
	private HashMap buildParams() {
		HashMap params = new HashMap();
		params.put("system", "2");
		params.put("version", CommonUtil.getAppVersionName(this.getApplicationContext()));
		params.put("uid", CommonUtil.getDeviceID(this.getApplicationContext()));
		
		if (contactEdit.getText().toString() != null && contactEdit.getText().toString().length() > 0) {
			params.put("contact_tel", contactEdit.getText().toString());
		}
		
		if (editMode) {
			submittedTelNums = new ArrayList();
			originalTelNums = new ArrayList();
			collectTelNums();

			params.put("errortype", "mInfo");
			params.put("shopid", app.shopId);

			String addedTelsJson = buildAddedTelsJson();
			String delTelsJson = buildDeletedTelsJson();
			String alteredTelsJson = buildAlteredTelsJson();

			if (telAlterChanged) {
				params.put("tel_alter", alteredTelsJson);
			}

			if (telAddChanged) {
				params.put("tel_add", addedTelsJson);
			}

			if (telDelChanged) {
				params.put("tel_del", delTelsJson);
			}

			if (!nameEdit.getText().toString().equals(app.shop.getMainname())) {
				params.put("name", nameEdit.getText().toString());
			}

			if (!branchEdit.getText().toString().equals(originalBranch())) {
				params.put("branch", branchEdit.getText().toString());
			}
			
			if (lat == 0 && lng == 0) {
				if (!addressEdit.getText().toString().equals(app.shop
						.getAddress())) {
					params.put("address", addressEdit.getText().toString());
				}
			} else {
				if (lat != app.shop.getLat() || lng != app.shop.getLng()) {
					params.put("lat", String.valueOf(lat));
					params.put("lng", String.valueOf(lng));
				}
			}
			
		} else {
			params.put("errortype", "mNew");
			String allTelsJson = buildAllTelsJson();
			params.put("tel_add", allTelsJson);

			if (nameEdit.getText().toString() != null && nameEdit.getText().toString().trim().length() > 0) {
				params.put("name", nameEdit.getText().toString());
			}

			if (branchEdit.getText().toString() != null && branchEdit.getText().toString().length() > 0) {
				params.put("branch", branchEdit.getText().toString());
			}

			if (categoryEdit.getText().toString() != null && categoryEdit.getText().toString().trim().length() > 0) {
				if (category != null) {
					params.put("category", category);
				}
			}

			if (lat == 0.0d && lng == 0.0d) {
				if (addressEdit.getText().toString() != null && addressEdit.getText().toString().trim().length() > 0) {
					params.put("address", addressEdit.getText().toString());
				}
			} else {
				if (addressEdit.getText().toString() != null && addressEdit.getText().toString().trim().length() > 0) {
					params.put("lat", String.valueOf(lat));
					params.put("lng", String.valueOf(lng));
					params.put("address", addressEdit.getText().toString());
				}
			}
		}
		
		LogUtil.i(TAG, "name:" + params.get("name"));
		LogUtil.i(TAG, "branch:" + params.get("branch"));
		LogUtil.i(TAG, "category:" + params.get("category"));
		LogUtil.i(TAG, "lat:" + params.get("lat"));
		LogUtil.i(TAG, "lng:" + params.get("lng"));
		LogUtil.i(TAG, "address:" + params.get("address"));
		LogUtil.i(TAG, "tel_alter:" + params.get("tel_alter"));
		LogUtil.i(TAG, "tel_add:" + params.get("tel_add"));
		LogUtil.i(TAG, "tel_del:" + params.get("tel_del"));

		return params;
	}
	
	/**
	 * Emits each submitted number whose text is not among the original numbers. Example: originals
	 * ["123"], submitted ["123", "456"] gives [{"tel_des":"…","tel":"456"}] and sets
	 * telAddChanged.
	 */
	final String buildAddedTelsJson() {
		StringBuffer telAddSb = new StringBuffer("[");
		for (int i = 0; i < submittedTels.size(); i++) {
			Telephone submittedTel = (Telephone) submittedTels.get(i);
			if (!originalTelNums.contains(submittedTel.getTel_num())) {
				telAddChanged = true;
				telAddSb.append("{\"tel_des\":\"").append(submittedTel.getTel_des())
				.append("\",\"tel\":\"").append(submittedTel.getTel_num())
				.append("\"},");
			}
		}
		// Drops the trailing comma after the last entry before closing the array.
		String telAddJson = telAddSb.substring(0, telAddSb.length() - 1)
				.concat("]");
		return telAddJson;
	}
	
	/**
	 * Unlike the diff builders it adds every submitted entry, so it relies on submittedTels being
	 * non-empty.
	 */
	final String buildAllTelsJson() {
		StringBuffer telAddSb = new StringBuffer("[");
		for (int i = 0; i < submittedTels.size(); i++) {
			Telephone submittedTel = (Telephone) submittedTels.get(i);
			telAddSb.append("{\"tel_des\":\"").append(submittedTel.getTel_des())
					.append("\",\"tel\":\"")
					.append(submittedTel.getTel_num()).append("\"},");
		}
		return telAddSb.substring(0, telAddSb.length() - 1).concat("]");
	}
	
	/**
	 * Expects both target lists to have been freshly created by the caller; it only appends.
	 */
	final void collectTelNums() {
		for (int i = 0; i < originalTels.size(); i++) {
			String telNum = ((Telephone) originalTels.get(i)).getTel_num();
			originalTelNums.add(telNum);
		}
		for (int i = 0; i < submittedTels.size(); i++) {
			Telephone telephone = (Telephone) submittedTels.get(i);
			submittedTelNums.add(telephone.getTel_num());
		}
	}

	/**
	 * Emits each original number that no longer appears among the submitted numbers, sending its
	 * old description with it.
	 */
	final String buildDeletedTelsJson() {
		StringBuffer telDelSb = new StringBuffer("[");
		for (int i = 0; i < originalTels.size(); i++) {
			Telephone originalTel = (Telephone) originalTels.get(i);
			if (!submittedTelNums.contains(originalTel.getTel_num())) {
				telDelChanged = true;
				telDelSb.append("{\"tel_des\":\"").append(originalTel.getTel_des())
				.append("\",\"tel\":\"").append(originalTel.getTel_num())
				.append("\"},");
			}
		}
		String telDelJson = telDelSb.substring(0, telDelSb.length() - 1)
				.concat("]");
		return telDelJson;
	}

	// Numbers kept but with a new description: old entries go to telAbefore, edited ones to telAafter
	final String buildAlteredTelsJson() {
		// Result shape: {"telAbefore":[...],"telAafter":[...]}. Example: original "Front"/"123"
		// edited to "Desk"/"123" puts the Front entry in telAbefore and the Desk entry in
		// telAafter.
		StringBuffer telABeforeSb = new StringBuffer("{\"telAbefore\":[");
		StringBuffer telAAfterSb = new StringBuffer("\"telAafter\":[");
		for (int i = 0; i < submittedTels.size(); i++) {
			Telephone submittedTel = (Telephone) submittedTels.get(i);
			for (int j = 0; j < originalTels.size(); j++) {
				Telephone originalTel = (Telephone) originalTels.get(j);
				// Matching is by exact number text, so a number changed even slightly counts as
				// one deletion plus one addition, not an alteration.
				if (submittedTel.getTel_num().equals(originalTel.getTel_num())) {
					if (!submittedTel.getTel_des().equals(originalTel.getTel_des())) {
						telAlterChanged = true;
						telABeforeSb.append("{\"tel_des\":\"")
								.append(originalTel.getTel_des()).append("\",\"tel\":\"")
								.append(originalTel.getTel_num()).append("\"},");
						telAAfterSb.append("{\"tel_des\":\"").append(submittedTel.getTel_des())
								.append("\",\"tel\":\"")
								.append(submittedTel.getTel_num()).append("\"},");
					}
				}
			}
		}
		// Each substring removes the last comma after an entry, then the array is closed.
		String telABeforeJson = telABeforeSb.substring(0, telABeforeSb.length() - 1).concat("]");
		String telAAfterJson = telAAfterSb.substring(0, telAAfterSb.length() - 1).concat("]");
		return telABeforeJson.concat(",").concat(telAAfterJson).concat("}");
	}

	final void collectTels() {
		// The main row is always added with its raw text, while extra rows below are trimmed and
		// skipped when their number is blank.
		Telephone tel1 = new Telephone();
		tel1.setTel_des(telDesEdit.getText().toString());
		tel1.setTel_num(telNumEdit.getText().toString());
		submittedTels.add(tel1);

		for (int i = 0; i < telContainer.getChildCount(); i++) {
			Telephone telephone = new Telephone();
			// Relies on the row layout: the first child of each row holds the description field at
			// index 0 and the number field at index 2.
			LinearLayout itemLayout = (LinearLayout) ((LinearLayout) telContainer
					.getChildAt(i)).getChildAt(0);
			EditText telNumEdit = (EditText) itemLayout.getChildAt(2);
			EditText telDesEdit = (EditText) itemLayout.getChildAt(0);
			if (telNumEdit.getText().toString().trim().length() > 0) {
				// An empty description falls back to the field's hint
				if (telDesEdit.getText().toString().trim().length() > 0) {
					telephone.setTel_des(telDesEdit.getText().toString().trim());
				} else {
					telephone.setTel_des(telDesEdit.getHint().toString().trim());
				}
				telephone.setTel_num(telNumEdit.getText().toString().trim());
				submittedTels.add(telephone);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		switch(resultCode) {
		// Result code 25 carries the picked address and coordinates; missing coordinates read as
		// 0.0, which submit treats as no location.
		case 25:
			String addressStr = data.getStringExtra("address");
			lat = data.getDoubleExtra("lat", 0.0);
			lng = data.getDoubleExtra("lng", 0.0);
			// An empty returned address leaves the typed address in place while the coordinates
			// still update.
			if (addressStr != null && addressStr.length() > 0) {
				addressEdit.setText(addressStr);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen with a custom transition and returns true so the default back
		// handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			overridePendingTransition(R.anim.open_main, R.anim.close_next);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
