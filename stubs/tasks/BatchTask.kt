// Stand-in for the task that runs a batch of jobs for a context (library unknown): the jobs'
// results, or the first failure.
package tasks

import android.content.Context
import jobs.Job

class BatchTask(val context: Context, val jobs: List<Job>) {
    suspend fun run(): Result<Any?> = runCatching { jobs.map { it.run() } }
}
