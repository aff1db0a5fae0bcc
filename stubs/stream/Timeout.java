// Okio's Timeout under the name the OkHttp copy gives it.
package stream;

public class Timeout extends okio.Timeout {
}
