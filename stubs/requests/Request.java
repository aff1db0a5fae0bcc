// Stand-in (library unknown, kept under the code's name): what a Processor processes; a request is
// fulfilled once, then runs its onFulfilled callback.
package requests;

public class Request {
    public Fulfillment fulfillment;
    public Runnable onFulfilled = () -> { };
}
