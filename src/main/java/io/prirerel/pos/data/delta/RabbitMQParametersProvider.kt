/*
 * Values are plain properties, so an implementation may compute them anew on every read, as
 * RabbitMQParametersProviderImpl does.
 */
package io.prirerel.pos.data.delta

/**
 * Where and as whom the deltas connections log in, and the queues and exchanges they use.
 */
interface RabbitMQParametersProvider {
    val host: String
    val username: String
    val password: String
    val virtualHost: String
    val queueName: String
    val exchangeName: String
    val printQueueName: String
    val masterPrintingQueueName: String
    val masterPrintingExchangeName: String
}
