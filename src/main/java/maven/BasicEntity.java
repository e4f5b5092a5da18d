package maven;

/**
 * An entity with no behaviour of its own, drawn from its type.
 */
public class BasicEntity extends Entity {
}
