// Stand-in for the options value that StrategyHolder holds (ML Kit, unidentified).
package app.pigeon;

public class Strategy {
}
