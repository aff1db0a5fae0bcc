// Stand-in for the function that Dispatcher kind 0 stores and calls with a request (library unknown).
package app.api

import requests.Request

fun interface Consumer {
    fun invoke(request: Request): Any?
}
