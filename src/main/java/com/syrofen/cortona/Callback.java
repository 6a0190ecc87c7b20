package com.syrofen.cortona;

/**
 * An abstract interface to be used with the
 * <code>RuntimeEnvironment.invokePrivilege()</code> method. 
 *
 * @see RuntimeEnvironment#invokePrivilege(String, Callback, Object)
 */
public interface Callback {
	/**
	 * Call back method. 
	 * 
	 * @see RuntimeEnvironment#invokePrivilege(String, Callback, Object)
	 */
	Object invoke(Object target, Object arg);
}
