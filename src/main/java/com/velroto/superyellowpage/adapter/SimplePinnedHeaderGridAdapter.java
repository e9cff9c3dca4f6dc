package com.velroto.superyellowpage.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Grid adapter that puts a header row before each section of the base adapter's items. A header
 * takes a whole row: it is followed by empty cells up to the row's end, and the last row of the
 * section before it is filled with empty cells too. getItem gives the {@link Section} at a header
 * cell and null at an empty cell.
 */
public class SimplePinnedHeaderGridAdapter extends BaseAdapter {

	private static final int TYPE_HEADER = 0;
	private static final int TYPE_FILLER = 1;
	private static final int TYPE_ITEM = 2;

	private final Context mContext;
	private final ListAdapter mBaseAdapter;
	private final int mHeaderLayoutResId;
	private final int mHeaderLayoutId;
	private final int mHeaderTextViewResId;
	private final LayoutInflater mInflater;
	private GridView mGridView;
	private Section[] mSections = new Section[0];
	// One entry per grid cell: a Section, FILLER, or the base position as an Integer.
	private final List<Object> mCells = new ArrayList<Object>();
	private static final Object FILLER = new Object();

	public SimplePinnedHeaderGridAdapter(Context context, BaseAdapter baseAdapter,
			int headerLayoutResId, int headerLayoutId, int headerTextViewResId) {
		mContext = context;
		mBaseAdapter = baseAdapter;
		mHeaderLayoutResId = headerLayoutResId;
		mHeaderLayoutId = headerLayoutId;
		mHeaderTextViewResId = headerTextViewResId;
		mInflater = LayoutInflater.from(context);
		baseAdapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				buildCells();
				notifyDataSetChanged();
			}

			@Override
			public void onInvalidated() {
				buildCells();
				notifyDataSetInvalidated();
			}
		});
	}

	public void setGridView(GridView gridView) {
		mGridView = gridView;
	}

	public void setSections(Section[] sections) {
		mSections = sections.clone();
		Arrays.sort(mSections, new Comparator<Section>() {
			@Override
			public int compare(Section o, Section o1) {
				return o.firstPosition == o1.firstPosition ? 0
						: (o.firstPosition < o1.firstPosition ? -1 : 1);
			}
		});
		buildCells();
		notifyDataSetChanged();
	}

	private int getNumColumns() {
		int columns = mGridView == null ? 1 : mGridView.getNumColumns();
		return columns > 0 ? columns : 1;
	}

	private void buildCells() {
		mCells.clear();
		int columns = getNumColumns();
		int count = mBaseAdapter.getCount();
		int sectionIndex = 0;
		for (int position = 0; position <= count; position++) {
			while (sectionIndex < mSections.length && mSections[sectionIndex].firstPosition == position) {
				while (mCells.size() % columns != 0) {
					mCells.add(FILLER);
				}
				mSections[sectionIndex].sectionedPosition = mCells.size();
				mCells.add(mSections[sectionIndex]);
				for (int i = 1; i < columns; i++) {
					mCells.add(FILLER);
				}
				sectionIndex++;
			}
			if (position < count) {
				mCells.add(Integer.valueOf(position));
			}
		}
	}

	/**
	 * The grid position of the header of the section at this index.
	 */
	public int getSectionHeaderPosition(int sectionIndex) {
		if (sectionIndex < 0 || sectionIndex >= mSections.length) {
			return -1;
		}
		return mSections[sectionIndex].sectionedPosition;
	}

	/**
	 * The base adapter position at this grid position, or -1 at a header or empty cell.
	 */
	public int sectionedPositionToPosition(int sectionedPosition) {
		if (sectionedPosition < 0 || sectionedPosition >= mCells.size()) {
			return -1;
		}
		Object cell = mCells.get(sectionedPosition);
		return cell instanceof Integer ? (Integer) cell : -1;
	}

	@Override
	public int getCount() {
		return mCells.size();
	}

	@Override
	public Object getItem(int position) {
		Object cell = mCells.get(position);
		if (cell instanceof Integer) {
			return mBaseAdapter.getItem((Integer) cell);
		}
		return cell == FILLER ? null : cell;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		Object cell = mCells.get(position);
		if (cell instanceof Section) {
			return TYPE_HEADER;
		}
		return cell == FILLER ? TYPE_FILLER : TYPE_ITEM;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return mCells.get(position) instanceof Integer;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object cell = mCells.get(position);
		if (cell instanceof Integer) {
			return mBaseAdapter.getView((Integer) cell, convertView, parent);
		}
		if (cell == FILLER) {
			View filler = convertView != null ? convertView : new View(mContext);
			filler.setVisibility(View.INVISIBLE);
			return filler;
		}
		// View types keep headers apart, so a recycled view here is a header built below.
		View header = convertView;
		if (header == null) {
			HeaderLayout headerLayout = new HeaderLayout(mContext);
			headerLayout.addView(mInflater.inflate(mHeaderLayoutResId, headerLayout, false));
			View layout = headerLayout.findViewById(mHeaderLayoutId);
			if (layout != null) {
				layout.setClickable(false);
			}
			header = headerLayout;
		}
		TextView title = (TextView) header.findViewById(mHeaderTextViewResId);
		title.setText(((Section) cell).getTitle());
		return header;
	}

	/**
	 * Header cell as wide as the whole grid, so the title spans its row.
	 */
	private class HeaderLayout extends FrameLayout {
		HeaderLayout(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			if (mGridView != null && mGridView.getWidth() > 0) {
				int width = mGridView.getWidth() - mGridView.getPaddingLeft() - mGridView.getPaddingRight();
				widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
			}
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public static class Section {
		int firstPosition;
		int sectionedPosition;
		CharSequence title;

		public Section(int firstPosition, CharSequence title) {
			this.firstPosition = firstPosition;
			this.title = title;
		}

		public CharSequence getTitle() {
			return title;
		}
	}
}
