/*
 * Contract for utility calls: init with a Context, a dialog taking title, yes/no labels, message,
 * callback and type, and starting an SmsMenu action.
 */
package com.velroto.supersms.utill;

import android.content.Context;

import com.velroto.smartsms.bean.SmsMenu;

public interface utillApi {
    public  void init(Context context);
    public void  ShowDialog(Context context,String title,String yesString,String noString, String message,ShowDialog.getIsShow getisshow,int type);
	public void startAction(SmsMenu smsMenu,Context context) ;
}
