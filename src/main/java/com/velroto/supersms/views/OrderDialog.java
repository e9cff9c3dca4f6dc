/*
 * A Dialog subclass that adds nothing beyond the base Context constructor.
 */
package com.velroto.supersms.views;

import android.app.Dialog;
import android.content.Context;

public class OrderDialog extends Dialog{

    public OrderDialog(Context context) {
        super(context);
    }
}
