/*
 * Builds a Koin module holding a SharedPrefsImpl over the default preferences and an
 * OrderPriceCalculationProcessor, lets a caller add more to it, then replaces any running global
 * Koin with it. Tests call start and stop directly or through the JUnit rule. They register extra
 * singletons with single and make proxy services for constructor arguments with service.
 */
package io.prirerel.pos.domain;

import android.preference.PreferenceManager;

import com.briraren.order.service.calculation.OrderPriceCalculationProcessor;

import io.prirerel.pos.data.db.SharedPrefs;
import io.prirerel.pos.data.db.SharedPrefsImpl;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.function.BiConsumer;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.rules.ExternalResource;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;
import org.robolectric.RuntimeEnvironment;

/** Starts Koin with what a new Order reads (the settings and the price calculator). */
final class DomainKoin {

    private DomainKoin() {
    }

    static void start() {
        start((module, prefs) -> { });
    }

    /** Also registers what {@code more} adds to the module (given the settings). */
    static void start(BiConsumer<Module, SharedPrefs> more) {
        Module module = new Module(false);
        SharedPrefs prefs = new SharedPrefsImpl(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()));
        single(module, SharedPrefs.class, prefs);
        single(module, OrderPriceCalculationProcessor.class, new OrderPriceCalculationProcessor());
        // Runs after the two base singletons are registered and before Koin starts, so the
        // callback can save settings, make calls that need them and register more singletons
        // before anything is resolved.
        more.accept(module, prefs);
        // The application class may have started the app's own Koin already: these tests replace it.
        GlobalContext.INSTANCE.stopKoin();
        KoinApplication koin = KoinApplication.Companion.init();
        koin.modules(Collections.singletonList(module));
        GlobalContext.INSTANCE.startKoin(koin);
    }

    static void stop() {
        GlobalContext.INSTANCE.stopKoin();
    }

    /** Koin started before each test of a class and stopped after it: {@code @Rule public final ExternalResource koin = DomainKoin.rule();} */
    static ExternalResource rule() {
        // before and after run around each test, so every test gets a fresh Koin with only the
        // base module.
        return new ExternalResource() {
            @Override
            protected void before() {
                start();
            }

            @Override
            protected void after() {
                stop();
            }
        };
    }

    static <T> void single(Module module, Class<T> type, T instance) {
        // Registers a root-scope singleton with no qualifier whose factory always returns the
        // given object, the same way DataKoin does.
        module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<T>(
                ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(type), null,
                (scope, parameters) -> instance, Kind.Singleton, Collections.emptyList())));
    }

    /** A service answering the one named call with the given value and failing every other call. */
    static <T> T service(Class<T> type, String method, Object answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            // The match is by method name only, so every overload with that name returns the
            // answer. If that method returns a primitive and the answer is null, the proxy throws
            // a NullPointerException.
            if (m.getName().equals(method)) return answer;
            // This branch also covers toString, equals and hashCode, because a Proxy sends those
            // through this handler too.
            throw new UnsupportedOperationException(m.getName());
        }));
    }
}
