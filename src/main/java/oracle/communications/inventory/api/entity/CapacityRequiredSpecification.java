package oracle.communications.inventory.api.entity;

import oracle.communications.platform.persistence.Persistent;

/**
 * The specification of a required capacity.
 */
public interface CapacityRequiredSpecification extends Persistent {
}
