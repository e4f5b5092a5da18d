/*
 * Declares no members, so it acts exactly as BasicEntity does.
 */
package maven;

public class Light extends BasicEntity {
}
