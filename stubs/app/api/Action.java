// Stand-in, under the code's name, for the function type of TaskLauncher's listener (library
// unknown): a Kotlin function with its invoke dropped, as the repo's other app.api markers are.
package app.api;

import kotlin.Function;
import kotlin.Unit;

public interface Action extends Function<Unit> {}
