package com.velroto.yellowpage.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.velroto.yellowpage.R;
import com.velroto.yellowpage.adapter.TitlePopAdapter;

//của sổ bật lên
public class TitlePopView extends PopupWindow {
    private View mParent;
    private View custom_content;
    private ListView listView;

    //thiết lập các thông số bố cục
    public TitlePopView(Context context, View parent, AdapterView.OnItemClickListener listener) {
        super(context);
        mParent = parent;
        //thiết lập chế độ xem để hiển thị
        custom_content = LayoutInflater.from(context).inflate(R.layout.title_pop, null);
        //xử lý sự kiện phím menu
        custom_content.setFocusableInTouchMode(true);
        custom_content.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_MENU && isShowing()) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        listView = (ListView) custom_content.findViewById(R.id.mag_content_list_view);
        //nút lắng nghe
        listView.setOnItemClickListener(listener);
        setContentView(custom_content);
        // chiều rộng
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // chiều cao
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Backgrown cho cửa sổ bật lên
        this.setBackgroundDrawable(context.getResources().getDrawable(R.color.velroto_superyellowpage_black));
        // đặt thuộc tính này
        this.setFocusable(true);
        // làm mới trạng thái
        this.update();
    }
    //thiết lập bộ chuyển đổi

    public void setMagConentAdapter(TitlePopAdapter adapter) {
        if (listView != null)
            listView.setAdapter(adapter);
    }

    //Quay lại bộ chuyển đổi, thuận tiện cho việc cập nhật
    public TitlePopAdapter getMagContentAdapter() {
        if (listView == null)
            return null;
        else return (TitlePopAdapter) listView.getAdapter();
    }

    //hiển thị PopupWindow
    public void showMagContentView(int x, int y) {
        if (!isShowing()) {
            int[] location = new int[2];
            mParent.getLocationOnScreen(location);//Nhận dịch chuyển tuyệt đối trên màn hình
            this.showAsDropDown(mParent, x, y);
        }
    }
}
