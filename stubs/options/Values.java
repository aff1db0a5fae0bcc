// Stand-in for the options builder that StrategyHolder takes its value from (ML Kit, unidentified).
package options;

public class Values {
    public Object entries;
}
