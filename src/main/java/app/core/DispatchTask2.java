/*
 * Packs a kind code and two untyped slots, target and argument, into one Runnable, so many
 * unrelated callbacks are carried by a single class. run() switches on kind and casts both slots
 * to the types that branch expects: zoom results, observer dispatch, serial executor chaining,
 * typeface and task delivery, location events, client listeners, result holders, work scheduling,
 * load-job failure notification and one-time provider fulfilment. Callers must pair each kind with
 * matching objects, since a mismatch only surfaces as a ClassCastException when the task runs.
 */
package app.core;

import android.graphics.Typeface;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import base.Formatting;
import checks.Checks;
import client.BaseClient;
import client.ClientCallbacks;
import client.ClientListener;
import client.PendingListeners;
import dispatch.ListenerExecutor;
import fonts.FontRequestCallback;
import app.util.Node;
import inject.DeferredHandler;
import inject.DeferredProvider;
import inject.Placeholders;
import jobs.CallbackEntry;
import jobs.CallbackException;
import jobs.CallbackList;
import jobs.LoadJob;
import listeners.ListenerHolder;
import listeners.ListenerKey;
import location.LocationUpdateCallback;
import locationclient.LocationClient;
import locationclient.RegistrationEvent;
import logging.Logger;
import messages.CallbackMessage;
import observe.ValueObserver;
import providers.ValueProvider;
import registration.LocationRegistration;
import requests.LoadRequest;
import results.ResultHolder;
import scheduling.DelayedWorkScheduler;
import serial.SerialExecutor;
import sources.ValueSource;
import tasks.CompletionListener;
import tasks.Continuation;
import tasks.SuccessListener;
import com.google.android.gms.tasks.Task;
import tasks.TaskCallback;
import tasks.TaskExecutionException;
import tasks.TaskExecutors;
import tasks.TaskImpl;
import threads.DirectExecutors;
import typeface.TypefaceReceiver;
import util.Helpers;
import workspec.WorkItem;

public final class DispatchTask2 implements Runnable {


    /**
     * Selects the branch in run and toString. Values 0 to 10 have their own cases, and every other
     * value, negative ones included, falls to the deferred-provider default.
     */
    public final int kind;
    /**
     * Its type depends on kind: a CompletableResult for kind 0, an ArrayList of observers for 1, a
     * DeferredProvider for the default branch.
     */
    public final Object target;
    /**
     * Second slot, also cast per kind; for kind 2 it is the Runnable to execute, and for kind 8 it
     * is the value to store.
     */
    public final Object argument;

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                // For kind 0, builds a description named after this class and appends one Node
                // holding the AutoZoomErrorHandler taken from argument; other kinds use Object's
                // form.
                BindingBuilder builder = new BindingBuilder(DispatchTask2.class.getSimpleName());
                AutoZoomErrorHandler task = (AutoZoomErrorHandler) (this.argument);
                // The new node is linked after the builder's current node and then becomes
                // current, appending it at the tail.
                Node node = new Node(5);
                ((Node) builder.current).next = node;
                builder.current = node;
                node.value = task;
                return builder.toString();

