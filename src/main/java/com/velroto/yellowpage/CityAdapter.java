package com.velroto.yellowpage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velroto.yellowpage.app.MyApplication;
import com.velroto.yellowpage.download.Downloads;
import com.velroto.yellowpage.entity.City;
import com.velroto.yellowpage.entity.DownloadItem;

/**
 * OfflineDataActivity的城市列表: each city with its package size and state (downloading with its
 * progress, downloaded, or with an update), and a check box in edit mode.
 */
final class CityAdapter extends BaseAdapter {
	final OfflineDataActivity activity;
	private LayoutInflater inflater;
	private boolean editMode;

	CityAdapter(OfflineDataActivity activity) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
	}

	void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	@Override
	public int getCount() {
		return activity.cities.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.offline_city_item, null);
		}
		City city = (City) activity.cities.get(position);
		((TextView) convertView.findViewById(R.id.offline_city_name)).setText(city.getName());
		((TextView) convertView.findViewById(R.id.offline_city_size)).setText(String.format("%.1fM", city.getSize()));
		TextView stateView = (TextView) convertView.findViewById(R.id.offline_city_state);
		DownloadItem item = MyApplication.downloadItems.get(city.getId());
		if (item != null && item.getStatus() != Downloads.STATUS_SUCCESS) {
			stateView.setText(activity.getString(R.string.offline_downloading, item.getProgress()));
		} else if (city.isUpdate()) {
			stateView.setText(R.string.offline_has_update);
		} else {
			stateView.setText(R.string.offline_downloaded);
		}
		CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.offline_city_check);
		checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
		checkBox.setChecked(city.isChecked());
		return convertView;
	}
}
