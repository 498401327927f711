/*
 * Invocation handler that forwards each proxied call to a wrapped target on the Android main
 * thread, after an optional interceptor gets the chance to cancel it. A cancelled call returns
 * null and never reaches the target.
 */
package com.quanetec.beatpoker.core.proxy;

import android.os.Looper;

import com.quanetec.beatpoker.common.util.MainThread;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 代理类，支持拦截器过滤。
 */
public class MainThreadProxyHandler implements InvocationHandler {

	protected Object target;//原始实现类
	protected Interceptor interceptor = null;//拦截器实例
	
	public MainThreadProxyHandler(Object t){
		target = t;
	}
	
	/**
	 * Calls the target through reflection. Any exception, including one thrown by the target and
	 * wrapped by Method.invoke, is printed and turns into a null result.
	 */
	protected Object invokeTarget(final Object proxy, final Method method,final Object[] args){
		Object result;
		try {
			result = method.invoke(target, args);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		} 
		return result;
	}
	
	protected boolean shouldIntercept(final Object proxy, final Method method,final Object[] args){
		if(interceptor!=null) return interceptor.intercept(proxy, method, args);
		return false;
	}
	
	@Override
	public Object invoke(final Object proxy, final Method method, final Object[] args){
		Object result = null;
		if(shouldIntercept(proxy, method, args)) return null;
		// On the main looper the call runs inline and its result is returned. Otherwise it is
		// posted to the main-thread handler and the caller gets null at once, without waiting for
		// the target.
		if(Looper.getMainLooper() == Looper.myLooper()){
			result = invokeTarget(proxy, method, args);
		}else{
			MainThread.getHandler().post(new Runnable() {
				@Override
				public void run() {
					invokeTarget(proxy,method,args);
				}
			});
		}
		return result;
	}
}
