package io.appmetrica.analytics.impl;

/** Stand-in for an AppMetrica internal reported value (analytics is not rebuilt). */
public final class Y {
}
