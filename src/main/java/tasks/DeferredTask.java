/*
 * Runnable whose run body is chosen by kind, with target cast to the type that case expects. The
 * cases cover unrelated deferred work: font prefetching, lifecycle pause and stop dispatch,
 * executor shutdown, registry cleanup, recorder retries, audio receiver handling, bandwidth-meter
 * network changes, main-thread polling for a background job, and others. Any Throwable from a
 * case, including checked ones from awaitTermination or sleep, leaves run unchanged through
 * sneakyThrow.
 */
package tasks;

import app.pigeon.ve_2;
import app.pigeon.wc_2;

import app.coroutines.StateMachineLambda;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import app.dispatch.MainThreadPoll;

import app.camera.tasks.b0_2;
import app.camera.tasks.d1_2;

import d.ReportFullyDrawnExecutor;

import camera.KeyedRegistry;

import f1.d0_2;
import f1.j0_2;
import f1.Recorder;
import f1.y0_2;

import f4.SlidingPercentile;

import h3.Util;
import h3.o_2;

import app.tasks.VsyncWaiterCallback;

import i0.b1_2;
import i0.SurfaceRequest;
import i0.m1_2;
import i0.u1_2;

import io.appmetrica.analytics.impl.B0;
import io.appmetrica.analytics.impl.Ib;
import io.flutter.embedding.engine.FlutterJNI;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import app.dispatch3.x2_2;

import o9.g_2;

import rd.f0_2;

import app.coroutine.CoroutineScopes;

/** Runnable whose body is chosen by {@code kind}. */
public final class DeferredTask implements Runnable {
    /**
     * Values 0 to 28 select their own case; any other value runs the default branch, which casts
     * target to Ib.
     */
    public final int kind;

    public final Object target;

    /**
     * This constructor always sets kind 26, whose case only dereferences target.
     */
    public DeferredTask(wb.e_2 target, boolean z) {
        this.kind = 26;
        this.target = target;
    }

