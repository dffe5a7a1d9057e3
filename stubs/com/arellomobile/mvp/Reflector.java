// Stand-in for Moxy 1.x (com.arellomobile.mvp): reaches the project's generated MoxyReflector by name, so the runtime builds before every screen does.
package com.arellomobile.mvp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public final class Reflector {
	private static final String MOXY_REFLECTOR = "com.arellomobile.mvp.MoxyReflector";

	private Reflector() {
	}

	public static Object getViewState(Class<?> presenterClass) {
		return call("getViewState", presenterClass);
	}

	@SuppressWarnings("unchecked")
	public static List<Object> getPresenterBinders(Class<?> delegated) {
		return (List<Object>) call("getPresenterBinders", delegated);
	}

	public static Object getStrategy(Class<?> strategyClass) {
		return call("getStrategy", strategyClass);
	}

	private static Object call(String methodName, Class<?> argument) {
		Class<?> moxyReflector;
		try {
			moxyReflector = Class.forName(MOXY_REFLECTOR);
		} catch (ClassNotFoundException e) {
			// MoxyReflector is not in the build yet: no generated class is known.
			return null;
		}
		try {
			Method method = moxyReflector.getMethod(methodName, Class.class);
			return method.invoke(null, argument);
		} catch (InvocationTargetException e) {
			throw new IllegalStateException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
