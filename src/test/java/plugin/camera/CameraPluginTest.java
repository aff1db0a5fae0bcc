/*
 * Drives the camera plugin's pigeon channels from the Dart end of MainActivity's engine, then
 * checks both the replies and the native objects those calls act on. Each test builds the activity
 * afresh in start. Arguments are encoded with DartSide.PIGEON, send idles the main looper so the
 * reply callback has run, and result unwraps a one-element success reply. Objects cross the
 * channel as Ref identifiers into the registrar's instance manager. Ids for objects Dart would
 * create are picked by the test and passed to a constructor channel or registered with dartMade,
 * while objects the plugin made are found with identifierOf.
 */
package plugin.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Looper;
import android.util.Size;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.SurfaceOrientedMeteringPointFactory;
import androidx.camera.lifecycle.LifecycleCamera;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.FallbackStrategy;
import androidx.camera.video.Quality;
import androidx.camera.video.QualitySelector;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import ru.galteria.app.DartSide;
import ru.galteria.app.DartSide.Ref;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import ru.galteria.app.MainActivity;

/** The camera plugin's pigeon API as the Dart side calls it through MainActivity's engine. */
@RunWith(RobolectricTestRunner.class)
public class CameraPluginTest {
  /**
   * Joined to a name such as ProcessCameraProvider.getInstance to form the full channel.
   */
  private static final String P = "dev.flutter.pigeon.camera_android_camerax.";

  /**
   * Only outgoing arguments use this codec. Replies are decoded with the registrar's codec in
   * send, which is why a reply can be cast straight to a native type such as LifecycleCamera.
   */
  private static final StandardMessageCodec DART = DartSide.PIGEON;

  /**
   * Kept so tests can move the activity through pause, stop, start and destroy.
   */
  private ActivityController<MainActivity> controller;
  private BinaryMessenger dart;
  /**
   * Its instance manager turns Ref identifiers into the plugin's objects and back, and its codec
   * decodes the replies.
   */
  private ProxyApiRegistrar registrar;

  @Before
  public void start() {
    // setup runs the activity up to resumed, so a camera bound later starts active.
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity activity = controller.get();
    dart = activity.getFlutterEngine().getDartExecutor().getDartSide();
    // This is the registrar of the plugin instance the engine registered, so its instance manager
    // is the one the channel handlers read.
    registrar = ((CameraAndroidCameraxPlugin) activity.getFlutterEngine().getPlugins()
        .get(CameraAndroidCameraxPlugin.class)).getRegistrar();
  }

  /** Sends the message and answers the reply list: [result] or [code, message, details]. */
  private List<?> send(String channel, Object... args) {
    // The reply lambda hands its list back through this reference; it stays null if no reply
    // arrives.
    AtomicReference<List<?>> reply = new AtomicReference<>();
    dart.send(P + channel, DART.encodeMessage(Arrays.asList(args)),
        bytes -> reply.set((List<?>) registrar.getCodec().decodeMessage(bytes)));
    // Idling runs work posted to the main looper, so a reply given during handling is stored
    // before it is read.
    shadowOf(Looper.getMainLooper()).idle();
    return reply.get();
  }

  private Object result(String channel, Object... args) {
    List<?> reply = send(channel, args);
    // An error reply has three elements (code, message, details), so this fails on any error and
    // prints the reply.
    assertEquals(reply.toString(), 1, reply.size());
    return reply.get(0);
  }

  /**
   * Dart names the provider only by its instance-manager identifier, so the identifier is looked
   * up and wrapped.
   */
  private Ref provider() {
    Object provider = result("ProcessCameraProvider.getInstance");
    return new Ref(registrar.getInstanceManager().identifierOf(provider));
  }

  /**
   * Registers an object under an id the test picks, as if Dart had created it, and returns the Ref
   * that names it in later messages.
   */
  private Ref dartMade(long id, Object instance) {
    registrar.getInstanceManager().addInstance(id, instance);
    return new Ref(id);
  }

  @Test
  public void providerListsCamerasAndBindsAndUnbindsUseCases() {
    Ref provider = provider();
    List<?> cameras = (List<?>) result("ProcessCameraProvider.getAvailableCameraInfos", provider);
    // The provider lists two cameras: id 0 facing back and id 1 facing front.
    assertEquals("[CameraInfo{id=0, lensFacing=back}, CameraInfo{id=1, lensFacing=front}]", cameras.toString());
    Ref front = dartMade(1, CameraSelector.DEFAULT_FRONT_CAMERA);
    // Two use cases are made under ids 20 and 21, so they can be unbound one at a time below.
    result("ImageAnalysis.pigeon_defaultConstructor", 20, null, null);
    result("ImageAnalysis.pigeon_defaultConstructor", 21, null, null);
    // bindToLifecycle takes the selector and a list of Refs and answers the camera chosen by the
    // selector, here the front one.
    LifecycleCamera camera = (LifecycleCamera) result("ProcessCameraProvider.bindToLifecycle", provider, front,
        Arrays.asList(new Ref(20), new Ref(21)));
    assertEquals("CameraInfo{id=1, lensFacing=front}", camera.getCameraInfo().toString());
    assertTrue(camera.active);
    assertEquals(true, result("ProcessCameraProvider.isBound", provider, new Ref(20)));
    // unbind works per use case: 20 is released while 21 stays bound until unbindAll.
    result("ProcessCameraProvider.unbind", provider, Arrays.asList(new Ref(20)));
    assertEquals(false, result("ProcessCameraProvider.isBound", provider, new Ref(20)));
    assertEquals(true, result("ProcessCameraProvider.isBound", provider, new Ref(21)));
    result("ProcessCameraProvider.unbindAll", provider);
    assertEquals(false, result("ProcessCameraProvider.isBound", provider, new Ref(21)));
  }

