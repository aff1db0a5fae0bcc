package app.camera;

import java.util.ArrayList;
import java.util.List;

/** Holds the awaiters of the next frame; lock guards the list. */
public class FrameClock {
    public final Object lock = new Object();
    public final List<Object> awaiters = new ArrayList<>();
}
