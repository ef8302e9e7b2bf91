package oracle.communications.inventory.api.entity.common.capacity;

import java.util.Set;

import oracle.communications.platform.persistence.Persistent;

/**
 * Interface defines a managed Entity which may provide a CapacityProvided.
 * 
 */
@SuppressWarnings("rawtypes")
public interface CapacityProvider<E extends CapacityProvided> extends Persistent {

	/**
	 * Gets the CapacityProvided for this CapacityProvider.
	 * @return the capacityProvided
	 */
	public Set<E> getCapacityProvided();

	/**
	 * Sets the capacityProvided
	 */
	public void setCapacityProvided(Set<E> capacityProvided);		
}
