package ru.ok.tracer.lite;

import android.content.Context;

/** Stand-in for OK Tracer Lite (crash reporting is not rebuilt): the tracer of an app token. */
public final class TracerLite {
    public final String appToken;

    public TracerLite(Context context, String appToken) {
        this.appToken = appToken;
    }
}
