// Stand-in for ML Kit's barcode scanner: hands the image to ZXing and gives each code found as the
// barcode parcel ML Kit's client receives (format, values, corners, SMS and URL payloads).
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import android.graphics.Point;
import app.core.BarcodeParcel;
import app.core.ParcelableStringPair;
import app.core.TextParcel;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Scanning happens on the caller's thread before process returns, so the task it gives is already
 * complete, unlike ML Kit, which scans on a background worker.
 */
public final class BarcodeScanner {
    /** ML Kit's Barcode.FORMAT_* bits, in the order of ZXing's BarcodeFormat. */
    private static final int[] FORMATS = {4096, 8, 2, 4, 1, 16, 64, 32, 128, 0, 2048, 256, 0, 0, 512, 1024, 0};
    /** ML Kit's Barcode.TYPE_* for ZXing's ParsedResultType (address book ... vin). */
    private static final int[] TYPES = {1, 2, 5, 8, 7, 10, 4, 6, 11, 9, 3, 0};

    public Task<List<BarcodeParcel>> process(InputImage image) {
        TaskCompletionSource<List<BarcodeParcel>> source = new TaskCompletionSource<>();
        try {
            source.setResult(scan(image.getBitmap()));
        } catch (RuntimeException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    /**
     * Nothing is held between scans, so there is nothing to release, unlike ML Kit's scanner,
     * which frees its detector here.
     */
    public void close() {
    }

    private static List<BarcodeParcel> scan(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Result[] results;
        try {
            results = new GenericMultipleBarcodeReader(new MultiFormatReader())
                    .decodeMultiple(binary, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE));
        } catch (NotFoundException e) {
            return new ArrayList<>();
        }
        List<BarcodeParcel> barcodes = new ArrayList<>();
        for (Result result : results) {
            barcodes.add(toParcel(result));
        }
        return barcodes;
    }

    private static BarcodeParcel toParcel(Result result) {
        ParsedResult parsed = ResultParser.parseResult(result);
        TextParcel sms = null;
        ParcelableStringPair url = null;
        if (parsed instanceof SMSParsedResult) {
            sms = new TextParcel();
            sms.sender = ((SMSParsedResult) parsed).getBody();
            sms.recipient = ((SMSParsedResult) parsed).getNumbers()[0];
        } else if (parsed instanceof URIParsedResult) {
            url = new ParcelableStringPair(((URIParsedResult) parsed).getTitle(), ((URIParsedResult) parsed).getURI());
        }
        byte[] raw = result.getRawBytes() != null ? result.getRawBytes() : result.getText().getBytes(StandardCharsets.UTF_8);
        return new BarcodeParcel(FORMATS[result.getBarcodeFormat().ordinal()], result.getText(), parsed.getDisplayResult(),
                raw, corners(result.getResultPoints()), TYPES[parsed.getType().ordinal()],
                null, null, null, null, sms, null, url, null, null);
    }

    /** The corners of the box around ZXing's result points, clockwise from the top left. */
    private static Point[] corners(ResultPoint[] points) {
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -1, bottom = -1;
        for (ResultPoint point : points) {
            if (point == null) continue;
            left = Math.min(left, point.getX());
            top = Math.min(top, point.getY());
            right = Math.max(right, point.getX());
            bottom = Math.max(bottom, point.getY());
        }
        int l = Math.round(left), t = Math.round(top), r = Math.round(right), b = Math.round(bottom);
        return new Point[] {new Point(l, t), new Point(r, t), new Point(r, b), new Point(l, b)};
    }
}
