/*
 * A BasicEntity subtype that declares no fields or methods.
 */
package maven;

public class Point extends BasicEntity {
}
