/*
 * Holds one name/value pair in query form: the constructor appends "=" and "&", so
 * ("a","1").GetUrl() gives "a=1&".
 */
package com.telsabex.api;

import java.io.Serializable;

public class TelsaBexPostUrlParam implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public String param="";
    public String value="";

	public TelsaBexPostUrlParam(String param,String value)
	{
		this.param=param+"=";
		this.value=value+"&";
	}


	public String GetUrl()
	{
		String result="";

		result+=this.param;
		result+=this.value;

		return result;
	}
	
}
