// Stand-in for the mobile_scanner plugin (its plugin class and method handler, not in the repo):
// the method channel and the barcode event channel, analyzeImage through the ML Kit scanner
// stand-in, answered through the repo's DispatchTask kinds (24/25 for analyzeImage, 21/22 for
// the event channel, 26/27 for start). start binds an ImageAnalysis to the CameraX stand-in; the
// frames that camera hands to it are scanned and their barcodes sent on the event channel.
package dev.steenbakker.mobile_scanner;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import app.core.BarcodeParcel;
import app.media2.MediaBridge;
import app.tasks.DispatchTask;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.common.InputImage;
import androidx.camera.camera2.adapter.CameraInfoAdapter;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.lifecycle.LifecycleCamera;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LifecycleOwner;
import android.app.Activity;
import android.hardware.camera2.CameraCharacteristics;
import com.google.common.util.concurrent.ListenableFuture;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import results.StartResult;
import scanner.AlreadyStartedException;
import scanner.NoCameraException;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import scanner.ScannerSession;

public final class MobileScannerPlugin implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler, EventChannel.StreamHandler {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** mobile_scanner's BarcodeHandler: the event sink Dart listens with. */
    private final MediaBridge barcodeHandler = new MediaBridge();
    /** The handler's analyzeImage call waiting for its reply. */
    private final ScannerSession session = new ScannerSession();
    private final BarcodeScanner scanner = new BarcodeScanner();
    private Context context;
    private MethodChannel channel;
    private EventChannel events;
    private Activity activity;
    private ProcessCameraProvider cameraProvider;
    private LifecycleCamera camera;
    private ImageAnalysis analysis;
    private long nextTextureId;

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        activity = null;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivity() {
        activity = null;
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        context = binding.getApplicationContext();
        channel = new MethodChannel(binding.getBinaryMessenger(), "dev.steenbakker.mobile_scanner/scanner/method");
        channel.setMethodCallHandler(this);
        events = new EventChannel(binding.getBinaryMessenger(), "dev.steenbakker.mobile_scanner/scanner/event");
        events.setStreamHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
        events.setStreamHandler(null);
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink sink) {
        barcodeHandler.eventSink = sink;
    }

    @Override
    public void onCancel(Object arguments) {
        barcodeHandler.eventSink = null;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "analyzeImage":
                session.pendingResult = result;
                analyzeImage(call.argument("filePath"));
                break;
            case "start":
                start(call, result);
                break;
            case "stop":
                if (camera != null) {
                    analysis.clearAnalyzer();
                    cameraProvider.unbindAll();
                    camera = null;
                }
                result.success(null);
                break;
            default:
                result.notImplemented();
        }
    }

    private void start(MethodCall call, MethodChannel.Result result) {
        if (camera != null) {
            new DispatchTask(27, new AlreadyStartedException(), result).run();
            return;
        }
        Integer facing = call.argument("facing");
        // The torch flag is only echoed in the reply below, unlike mobile_scanner, which also
        // turns the torch on through the bound camera's control.
        boolean torch = Boolean.TRUE.equals(call.argument("torch"));
        CameraSelector selector = new CameraSelector.Builder().requireLensFacing(facing == null ? CameraSelector.LENS_FACING_BACK : facing).build();
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(activity);
        future.addListener(() -> {
            try {
                cameraProvider = future.get();
            } catch (Exception e) {
                new DispatchTask(27, e, result).run();
                return;
            }
            cameraProvider.unbindAll();
            analysis = new ImageAnalysis.Builder().build();
            analysis.setAnalyzer(mainHandler::post, this::analyzeFrame);
            try {
                // Only the ImageAnalysis is bound, with no Preview use case, unlike
                // mobile_scanner, which binds a Preview to a Flutter texture alongside it.
                camera = cameraProvider.bindToLifecycle((LifecycleOwner) activity, selector, analysis);
            } catch (IllegalArgumentException e) {
                new DispatchTask(27, new NoCameraException(), result).run();
                return;
            }
            CameraInfoAdapter info = (CameraInfoAdapter) camera.getCameraInfo();
            // Width and height are fixed at 720 by 1280 and the texture id is a plain counter,
            // unlike mobile_scanner, which registers a Flutter texture and reports the resolution
            // of its Preview.
            new DispatchTask(26, result, new StartResult(nextTextureId++, 720.0, 1280.0,
                    activity.getResources().getConfiguration().orientation, false,
                    info.getCameraCharacteristic(CameraCharacteristics.SENSOR_ORIENTATION), torch ? 1 : 0,
                    cameraProvider.getAvailableCameraInfos().size(), info.getLensFacing())).run();
        }, mainHandler::post);
    }

    private void analyzeFrame(ImageProxy frame) {
        InputImage image = InputImage.fromBitmap(frame.toBitmap(), 0);
        scanner.process(image)
                .addOnSuccessListener(Runnable::run, barcodes -> {
                    if (!barcodes.isEmpty()) {
                        Map<String, Object> event = new HashMap<>();
                        event.put("name", "barcode");
                        event.put("data", toMaps(barcodes));
                        mainHandler.post(new DispatchTask(21, barcodeHandler, event));
                    }
                })
                .addOnFailureListener(Runnable::run, e -> mainHandler.post(new DispatchTask(22, barcodeHandler, String.valueOf(e.getMessage()))));
        frame.close();
    }

    private void analyzeImage(String filePath) {
        InputImage image;
        try {
            image = InputImage.fromFilePath(context, Uri.fromFile(new File(filePath)));
        } catch (IOException e) {
            mainHandler.post(new DispatchTask(25, session, e.getMessage()));
            return;
        }
        scanner.process(image)
                .addOnSuccessListener(Runnable::run, barcodes -> mainHandler.post(new DispatchTask(24, session, toMaps(barcodes))))
                .addOnFailureListener(Runnable::run, e -> mainHandler.post(new DispatchTask(25, session, e.getMessage())));
    }

    /** mobile_scanner's Barcode.data: each barcode as the map Dart reads. */
    static List<Map<String, Object>> toMaps(List<BarcodeParcel> barcodes) {
        List<Map<String, Object>> maps = new ArrayList<>();
        for (BarcodeParcel barcode : barcodes) {
            Map<String, Object> map = new HashMap<>();
            List<Map<String, Object>> corners = new ArrayList<>();
            for (Point corner : barcode.corners) {
                Map<String, Object> point = new HashMap<>();
                point.put("x", (double) corner.x);
                point.put("y", (double) corner.y);
                corners.add(point);
            }
            map.put("corners", corners);
            map.put("format", barcode.formatId);
            map.put("rawBytes", barcode.rawBytes);
            map.put("rawValue", barcode.rawValue);
            map.put("displayValue", barcode.displayValue);
            map.put("type", barcode.flags);
            if (barcode.smsInfo != null) {
                Map<String, Object> sms = new HashMap<>();
                sms.put("message", barcode.smsInfo.sender);
                sms.put("phoneNumber", barcode.smsInfo.recipient);
                map.put("sms", sms);
            }
            if (barcode.urlInfo != null) {
                Map<String, Object> url = new HashMap<>();
                url.put("title", barcode.urlInfo.first);
                url.put("url", barcode.urlInfo.second);
                map.put("url", url);
            }
            maps.add(map);
        }
        return maps;
    }
}
