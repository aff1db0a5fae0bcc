/*
 * Exercises the push client SDK's pieces under Robolectric: remote config loaders that answer from
 * a file cache and refresh from a local ConfigServer, the static ConfigModule config and the
 * components built from it, error codes, client init before and after the SDK starts, token
 * clean-up and host list tasks, the stored config override loader and the mode resolver task.
 * Several tests set static state (ConfigModule.config, VkpnsClient.initHolder,
 * ConfigHolder.instance) and do not reset it, so later tests set whatever they depend on first.
 * Loader events are recorded as short strings through a proxy listener built by loader(), which
 * every loader test uses.
 */
package app.remote.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.core.AidlErrors;
import app.data.ParamBundle;
import app.errors.AlreadyInitializedException;
import app.pigeon.TagFormatter;
import app.sdkconfig.ConfigModule;
import app.storage.Node;
import com.vk.push.core.remote.config.omicron.storage.ConfigStorage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push client SDK's config holder, AIDL error codes, tag format and cache-only remote config. */
@RunWith(RobolectricTestRunner.class)
public class PushSdkTest {
  @Test
  public void cacheOnlyLoaderAnswersStoredConfigAndDefaultOnMiss() {
    Application application = RuntimeEnvironment.getApplication();
    List<String> events = new ArrayList<>();
    // Storage and timetable are backed by the app's files dir and preferences, so data written
    // here stays for the rest of the test.
    ConfigStorage storage = new ConfigStorage(new File(application.getFilesDir(), "push_sdk_omicron"), null);
    Node timetable = new Node(application.getSharedPreferences("push_sdk_omicron_timetable", 0));
    StorageLoader stored = loader("stored", storage, timetable, events);
    ParamBundle response = new ParamBundle(0);
    // A response with kind 200 and a "{}" body, wrapped as a cached response under the stored
    // loader's data id.
    response.kind = 200;
    response.first = "{}";
    storage.c(stored.dataId, new CachedResponse(response));
    ConfigHolder.instance.state = stored;
    // The holder has a loader but the loader has not loaded yet, so getLatest is expected to fail.
    assertThrows(IllegalStateException.class, ConfigHolder.instance::getLatest);
    stored.cachedData = stored.load();
    // Both cachedData and latestRef must be set before getLatest can answer.
    stored.latestRef.set(stored.cachedData);
    assertEquals("{}", ConfigHolder.instance.getLatest().body);
    // No response was cached for this id, so load answers an empty body.
    assertNull(loader("missing", storage, timetable, events).load().body);
    // The stored loader reports a check with false and the missing one a miss.
    assertEquals(List.of("checked stored false", "miss missing"), events);
  }

  @Test
  public void componentsAreBuiltFromTheConfigAndNullWithoutIt() {
    // Clearing the config first shows that every getter below gives null rather than throwing when
    // no config is set.
    ConfigModule.config = null;
    assertNull(ConfigModule.getConfig());
    assertNull(app.sdkconfig.AdapterHolder.getAdapter());
    assertNull(app.sdkconfig.ComponentFactory.JSON_HEADERS.invoke());
    ConfigModule.config = new app.client.VkpnsConfig(RuntimeEnvironment.getApplication(), "p",
        new logging.DefaultLoggerFactory("t", 0), null, null, new app.identity.AppInfo("p", "k"), List.of(), "flutter");
    // Once the config is set, the JSON header component is expected to carry these three parts.
    assertEquals(List.of("client_sdk/7.5.0", "ru.galteria.app", "application/json; charset=utf-8"),
        java.util.Arrays.asList(((app.sdk.SdkComponent) app.sdkconfig.ServiceKeyHolder.jsonHeaders.getValue()).getParts()));
    assertEquals("SdkInfoRepository(SdkTypeInfo(flutter))", app.sdkconfig.ComponentFactory.SDK_INFO.invoke().toString());
    assertEquals(app.service.SyncService.class, app.sdkconfig.AdapterHolder.getAdapter().scope.getClass());
    Object queue = new app.client.ServiceFactory(app.client.VkpnsClient.INSTANCE, 3).invoke();
    // Building the queue is expected to register it as a listener on the logger factory from the
    // config.
    assertTrue(((logging.DefaultLoggerFactory) app.sdkconfig.ServiceLocator.logger).listeners.contains(queue));
  }

  @Test
  public void errorsMapToTheirCodes() {
    // The SDK's own already-initialized error maps to 103, a state error to 102 and any other
    // exception to 0.
    assertEquals(103, AidlErrors.toAidlResult(new AlreadyInitializedException("x")).error.code);
    assertEquals(102, AidlErrors.toAidlResult(new IllegalStateException()).error.code);
    assertEquals(0, AidlErrors.toAidlResult(new Exception()).error.code);
    // The tag is the caller's simple class name in brackets before the message.
    assertEquals("[PushSdkTest] m", TagFormatter.formatTagged(this, "m"));
  }

