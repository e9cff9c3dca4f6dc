package com.velroto.superyellowpage.lib.view.stickyListHeaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Adapter of a list whose items are grouped under headers: items with the same header id share
 * one header, shown above the first of them and pinned at the top while they scroll.
 */
public interface StickyListHeadersAdapter extends ListAdapter {

    View getHeaderView(int position, View convertView, ViewGroup parent);

    long getHeaderId(int position);
}
