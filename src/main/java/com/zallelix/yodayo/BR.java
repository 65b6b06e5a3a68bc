/*
 * Integer ids for binding variables and properties; zero stands for all properties.
 */
package com.zallelix.yodayo;

public class BR 
{
	public BR() 
	{
	}
	
	public static final int _all = 0;

	public static final int policy = 1;
	public static final int progressVisibility = 2;
	public static final int state = 3;
	public static final int term = 4;
	
}
