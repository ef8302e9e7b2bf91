package oracle.communications.inventory.api.entity.common.capacity;

import oracle.communications.platform.persistence.Persistent;

/**
 * This interface represents a specification of a CapacityUnit
 * 
 */

@SuppressWarnings("rawtypes")
public interface CapacityUnitSpecification extends Persistent {

	/**
	 * Retrieve the CapacityAmount entity.
	 * @return capacityAmountSpecified
	 */
	public CapacityAmount getCapacityAmount();
	
	/**
	 * Sets the CapacityAmount.
	 * @param capacityAmount
	 */
	public void setCapacityAmount(CapacityAmount capacityAmount);	
	
}
