// The name dispatch.ConfigModule gives Gson's JsonIOException.
package errors

typealias JsonIOError = com.google.gson.JsonIOException
