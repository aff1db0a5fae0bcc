// The name dispatch.ConfigModule gives Gson's Strictness.
package json

typealias JsonStrictness = com.google.gson.Strictness