            default:
                return super.toString();
        }
    }


    /**
     * argument0 goes into argument and argument2 into target, the reverse of the three-argument
     * constructor; mixing the two up swaps the slots and breaks the casts in run.
     */
    public DispatchTask2(Object argument0, Object argument2, int kind, boolean b) {
        this.kind = kind;
        this.argument = argument0;
        this.target = argument2;
    }

    /**
     * Assigns in parameter order: target, then argument.
     */
    public DispatchTask2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Used by kind 10, where target is a LoadRequest and argument its LoadJob. It notifies the
     * request of the job's failure if the request is still registered with the direct executor,
     * then lowers the job's pending count.
     */
    private final void releaseLock() {
        LoadRequest request = (LoadRequest) target;
        // Verification runs before either lock is taken.
        request.verifier.verify();
        // Locks nest as request lock first, then job, so the membership check, the notification
        // and the decrement happen as one step for any other code holding both locks.
        synchronized (request.lock) {
            synchronized (argument) {
                LoadJob registry = (LoadJob) argument;
                CallbackList listeners = registry.callbacks;
                // Membership is tested with a freshly built CallbackEntry, so a match depends on
                // how CallbackEntry defines equals.
                if (listeners.entries.contains(new CallbackEntry((LoadRequest) target, DirectExecutors.DIRECT))) {
                    LoadJob job = ((LoadJob) argument);
                    try {
                        ((LoadRequest) target).notifyFailed(job.failure, 5);
                    } catch (Throwable throwable) {
                        // A failure in the callback is wrapped and rethrown, and the decrement
                        // below is then skipped because it sits after this block.
                        throw new CallbackException(throwable);
                    }
                }
                ((LoadJob) argument).decrementPending();
            }
        }
    }


    @Override
    public final void run() {
        Object exception;
        Object obj;

        switch (kind) {
            case 0:
                // Kind 0: a completed CompletableResult whose value is a FailureHolder carries a
                // cause, and that cause goes straight to the handler without calling get.
                if (((CompletableResult) target).value instanceof FailureHolder) {
                    exception = ((FailureHolder) ((CompletableResult) target).value).cause;
                } else {
                    exception = null;
                }
                if (exception != null) {
                    ((AutoZoomErrorHandler) argument).onZoomFailed((Throwable) exception);
                } else {
                    // Failures in this block reach onZoomFailed: an ExecutionException is
                    // unwrapped to its cause, any other throwable (including the
                    // IllegalStateException below) is passed as is, and both paths return before
                    // the zoom update.
                    try {
                        ResultFuture done = (CompletableResult) target;
                        // The future must already be done when this task runs.
                        if (!done.isDone()) {
                            throw new IllegalStateException(Formatting.lenientFormat("Future was expected to be done: %s", done));
                        }
                        // Keep waiting through interrupts, then restore the interrupt flag.
                        boolean interrupted = false;
                        try {
                            while (true) {
                                try {
                                    obj = done.get();
                                    break;
                                } catch (InterruptedException interruption) {
                                    interrupted = true;
                                }
                            }
                        } finally {
                            if (interrupted) {
                                Thread.currentThread().interrupt();
                            }
                        }
                    } catch (ExecutionException error) {
                        ((AutoZoomErrorHandler) argument).onZoomFailed(error.getCause());
                        return;
                    } catch (Throwable error) {
                        ((AutoZoomErrorHandler) argument).onZoomFailed(error);
                        return;
                    }
                    AutoZoomErrorHandler handler = (AutoZoomErrorHandler) argument;
                    // Casting obj to float unboxes a Float outside the try, so a non-Float value
                    // throws here instead of reaching the handler. For example, 2.0f stores and
                    // requests zoom 2.0, while 0.5f skips both and only clears busy.
                    if (((float) obj) >= 1.0f) {
                        AutoZoomController dispatcher = handler.host;
                        float d = (float) obj;
                        Object lock = dispatcher.lock;
                        // currentZoom is written and the change notified under the controller's
                        // lock; requestZoom is called only after that lock is released.
                        synchronized (lock) {
                            dispatcher.currentZoom = d;
                            dispatcher.notifyZoomChanged(false);
                        }
                        handler.host.requestZoom(handler.target, handler.threshold, (float) obj, handler.listener);
                    }
                    // Reached only once a value was read, so the failure returns above leave busy
                    // unchanged here.
                    handler.host.busy.set(false);
                }
                return;

            case 1:

                // Kind 1: pushes the source's current value to every observer in the list, storing
                // it on each observer before dispatching it with that observer's state.
                ArrayList arrayList = ((ArrayList) target);
                // The size is read once, before the loop.
                int count = arrayList.size();
                for (int i = 0; i < count; i++) {
                    ValueObserver drawMode = (ValueObserver) arrayList.get(i);
                    ValueSource renderer = (ValueSource) argument;
                    Object value = drawMode.value = renderer.value;
                    drawMode.dispatch(drawMode.state, value);
                }
                return;


            case 2:
                // Kind 2: the finally makes the serial executor move to its next queued task even
                // when the runnable throws; that exception still propagates afterwards.
                SerialExecutor serial = (SerialExecutor) target;
                try {
                    ((Runnable) (argument)).run();
                } finally {
                    serial.scheduleNext();
                }
                return;

            case 3:
                ((TypefaceReceiver) ((FontRequestCallback) target).callback).onTypefaceRetrieved(((Typeface) (argument)));
                return;

            case 4:
                // Kind 4: target is the finished antecedent task. The continuation held as the
                // listener's handler maps it to a new task, and that task's outcome is forwarded
                // to the delegate TaskImpl.
                CompletionListener executorTask = (CompletionListener) (argument);
                TaskImpl resultTask = (TaskImpl) executorTask.delegate;
                Task continuationTask;
                try {
                    // TaskExecutionException is caught first, so its cause is recorded when it is
                    // an Exception and the wrapper itself otherwise; any other Exception is
                    // recorded as is, and Errors are not caught.
                    continuationTask = (Task) ((Continuation) executorTask.handler).then((Task) target);
                } catch (TaskExecutionException failure) {
                    Object cause = failure.getCause();
                    if (cause instanceof Exception) {
                        resultTask.setException((Exception) failure.getCause());
                        return;
                    } else {
                        resultTask.setException(failure);
                        return;
                    }
                } catch (Exception error) {
                    resultTask.setException(error);
                    return;
                }
                // A null continuation result is reported through the listener's failure path
                // rather than set on the result task here.
                if (continuationTask == null) {
                    executorTask.onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    ListenerExecutor executor = TaskExecutors.listenerExecutor;
                    // The listener is attached for success and failure and also enqueued as a
                    // CompletionListener. flushIfComplete then delivers right away if the returned
                    // task has already finished, so a completed task still reaches the listener.
                    continuationTask.addOnSuccessListener(executor, executorTask);
                    continuationTask.addOnFailureListener(executor, executorTask);
                    TaskImpl continuationImpl = (TaskImpl) continuationTask;
                    CompletionListener queuedListener = new CompletionListener((Executor) executor, (TaskCallback) executorTask);
                    continuationImpl.listenerQueue.enqueue(queuedListener);
                    continuationImpl.flushIfComplete();
                }
                return;

            case 5:
                // Kind 5: delivers the task's result to the success listener while holding the
                // monitor of the listener's handler object, so deliveries sharing that object do
                // not overlap.
                CompletionListener successListener = (CompletionListener) (argument);
                synchronized (successListener.handler) {
                    ((SuccessListener) ((CompletionListener) (argument)).delegate).onSuccess(((Task) target).getResult());
                }
                return;

            case 6:
                ListenerHolder holder = ((ListenerHolder) (target));
                CallbackMessage event = (CallbackMessage) argument;
                LocationUpdateCallback listener = (LocationUpdateCallback) holder.listener;
                // Kind 6: a cleared listener means the event is dropped.
                if (listener == null) {
                    return;
                }
                // Type 26 carries a LocationResult and 27 a LocationAvailability; any other type
                // is read as a RegistrationEvent that ends the registration.
                switch (event.type) {
                    case 26:
                        listener.onLocationResult((LocationResult) event.payload);
                        break;
                    case 27:
                        listener.onLocationAvailability((LocationAvailability) event.payload);
                        break;
                    default:
                        LocationUpdateCallback callback = (LocationUpdateCallback) holder.listener;
                        RegistrationEvent registrationEvent = (RegistrationEvent) event.payload;
                        LocationRegistration registration = registrationEvent.registration;

                        ListenerKey key = null;
                        // The registration is marked inactive and its key read under the
                        // registration's lock. The unregister call runs after the lock is
                        // released, and only when a key was present.
                        synchronized (registration) {
                            registration.active = false;
                            key = (ListenerKey) ((ListenerHolder) registration.holder).key;
                        }
                        if (key != null) {
                            ((LocationClient) registration.client).unregister(key, 2441);
                        }
                }
                return;

            case 7:
                BaseClient baseGmsClient = (BaseClient) argument;
                ClientCallbacks callbacks = baseGmsClient.callbacks;
                // Kind 7: the pending listener collection is created on first use, then the target
                // listener is added.
                if (callbacks.pending == null) {
                    callbacks.pending = new PendingListeners();
                }
                callbacks.pending.add((ClientListener) target);
                return;



            case 8:
                // Kind 8: stores argument as the holder's value, without taking any lock.
                ResultHolder resultHolder = (ResultHolder) target;
                resultHolder.value = argument;
                return;

            case 9:
                // Kind 9: logs the work item's id, then passes a one-element array holding that
                // item to the underlying scheduler.
                Logger.get().debug(DelayedWorkScheduler.TAG, Helpers.concat("Scheduling work ", ((WorkItem) (target)).id));
                DelayedWorkScheduler workScheduler = (DelayedWorkScheduler) argument;
                WorkItem[] items = new WorkItem[]{(WorkItem) target};
                workScheduler.scheduler.schedule(items);
                return;


            case 10:
                // Kind 10: the load-request handling lives in releaseLock.
                releaseLock();
                return;

            default:
                // Every other kind: fulfils a DeferredProvider with the ValueProvider held in
                // argument.
                DeferredProvider provider = (DeferredProvider) (target);
                ValueProvider item = (ValueProvider) (argument);
                // Only a provider still holding the EMPTY_PROVIDER placeholder accepts a value; a
                // second call finds the real delegate and goes to Checks.fail.
                if (provider.delegate == Placeholders.EMPTY_PROVIDER) {
                    DeferredHandler oldHandler;
                    // Installing the delegate and clearing the pending handler happen together
                    // under the provider's lock, and the old handler is then called with the new
                    // provider outside that lock.
                    synchronized (provider) {
                        oldHandler = provider.pendingHandler;
                        provider.pendingHandler = null;
                        provider.delegate = item;
                    }
                    oldHandler.handle(item);
                } else {
                    Checks.fail("provide() can be called only once.");
                }
        }
    }
}
