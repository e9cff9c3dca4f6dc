/*
 * Shows a two-pane category browser: the top-level categories from the shared ApplicationContext
 * in a list on the left, and a grid of the selected category's subcategories on the right.
 * onCreate reads the id saved under "select_cid" in the "yp_data" preferences, highlights the
 * matching row and points the field subCategories at that category's sub list. The grid adapter
 * reads that field on every call. Taps on the search bar open SearchListActivity, and key events
 * and the opening transition go through getParent(), so the screen expects to be hosted inside a
 * parent activity.
 */
package com.velroto.yellowpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.velroto.yellowpage.app.ApplicationContext;
import com.velroto.yellowpage.entity.Category;
import com.velroto.yellowpage.util.LogUtil;
import com.velroto.yellowpage.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class AllCategoryActivity extends Activity implements View.OnClickListener{

	public static final String TAG = AllCategoryActivity.class.getSimpleName();
	private ListView leftListView;
	GridView rightGridView;
	CategoryLeftAdapter leftAdapter;
	CategoryRightAdapter rightAdapter;
	SharedPreferences prefs;
	ApplicationContext appContext;
	
	/**
	 * Backing list for the grid. CategoryRightAdapter keeps no copy and reads this field on each
	 * call, so assigning a new list here changes what the grid shows the next time it queries the
	 * adapter.
	 */
	ArrayList subCategories = new ArrayList();;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_category);

		appContext = ApplicationContext.getInstance();
		SPUtil sp = appContext.spUtil;
		prefs = getApplicationContext().getSharedPreferences("yp_data", Context.MODE_PRIVATE);
		
		leftListView = (ListView)findViewById(R.id.lv_category_left);
		rightGridView =(GridView)findViewById(R.id.lv_category_right);
		RelativeLayout div = (RelativeLayout) findViewById(R.id.rl_div);
		div.setOnClickListener(this);
		// With a null or empty category list no adapter is set, so both panes stay empty and
		// neither item click listener is attached.
		if(appContext.categoryList != null && appContext.categoryList.size() > 0){
			LogUtil.i(TAG, "initList size:" + appContext.categoryList.size());
			subCategories.clear();
			// When nothing has been saved, "0" is used; it is compared as a string against each
			// Category's getId().
			String selectId = prefs.getString("select_cid", "0");
			leftAdapter = new CategoryLeftAdapter(getApplicationContext(),appContext.categoryList);
			leftListView.setAdapter(leftAdapter);
			leftListView.setOnItemClickListener(new CategoryLeftClickListener(this));
			rightAdapter = new CategoryRightAdapter(getApplicationContext());
			rightGridView.setAdapter(rightAdapter);
			// The highlight and the grid follow the saved id. An unknown id falls back to index 0.
			int selectIndex = findCategoryIndex(selectId);
			leftAdapter.setSelectedIndex(selectIndex);
			leftAdapter.notifyDataSetChanged();
			// Replacing the field after setAdapter works only because CategoryRightAdapter reads
			// subCategories on each call rather than holding the list itself.
			subCategories = ((Category)appContext.categoryList.get(selectIndex)).getSubList();
			rightGridView.setOnItemClickListener(new CategoryRightClickListener(this));
		}
	}
	
	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}
	private void initViews() {

		leftListView  =(ListView)findViewById(R.id.lv_category_left);
		rightGridView =(GridView)findViewById(R.id.lv_category_right);
		RelativeLayout div = (RelativeLayout) findViewById(R.id.rl_div);
		div.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// Search bar tap: the slide animation is applied through getParent(), so this needs a
		// parent activity hosting this one.
		case R.id.rl_div:
			Intent intent= new Intent();
			intent.setClass(this, SearchListActivity.class);	
			
			startActivity(intent);	
			this.getParent().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
			default:break;
		}
	}
	
		
	/**
	 * Repeats the setup in onCreate without its null and size check, so appContext.categoryList
	 * must hold at least one category before this is called.
	 */
	private void initCategoryList(){
		LogUtil.i(TAG, "initList size:" + appContext.categoryList.size());
		subCategories.clear();
		String selectId = prefs.getString("select_cid", "0");
		leftAdapter = new CategoryLeftAdapter(getApplicationContext(),appContext.categoryList);
		leftListView.setAdapter(leftAdapter);
		leftListView.setOnItemClickListener(new CategoryLeftClickListener(this));
		rightAdapter = new CategoryRightAdapter(getApplicationContext());
		rightGridView.setAdapter(rightAdapter);
		leftAdapter.setSelectedIndex(findCategoryIndex(selectId));
		leftAdapter.notifyDataSetChanged();
		subCategories = ((Category)appContext.categoryList.get(0)).getSubList();
		rightGridView.setOnItemClickListener(new CategoryRightClickListener(this));
	}
	
	//通过id顺序查找下标
	private int findCategoryIndex(String cid){
		int pos = 0;
		for(int i=0; i< appContext.categoryList.size(); i++){
			if(((Category)appContext.categoryList.get(i)).getId().equals(cid)){
				pos = i; break;
			}
		}
		return pos;
	}


	/**
	 * Stored in each row's tag so that recycled rows skip the findViewById lookups.
	 */
	final class CategoryLeftViewHolder{
		ImageView iconView;
		TextView nameView;
	}

	/**
	 * Adapter for the left column over the top-level categories; selectedIndex picks the one row
	 * drawn with a white background.
	 */
	final class CategoryLeftAdapter extends BaseAdapter{   
		LayoutInflater inflater;  
		CategoryLeftViewHolder holder;
		private List categories;
		private int selectedIndex;

		CategoryLeftAdapter(Context context, List categories){ 
			this.inflater = LayoutInflater.from(context);  
			this.categories = categories;
		}  

		@Override
		public final int getCount() {  
			return categories.size();  
		}  

		@Override
		public final Object getItem(int position) {  
			return categories.get(position);  
		}  

		@Override
		public final long getItemId(int position) {  
			return position;  
		}  
		
		/**
		 * Only stores the index; callers must then call notifyDataSetChanged() for the rows to
		 * redraw, as onCreate does.
		 */
		public final void setSelectedIndex(int selectIndex){
			this.selectedIndex = selectIndex;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {  
			if (convertView == null) {  
				convertView = inflater.inflate(R.layout.category_left_item, null);  
				holder = new CategoryLeftViewHolder();
				holder.iconView = (ImageView) convertView.findViewById(R.id.iv_left_img);  
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_left_name);  
				convertView.setTag(holder);  
			}else {  
				holder = (CategoryLeftViewHolder)convertView.getTag();  
			}  

			// The icon is looked up by name as a drawable called listicon_ followed by the
			// category id, e.g. id 12 gives listicon_12 in this package.
			holder.iconView.setImageResource(getResources().getIdentifier("listicon_"+((Category)categories.get(position)).getId(), "drawable", getPackageName()));
			// Both branches set the background, because a recycled row otherwise keeps the color
			// of whatever row used it before.
			if(selectedIndex == position){
				convertView.setBackgroundColor(getResources().getColor(R.color.white));
			}else{
				convertView.setBackgroundColor(getResources().getColor(R.color.category_left_bg));
			}
			holder.nameView.setText(appContext.getCategoryName(((Category)categories.get(position)).getName()));  
			return convertView;  
		} 



	}

	/**
	 * Adapter for the right grid; it reads the activity's subCategories field instead of taking a
	 * list in its constructor.
	 */
	final class CategoryRightAdapter extends BaseAdapter{   
		LayoutInflater inflater;  
		private TextView nameView;
		private int itemSize;


		CategoryRightAdapter(Context context){
			this.inflater = LayoutInflater.from(context);  
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			int screenSize = dm.widthPixels;
			// Space left for the grid is the screen width minus the left column width minus twice
			// the margin dimension. With a 1080 px screen, a 300 px column and a 30 px margin this
			// is 1080 - 300 - 60 = 720, so each cell is 720 / 3 = 240 px; integer division drops
			// any remainder.
			int pxSize = screenSize - context.getResources().getDimensionPixelSize(R.dimen.all_category_lv2_width) - 2 * context.getResources().getDimensionPixelSize(R.dimen.dial_arrow_margin_right);
			itemSize = pxSize / 3;
			LogUtil.i(TAG, "screensize = " + screenSize + " pxsize = "+ pxSize + " size = " + itemSize + " dimen = " + context.getResources().getDimensionPixelSize(R.dimen.all_category_lv2_width));
		}  

		@Override
		public final int getCount() {  
			return subCategories.size();  
		}  

		@Override
		public final Object getItem(int position) {  
			return subCategories.get(position);  
		}  

		@Override
		public final long getItemId(int position) {  
			return position;  
		}  

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {  
			// Here the tag holds the name TextView itself, not a holder object.
			if (convertView == null) {  
				convertView = inflater.inflate(R.layout.category_right_item, null);  
				nameView = (TextView) convertView.findViewById(R.id.tv_right_name);  


				convertView.setTag(nameView);  
			}else {  
				nameView = (TextView )convertView.getTag();  
			}  
			convertView.setBackgroundColor(getResources().getColor(R.color.white));
			// Each name view is forced to a square of itemSize by itemSize, so three fit across
			// the width computed in the constructor.
			RelativeLayout.LayoutParams nameParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			nameParam.width = itemSize;
			nameParam.height = itemSize;
			nameView.setLayoutParams(nameParam);
			nameView.setText(((Category)subCategories.get(position)).getName());  
			return convertView;  
		} 



	}
	
	/**
	 * Every key, including back, is handed to the parent activity; this activity handles none
	 * itself.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return this.getParent().onKeyDown(keyCode, event);
	}
}
