// Stand-in (library unknown, kept under the code's name): the builder that ResultPair copies its
// two elements from.
package build;

public final class ResultPairBuilder {
    public Object primary;
    public Object secondary;
}
