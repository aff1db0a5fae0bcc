package flow;

/** An outcome handed once to a SingleShot's callback. */
public final class Outcome {
}
