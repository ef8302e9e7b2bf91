// Stand-in for the platform's persistence API, which no registry serves: only the type that
// every entity interface extends. Nothing calls a member on it.
package oracle.communications.platform.persistence;

/**
 * A persistent entity.
 */
public interface Persistent {
}
