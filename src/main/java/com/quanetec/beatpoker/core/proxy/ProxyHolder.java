/*
 * Minimal Proxy subclass whose constructor only forwards the invocation handler to Proxy.
 */
package com.quanetec.beatpoker.core.proxy;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public class ProxyHolder extends Proxy {
	protected ProxyHolder(@NonNull InvocationHandler h) {
		super(h);
	}
}
