/*
 * Shows the network-error layout when loading fails: its retry button calls a RetryClickListener
 * built around this fragment, while the dial and favorite buttons from that layout are hidden.
 */
package com.velroto.yellowpage.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.velroto.yellowpage.R;

// 加载失败时显示的Fragment
public class LoadFailFragment extends Fragment {

	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.network_error, null);

        ImageButton retryButton = (ImageButton) view.findViewById(R.id.retry_button);
        retryButton.setOnClickListener(new RetryClickListener(this));
        
        View dialButton = view.findViewById(R.id.bottom_dial_button);
        View favButton = view.findViewById(R.id.fav_button);
        // INVISIBLE rather than GONE keeps their space, so the bottom bar does not shift.
        dialButton.setVisibility(View.INVISIBLE);
        favButton.setVisibility(View.INVISIBLE);
        
        return view;
    }

}
