package com.velroto.superyellowpage.lib.view.stickyListHeaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * List whose items are grouped under headers from a {@link StickyListHeadersAdapter}. Each header
 * is shown above the first item of its group, and the header of the top group stays pinned at
 * the top of the list. Item positions are those of the adapter.
 */
public class ExpandableStickyListHeadersListView extends FrameLayout {

    private final ListView mList;
    private StickyListHeadersAdapter mAdapter;
    private AnimationExecutor mAnimExecutor = new AnimationExecutor();
    private AbsListView.OnScrollListener mOnScrollListener;
    private View mStickyHeader;
    private long mStickyHeaderId = Long.MIN_VALUE;

    public ExpandableStickyListHeadersListView(Context context) {
        this(context, null);
    }

    public ExpandableStickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mList = new ListView(context);
        addView(mList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updateStickyHeader(firstVisibleItem);
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    public void setAdapter(StickyListHeadersAdapter adapter) {
        mAdapter = adapter;
        mStickyHeaderId = Long.MIN_VALUE;
        mList.setAdapter(adapter == null ? null : new WrapperAdapter(adapter));
    }

    public void setAnimExecutor(AnimationExecutor animExecutor) {
        mAnimExecutor = animExecutor;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mList.setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    public void addFooterView(View v) {
        mList.addFooterView(v);
    }

    public boolean removeFooterView(View v) {
        return mList.removeFooterView(v);
    }

    private void updateStickyHeader(int firstVisibleItem) {
        if (mAdapter == null || firstVisibleItem < 0 || firstVisibleItem >= mAdapter.getCount()) {
            if (mStickyHeader != null) {
                mStickyHeader.setVisibility(View.GONE);
            }
            return;
        }
        long headerId = mAdapter.getHeaderId(firstVisibleItem);
        if (headerId != mStickyHeaderId || mStickyHeader == null) {
            View header = mAdapter.getHeaderView(firstVisibleItem, mStickyHeader, this);
            if (header != mStickyHeader) {
                if (mStickyHeader != null) {
                    removeView(mStickyHeader);
                }
                mStickyHeader = header;
                addView(mStickyHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            mStickyHeaderId = headerId;
        }
        mStickyHeader.setVisibility(View.VISIBLE);
    }

    /**
     * Puts the header above each item that starts a group.
     */
    private class WrapperAdapter extends BaseAdapter {
        private final StickyListHeadersAdapter delegate;

        WrapperAdapter(StickyListHeadersAdapter delegate) {
            this.delegate = delegate;
            delegate.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return delegate.getCount();
        }

        @Override
        public Object getItem(int position) {
            return delegate.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return delegate.getItemId(position);
        }

        @Override
        public int getViewTypeCount() {
            return delegate.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return delegate.getItemViewType(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled wrapper keeps its last header and item views in its tag, for reuse.
            LinearLayout wrapper = (LinearLayout) convertView;
            View[] parts;
            if (wrapper == null) {
                wrapper = new LinearLayout(parent.getContext());
                wrapper.setOrientation(LinearLayout.VERTICAL);
                parts = new View[2];
                wrapper.setTag(parts);
            } else {
                parts = (View[]) wrapper.getTag();
                wrapper.removeAllViews();
            }
            if (position == 0 || delegate.getHeaderId(position) != delegate.getHeaderId(position - 1)) {
                parts[0] = delegate.getHeaderView(position, parts[0], wrapper);
                wrapper.addView(parts[0]);
            }
            parts[1] = delegate.getView(position, parts[1], wrapper);
            wrapper.addView(parts[1]);
            return wrapper;
        }
    }
}
