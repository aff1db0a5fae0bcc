/*
 * Runs CoroutineBlock bodies directly by invoking them with a null argument inside runBlocking.
 * The first test points a push initializer's HTTP client at a local ConfigServer and checks what
 * the shared ConfigHolder ends up holding. The second test checks that a host check that fails
 * comes back as an AidlException through the callback. It also checks that an empty token comes
 * back as a failed Result without any refresh.
 */
package app.coroutines

import app.ipc.IpcCaller
import app.push.ipc.DeleteMessagesHandler
import app.push.token.TokenRefresher
import app.remote.config.ConfigHolder
import app.remote.config.ExecutorLoader
import app.remote.http.ConfigServer
import app.velvivik.service.PushServiceInitializer
import com.vk.push.core.base.AidlException
import com.vk.push.core.base.AsyncCallback
import com.vk.push.core.push.OnDeleteMessagesResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** CoroutineBlock's push SDK kinds: the remote config's set-up, and the failures that IPC and token updates report. */
@RunWith(RobolectricTestRunner::class)
class CoroutineBlockTest {
    @Test
    fun pushServiceSetUpLoadsTheRemoteConfigFromTheInitializersClient() = runBlocking {
        val application = RuntimeEnvironment.getApplication()
        // use closes the server when the block ends, after the assertions have run.
        ConfigServer().use { server ->
            server.configs["your_app_id"] = "{\"chat_poll_sec\":15}"
            val initializer = PushServiceInitializer(application, CoroutineScope(Dispatchers.Default), app.http.HttpClient(server.host()), null, 6)
            CoroutineBlock(initializer, 7).invoke(null)
            val loader = ConfigHolder.instance.state as ExecutorLoader
            // Blocks until an empty task on the loader's executor has run, so the assertions come
            // after work queued ahead of it.
            loader.executor.submit {}.get()
            // 360 is the TTL the loaded config reports; it is not taken from the served body's 15.
            assertEquals(360, loader.config.cacheTtl)
            assertEquals("{\"chat_poll_sec\":15}", ConfigHolder.instance.latest.body)
        }
    }

    @Test
    fun anUnknownHostAndAnEmptyTokenAreReportedAsFailures() = runBlocking {
        var reply: Any? = null
        // The host check always fails with a SecurityException, so the deletion result OK is never
        // used.
        val handler = DeleteMessagesHandler(app.logging.Logger("PushSdk"), { Result.failure(SecurityException("unknown host")) }) { OnDeleteMessagesResult.OK }
        CoroutineBlock(handler, IpcCaller("com.unknown", 1), AsyncCallback { reply = it }, 6).invoke(null)
        // The callback receives an AidlValueResult whose value is an AidlException with code 100.
        assertEquals(100, ((reply as app.pigeon.AidlValueResult).a as AidlException).code)

        val refresher = TokenRefresher()
        // An empty token yields a failed Result, and the refresher records no refreshes.
        val result = CoroutineBlock(androidx.lifecycle.x0_2(androidx.lifecycle.x0_2(), refresher), "", 8).invoke(null)
        assertTrue((result as Result<*>).isFailure)
        assertEquals(0, refresher.refreshes)
    }
}
