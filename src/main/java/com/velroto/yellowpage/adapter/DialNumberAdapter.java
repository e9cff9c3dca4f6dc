/*
 * Shows an array of Telephone entries as two-line rows of number and description. The caller can
 * swap the whole array through refresh, which tells the attached view to redraw. getView inflates
 * dial_list_item only when no recycled row is offered; otherwise it reuses the ViewHolder kept in
 * the row's tag.
 */
package com.velroto.yellowpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velroto.yellowpage.R;
import com.velroto.yellowpage.entity.Telephone;

/**
 * @ClassName: DialNumberAdapter
 * @Description: 拨号号码
 *
 */
public class DialNumberAdapter extends BaseAdapter {
    
    private Telephone[] tels;
    private LayoutInflater inflater;
    /**
     * Holds the holder of the row most recently bound; getView reassigns it on every call before
     * using it.
     */
    private ViewHolder viewHolder;
    
    public DialNumberAdapter(Context context, Telephone[] tels) {
        this.inflater = LayoutInflater.from(context);
        this.tels = tels;
    }
    
    /**
     * Replaces the old array; getCount and getView read the new one on the redraw that
     * notifyDataSetChanged triggers.
     */
    public void refresh(Telephone[] tels) {
        this.tels = tels;
        this.notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return tels.length;
    }

    @Override
    public Object getItem(int position) {
        return tels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dial_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_dial_num = (TextView)convertView.findViewById(R.id.tv_dial_num);
            viewHolder.tv_dial_desc = (TextView)convertView.findViewById(R.id.tv_dial_desc);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        
        Telephone tel = tels[position];
        
        // Null fields are bound as empty text, so a recycled row does not keep the previous
        // entry's number or description.
        if (tel.getTel_num() != null) {
            viewHolder.tv_dial_num.setText(tel.getTel_num());
        } else {
            viewHolder.tv_dial_num.setText("");
        }

        if (tel.getTel_des() != null) {
            viewHolder.tv_dial_desc.setText(tel.getTel_des());
        } else {
            viewHolder.tv_dial_desc.setText("");
        }
        
        return convertView;
    }
    
    class ViewHolder {
        TextView tv_dial_num;
        TextView tv_dial_desc;
    }

}
