/*
 * Runs the push SDK's two file stores through coroutines driven by runBlocking. The device-id
 * provider writes its id to device_id.txt and replaces an unreadable one, and a JSON store is
 * filled through a node and read back through the cache provider's transform. Results may arrive
 * wrapped in ResultWrapper and failures as ResultFailure, which the test unwraps.
 */
package app.cache;

import result.ResultWrapper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.coroutines.DeviceIdProvider;
import app.coroutines.DeviceIdProviderHolder;
import app.pigeon.ChannelFactory;
import app.repository.flow.DataSource;
import app.repository.flow.ServiceClient;
import java.io.File;
import java.util.function.Function;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlinx.coroutines.BuildersKt;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push SDK's device id in device_id.txt and its JSON file store. */
@RunWith(RobolectricTestRunner.class)
public class PushSdkStoreTest {
  private final Application application = RuntimeEnvironment.getApplication();

  @Test
  public void deviceIdIsKeptAndACorruptFileGetsANewOne() throws Exception {
    DeviceIdProvider provider = DeviceIdProviderHolder.INSTANCE.getProvider(application, new lf.DeviceIdConfig("device_id.txt"));
    Object id = run(k -> DeviceIdProvider.fetchDeviceId(provider, k));
    File file = new File(application.getFilesDir(), "device_id.txt");
    assertEquals(id, FilesKt.readText(file, Charsets.UTF_8));
    // A second fetch returns the id from the file rather than making a new one.
    assertEquals(id, run(k -> DeviceIdProvider.fetchDeviceId(provider, k)));
    // After the file is overwritten with x, the next fetch is expected to give a new id and store
    // it.
    FilesKt.writeText(file, "x", Charsets.UTF_8);
    Object replaced = run(k -> DeviceIdProvider.fetchDeviceId(provider, k));
    assertNotEquals(id, replaced);
    assertEquals(replaced, FilesKt.readText(file, Charsets.UTF_8));
  }

  @Test
  public void jsonStoreLoadsWhatWasSavedAndFailsOnMissingOrUnreadable() throws Exception {
    // The lambda turns the loaded JSON object into its token field, which is what a later read
    // returns.
    CacheProvider tokens = ChannelFactory.create("token.json", json -> json.getString("token"), null, null, 12);
    JsonStore store = (JsonStore) tokens.getInstance(application, null);
    data.Node node = new data.Node(store, () -> new JSONObject().put("token", "t"));
    // update writes the node's object, with token t, into the store's file before the read.
    run(k -> node.update(false, k));
    assertEquals("t", unbox(run(k -> new DataSource.Store(tokens).read(application, k))));
    // A second store on the same file name, whose transform returns the whole object, fails with
    // NoValueException when asked for project, since the saved object holds only token.
    ServiceClient client = new ServiceClient((JsonStore) ChannelFactory.create("token.json", json -> json, null, null, 12).getInstance(application, null));
    assertTrue(((xi.ResultFailure) unbox(run(k -> client.fetch("project", k)))).a instanceof NoValueException);
    // A lone brace is not valid JSON, so the next read fails with StorageIoException.
    FilesKt.writeText(store.file, "{", Charsets.UTF_8);
    assertTrue(((xi.ResultFailure) unbox(run(k -> new DataSource.Store(tokens).read(application, k)))).a instanceof StorageIoException);
  }

  /**
   * Field a of a ResultWrapper holds either the value or the ResultFailure.
   */
  private static Object unbox(Object result) {
    return result instanceof ResultWrapper ? ((ResultWrapper) result).a : result;
  }

  /**
   * Runs the suspend call in a blocking event loop and returns what it completed with.
   */
  private static Object run(Function<Continuation<Object>, Object> call) throws InterruptedException {
    return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, k) -> call.apply((Continuation<Object>) k));
  }
}
