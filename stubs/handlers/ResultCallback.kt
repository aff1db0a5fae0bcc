// A pigeon callback taking kotlin.Result, under the build's name.
package handlers

typealias ResultCallback = (Result<Any?>) -> Unit
