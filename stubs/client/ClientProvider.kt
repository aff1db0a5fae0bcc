// Stand-in for the client that Dispatcher's fetch queries (library unknown).
package client

class ClientProvider(private val service: Service) {
    class Connection(val service: Service)

    interface Service {
        suspend fun query(query: String): Result<Any?>
    }

    fun invoke(): Connection = Connection(service)
}