  @Test
  public void clientCallsAreRejectedBeforeInitAndRegisterAfter() throws Exception {
    List<String> calls = new ArrayList<>();
    xl.ResultCallback callback = new xl.ResultCallback() {
      @Override public void onSuccess() { calls.add("ok " + r8.ClientRegistry.client().getClientIds()); }
      @Override public void onError(Throwable error) { calls.add(error.getClass().getSimpleName()); }
    };
    // A fresh deferred that is never completed here, so the first initClient runs as if the SDK
    // had not started and is rejected.
    app.client.VkpnsClient.initHolder = kotlinx.coroutines.CompletableDeferredKt.CompletableDeferred(null);
    kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
        (scope, continuation) -> app.client.ClientInitCoroutineKt.initClient("a", callback, continuation));
    // Starting the SDK lets the next initClient succeed; the callback then prints the registered
    // ids.
    app.client.VkpnsClient.init(new app.client.VkpnsConfig(RuntimeEnvironment.getApplication(), "p",
        new logging.DefaultLoggerFactory("t", 0), null, null, new app.identity.AppInfo("p", "k"), List.of(), "flutter"));
    kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
        (scope, continuation) -> app.client.ClientInitCoroutineKt.initClient("a", callback, continuation));
    kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
        (scope, continuation) -> app.client.ClientInitCoroutineKt.initClientAlt("a", callback, continuation));
    // After initClientAlt with the same id, the id list is expected to be empty.
    assertEquals(List.of("RejectedError", "ok [a]", "ok []"), calls);
  }

  @Test
  public void defaultLoaderAnswersTheCacheAndRefreshesItFromTheServer() throws Exception {
    Application application = RuntimeEnvironment.getApplication();
    List<String> events = new ArrayList<>();
    ConfigStorage storage = new ConfigStorage(new File(application.getFilesDir(), "omicron_default"), null);
    Node timetable = new Node(application.getSharedPreferences("omicron_default_timetable", 0));
    // The local server answers config requests from its configs map and is closed by
    // try-with-resources even if an assertion fails.
    try (app.remote.http.ConfigServer server = new app.remote.http.ConfigServer()) {
      server.configs.put("fetched", "{\"a\":1}");
      ExecutorLoader loader = executorLoader("fetched", storage, timetable, server.host(), events);
      // Nothing is cached yet, so the first load answers an empty body and starts a fetch on the
      // loader's executor.
      assertNull(loader.load().body);
      // Waiting on a no-op submitted after the fetch relies on the executor running tasks in
      // order, so the fetch has finished after this line.
      loader.executor.submit(() -> null).get();
      assertEquals("{\"a\":1}", ((CachedResponse) loader.latestRef.get()).body);
      assertEquals("{\"a\":1}", storage.a(loader.dataId).body);
      // A new loader over the same storage is expected to answer the fetched body straight from
      // the cache.
      assertEquals("{\"a\":1}", executorLoader("fetched", storage, timetable, server.host(), events).load().body);
      // With the server closed, the next loader misses the cache and its fetch fails, giving the
      // final "error down" event.
      server.close();
      ExecutorLoader down = executorLoader("down", storage, timetable, server.host(), events);
      down.load();
      down.executor.submit(() -> null).get();
    }
    assertEquals(List.of("miss fetched", "completed fetched", "checked fetched true", "miss down", "error down"), events);
  }

  /**
   * Builds the plain storage loader first, then gives its dependencies a request executor aimed at
   * the host and using the same listener, so events from cache and network share one list.
   */
  private static ExecutorLoader executorLoader(String appId, ConfigStorage storage, Node timetable, String host, List<String> events) {
    StorageLoader base = loader(appId, storage, timetable, events);
    base.dependencies.first = new app.remote.http.RequestExecutor(host, base.config.listener);
    base.dependencies.third = "executor";
    LoaderConfigBuilder builder = new LoaderConfigBuilder();
    builder.appId = appId;
    builder.listener = base.config.listener;
    builder.eventSink = NoOpListener.instance;
    return new ExecutorLoader(base.dependencies, new LoaderConfig(builder), 0);
  }

  @Test
  public void tokenCleanUpIsScheduledOnlyAfterInitAndTheHostListIsPosted() throws Exception {
    List<String> calls = new ArrayList<>();
    // The cleaner gets a deleter that logs the token, a token supplier for "tok-1", a key function
    // answering 5, and calls::add for its log lines.
    bn.TokenCleaner cleaner = new bn.TokenCleaner(token -> calls.add("deleted " + token), () -> new bn.TokenCleaner.Token("tok-1"), key -> 5, calls::add);
    app.client.VkpnsClient.initHolder = kotlinx.coroutines.CompletableDeferredKt.CompletableDeferred(null);
    // Runs while initHolder is still incomplete; the expected first two calls are the
    // immediate-deletion message and the deletion itself.
    run(new app.velvivik.service.PushTaskCoroutine(null, cleaner, null, 4));
    // Completing init and setting the config before the second run is expected to give only the
    // scheduled-deletion message, with no further delete.
    app.client.VkpnsClient.initHolder.complete(kotlin.Unit.INSTANCE);
    ConfigModule.config = new app.client.VkpnsConfig(RuntimeEnvironment.getApplication(), "p",
        new logging.DefaultLoggerFactory("t", 0), null, null, new app.identity.AppInfo("p", "k"), List.of(), "flutter");
    run(new app.velvivik.service.PushTaskCoroutine(null, cleaner, null, 4));
    assertEquals(List.of("If the host app does not install then push token tok-*** will be deleted immediately", "deleted tok-1",
        "If the host app does not install then push token tok-*** will be deleted"), calls);
    try (app.remote.http.ConfigServer server = new app.remote.http.ConfigServer()) {
      server.hosts.add("b");
      j2.l_2 api = new j2.l_2();
      api.a = new qg.UrlConnectionClient();
      api.b = new lf.BaseUrl(android.net.Uri.parse(server.host()));
      // The task given the two-host list is expected to return the body the server sends for its
      // hosts.
      assertEquals("{\"hosts\":[\"b\"]}", run(new app.velvivik.service.PushTaskCoroutine(List.of("a", "b"), api, null, 15)));
    }
  }

  /**
   * Runs the task's suspend invoke to completion on the calling thread and returns its result.
   */
  private static Object run(app.velvivik.service.PushTaskCoroutine task) throws InterruptedException {
    return kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, k) -> task.invoke(null, k));
  }

  @Test
  public void configLoaderKeepsOverridesOnlyAndAnUnreadableStoreGivesNone() throws Exception {
    settings.PushServiceInitializer store = new settings.PushServiceInitializer(RuntimeEnvironment.getApplication());
    // Clearing the cached config makes load read the store instead of returning an earlier result.
    config.ConfigLoader.INSTANCE.setCachedConfig(null);
    // commit writes synchronously, so load below sees the value; a string where a number belongs
    // is expected to give no overrides at all.
    store.getPreferences().edit().putString("http_poll_sec", "x").commit();
    assertEquals(java.util.Map.of(), load(store));
    store.getPreferences().edit().putInt("http_poll_sec", 30).putInt("bind_host_sec", 10).commit();
    // Of the two stored numbers only http_poll_sec is expected back, as a string; bind_host_sec at
    // 10 is left out.
    assertEquals(java.util.Map.of("http_poll_sec", "30"), load(store));
  }

  @Test
  public void modeResolverTaskPicksTheStoreAndTheMode() {
    app.callbacks.StoreClient client = new app.callbacks.StoreClient(new androidx.lifecycle.x0_2(), RuntimeEnvironment.getApplication(), null);
    List<Object> stores = new ArrayList<>();
    // The flag in RequestParams picks the store: true is expected to give a LocalStore and false a
    // RemoteStore, each passed to the callback.
    new app.callbacks.ModeResolverTask(client, new app.params.RequestParams(true), (app.events.Callback) stores::add, 0).invoke();
    new app.callbacks.ModeResolverTask(client, new app.params.RequestParams(false), (app.events.Callback) stores::add, 0).invoke();
    assertEquals(List.of(app.stores.LocalStore.class, app.stores.RemoteStore.class), List.of(stores.get(0).getClass(), stores.get(1).getClass()));
    app.modes.ModeHolder modes = new app.modes.ModeHolder();
    modes.modeFlow.setValue(new app.dispatch3.ModeInfo(1));
    // With only the mode flow set the result reports mode 0; once the state flow is set to true it
    // reports mode 1.
    assertTrue(new app.callbacks.ModeResolverTask(modes, new app.camera.ModeResolver(), null, 3).invoke().toString().contains("mode 0"));
    modes.stateFlow.setValue(new app.dispatch3.ModeState(true));
    assertTrue(new app.callbacks.ModeResolverTask(modes, new app.camera.ModeResolver(), null, 3).invoke().toString().contains("mode 1"));
  }

  private static Object load(settings.PushServiceInitializer store) throws InterruptedException {
    return kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
        (scope, continuation) -> config.ConfigLoader.INSTANCE.load(store, continuation));
  }

  /**
   * The proxy listener turns each callback into "name appId", adding the second argument when it
   * is a Boolean. The name comes from the method name with "on", "onCache" or "onRequest" removed
   * and the rest lowercased, so a method named onCacheMiss would give "miss".
   */
  private static StorageLoader loader(String appId, ConfigStorage storage, Node timetable, List<String> events) {
    LoaderConfigBuilder builder = new LoaderConfigBuilder();
    builder.appId = appId;
    builder.listener = (LoadListener) java.lang.reflect.Proxy.newProxyInstance(
        LoadListener.class.getClassLoader(), new Class<?>[] {LoadListener.class}, (proxy, method, args) -> {
          String name = method.getName().replaceAll("on(Cache|Request)?", "").replace("Checked", "checked").replace("Miss", "miss")
              .replace("Completed", "completed").replace("Error", "error");
          events.add(name + " " + ((DataId) args[0]).appId + (args.length > 1 && args[1] instanceof Boolean ? " " + args[1] : ""));
          return null;
        });
    ParamBundle components = new ParamBundle(0);
    // The bundle carries the storage and the timetable to the loader.
    components.kind = storage;
    components.second = timetable;
    return new StorageLoader(components, new LoaderConfig(builder));
  }
}
