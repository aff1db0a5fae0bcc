// Stand-in for OkHttp's ExchangeCodec (internal): the request/response codec of one exchange.
package codec;

public interface ExchangeCodec {
  void cancel();
}
