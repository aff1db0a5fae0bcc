package io.appmetrica.analytics.impl;

/** Stand-in for an AppMetrica internal session (analytics is not rebuilt). */
public final class sg_2 {
}
