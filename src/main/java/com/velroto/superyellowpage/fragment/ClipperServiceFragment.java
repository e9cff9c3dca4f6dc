/*
 * Shows a grid of services passed in through the fragment arguments and lets the user toggle
 * between a collapsed and an expanded grid. onCreateView inflates the layout and looks up every
 * view by resource name through VelrotoResourceMap, then onViewCreated reads the "serviceList"
 * parcelable list, builds a ServiceAdapter for the grid and wires a click area that flips the
 * adapter's expanded flag and swaps the arrow icon. The toggle row is shown only when there are
 * more than eight services, and then the grid starts collapsed.
 */
package com.velroto.superyellowpage.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velroto.superyellowpage.adapter.ServiceAdapter;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.lib.view.MyGridView;
import com.velroto.superyellowpage.lib.view.MyViewFlipper;

import java.util.List;

@SuppressLint("UseSparseArrays")
public class ClipperServiceFragment extends Fragment implements MyViewFlipper.InducatorOpt {

	/**
	 * Set in onCreateView and read again in onViewCreated and the click handler, so onCreateView
	 * must run before either of them.
	 */
	private Activity appContext;

	private int pages;

	private MyGridView mGridView;

	private ImageView mImgControl;
	/**
	 * 控制
	 */
	private LinearLayout mLayoutControl;

	/**
	 * 控制触发事件
	 */
	private LinearLayout mLayoutOnClick;

	/**
	 * Created only when the argument list is non-empty; it holds the expanded state that the click
	 * listener reads and flips.
	 */
	private ServiceAdapter mServiceAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		appContext = getActivity();
		// Inflated with a null parent, so the returned view is not yet attached to the container.
		View mView = View
				.inflate(
						appContext,
						VelrotoResourceMap.getLayoutId(appContext,
								"velroto_superyellowpage_clipper_service_page"),
						null);

		mGridView = (MyGridView) mView.findViewById(VelrotoResourceMap
				.getViewId(appContext,
						"velroto_superyellowpage_gv_clipper_service"));

		mImgControl = (ImageView) mView.findViewById(VelrotoResourceMap
				.getViewId(appContext,
						"velroto_superyellowpage_img_clipper_service"));
		mLayoutControl = (LinearLayout) mView.findViewById(VelrotoResourceMap
				.getViewId(
						appContext,
						"velroto_superyellowpage_layout_clipper_service_control"));
		mLayoutOnClick = (LinearLayout) mView
				.findViewById(VelrotoResourceMap
						.getViewId(
								appContext,
								"velroto_superyellowpage_layout_clipper_service_control_click"));
		return mView;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Bundle param = getArguments();
		List serviceList = param
				.getParcelableArrayList("serviceList");
		// A null or empty list leaves the grid without an adapter and registers no click listener,
		// so the toggle row does nothing.
		if (serviceList == null || serviceList.size() == 0) {

		} else {
			mServiceAdapter = new ServiceAdapter(appContext, serviceList);
			mGridView.setAdapter(mServiceAdapter);
			// With 9 services the toggle row is shown and the adapter starts collapsed; with 8 or
			// fewer the row is hidden and the adapter keeps the expanded state it was constructed
			// with.
			if (serviceList.size() > 8) {
				// 显示控制按钮
				mLayoutControl.setVisibility(View.VISIBLE);
				// 默认显示第一页数据
				mServiceAdapter.setExpanded(false);
			}else{
				mLayoutControl.setVisibility(View.GONE);
			}
			mLayoutOnClick.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// isExpanded() picks the direction: true collapses and shows the pull-down icon,
					// false expands and shows the pull-up icon.
					if (mServiceAdapter.isExpanded()) {
						mServiceAdapter.setExpanded(false);
						mImgControl
								.setImageResource(VelrotoResourceMap
										.getDrawableId(
												appContext,
												"velroto_superyellowpage_bt_pulldown"));

					} else {
						mServiceAdapter.setExpanded(true);
						mImgControl.setImageResource(VelrotoResourceMap
								.getDrawableId(appContext,
										"velroto_superyellowpage_bt_pullup"));

					}

				}
			});

		}

	}

	/**
	 * Callback from MyViewFlipper's indicator interface; the position is handed straight to
	 * changeInducatorColor.
	 */
	@Override
	public void opt(int position) {

		changeInducatorColor(position);
	}

	private void changeInducatorColor(int inducatorId) {

	}

}
