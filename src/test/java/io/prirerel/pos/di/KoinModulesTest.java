/*
 * Starts the application's own Koin through KoinStarter and asks it for every registered
 * definition by primary type and qualifier. A null result fails with the type's simple name, and a
 * definition that throws while being built fails the test. Koin is stopped both before the start
 * and after the test.
 */
package io.prirerel.pos.di;

import static org.junit.Assert.assertNotNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.InstanceFactory;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class KoinModulesTest {

    @After
    public void stop() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void everyStartedDefinitionResolves() {
        GlobalContext.INSTANCE.stopKoin(); // one an earlier test left
        Koin koin = KoinStarter.INSTANCE.start(RuntimeEnvironment.getApplication());
        for (InstanceFactory<?> factory : koin.getInstanceRegistry().getInstances().values()) {
            BeanDefinition<?> definition = factory.getBeanDefinition();
            // Parameters are null, so every definition must be buildable without any passed in.
            Object instance = koin.get(definition.getPrimaryType(), definition.getQualifier(), null);
            assertNotNull(definition.getPrimaryType().getSimpleName(), instance);
        }
    }
}
