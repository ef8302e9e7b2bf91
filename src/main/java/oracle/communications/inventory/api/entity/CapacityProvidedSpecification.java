package oracle.communications.inventory.api.entity;

import oracle.communications.platform.persistence.Persistent;

/**
 * The specification of a provided capacity.
 */
public interface CapacityProvidedSpecification extends Persistent {
}
