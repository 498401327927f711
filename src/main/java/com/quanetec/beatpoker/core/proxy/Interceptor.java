/*
 * Callback that lets a proxy handler cancel a method call by returning true.
 */
package com.quanetec.beatpoker.core.proxy;

import java.lang.reflect.Method;

/**
 * 定义拦截器
 */
public interface Interceptor {
	boolean intercept(final Object proxy, final Method method, final Object[] args);//拦截返回true
}
