// Stand-in for the handler interface that Dispatcher kind 0 implements (library unknown).
package requests;

public interface RequestHandler {
    Object handle(Request request);
}
