/*
 * Shows the saved favorites in a list. A tap opens ShopDetailActivity, and in edit mode a tap
 * checks the row instead, so checked rows can be deleted. Each onResume clears favorites and
 * starts a FavoriteLoadTask on the shared ThreadPoolManager pool, so the list is filled
 * asynchronously. The click handlers, updateButtons and removeCheckedItems all read and rewrite
 * that one list. The select-all button's label also serves as its toggle state, and the delete
 * button's label carries the checked count. The package-private static helpers stopEditing and
 * removeCheckedItems let code outside the instance change editing and favorites.
 */
package com.velroto.yellowpage;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.velroto.yellowpage.app.MyApplication;
import com.velroto.yellowpage.entity.FavoriteItem;
import com.velroto.yellowpage.util.AppConfig;
import com.velroto.yellowpage.util.CommonUtil;
import com.velroto.yellowpage.util.LogUtil;
import com.velroto.yellowpage.util.ThreadPoolManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Favorites list with an edit mode for multi-select delete. Entering or leaving edit mode sends
 * the "com.velroto.yellowpage.tabGone" broadcast with isGone true or false. Item clicks and
 * non-edit back presses go through getParent(), so this screen must be hosted inside a parent
 * activity.
 */
public class FavoriteActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	public static final String TAG = FavoriteActivity.class.getSimpleName();
	
	/**
	 * Root container, made visible again on every resume and load.
	 */
	RelativeLayout rootLayout;
	Button editButton;// 编辑按钮
	Button selectAllButton;// 全选按钮
	private Button deleteButton;// 删除按钮
	ListView listView;
	RelativeLayout bottomBar;// 底部操作区域
	FavoriteAdapter adapter;
	/**
	 * Raw list holding FavoriteItem objects. Deletion rewrites it in place with clear and addAll
	 * rather than assigning a new list, so every holder of this reference sees the change.
	 */
	List favorites = new ArrayList();
	/**
	 * True while checkboxes and the bottom bar are shown. It is flipped by the edit button and
	 * cleared by the back key and stopEditing.
	 */
	boolean editing;// 编辑标志
	/**
	 * Created lazily on the first delete dialog and reused by later ones.
	 */
	PopupWindow popupWindow;
	/**
	 * The handler is built with a reference to this activity.
	 */
	Handler handler = new FavoriteHandler(this);

	// 退出编辑状态
	static void stopEditing(FavoriteActivity activity) {
		activity.editing = false;
	}

    protected void onCreate(Bundle bundle) {
    	setContentView(R.layout.time_line_activity);
        super.onCreate(bundle);
        
		// Registers this activity with the application object so it is tracked there.
		MyApplication application = ((MyApplication)getApplication());
		application.addActivity(this);
		SharedPreferences pref = CommonUtil.getSharedPreferences(getApplicationContext());
		// AppConfig.dbPath is a static value set here. Lifecycle order runs onCreate before
		// onResume, so the path is in place before the first load task is queued.
		AppConfig.dbPath = pref.getString("APP_DB_PATH", "");
		
		rootLayout = (RelativeLayout)findViewById(R.id.container);
		
		// 几个操作按钮
		editButton = (Button)findViewById(R.id.header);
		bottomBar = (RelativeLayout)findViewById(R.id.footer);
		selectAllButton = (Button)findViewById(R.id.select_btn);
		deleteButton = (Button)findViewById(R.id.delete_btn);
		
		// ListView
		listView = (ListView)findViewById(R.id.listView1);
		TextView emptyView = (TextView)findViewById(R.id.textViewEmpty);
		// The ListView shows this text view whenever its adapter reports no rows.
		listView.setEmptyView(emptyView);
		listView.setOnItemClickListener(this);
		
		editButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		selectAllButton.setOnClickListener(this);
    }
    
	
    @Override
    public void onResume() {
        super.onResume();
        // The list is cleared before reloading, so returning from the detail screen does not
        // append a second copy of every favorite.
        favorites.clear();
        rootLayout.setVisibility(View.VISIBLE);
        FavoriteLoadTask task = new FavoriteLoadTask(this);
        ThreadPoolManager manager = ThreadPoolManager.getInstance();
        // Loading runs on a pool thread, so favorites is still empty when onResume returns.
        manager.execute(task);
        
        // Paired with MobclickAgent.onPause for per-screen session timing.
        MobclickAgent.onResume(this);
    }
    
    public void onPause() {
        super.onPause();
    	MobclickAgent.onPause(this);
    }

    protected void onStop() {
    	LogUtil.i(TAG, "onStop");
    	super.onStop();
	}

    protected void onStart() {
    	LogUtil.i(TAG, "onStart");
    	super.onStart();
	}

	/**
	 * Same load as onResume, but without clearing favorites first.
	 */
	private void loadFavorites() {
		rootLayout.setVisibility(View.VISIBLE);
		FavoriteLoadTask task = new FavoriteLoadTask(this);
		ThreadPoolManager manager = ThreadPoolManager.getInstance();
		manager.execute(task);
	}

	private void bindListeners() {
		editButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		selectAllButton.setOnClickListener(this);
	}

	private void initViews() {
		rootLayout = (RelativeLayout)findViewById(R.id.container);
		// 几个操作按钮
		editButton = (Button)findViewById(R.id.header);
		bottomBar = (RelativeLayout)findViewById(R.id.footer);
		selectAllButton = (Button)findViewById(R.id.select_btn);
		deleteButton = (Button)findViewById(R.id.delete_btn);
		
		// ListView
		listView = (ListView)findViewById(R.id.listView1);
		TextView emptyView = (TextView)findViewById(R.id.textViewEmpty);
		listView.setEmptyView(emptyView);
		listView.setOnItemClickListener(this);

	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.header:// 编辑按钮的点击时间
			// With no favorites, edit mode is never entered; the user only gets a toast.
			if (favorites.size()==0) {
				Toast.makeText(getApplicationContext(), "您还没有任何收藏信息", Toast.LENGTH_LONG).show();
				return;
			}
			
			// The flag flips first, and the branch below then matches the UI to its new value.
			editing = !editing;
			if (editing) {
				// 在编辑状态
				Intent intent = new Intent();
				intent.setAction("com.velroto.yellowpage.tabGone");
				intent.putExtra("isGone", true);
				sendBroadcast(intent);
				
				editButton.setText("完成");
				selectAllButton.setVisibility(View.VISIBLE);
				bottomBar.setVisibility(View.VISIBLE);
			} else {
				// 在非编辑状态
				bottomBar.setVisibility(View.GONE);
				editButton.setText("编辑");
				selectAllButton.setVisibility(View.GONE);
				
				Intent intent = new Intent();
				intent.setAction("com.velroto.yellowpage.tabGone");
				intent.putExtra("isGone", false);
				sendBroadcast(intent);
			}
			// The adapter is told the new mode and then redrawn, so checkboxes appear or disappear
			// together with the bottom bar.
			adapter.setEditMode(editing);
			adapter.notifyDataSetChanged();
			
			break;
		case R.id.select_btn:
			// The label is the state. "取消全选" means everything is checked, so all items are
			// unchecked. A label starting with "全选" checks all of them.
			String text = selectAllButton.getText().toString();
			if ("取消全选".equals(text)) {
                for (FavoriteItem item : (List<FavoriteItem>)favorites)
                    item.setChecked(false);
                selectAllButton.setText("全选");// 再次切换为全选
                deleteButton.setText(getString(R.string.favorite_delete));
			} else if (text.startsWith("全选")) {
                for (FavoriteItem fd : (List<FavoriteItem>)favorites)
                    fd.setChecked(true);

                selectAllButton.setText("取消全选");// 再次切换为取消全选
                // Every item is now checked, so the count is the list size. With 5 favorites the
                // label becomes the delete string followed by "(5)".
                deleteButton.setText(getString(R.string.favorite_delete) + "(" + favorites.size() + ")");
			}
			adapter.notifyDataSetChanged();
			
			break;
		case R.id.delete_btn:
			// Only opens the confirmation popup; no item is removed at this point.
			showDeleteDialog();
			
			break;
		default:
			break;
		}
	}
	
    /**
     * One DeleteDialogClickListener serves every view, which it tells apart by tag: 1 for cancel
     * and the full-screen root, 2 for confirm, 3 for the body. The body's own listener consumes
     * taps inside it, so those taps never reach the root's tag-1 handler.
     */
    private void showDeleteDialog() {
        View inflate = View.inflate(this.getApplicationContext(), R.layout.view_dialog, null);
        TextView message = (TextView)inflate.findViewById(R.id.message);
        Button confirm = (Button)inflate.findViewById(R.id.confirm);
        Button cancel = (Button)inflate.findViewById(R.id.cancel);
        message.setText("确定删除该收藏数据吗");

        DeleteDialogClickListener clickListener = new DeleteDialogClickListener(this);

        cancel.setOnClickListener(clickListener);
        cancel.setTag(1);
        confirm.setOnClickListener(clickListener);
        confirm.setText(getString(R.string.dialog_confirm));
        confirm.setTag(2);
        inflate.setOnClickListener(clickListener);
        inflate.setTag(1);
        inflate.startAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.cm_dialog_style));

        LinearLayout body = (LinearLayout)inflate.findViewById(R.id.view_dialog_body);
        body.startAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.news_viewer_slide_in));
        body.setOnClickListener(clickListener);
        body.setTag(3);
        if (this.popupWindow == null) {
            popupWindow = new PopupWindow(this.getApplicationContext());
            // A non-null background lets the popup handle touch and back-key dismissal on older
            // platform versions.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // The dialog covers the whole window.
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(false);
        }
        // A fresh view is inflated on each call, so the content is replaced even when the window
        // is reused.
        popupWindow.setContentView(inflate);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // deleteButton only supplies the window token; the match-parent size makes the popup cover
        // the whole window.
        popupWindow.showAtLocation(deleteButton, Gravity.BOTTOM, 0, 0);
        popupWindow.update();
    }

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Position equal to the list size is the footer row below the last item. With 3 favorites,
		// positions 0–2 are items and 3 is the footer, which is ignored.
		if (position == favorites.size()) {
			LogUtil.e(TAG, "click footer");
			return;
		}
		
		// 每条数据项，只要不是处于编辑状态，则所有的点击行为，直接进入详情界面
		// 如果在编辑状态，则被点击条目的check状态进行取反
		FavoriteItem item = (FavoriteItem) favorites.get(position);
		
		LogUtil.i(TAG, "onItemClick isOP:" + editing);
		if (editing) {
			// 如果在编辑状态，则操作条目的check
			item.setChecked(!item.isChecked());// 取反
			
			// Redraws the row's checkbox, then recomputes both button labels from the new
			// selection.
			adapter.notifyDataSetChanged();
			
			updateButtons();
		} else {
    		Intent intent = new Intent(getApplicationContext(), ShopDetailActivity.class);
    		intent.putExtra("shopId", item.getId());
    		intent.putExtra("cat_id", item.getCat_id());
    		intent.putExtra("isFav", true);
    		startActivity(intent);
			
			// This activity is embedded, so the transition is set on the parent. getParent() must
			// not be null here.
			getParent().overridePendingTransition(R.anim.news_viewer_slide_in,R.anim.news_viewer_slide_out);
		}
	}

	// 更新两个操作button的状态
	final void updateButtons() {
		// 更新全选和删除Button的状态
		// 当没有任何选中时
		// 当部分被选中的时候
		// 当全部都被选中的时候
		
		List cache = new ArrayList();
		// Collects the checked items. Example: 4 favorites with 2 checked gives "全选" and a delete
		// label with "(2)", while all 4 checked flips the button to "取消全选". An empty list also
		// reads "取消全选", because 0 equals 0.
		for (FavoriteItem item : (List<FavoriteItem>)favorites) {
			if (item.isChecked()) {
				cache.add(item);
			}
		}
		
		// 全选按钮的状态
		if (cache.size() == favorites.size()) {
			selectAllButton.setText("取消全选");
		} else {
			selectAllButton.setText("全选");
		}
		
		// 删除按钮的状态
		if (cache.size() > 0) {
			deleteButton.setText(getString(R.string.favorite_delete) + "(" + cache.size() + ")");
		} else {
			deleteButton.setText(getString(R.string.favorite_delete));
		}
	}

	// 从列表中移除被选中的项，并通过异步任务删除
	static void removeCheckedItems(FavoriteActivity activity) {
		// Partitions the items into checked and unchecked. Only the unchecked ones stay in
		// favorites. Neither the adapter nor the button labels are refreshed here.
		List checklist = new ArrayList();
		List unchecklist = new ArrayList();
		for (FavoriteItem item : (List<FavoriteItem>)activity.favorites) {
			if (item.isChecked()) {
				checklist.add(item);
			} else {
				unchecklist.add(item);
			}
		}
		
		LogUtil.i(TAG, "check list:" + checklist.size());
		LogUtil.i(TAG, "uncheck list:" + unchecklist.size());

		activity.favorites.clear();
		activity.favorites.addAll(unchecklist);
		// With nothing checked, no delete task is scheduled.
		if (checklist.size() > 0) {
			FavoriteDeleteTask task = new FavoriteDeleteTask(activity, checklist);
			ThreadPoolManager manager = ThreadPoolManager.getInstance();
			manager.execute(task);
		}
	}

	/**
	 * Does the same work as removeCheckedItems, applied to this instance.
	 */
	private void deleteChecked() {
		List checklist = new ArrayList();
		List unchecklist = new ArrayList();
		for (FavoriteItem item : (List<FavoriteItem>)favorites) {
			if (item.isChecked()) {
				// 被选中
				checklist.add(item);
			} else {
				unchecklist.add(item);
			}
		}
		
		LogUtil.i(TAG, "check list:" + checklist.size());
		LogUtil.i(TAG, "uncheck list:" + unchecklist.size());

		// 从列表中移除对应的项
		favorites.clear();
		favorites.addAll(unchecklist);
		// 通过异步任务删除listItem
		if (checklist.size() > 0) {
    		FavoriteDeleteTask task = new FavoriteDeleteTask(this, checklist);
    		ThreadPoolManager manager = ThreadPoolManager.getInstance();
    		manager.execute(task);
		}
	}

	// 通过异步任务删除listItem
	private void deleteItems(List list) {
		// Schedules deletion of the given items without changing favorites.
		FavoriteDeleteTask task = new FavoriteDeleteTask(this, list);
		ThreadPoolManager manager = ThreadPoolManager.getInstance();
		manager.execute(task);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back in edit mode leaves edit mode, broadcasts isGone false so the tab bar comes back,
		// and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && editing) {
			LogUtil.i(TAG, "KEYCODE_BACK");
			
			editing = false;
			
			Intent intent = new Intent();
			intent.setAction("com.velroto.yellowpage.tabGone");
			intent.putExtra("isGone", false);
			sendBroadcast(intent);
			
			editButton.setText("编辑");
			selectAllButton.setVisibility(View.GONE);
			bottomBar.setVisibility(View.GONE);

			// Unlike the edit-button path, this checks adapter for null before use.
			if (adapter != null) {
				adapter.setEditMode(editing);
				adapter.notifyDataSetChanged();
			}
			return true;
		} else {
			// Every other key, and back outside edit mode, goes to the parent activity.
			return getParent().onKeyDown(keyCode, event);
		}
	}

}