  @Test
  public void boundCameraRunsOnlyWhileTheActivityIsStartedAndGoesWithIt() {
    Ref provider = provider();
    result("ImageAnalysis.pigeon_defaultConstructor", 20, null, null);
    LifecycleCamera camera = (LifecycleCamera) result("ProcessCameraProvider.bindToLifecycle", provider,
        dartMade(1, CameraSelector.DEFAULT_BACK_CAMERA), Arrays.asList(new Ref(20)));
    // Pausing and stopping the activity deactivates the bound camera, and starting it again
    // reactivates it.
    controller.pause().stop();
    assertFalse(camera.active);
    controller.start();
    assertTrue(camera.active);
    // Both objects are fetched from the instance manager so the provider can be queried directly
    // after destroy.
    ProcessCameraProvider cameras = (ProcessCameraProvider) registrar.getInstanceManager().getInstance(provider.id);
    Object analysis = registrar.getInstanceManager().getInstance(20);
    // Destroying the activity unbinds its use cases.
    controller.pause().stop().destroy();
    assertFalse(cameras.isBound((ImageAnalysis) analysis));
  }

  @Test
  public void videoQualityResolutionAndFocusMetering() {
    Ref fallback = dartMade(1, FallbackStrategy.lowerQualityOrHigherThan(Quality.HD));
    // The arguments are the new id, a quality number and the fallback Ref; 2L shows as FHD in the
    // selector.
    result("QualitySelector.from", 10, 2L, fallback);
    assertEquals("QualitySelector{qualities=[FHD], fallbackStrategy=lowerQualityOrHigherThan(HD)}",
        registrar.getInstanceManager().getInstance(10).toString());
    // fromOrderedList keeps the order given, so 3L then 2L gives UHD then FHD; here the fallback
    // is null.
    result("QualitySelector.fromOrderedList", 11, Arrays.asList(3L, 2L), null);
    assertTrue(registrar.getInstanceManager().getInstance(11).toString().contains("[UHD, FHD]"));
    List<?> cameras = (List<?>) result("ProcessCameraProvider.getAvailableCameraInfos", provider());
    // The second listed info is the front camera; its identifier is looked up because the provider
    // created it.
    Ref front = new Ref(registrar.getInstanceManager().identifierOf(cameras.get(1)));
    // For quality 5L on the front camera the answered size is 1920x1080.
    assertEquals(new Size(1920, 1080), result("QualitySelector.getResolution", front, 5L));

    // The arguments are the new id, a bound size Ref and a fallback rule number, and both getters
    // return them unchanged.
    result("ResolutionStrategy.pigeon_defaultConstructor", 12, dartMade(2, new Size(1280, 720)), 4L);
    assertEquals(new Size(1280, 720), result("ResolutionStrategy.getBoundSize", new Ref(12)));
    assertEquals(4L, result("ResolutionStrategy.getFallbackRule", new Ref(12)));
    // The strategy from highestAvailableStrategy has no bound size, so its getter answers null.
    assertNull(result("ResolutionStrategy.getBoundSize", new Ref(registrar.getInstanceManager()
        .identifierOf(result("ResolutionStrategy.highestAvailableStrategy")))));

    // On a 100x100 surface, points at 50,50 and 20,80 normalise to (0.5, 0.5) and (0.2, 0.8).
    SurfaceOrientedMeteringPointFactory points = new SurfaceOrientedMeteringPointFactory(100f, 100f);
    // With mode 1L the first point goes only to af, while the point added afterwards goes to af,
    // ae and awb, as the built string shows.
    result("FocusMeteringActionBuilder.withMode", 13, dartMade(3, points.createPoint(50f, 50f)), 1L);
    result("FocusMeteringActionBuilder.addPoint", new Ref(13), dartMade(4, points.createPoint(20f, 80f)));
    assertEquals("FocusMeteringAction{af=[(0.5, 0.5), (0.2, 0.8)], ae=[(0.2, 0.8)], awb=[(0.2, 0.8)], autoCancel=5000ms}",
        result("FocusMeteringActionBuilder.build", new Ref(13)).toString());
    // The same builder builds again after the change, and the new action has auto-cancel off
    // instead of 5000ms.
    result("FocusMeteringActionBuilder.disableAutoCancel", new Ref(13));
    assertTrue(result("FocusMeteringActionBuilder.build", new Ref(13)).toString().endsWith("autoCancel=off}"));
  }

