/*
 * A progress dialog that replaces the stock content with a custom loading layout, showing the
 * message passed at construction in its label or hiding the label when there is none.
 */
package com.velroto.yellowpage.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velroto.yellowpage.R;

public class MyDialog extends ProgressDialog {  
    
	private TextView tv_loading;
	Context context;
	/**
	 * Starts empty, so a dialog built with the one-argument constructor gets its label hidden in
	 * onCreate.
	 */
	private String str_loading="";
    public MyDialog(Context context) {  
        super(context);
        this.context=context;
    }  
      
    public MyDialog(Context context, int theme,String str_loading) {  
        super(context, theme);  
        this.context=context;
        this.str_loading=str_loading;
    }  

    @Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
  
        setContentView(R.layout.activity_dialog_chat);  
        tv_loading = (TextView)findViewById(R.id.tv_loading);
        
       // A null or empty message removes the label from the layout instead of leaving blank space.
       if(!TextUtils.isEmpty(str_loading)){
    	   tv_loading.setText(str_loading);
       }else{
    	   tv_loading.setVisibility(View.GONE);
       }
    }      
 
}
