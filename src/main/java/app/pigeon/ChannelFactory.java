/*
 * Builds a CacheProvider from a name, parser, transformer, error sink and flag bits. Flag bits can
 * swap in default collaborators and choose the weak-work mode, and each call asks for a new
 * coroutine scope.
 */
package app.pigeon;

import app.coroutine.CoroutineBuilders;
import coroutines.Dispatchers;
import defaults.TransformerImpl;
import dispatch.ContextHolder;
import dispatch.Dispatcher;
import errors.ErrorSink;
import kotlinx.coroutines.CoroutineScope;
import app.cache.CacheProvider;
import app.cache.ErrorHandler;
import app.cache.JsonParser;
import transforms.Transformer;

public abstract class ChannelFactory {
    public static CacheProvider create(
            String name,
            JsonParser parser,
            Transformer transformer,
            ErrorSink errorHandler,
            int flags
    ) {
        // Bits 4 and 8 of flags select the default transformer and error handler.
        if ((flags & 4) != 0) {
            // The caller's transformer is dropped here, so even a non-null argument loses to this
            // default when bit 4 is set.
            transformer = new TransformerImpl(17);
        }

        if ((flags & 8) != 0) {
            errorHandler = new ErrorHandler(0);
        }

        // Weak work is on unless bit 16 is set: flags 12 replaces both collaborators and keeps
        // useWeakWork true, while flags 16 keeps them as passed and turns it off.
        boolean useWeakWork = (flags & 16) == 0;
        Dispatcher dispatcher = Dispatchers.main;
        // Each call asks for a scope built from the empty context rather than reusing a stored
        // one.
        CoroutineScope scope = CoroutineBuilders.createScope(ContextHolder.empty);

        return new CacheProvider(
                name,
                parser,
                transformer,
                errorHandler,
                useWeakWork,
                scope
        );
    }
}
