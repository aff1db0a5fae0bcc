// Stand-in (library unknown, kept under the code's name): what a Processor processes.
package requests;

public class Request {
}
