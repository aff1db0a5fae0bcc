/*
 * Wraps a route failure's IOException. firstException keeps the original, while lastException
 * starts equal to it and stays assignable.
 */
package app.net.connection;

import java.io.IOException;

public final class RouteException extends RuntimeException {

    public final IOException firstException;
    public IOException lastException;

    public RouteException(IOException iOException) {
        super(iOException);
        this.firstException = iOException;
        this.lastException = iOException;
    }
}
