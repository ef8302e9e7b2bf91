package oracle.communications.inventory.api.entity;

import oracle.communications.platform.persistence.Persistent;

/**
 * The type of a capacity, such as bandwidth.
 */
public interface CapacityType extends Persistent {
}
