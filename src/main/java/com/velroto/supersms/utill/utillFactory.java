/*
 * Supplies utillApi instances; each call builds a new utillImpl, nothing is cached.
 */
package com.velroto.supersms.utill;

import com.velroto.supersms.utill.Impl.utillImpl;

public class utillFactory {
	
	public static utillApi createUtillApi(){
    	return new utillImpl();
    }

}
