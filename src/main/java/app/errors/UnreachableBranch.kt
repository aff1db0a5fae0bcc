package app.errors

/** The throw of a `when` that matched no branch. */
object UnreachableBranch {
    fun fail(): Nothing = throw NoWhenBranchMatchedException()
}
