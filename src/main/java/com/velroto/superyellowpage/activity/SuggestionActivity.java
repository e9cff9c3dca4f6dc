/*
 * Drives a search-input screen. Typed text sends suggestion requests through SearchBiz for the
 * stored city, while an empty box shows saved search history or a tips panel instead. Replies
 * arrive later through onEventMainThread, and a reply is shown only when its keyword equals the
 * current text in searchText. Picking a history row or a suggestion, or pressing Enter, hands the
 * keyword to SearchListActivity, either as this screen's result when it was opened with a
 * "keywords" extra or by starting that activity directly. A city picked in SelectCityActivity is
 * written back to ApplicationMap's preferences, and history is saved on every pause.
 */
package com.velroto.superyellowpage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.velroto.android.common.BaseActivity;
import com.velroto.android.common.adapter.BaseHolderAdapter;
import com.velroto.android.common.job.AsyncJob;
import com.velroto.android.common.holder.BaseHolder;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.adapter.HistoryAdapter;
import com.velroto.superyellowpage.holder.SuggestionHolder;
import com.velroto.superyellowpage.app.ApplicationMap;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.biz.search.SearchBiz;
import com.velroto.superyellowpage.job.SuggestionTask;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.Suggestion;
import com.velroto.superyellowpage.utils.Constant;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Implements the text, click and key listener interfaces itself, so one object receives events
 * from several widgets; clicks are told apart by the integer tags set in setListener.
 */
public class SuggestionActivity extends BaseActivity implements TextWatcher, View.OnClickListener, View.OnKeyListener {
	private static final String TAG = SuggestionActivity.class.getSimpleName();
	private EditText searchEditText;
	private ImageView deleteImageView;
	private ImageButton cancelButton;
	private Button cityButton;
	private RelativeLayout searchTipsLayout, historyLayout, suggestionLayout;
	private ListView historyListView, suggestionListView;
	/**
	 * Latest text from onTextChanged; it stays null until the first text change, and the Enter
	 * handler and the reply filter both compare against it.
	 */
	private String searchText;
	private Button deleteButton;
	private HistoryAdapter historyAdapter;
	private SuggestionAdapter suggestionAdapter;
	/**
	 * Holds ApplicationMap's searchHistoryMap, taken in showSearchHistory; its key order gives the
	 * order of history rows.
	 */
	private LinkedHashMap historyMap;
	/**
	 * The history click listener reads this field at click time, so a row position indexes
	 * whatever array was last stored here.
	 */
	String[] historyKeywords;
	/**
	 * Backing list handed to the suggestion adapter; it is cleared and refilled in place so the
	 * adapter keeps seeing the same list object.
	 */
	private List suggestionList = new ArrayList();
	/**
	 * Most recent suggestion reply; the suggestion click listener reads its list at click time.
	 */
	Suggestion suggestion;
	/**
	 * City id read from preferences with 0 as default, and sent with every suggestion request.
	 */
	private int currentCityId;
	private String currentCityName;
	private InputMethodManager inputMethodManager;
	private SearchBiz searchBiz;
	private ApplicationMap applicationMap;
	/**
	 * Keyword from the launching intent; when not null, a chosen keyword is returned as this
	 * activity's result instead of opening a new search list screen.
	 */
	String keywords;

	@Override
	protected int loadActivityLayoutRes() {
		// Layout and view ids are looked up by resource name at run time through
		// VelrotoResourceMap.
		return VelrotoResourceMap.getLayoutId(getApplicationContext(), "velroto_superyellowpage_activity_suggestion");
	}

	@Override
	protected void findViewById() {
		searchEditText = (EditText) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_et_search"));
		deleteImageView = (ImageView) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_iv_search_delete"));
		cancelButton = (ImageButton) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_bt_search_cancel"));
		searchTipsLayout = (RelativeLayout) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_search_tips"));
		historyLayout = (RelativeLayout) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_rl_history"));
		historyListView = (ListView) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_historyListView"));
		suggestionLayout = (RelativeLayout) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_rl_suggestion"));
		suggestionListView = (ListView) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_suggestionListView"));
		cityButton = (Button) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_bt_city"));
		deleteButton = (Button) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_bt_delete"));
	}

