// Stand-in for Moxy 1.x (com.arellomobile.mvp): reaches the project's generated MoxyReflector by name, so the runtime builds before every screen does.
package com.arellomobile.mvp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Reflector {
	private static final String MOXY_REFLECTOR = "com.arellomobile.mvp.MoxyReflector";
	/** One shared instance per strategy class, as MoxyReflector keeps them. */
	private static final Map<Class<?>, Object> sStrategies = new ConcurrentHashMap<>();

	private Reflector() {
	}

	public static Object getViewState(Class<?> presenterClass) {
		Class<?> moxyReflector = moxyReflector();
		if (moxyReflector != null) {
			return call(moxyReflector, "getViewState", presenterClass);
		}
		Object provider = generated(presenterClass, "$$ViewStateProvider");
		return provider == null ? null : ((ViewStateProvider) provider).getViewState();
	}

	@SuppressWarnings("unchecked")
	public static List<Object> getPresenterBinders(Class<?> delegated) {
		Class<?> moxyReflector = moxyReflector();
		if (moxyReflector != null) {
			return (List<Object>) call(moxyReflector, "getPresenterBinders", delegated);
		}
		// This lookup finds only the class's own binder, so presenter fields declared in a
		// superclass stay unbound; MoxyReflector also lists the superclasses' binders.
		Object binder = generated(delegated, "$$PresentersBinder");
		return binder == null ? null : Collections.singletonList(binder);
	}

	public static Object getStrategy(Class<?> strategyClass) {
		Class<?> moxyReflector = moxyReflector();
		if (moxyReflector != null) {
			return call(moxyReflector, "getStrategy", strategyClass);
		}
		return sStrategies.computeIfAbsent(strategyClass, Reflector::newInstance);
	}

	private static Class<?> moxyReflector() {
		try {
			return Class.forName(MOXY_REFLECTOR);
		} catch (ClassNotFoundException e) {
			// MoxyReflector is not in the build until every screen it names is: until then the
			// generated classes are found under the names MoxyReflector registers them by.
			return null;
		}
	}

	private static Object call(Class<?> moxyReflector, String methodName, Class<?> argument) {
		try {
			Method method = moxyReflector.getMethod(methodName, Class.class);
			return method.invoke(null, argument);
		} catch (InvocationTargetException e) {
			throw new IllegalStateException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Object generated(Class<?> owner, String suffix) {
		try {
			return newInstance(Class.forName(owner.getName() + suffix));
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	private static Object newInstance(Class<?> type) {
		try {
			return type.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
