package oracle.communications.inventory.api.entity.common.capacity;

import oracle.communications.platform.persistence.Persistent;

/**
 * This interface describes that CapacityConsumptionController Entities can be have.  CapacityConsumptionController
 * represents the resolution of a CapacityRequirement (satisfaction of a CapacityRequiremnet).
 *   
 */

@SuppressWarnings("rawtypes")
public interface CapacityConsumptionController<E extends CapacityConsumption> extends Persistent {
	
	/**
	 * Retrieve the CapacityConsumption entity for this consumption.
	 * @return capacityConsumption
	 */
	 public E getCapacityConsumption();
	 
	/**
	 * Sets the CapacityConsumption.
	 * @param capacityConsumption
	 */
	 public void setCapacityConsumption(E capacityConsumption);
}
