/*
 * Registers fixed instances of the application context, a SharedPrefsImpl over the default
 * preferences, a LogoutStateHandlerImpl and an OrderPriceCalculationProcessor in one Koin module.
 * It then restarts the global Koin with only that module. Tests call start in setup, seed the
 * settings it returns, and call stop in teardown so the next test begins with no Koin running.
 */
package io.prirerel.pos.data;

import android.content.Context;
import android.preference.PreferenceManager;

import com.briraren.order.service.calculation.OrderPriceCalculationProcessor;

import io.prirerel.pos.data.db.SharedPrefs;
import io.prirerel.pos.data.db.SharedPrefsImpl;
import io.prirerel.pos.domain.user.LogoutStateHandler;
import io.prirerel.pos.domain.user.LogoutStateHandlerImpl;

import java.util.Collections;

import kotlin.jvm.JvmClassMappingKt;

import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;
import org.robolectric.RuntimeEnvironment;

/** Starts Koin with what the data layer injects (context, settings, logout state, price calculator). */
public final class DataKoin {

    private DataKoin() {
    }

    /**
     * Returns the registered settings so a test can save keys into the same instance that anything
     * resolving SharedPrefs from Koin receives.
     */
    public static SharedPrefs start() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPrefs sharedPrefs = new SharedPrefsImpl(PreferenceManager.getDefaultSharedPreferences(context));
        Module module = new Module(false);
        single(module, Context.class, context);
        single(module, SharedPrefs.class, sharedPrefs);
        single(module, LogoutStateHandler.class, new LogoutStateHandlerImpl());
        single(module, OrderPriceCalculationProcessor.class, new OrderPriceCalculationProcessor());
        // The application class may have started the app's own Koin already: these tests replace it.
        GlobalContext.INSTANCE.stopKoin();
        KoinApplication koin = KoinApplication.Companion.init();
        koin.modules(Collections.singletonList(module));
        GlobalContext.INSTANCE.startKoin(koin);
        return sharedPrefs;
    }

    public static void stop() {
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Wraps the given object in a singleton definition in the root scope, with no qualifier and no
     * secondary types, indexed under its class as primary type. Its factory ignores scope and
     * parameters and always returns that same object.
     */
    private static <T> void single(Module module, Class<T> type, T instance) {
        module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<T>(
                ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(type), null,
                (scope, parameters) -> instance, Kind.Singleton, Collections.emptyList())));
    }
}
