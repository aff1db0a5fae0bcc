/*
 * Runs one of two single-string writes as a suspendable two-argument action, chosen by kind. Kind
 * 0 writes value as UTF-8 text to a file obtained lazily from a b7.i_2 store, and any other kind
 * puts value into preferences under a key. invoke first calls c to make a fresh copy that holds
 * the call's first argument as receiver, then runs f on that copy with Unit. In kind 0 a failed
 * write is caught and returned inside a ResultWrapper rather than thrown.
 */
package app.cache;

import result.ResultWrapper;
import app.core.ResultChecks;

import java.io.File;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class CacheAction extends dj.BoundSuspendLambda implements Function2<Object, Object, Object> {

    /**
     * 0 selects the file write and every other value selects the preferences write; the same split
     * decides how target and receiver are cast.
     */
    public final int kind;
    public final Object target;
    public final String value;
    public Object receiver;

    public CacheAction(Object target, String value, kotlin.coroutines.Continuation<Object> completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final kotlin.coroutines.Continuation<Object> c(kotlin.coroutines.Continuation<Object> completion, Object receiver) {
        Object action;

        switch (this.kind) {
            case 0:
                // A new instance per call keeps the receiver off this object, so the same action
                // can be started again with another scope.
                action = new CacheAction((b7.i_2) this.target, value, completion, 0);

                ((CacheAction) action).receiver = receiver;
                break;

            default:
                action = new CacheAction((s2.PreferencesKey) this.target, value, completion, 1);

                ((CacheAction) action).receiver = receiver;
        }
        return (kotlin.coroutines.Continuation<Object>) action;
    }

    @Override
    public final Object f(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    ResultChecks.b(obj);
                    CoroutineScope coroutineScope = (CoroutineScope) this.receiver;

                    b7.i_2 store = (b7.i_2) this.target;
                    String str = this.value;

                    Object outcome;
                    try {
                        // writeText replaces the whole file content, and getValue on the lazy
                        // creates the File on first use. Any Throwable, not only an I/O error,
                        // becomes a failure outcome.
                        kotlin.io.FilesKt.writeText((File) ((kotlin.Lazy<?>) store.e).getValue(), str, kotlin.text.Charsets.UTF_8);

                        outcome = kotlin.Unit.INSTANCE;
                    } catch (Throwable th) {

                        outcome = new xi.ResultFailure(th);
                    }
                    return new ResultWrapper(outcome);
                }

            default:
                {
                    s2.MutablePreferences preferences = (s2.MutablePreferences) this.receiver;

                    ResultChecks.b(obj);
                    preferences.d((s2.PreferencesKey) this.target, value);

                    return kotlin.Unit.INSTANCE;
                }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                {
                    CoroutineScope coroutineScope = (CoroutineScope) obj;

                    CacheAction cacheAction = (CacheAction) c((kotlin.coroutines.Continuation<Object>) obj2, coroutineScope);
                    kotlin.Unit unit = kotlin.Unit.INSTANCE;
                    return cacheAction.f(unit);
                }


            default:
                {
                    s2.MutablePreferences preferences = (s2.MutablePreferences) obj;
                    CacheAction cacheAction = (CacheAction) c((kotlin.coroutines.Continuation<Object>) obj2, preferences);
                    kotlin.Unit unit = kotlin.Unit.INSTANCE;

                    // The preferences branch drops the result of f and returns Unit directly.
                    cacheAction.f(unit);
                    return unit;
                }
        }
    }
}
