/*
 * A BasicEntity subtype that declares no fields or methods of its own.
 */
package maven;

public class Handle extends BasicEntity {
}
