package oracle.communications.inventory.api.entity.common.capacity;

import oracle.communications.platform.persistence.Persistent;

/**
 * This interface represents an instance of a CapacityUnit. A CapacityUnit represents
 * an instance of a CapacityProvided.
 * 
 */

@SuppressWarnings("rawtypes")
public interface CapacityUnit extends Persistent {

	/**
	 * Retrieve the CapacityAmount entity.
	 * @return capacityAmount
	 */
	public CapacityAmount getCapacityAmount();
	
	/**
	 * Sets the CapacityAmount.
	 * @param capacityAmount 
	 */
	public void setCapacityAmount(CapacityAmount capacityAmount);
	
	
	/**
	 * Returns true if this CapacityUnit has contributed its amount to the CapacityProvided total
	 * @return isCapacityUnit
	 */
	public boolean getIsCapacityUnit();
	
	/**
	 * Sets the IsCapacityUnit flag
	 * @param isCapacityUnit
	 */
	public void setIsCapacityUnit(boolean isCapacityUnit);
}
