// Stand-in (library unknown, kept under the code's name): the element type of ResultPair.
package model;

public class Element {
}
