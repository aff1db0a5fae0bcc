package io.appmetrica.analytics.impl;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for an AppMetrica internal reporter session (analytics is not rebuilt): the events reported
 * since the last send, and the user profile id; it takes them once activated.
 */
public final class sg_2 {
    public boolean activated;
    public final List<Ag> pending = new ArrayList<>();
    public String userProfileId;
}
