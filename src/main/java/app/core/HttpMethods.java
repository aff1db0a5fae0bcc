/*
 * Says whether a request may carry a body: true for any method except exactly GET or HEAD.
 */
package app.core;

public abstract class HttpMethods {
    public static final boolean hasRequestBody(String method) {
        return (method.equals("GET") || method.equals("HEAD")) ? false : true;
    }
}
