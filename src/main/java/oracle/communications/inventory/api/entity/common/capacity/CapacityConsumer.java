package oracle.communications.inventory.api.entity.common.capacity;

import java.util.Set;

import oracle.communications.platform.persistence.Persistent;

/**
 * Interface defines a managed Entity which may consume a CapacityProvider.
 * 
 */

@SuppressWarnings("rawtypes")
public interface CapacityConsumer<E extends CapacityRequired> extends Persistent {

	/**
	 * Retrieve the CapacityRequired information that identifies what capacity this CapacityConsumer is asking for.
	 * @return Set<E extends CapacityRequired>
	 */
	public Set<E> getCapacityRequired();

	/**
	 * Sets the capacityRequired information. Requested capacity of a CapacityProvider.
	 * @param capacityRequired
	 */
	public void setCapacityRequired(Set<E> capacityRequired);
	
}
