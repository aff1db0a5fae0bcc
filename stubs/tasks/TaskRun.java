// Stand-in for a task, in a library not identified, that the default kind hands on (no registry serves it): only the members that camera.ContactLookupTask uses.
package tasks;

public class TaskRun {}
