// Stand-in for a job that a batch task runs (library unknown).
package jobs;

public interface Job {
    Object run();
}
