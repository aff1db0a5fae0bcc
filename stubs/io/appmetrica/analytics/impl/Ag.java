package io.appmetrica.analytics.impl;

/** Stand-in for an AppMetrica internal event (analytics is not rebuilt). */
public final class Ag {
}
