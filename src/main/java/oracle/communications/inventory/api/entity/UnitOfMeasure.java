package oracle.communications.inventory.api.entity;

import oracle.communications.platform.persistence.Persistent;

/**
 * A unit of measure, such as Mbps, in which a capacity amount is given.
 */
public interface UnitOfMeasure extends Persistent {
}