    @Override
    public final void run() {
        try {
            int selector = this.kind;
            // Reused as the second loop index in case 6 and as the elapsed-milliseconds argument
            // in case 18, starting from 0 in both.
            int i = 0;
            Object obj = this.target;
            switch (selector) {
                case 0:
                    ((FlutterJNI) ((FlutterLoaderInitTask) obj).b.f).prefetchDefaultFontManager();
                    break;
                case 1:
                {
                    ProcessLifecycleOwner lifecycleOwner = (ProcessLifecycleOwner) obj;
                    LifecycleRegistry registry = lifecycleOwner.f;
                    // ON_PAUSE is dispatched and c set only when b is 0. ON_STOP follows only when
                    // a is also 0 and c is set, and it then sets d.
                    if (lifecycleOwner.b == 0) {
                        lifecycleOwner.c = true;
                        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                    }
                    if (lifecycleOwner.a == 0 && lifecycleOwner.c) {
                        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                        lifecycleOwner.d = true;
                    }
                    break;
                }
                case 2:
                    CoroutineScopes.g(((b0_2) obj).a);
                    break;
                case 3:
                    CoroutineScopes.g(((d1_2) obj).e);
                    break;
                case 4:
                {
                    ReportFullyDrawnExecutor owner = (ReportFullyDrawnExecutor) obj;
                    // Clearing b after running makes a repeated run of this task do nothing.
                    Runnable runnable = owner.b;
                    if (runnable != null) {
                        runnable.run();
                        owner.b = null;
                    }
                    break;
                }
                case 5:
                    d.FullyDrawnReporter.b((d.FullyDrawnReporter) obj);
                    break;
                case 6:
                    ArrayList arrayList = (ArrayList) obj;
                    int count = arrayList.size();
                    // All executors are interrupted first and awaited second, so they wind down at
                    // the same time. For example, three busy executors wait at most about 3 s in
                    // total rather than each being stopped only after the previous one's wait.
                    int i2 = 0;
                    while (i2 < count) {
                        Object obj2 = arrayList.get(i2);
                        i2++;
                        ((ExecutorService) obj2).shutdownNow();
                    }
                    int count2 = arrayList.size();
                    while (i < count2) {
                        Object obj3 = arrayList.get(i);
                        i++;
                        ((ExecutorService) obj3).awaitTermination(1L, TimeUnit.SECONDS);
                    }
                    break;
                case 7:
                    ExecutorService service = (ExecutorService) obj;
                    service.shutdownNow();
                    // The wait is capped at 1 s; its boolean result is ignored, and an
                    // InterruptedException propagates out of run.
                    service.awaitTermination(1L, TimeUnit.SECONDS);
                    break;
                case 8:
                {
                    d7.RegistryController controller = (d7.RegistryController) obj;
                    i0.c0_2 current = (i0.c0_2) controller.e;
                    // Nothing is done when controller.e is null.
                    if (current != null) {
                        controller.v();
                        KeyedRegistry registry = (KeyedRegistry) controller.f;
                        registry.getClass();
                        Set hashSet = (HashSet) controller.i;
                        synchronized (registry.a) {
                            // When controller.i is null every key in registry.b is visited,
                            // otherwise only the keys in that set. Keys no longer present in
                            // registry.b are skipped, and all of it runs under registry.a.
                            Iterator keys = (hashSet == null ? registry.b.keySet() : hashSet).iterator();

                            while (keys.hasNext()) {
                                e1.RegistryKey key = (e1.RegistryKey) keys.next();
                                if (registry.b.containsKey(key)) {
                                    registry.m((e1.RegistryEntry) registry.b.get(key));
                                }
                            }
                        }
                    }
                    break;
                }
                case 9:
                {
                    j0_2 setup = (j0_2) ((f0_2) obj).c;
                    // The retry runs only while setup.d is false; the log shows the attempt
                    // counter e, and the setup work is scheduled on recorder.d.
                    if (!setup.d) {
                        wc_2.a("Recorder", "Retry setupVideo #" + setup.e);
                        SurfaceRequest surface = setup.a;
                        x2_2 config = setup.b;
                        Recorder recorder = setup.g;
                        recorder.D().c(new e8.c_2(setup, surface, config, 2), recorder.d);
                    }
                    break;
                }
                case 10:
                    ((y0_2) obj).s();
                    break;
                case 11:
                {
                    ((s1.Completer) ((ve_2) obj).i).a(null);
                    break;
                }
                case 12:
                {
                    d6.AudioBecomingNoisyManager registration = (d6.AudioBecomingNoisyManager) obj;
                    ((Context) registration.b).unregisterReceiver((f3.AudioBecomingNoisyReceiver) registration.c);
                    break;
                }
                case 13:
                {
                    f3.AudioBecomingNoisyReceiver receiver = (f3.AudioBecomingNoisyReceiver) obj;
                    // P(3, false) is called only while receiver.c.a is true.
                    if (receiver.c.a) {
                        receiver.a.a.P(3, false);
                    }
                    break;
                }
                case 14:
                {
                    g_2 future = (g_2) obj;
                    // A cancelled future is skipped; get() here only surfaces a failure, which is
                    // passed to na.FailureRethrower.b.
                    if (!future.isCancelled()) {
                        try {
                            future.get();
                        } catch (Exception e) {
                            na.FailureRethrower.b(e);
                        }
                    }
                    break;
                }
                case 15:
                    ((kotlin.jvm.functions.Function0) obj).invoke();
                    break;
                case 16:
                    // The g0.a_2 target is wrapped in StateMachineLambda variant 13 and handed to
                    // CoroutineScopes.x.
                    CoroutineScopes.x(new StateMachineLambda((g0.a_2) obj, null, 13));
                    break;
                case 17:
                {
                    gk.BackgroundJob job = (gk.BackgroundJob) obj;
                    try {
                        boolean[] zArr = {true};
                        // Each attempt posts a kind-20 MainThreadPoll holding the job and the
                        // one-element flag array, which lets the main-thread check clear the flag.
                        // i3 reaches 0 on the 3000th attempt, after 2999 sleeps of 200 ms, so the
                        // timeout comes after about 600 s.
                        int i3 = 3000;
                        // Polls on the main thread until the job reports completion or the attempts run out.
                        while (zArr[0]) {
                            new Handler(Looper.getMainLooper()).post(new MainThreadPoll(20, job, zArr));
                            i3--;
                            if (i3 <= 0) throw new Exception("Timeout waiting for the job to finish");
                            if (zArr[0]) {
                                Thread.sleep(200L);
                            }
                        }
                    } catch (Exception exc) {
                        // A timeout or an interruption is reported back on the main thread as a
                        // kind-21 MainThreadPoll carrying the exception; job.c is cleared on both
                        // paths.
                        new Handler(Looper.getMainLooper()).post(new MainThreadPoll(21, job, exc));
                    }
                    job.c = null;
                    break;
                }
                case 18:
                {
                    o_2 listener = (o_2) obj;
                    f4.e_2 meterRef = (f4.e_2) listener.a.get();
                    // When get() yields null, no update is made.
                    if (meterRef != null) {
                        int networkType = listener.c.b();
                        f4.DefaultBandwidthMeter meter = meterRef.a;
                        synchronized (meter) {
                            int i4 = meter.n;
                            // The meter is updated only when n is 0 or e is set, and only when the
                            // network type changed or no country is stored yet. Types 0, 1 and 8
                            // store n but skip the rest; for example, with n=0 and type 2, the
                            // country and l are computed and the counters reset.
                            if ((i4 == 0 || meter.e) && (i4 != networkType || meter.o == null)) {
                                meter.n = networkType;
                                if (networkType != 1 && networkType != 0 && networkType != 8) {
                                    if (meter.o == null) {
                                        String str;
                                        Context context = meter.a;
                                        String str2 = Util.a;
                                        TelephonyManager telephonyManager;
                                        String networkCountryIso;
                                        // The country comes from the telephony network ISO when it
                                        // is available, otherwise from the default locale, passed
                                        // through Util.d in both cases.
                                        if (context != null
                                                && (telephonyManager = (TelephonyManager) context.getSystemService("phone")) != null
                                                && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                            str = Util.d(networkCountryIso);
                                        } else {
                                            str = Util.d(Locale.getDefault().getCountry());
                                        }
                                        meter.o = str;
                                    }
                                    meter.l = meter.a(networkType);
                                    meter.d.getClass();
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    // The elapsed time since h is used only when g is positive,
                                    // otherwise 0. It is passed to b with the accumulated i and
                                    // the new estimate l before the counters restart from now.
                                    if (meter.g <= 0) {
                                        i = 0;
                                    } else {
                                        i = (int) (elapsedRealtime - meter.h);
                                    }
                                    meter.b(i, meter.i, meter.l);
                                    meter.h = elapsedRealtime;
                                    meter.i = 0L;
                                    meter.k = 0L;
                                    meter.j = 0L;
                                    // The sliding percentile's samples and counters are emptied,
                                    // so later estimates start from samples taken on the new
                                    // network.
                                    SlidingPercentile samples = meter.f;
                                    samples.a.clear();
                                    samples.c = -1;
                                    samples.d = 0;
                                    samples.e = 0;
                                }
                            }
                        }
                    }
                    break;
                }
                case 19:
                    ((h4.d_2) obj).h.d();
                    break;
                case 20:
                    ((h4.s_2) obj).m--;
                    break;
                case 21:
                {
                    VsyncWaiterCallback callback = (VsyncWaiterCallback) obj;
                    // The callback posts itself again through callback.a each time this runs.
                    callback.a.postVsyncCallback(callback);
                    break;
                }
                case 22:
                {
                    hf.Engine engine = ((hf.EngineHolder) obj).f;
                    // w() is called only when m0() returns true.
                    if (engine.m0())
                        engine.w();
                    break;
                }
                case 23:
                {
                    b1_2 owner = (b1_2) obj;
                    // Under owner.w, y is cleared, and a pending x is taken out before f is
                    // called, so it is handed to f only once.
                    synchronized (owner.w) {
                        owner.y = null;
                        m1_2 pending = owner.x;
                        if (pending != null) {
                            owner.x = null;
                            owner.f(pending);
                        }
                    }
                    break;
                }
                case 24:
                    ((u1_2) obj).s();
                    break;
                case 25:
                {
                    i1.AudioSource source = (i1.AudioSource) obj;
                    // Ordinal 1 moves the source to CONFIGURED and calls f; ordinal 2 only logs
                    // that stop is a no-op; other states do nothing.
                    int ordinal = source.g.ordinal();
                    if (ordinal != 1) {
                        if (ordinal == 2)
                            wc_2.k("AudioSource", "AudioSource is released. Calling stop() is a no-op.");
                    } else {
                        source.d(i1.AudioSourceState.CONFIGURED);
                        source.f();
                    }
                    break;
                }
                case 26:
                    ((wb.e_2) obj).getClass();
                    break;
                case 27:
                {
                    i1.AudioSource source = ((d0_2) obj).a;
                    // q is set first; a() is called only when the source is currently STARTED.
                    source.q = true;
                    if (source.g == i1.AudioSourceState.STARTED)
                        source.a();
                    break;
                }
                case 28:
                    ((B0) obj).o();
                    break;
                default:
                    Ib.a((Ib) obj);
                    break;
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws itself; the outer throw only lets this statement end the
            // method.
            throw sneakyThrow(thrown);
        }
    }

    public DeferredTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Rethrows checked exceptions from run() without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast performs no runtime check and the same Throwable object
        // propagates with its stack trace.
        throw (T) thrown;
    }
}