	@Override
	protected void setListener() {
		cancelButton.setOnClickListener(this);
		searchEditText.setOnKeyListener(this);
		deleteImageView.setOnClickListener(this);
		searchEditText.addTextChangedListener(this);
		deleteButton.setOnClickListener(this);
		cityButton.setOnClickListener(this);
		// Tags map views to onClick cases: 1 cancel, 2 city picker, 3 clear text, 4 clear history.
		cancelButton.setTag(1);
		cityButton.setTag(2);
		deleteImageView.setTag(3);
		deleteButton.setTag(4);
	}

	@Override
	protected void processLogic(Bundle savedInstanceState) {
		// Must exist before the setText below, because setting text fires onTextChanged, which
		// sends a suggestion request through searchBiz.
		searchBiz = LogicBizFactory.init().createSearchBiz(getApplicationContext());
		applicationMap = ApplicationMap.getInstance();
		// Runs before showSearchHistory reads applicationMap.searchHistoryMap.
		applicationMap.getAllSearchHistory();
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Without stored values the id defaults to 0 and the name to a fixed placeholder.
		currentCityId = applicationMap.spUtil.getInt("currentCityId", 0);
		currentCityName = applicationMap.spUtil.getString("currentCityName", "未知");
		cityButton.setText(currentCityName);
		Logger.i(TAG, "currentCityId = " + currentCityId + " currentCityName=" + currentCityName);
		keywords = getIntent().getStringExtra("keywords");
		// With a prefilled keyword the text is set, which through onTextChanged shows the clear
		// icon and requests suggestions; without one the history panel is shown.
		if (keywords != null && keywords.length() > 0) {
			String intentKeywords = keywords;
			searchEditText.setText(intentKeywords);
			Editable etable = searchEditText.getText();
			if (etable instanceof Spannable) {
				// Puts the cursor after the last character, e.g. at offset 5 for a 5-character
				// keyword, so typing continues at the end.
				Selection.setSelection((Spannable) etable, etable.length());
			}
			hideKeyboard();
		} else {
			showSearchHistory();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 1 is read as a city pick from SelectCityActivity, started with request code
		// 0 in onClick; other codes change nothing here.
		switch (resultCode) {
		case 1:
			// A missing extra gives 0; id 0 or the current id is ignored, so picking the same city
			// leaves preferences and CITY_CHANGED untouched.
			int cityId = data.getIntExtra("currentCityId", 0);
			String newCityName = data.getStringExtra("currentCityName");
			if (cityId != 0 && cityId != currentCityId) {// select different
															// city
				Logger.e(TAG, "select different city:" + cityId);
				// Global flag so other screens can notice the city switch.
				Constant.CITY_CHANGED = true;
				currentCityId = cityId;
				// The name changes only when a non-empty one came back; otherwise the old name
				// stays while the id changes, and both are then stored.
				if (newCityName != null && newCityName.length() > 0) {
					currentCityName = newCityName;
					cityButton.setText(newCityName);
				}
				Logger.e(TAG, "currentCityId=" + currentCityId + ",currentCityName=" + currentCityName);
				applicationMap.spUtil.putString("currentCityName", currentCityName);
				applicationMap.spUtil.putInt("currentCityId", currentCityId);
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Hides suggestions and shows either the history list or the tips panel, depending on whether
	 * the shared history map has entries.
	 */
	private void showSearchHistory() {
		suggestionLayout.setVisibility(View.GONE);
		historyMap = applicationMap.searchHistoryMap;
		if (!historyMap.isEmpty()) {
			// E.g. keys "a" then "b" become {"a", "b"}, so row 0 is "a".
			historyKeywords = toStringArray(historyMap.keySet().toArray());
			// Adapter and item listener are made once; later calls only notify the existing
			// adapter.
			if (historyAdapter == null) {
				historyAdapter = new HistoryAdapter(getApplicationContext(), historyKeywords);
				historyListView.setAdapter(historyAdapter);
				historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
						Intent intent = new Intent(getApplicationContext(), SearchListActivity.class);
						intent.putExtra("keywords", historyKeywords[position]);
						// Same result-or-start choice as in onKey and the suggestion listener;
						// finish closes this screen in both branches.
						if (keywords != null) {
							setResult(Activity.RESULT_OK, intent);
							finish();
						} else {
							startActivity(intent);
							finish();
						}
						hideKeyboard();
					}
				});
			} else {
				historyAdapter.notifyDataSetChanged();
			}
			historyLayout.setVisibility(View.VISIBLE);
			searchTipsLayout.setVisibility(View.GONE);
		} else {
			Logger.i(TAG, "history is null");
			historyLayout.setVisibility(View.GONE);
			searchTipsLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Setting the text fires onTextChanged and so also sends a suggestion request.
	 */
	private void applyKeyword(final String keyword) {
		searchEditText.setText(keyword);
		final Editable input = searchEditText.getText();
		// Put the cursor at the end of the keyword:
		if (input instanceof Spannable) {
			Selection.setSelection((Spannable) input, input.length());
		}
		// close soft keyboard:
		hideKeyboard();
	}

	/**
	 * Converts each element with toString, e.g. {1, "x"} becomes {"1", "x"}; a null element would
	 * throw NullPointerException.
	 */
	private static String[] toStringArray(final Object[] objectArray) {
		String[] strings = new String[objectArray.length];
		for (int i = 0; i < objectArray.length; i++) {
			strings[i] = objectArray[i].toString();
		}
		return strings;
	}

	/**
	 * Uses the edit box's window token, so the keyboard is hidden for the window holding that box.
	 */
	final void hideKeyboard() {
		inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
	}

	/**
	 * The reply arrives later as a REQUEST_SUGGESTION_SUCCESS event in onEventMainThread.
	 */
	private void requestSuggestions(String word) {
		searchBiz.requestSuggestions(this, currentCityId, word);
	}

	@Override
	public void onClick(final View view) {
		switch ((Integer) view.getTag()) {
		case 1:// cancel button
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
			finish();
			break;
		case 2:// selectCity button
			Intent intent = new Intent(getApplicationContext(), SelectCityActivity.class);
			startActivityForResult(intent, 0);
			break;
		case 3:// clear edittext
			// setText("") fires onTextChanged, which already hides the icon and shows history; the
			// following steps repeat that.
			if (searchText.length() > 0) {
				searchEditText.setText("");
				searchText = "";
				deleteImageView.setVisibility(View.GONE);
				hideKeyboard();
				showSearchHistory();
			}
			break;
		case 4:// delete history
			// Clears stored history in ApplicationMap, then drops the local array and swaps the
			// history panel for tips.
			applicationMap.clearAllHistory();
			historyKeywords = null;
			if (historyAdapter != null) {
				historyAdapter.notifyDataSetChanged();
			}
			historyLayout.setVisibility(View.GONE);
			searchTipsLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * Adapter for suggestion rows; each row view is bound by the SuggestionHolder returned from
	 * getHolder.
	 */
	private final class SuggestionAdapter extends BaseHolderAdapter {
		public SuggestionAdapter(final Context packageContext, final List objects) {
			super(packageContext, objects);
		}

		@Override
		public final BaseHolder getHolder(final Context context) {
			return new SuggestionHolder(context);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs on every edit, so each keystroke with non-empty text sends a new request; replies
		// can come back out of order and are filtered in onEventMainThread.
		searchText = s.toString();
		if (searchText != null && searchText.length() > 0) {
			deleteImageView.setVisibility(View.VISIBLE);
			String word = s.toString();
			requestSuggestions(word);
		} else {
			// Empty text: hide the clear icon and suggestions, empty the shared list and refresh,
			// then return to history.
			deleteImageView.setVisibility(View.GONE);
			suggestionLayout.setVisibility(View.GONE);
			suggestionList.clear();
			if (suggestionAdapter != null) {
				suggestionAdapter.notifyDataSetChanged();
			}
			showSearchHistory();
		}

	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	protected void onPause() {
		// History is saved before the base class handles pause, each time the screen leaves the
		// foreground.
		applicationMap.saveAllHistory();
		super.onPause();
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Returns true for every Enter event, down or up, so the edit box does not also handle
		// Enter; other keys return false.
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			if (event.getAction() != KeyEvent.ACTION_DOWN) {
				// Only the key-down of a press runs the search; the other events are just consumed.
			} else if (TextUtils.isEmpty(searchText)) {
				Logger.e(TAG, "IME_ACTION_SEARCH input is null");
				Toast.makeText(getApplicationContext(), "请重新输入关键词进行搜索", Toast.LENGTH_SHORT).show();
			} else {
				// Leading and trailing spaces are removed before the keyword is sent.
				searchText = searchText.trim();
				Intent intent = new Intent(getApplicationContext(), SearchListActivity.class);
				intent.putExtra("keywords", searchText);
				if (keywords != null) {
					setResult(Activity.RESULT_OK, intent);
					finish();
				} else {
					startActivity(intent);
					finish();
				}
				hideKeyboard();
			}
			flag = true;
		}
		return flag;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this screen directly and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onEventMainThread(int eventId, AsyncJob event) {
		switch (eventId) {
		case Constant.REQUEST_SUGGESTION_SUCCESS:// suggestion result
			Logger.i(TAG, "suggestion");
			suggestion = ((SuggestionTask) event).getSuggestion();
			// E.g. typing "ca" then "cat" sends two requests; a late "ca" reply is discarded
			// because searchText is "cat".
			if (searchText != null && searchText.equals(suggestion.getKeyword())) {// 是当前输入的文字
				// Refilled in place so the adapter keeps the same list; a null list in the reply
				// leaves it empty.
				suggestionList.clear();
				if (suggestion.getSuggestionList() != null) {
					suggestionList.addAll(suggestion.getSuggestionList());
				}
				if (suggestionAdapter == null) {
					suggestionAdapter = new SuggestionAdapter(getApplicationContext(), suggestionList);
					suggestionListView.setAdapter(suggestionAdapter);
					suggestionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
							Intent intent = new Intent(getApplicationContext(), SearchListActivity.class);
							// Reads the row text from the latest reply held in suggestion.
							intent.putExtra("keywords", suggestion.getSuggestionList().get(position));
							if (keywords != null) {
								setResult(Activity.RESULT_OK, intent);
								finish();
							} else {
								startActivity(intent);
								finish();
							}
							hideKeyboard();
						}
					});
				} else {
					suggestionAdapter.notifyDataSetChanged();
				}
				// The panel is shown only for at least one entry; an empty reply leaves visibility
				// unchanged.
				if (suggestionList.size() > 0) {
					if (suggestionLayout.getVisibility() == View.GONE) {
						suggestionLayout.setVisibility(View.VISIBLE);
					}
					if (searchTipsLayout.getVisibility() == View.VISIBLE) {
						searchTipsLayout.setVisibility(View.GONE);
					}
				}
			} else {//不是当前输入的文字
				// For a reply to older text the shown list is emptied and refreshed, while the
				// panel's visibility is left as is.
				suggestionList.clear();
	            if(suggestionAdapter!=null){
	                suggestionAdapter.notifyDataSetChanged();
	            }
			}
			break;
		default:
			break;
		}
	}
}
