// kotlinx's runInterruptible block (a Kotlin () -> T) under the name the build gives it.
package app.blocking

typealias BlockingCall = () -> Any?
