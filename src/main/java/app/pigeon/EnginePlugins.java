/*
 * Registers twelve plugin instances with the given engine, one `add` call each, in a fixed order.
 * Flutter's plugin registry attaches each plugin as soon as it is added, so each plugin's engine
 * set-up runs in the order of the calls below.
 */
package app.pigeon;

import app.norderia.push.FlutterRustorePushPlugin;
import app.player.JustAudioPlugin;
import app.recorder.RecordPlugin;
import elmevex.ElmeVexPlugin;
import io.appmetrica.analytics.flutter.AppMetricaPlugin;
import co.quis.flutter_contacts.FlutterContactsPlugin;
import com.baseflow.geolocator.GeolocatorPlugin;
import dev.steenbakker.mobile_scanner.MobileScannerPlugin;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.webviewflutter.WebViewFlutterPlugin;
import net.nfet.flutter.printing.PrintingPlugin;
import plugin.camera.CameraAndroidCameraxPlugin;

/**
 * The generated plugin registrant: adds every bundled plugin to the engine.
 */
public final class EnginePlugins {
    /**
     * Every call builds a fresh instance, so calling this twice on one engine hands the registry a
     * second object of each plugin class.
     */
    public static void register(FlutterEngine engine) {
        engine.getPlugins().add(new FlutterRustorePushPlugin());
        engine.getPlugins().add(new CameraAndroidCameraxPlugin());
        engine.getPlugins().add(new JustAudioPlugin());
        engine.getPlugins().add(new RecordPlugin());
        engine.getPlugins().add(new ElmeVexPlugin());
        engine.getPlugins().add(new FlutterContactsPlugin());
        engine.getPlugins().add(new WebViewFlutterPlugin());
        engine.getPlugins().add(new AppMetricaPlugin());
        engine.getPlugins().add(new MobileScannerPlugin());
        engine.getPlugins().add(new u9.ImageCompressPlugin());
        engine.getPlugins().add(new PrintingPlugin());
        engine.getPlugins().add(new GeolocatorPlugin());
    }
}
