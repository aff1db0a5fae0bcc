// A future's value as a pigeon callback receives it, under the build's name.
package outputs

typealias ResultValue = Any
