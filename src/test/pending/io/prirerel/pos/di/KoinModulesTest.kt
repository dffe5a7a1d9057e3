package io.prirerel.pos.di

import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class KoinModulesTest {

    @After
    fun stop() {
        stopKoin()
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyStartedDefinitionResolves() {
        val koin = KoinStarter.start(RuntimeEnvironment.getApplication())
        koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct().forEach {
            assertNotNull(it.primaryType.simpleName, koin.get<Any>(it.primaryType, it.qualifier))
        }
    }
}
