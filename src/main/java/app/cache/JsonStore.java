package app.cache;

import android.content.Context;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.json.JSONObject;

import kotlinx.coroutines.CoroutineScope;

/**
 * The SDK's JSON file store: one value a store, kept as JSON in the app's files directory under the
 * store's name. fetch reads it back through the parser, load saves a JsonSource; both work on the
 * IO dispatcher and answer a Result (NoValueException when nothing is stored, StorageIoException
 * when the file cannot be read or written).
 */
public final class JsonStore {
    public final File file;
    public final JsonParser parser;
    public final transforms.Transformer transformer;
    public final errors.ErrorSink errorHandler;
    public final boolean debug;
    public final CoroutineScope scope;

    public JsonStore(Context context, String name, JsonParser parser, transforms.Transformer transformer, errors.ErrorSink errorHandler, boolean debug, CoroutineScope scope) {
        this.file = new File(context.getFilesDir(), name);
        this.parser = parser;
        this.transformer = transformer;
        this.errorHandler = errorHandler;
        this.debug = debug;
        this.scope = scope;
    }

    /** The stored value, or a failure. */
    public static Object fetch(JsonStore store, Continuation<Object> completion) {
        FetchContinuation cont;
        if (completion instanceof FetchContinuation && (((FetchContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            cont = (FetchContinuation) completion;
            cont.label -= Integer.MIN_VALUE;
        } else {
            cont = new FetchContinuation(store, dj.StateMachineContinuation.of(completion));
        }
        if (cont.label == 0) {
            cont.label = 1;
            cont.firstStore = store;
            Function2<Object, Object, Object> read = (scope, k) -> {
                if (!store.file.isFile()) {
                    return new xi.ResultFailure(new NoValueException());
                }
                try {
                    String text = kotlin.io.FilesKt.readText(store.file, kotlin.text.Charsets.UTF_8);
                    return store.parser.parse(new JSONObject(store.transformer.a(text)));
                } catch (Exception failure) {
                    return new xi.ResultFailure(new StorageIoException(0, failure));
                }
            };
            return BuildersKt.withContext(Dispatchers.getIO(), (Function2) read, cont);
        }
        return cont.result;
    }

    /** Saves the source's JSON: Unit, or a failure. */
    public static Object load(JsonStore store, JsonSource source, Continuation<Object> completion) {
        LoadContinuation cont;
        if (completion instanceof LoadContinuation && (((LoadContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            cont = (LoadContinuation) completion;
            cont.label -= Integer.MIN_VALUE;
        } else {
            cont = new LoadContinuation(store, dj.StateMachineContinuation.of(completion));
        }
        if (cont.label == 0) {
            cont.label = 1;
            cont.firstStore = store;
            cont.source = source;
            Function2<Object, Object, Object> write = (scope, k) -> {
                try {
                    kotlin.io.FilesKt.writeText(store.file, store.transformer.a(source.toJson().toString()), kotlin.text.Charsets.UTF_8);
                    return kotlin.Unit.INSTANCE;
                } catch (Exception failure) {
                    return new xi.ResultFailure(new StorageIoException(1, failure));
                }
            };
            return BuildersKt.withContext(Dispatchers.getIO(), (Function2) write, cont);
        }
        return cont.result;
    }
}
