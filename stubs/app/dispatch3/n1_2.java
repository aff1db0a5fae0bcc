// Stand-in for the source that app.dispatch3.m1_2 is handed (library unidentified), under the shrunk build's name.
package app.dispatch3;

public interface n1_2 {}
