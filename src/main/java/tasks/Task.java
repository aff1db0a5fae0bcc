package tasks;

/** A task kept in a TaskHost's registry while it runs. */
public class Task {
}
