/*
 * TextView that always reports itself focused, so focus-dependent behavior such as marquee
 * scrolling runs even without real focus.
 */
package com.velroto.yellowpage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeText extends TextView {

    public MarqueeText(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
    }  
    public MarqueeText(Context context, AttributeSet attrs) {  
        super(context, attrs);  
    }    
    public MarqueeText(Context context) {  
        super(context);  
    }  
    @Override  
    public boolean isFocused() { 
        return true;
    }  
    
}
