/*
 * A list adapter that shows each string of a fixed array in one row of the incoming_set_item
 * layout. Rows are reused through a holder stored in each row's tag.
 */
package com.velroto.yellowpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velroto.yellowpage.R;

public class DialNumAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private DialNumHolder holder;
    private String[] numbers;

    /**
     * The array is stored as given. getCount and getView read it directly, so later changes to its
     * elements show up once the list redraws.
     */
    public DialNumAdapter(Context context, String[] numbers) {
        this.inflater = LayoutInflater.from(context);
        this.numbers = numbers;
    }

    @Override
    public int getCount() {
        return numbers.length;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return numbers[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String in = null;
        // A row is inflated and its holder built only when no recycled view is offered; otherwise
        // the holder from the tag saves another findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.incoming_set_item, null);
            holder = new DialNumHolder();
            holder.numberText = (TextView) convertView.findViewById(R.id.tv_dial_num);
            convertView.setTag(holder);
        } else {
            holder = (DialNumHolder) convertView.getTag();
        }
        in = numbers[position];
        // A null entry skips setText, leaving whatever text the row view already had.
        if (in != null) {
            holder.numberText.setText(in);
        }
        return convertView;
    }

    class DialNumHolder {
        TextView numberText;
    }

}
