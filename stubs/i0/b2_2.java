// Stand-in for a CameraX source that app.dispatch3.m1_2 is handed (ActionDispatcher kind 4), under the shrunk build's name.
package i0;

public final class b2_2 implements app.dispatch3.n1_2 {}
