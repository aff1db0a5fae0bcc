/*
 * Picks the display to size camera output against and derives a landscape preview size from it,
 * clamped between fallback and maximum sizes and adjusted by device quirks. The display list is
 * fetched from DisplayManager once and kept, and the derived size is computed once under lock and
 * reused. One instance lives in the static instance field, created through CameraConfigProvider,
 * and it registers a display listener on the main looper when built.
 */
package app.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.Display;

import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.camera2.compat.quirk.SmallDisplaySizeQuirk;

import app.dispatch3.SurfaceConfigType;

import camera.pipeline.CroppingQuirkHolder;

import errors.Checks;

import geometry.Sizes;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import listeners.DisplayChangeListener;

import quirks.DisplayQuirks;

public final class DisplayInfoCache {
    /**
     * Set only by CameraConfigProvider.getDisplayInfo under its lock; volatile so the unlocked
     * first read there sees a fully built cache.
     */
    public static volatile DisplayInfoCache instance = null;
    public static final CameraConfigProvider factory = new CameraConfigProvider();

    /**
     * Bounds for getPreviewSize: sizes under MIN_SIZE's area fall back to a quirk size or
     * DEFAULT_SIZE, and sizes above MAX_PREVIEW_SIZE's area are capped to it.
     */
    public static final Size MAX_PREVIEW_SIZE;
    public static final Size MIN_SIZE;
    public static final Size DEFAULT_SIZE;
    public volatile Size cachedSize;
    public final DisplayManager displayManager;
    public final Object lock;
    /**
     * Filled on the first getDisplay call and reused afterwards; read and written under lock.
     */
    public volatile Display[] displays;
    public final CroppingQuirkHolder quirkCache = new CroppingQuirkHolder(0);
    public final DisplayQuirks quirkHolder = new DisplayQuirks(4);

    static {
        Size size = new Size(1920, 1080);
        MAX_PREVIEW_SIZE = size;
        Size size2 = new Size(320, 240);
        MIN_SIZE = size2;
        Size size3 = new Size(640, 480);
        DEFAULT_SIZE = size3;
    }

    public DisplayInfoCache(Context appContext) {
        this.lock = new Object();
        // The listener's handler uses the main looper, so its callbacks run on the main thread
        // whatever thread builds the cache.
        DisplayManager.DisplayListener listener = new DisplayChangeListener(1, this);
        Object service = appContext.getSystemService("display");
        service.getClass();
        DisplayManager displayManager = (DisplayManager) service;
        displayManager.registerDisplayListener(listener, new Handler(Looper.getMainLooper()));
        this.displayManager = displayManager;
    }

    /**
     * With several displays, returns the largest by real pixel area; with preferLargestDisplaySize
     * it returns the largest display whose state is not 1, if any. A one-display device gets that
     * display with no checks.
     */
    public final Display getDisplay(boolean preferLargestDisplaySize) {
        Display largestSmartDisplay = null;
        Display largestOtherDisplay = null;
        Display[] allDisplays;
        synchronized (this.lock) {
            allDisplays = this.displays;
            if (allDisplays == null) {
                allDisplays = this.displayManager.getDisplays();
                this.displays = allDisplays;
                allDisplays.getClass();
            }
        }
        if (allDisplays.length == 1) {
            return allDisplays[0];
        }
        Point outPoint = new Point();
        int parameter = -1;
        int otherParameter = -1;
        // Areas compare with strict greater-than, so of two equal-sized displays the first listed
        // wins.
        for (Display element : allDisplays) {
            element.getRealSize(outPoint);
            if (outPoint.x * outPoint.y > parameter) {
                parameter = outPoint.x * outPoint.y;
                largestSmartDisplay = element;
            }
            // Displays in state 1 (off) are left out of the second candidate
            if (element.getState() != 1 && outPoint.x * outPoint.y > otherParameter) {
                otherParameter = outPoint.x * outPoint.y;
                largestOtherDisplay = element;
            }
        }
        // Falls back to the largest display overall when every display is in state 1.
        if (preferLargestDisplaySize && largestOtherDisplay != null) {
            largestSmartDisplay = largestOtherDisplay;
        }
        if (largestSmartDisplay != null) {
            return largestSmartDisplay;
        }
        String displaysString2 = Arrays.toString(allDisplays);
        displaysString2.getClass();
        Checks.fail("No displays found from ", displaysString2, 33);
        return null;
    }

    /**
     * Example: a 1080x2400 portrait display is swapped to 2400x1080, whose area 2,592,000 exceeds
     * 1920x1080's 2,073,600, so MAX_PREVIEW_SIZE is returned unless a larger cropping quirk size
     * applies.
     */
    public final Size getPreviewSize() {
        Display display = getDisplay(false);
        Point point = new Point();
        display.getRealSize(point);
        Size minSize = new Size(point.x, point.y);
        // A 200x100 screen has area 20,000, below 76,800, so it is replaced by the model's quirk
        // entry or, without the quirk, by 640x480.
        if (Sizes.area(minSize) < Sizes.area(MIN_SIZE)) {
            Size smallDisplaySize;
            if ((SmallDisplaySizeQuirk) quirkHolder.smallDisplaySizeQuirk != null) {
                Object sizesByModel = SmallDisplaySizeQuirk.a;
                String model = Build.MODEL;
                model.getClass();
                // Upper-cased with Locale.ROOT so the lookup key does not depend on the device
                // locale.
                String upperModel = model.toUpperCase(Locale.ROOT);
                upperModel.getClass();
                Object modelSize = ((Map) sizesByModel).get(upperModel);
                modelSize.getClass();
                smallDisplaySize = (Size) modelSize;
            } else {
                smallDisplaySize = null;
            }
            if (smallDisplaySize == null) {
                smallDisplaySize = DEFAULT_SIZE;
            }
            minSize = smallDisplaySize;
        }
        // Forces landscape by swapping width and height, so the cap and quirk comparison below
        // always see width at least height.
        if (minSize.getHeight() > minSize.getWidth()) {
            minSize = new Size(minSize.getHeight(), minSize.getWidth());
        }
        if (Sizes.area(MAX_PREVIEW_SIZE) < Sizes.area(minSize)) {
            minSize = MAX_PREVIEW_SIZE;
        }
        CroppingQuirkHolder croppingQuirks = this.quirkCache;
        croppingQuirks.getClass();
        // The cropping quirk's PRIV size replaces the result only when its area is strictly
        // larger.
        if (croppingQuirks.quirk != null) {
            Size croppingSize = ExtraCroppingQuirk.e(SurfaceConfigType.PRIV);
            if (croppingSize != null) {
                if (croppingSize.getWidth() * croppingSize.getHeight() > minSize.getWidth() * minSize.getHeight()) {
                    return croppingSize;
                }
            }
        }
        return minSize;
    }

    /**
     * Computes the preview size once and serves the stored value after that; holding lock keeps
     * two threads from computing it at the same time.
     */
    public final Size getCachedSize() {
        Size previewSize;
        synchronized (this.lock) {
            if (this.cachedSize == null) {
                this.cachedSize = getPreviewSize();
                previewSize = this.cachedSize;
                previewSize.getClass();
            } else {
                previewSize = this.cachedSize;
                previewSize.getClass();
            }
        }
        return previewSize;
    }
}