  @Test
  public void imageAnalysisAnalyzerAndRotation() {
    ImageAnalysis.Analyzer analyzer = image -> {};
    // The last argument is the target rotation, read back from the use case as 1.
    result("ImageAnalysis.pigeon_defaultConstructor", 20, null, 1L);
    ImageAnalysis analysis = (ImageAnalysis) registrar.getInstanceManager().getInstance(20);
    assertEquals(1, analysis.getTargetRotation());
    // The analyzer is passed by Ref, so the lambda is registered first; toString shows which
    // analyzer is set.
    result("ImageAnalysis.setAnalyzer", new Ref(20), dartMade(1, analyzer));
    assertTrue(analysis.toString().contains("analyzer=" + analyzer));
    result("ImageAnalysis.clearAnalyzer", new Ref(20));
    assertTrue(analysis.toString().contains("analyzer=null"));
    // Rotation can be changed after construction, here from 1 to 3.
    result("ImageAnalysis.setTargetRotation", new Ref(20), 3L);
    assertEquals(3, analysis.getTargetRotation());
  }

  @Test
  public void cameraPermissionTempFileAndCamera2Info() {
    MainActivity activity = controller.get();
    // The manager is made under id 30, which every later call names.
    result("SystemServicesManager.pigeon_defaultConstructor", 30);
    // With the permission already granted, the request answers null at once and asks the activity
    // for nothing.
    shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    assertNull(result("SystemServicesManager.requestCameraPermissions", new Ref(30), false));
    assertNull(shadowOf(activity).getLastRequestedPermission());

    shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.CAMERA);
    AtomicReference<List<?>> reply = new AtomicReference<>();
    // This request is sent without send because its reply waits for the permission result.
    dart.send(P + "SystemServicesManager.requestCameraPermissions", DART.encodeMessage(Arrays.asList(new Ref(30), true)),
        bytes -> reply.set((List<?>) registrar.getCodec().decodeMessage(bytes)));
    shadowOf(Looper.getMainLooper()).idle();
    ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
    // With true as the second argument, RECORD_AUDIO is asked for after CAMERA.
    assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), Arrays.asList(asked.requestedPermissions));
    assertNull(reply.get());
    // Results {-1, 0} deny the camera and grant audio. The reply then carries a camera-denied
    // error object as its single result, not as a channel error.
    activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {-1, 0});
    assertEquals("[CameraPermissionsError(errorCode=CameraAccessDenied, description=The camera permission was denied.)]",
        reply.get().toString());

    // The file is created in the cache directory, with digits between the given prefix and suffix.
    String path = (String) result("SystemServicesManager.getTempFilePath", new Ref(30), "clip", ".mp4");
    assertTrue(new File(path).isFile());
    assertEquals(activity.getCacheDir(), new File(path).getParentFile());
    assertTrue(new File(path).getName().matches("clip\\d+\\.mp4"));

    List<?> cameras = (List<?>) result("ProcessCameraProvider.getAvailableCameraInfos", provider());
    // Wraps the front camera's info under id 31; its camera2 id is "1" and its sensor orientation
    // is 270.
    result("Camera2CameraInfo.from", 31, new Ref(registrar.getInstanceManager().identifierOf(cameras.get(1))));
    assertEquals("1", result("Camera2CameraInfo.getCameraId", new Ref(31)));
    assertEquals(270L, result("Camera2CameraInfo.getCameraCharacteristic", new Ref(31),
        dartMade(2, CameraCharacteristics.SENSOR_ORIENTATION)));
  }

  @Test
  public void errorsComeBackAsCodeMessageAndDetails() {
    // Ref 99 names no object, so the handler throws. The reply holds the exception's simple class
    // name, then a message naming the API.
    List<?> unknown = send("ProcessCameraProvider.unbindAll", new Ref(99));
    assertEquals("NullPointerException", unknown.get(0));
    assertTrue(unknown.get(1).toString().contains("ProcessCameraProvider"));

    // Takes id 10, so the next constructor call with the same id fails with
    // IllegalArgumentException.
    result("QualitySelector.from", 10, 1L, null);
    // An identifier that Dart already holds.
    assertEquals("IllegalArgumentException", send("QualitySelector.from", 10, 2L, null).get(0));

    // A lambda CameraInfo has no camera2 form, so from fails, with a message ending in the cast's
    // wording.
    List<?> notCamera2 = send("Camera2CameraInfo.from", 21, dartMade(4, (androidx.camera.core.CameraInfo) () -> 0));
    assertTrue(notCamera2.get(1).toString().endsWith(" as Camera2CameraInfo!"));
  }
}
