// The library example's calls of Dispatcher's fetch and submit. They return Result, so Kotlin
// mangles their names and only Kotlin code can call them or implement the client's service.
package ru.galteria.app

import app.core2.Dispatcher
import client.ClientProvider
import jobs.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

/** A client whose service suspends, then answers each query with [answer] (a throw is a failure). */
fun clientAnswering(answer: (String) -> Any?): ClientProvider = ClientProvider(object : ClientProvider.Service {
    override suspend fun query(query: String): Result<Any?> {
        delay(10)
        return runCatching { answer(query) }
    }
})

/** Dispatcher.fetch(query) run to its end: the boxed Result. */
fun fetch(dispatcher: Dispatcher, query: String): Any = runBlocking { dispatcher.fetch(query) }

/** Dispatcher.submit(job) run to its end: the boxed Result. */
fun submit(dispatcher: Dispatcher, job: Job): Any = runBlocking { dispatcher.submit(job) }
