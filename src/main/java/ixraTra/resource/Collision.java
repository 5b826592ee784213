/*
 * Declares an empty public class with no fields or methods.
 */
package ixraTra.resource;

public class Collision {
}
