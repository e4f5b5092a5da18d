/*
 * An Item subtype keeping Item's name, info and apply unchanged.
 */
package maven;

public class PlaceableItem extends Item {
}
