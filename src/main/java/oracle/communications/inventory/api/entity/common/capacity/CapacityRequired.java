package oracle.communications.inventory.api.entity.common.capacity;

import java.math.BigDecimal;

import oracle.communications.inventory.api.entity.CapacityRequiredSpecification;
import oracle.communications.inventory.api.entity.CapacityType;
import oracle.communications.inventory.api.entity.UnitOfMeasure;
import oracle.communications.platform.persistence.Persistent;

/**
 * An interface that acts as an indication that a given PersistentEntity
 * may require a Capacity under some conditions. This may be to allocate
 * a CapacityConsumer onto a given very basic consumer of bandwidth (for example)
 * or it may be to generate a given service (Like a VPN).
 * 
 */

@SuppressWarnings("rawtypes")
public interface CapacityRequired<E extends CapacityConsumer> extends Persistent {

	/**
	 * Retrieve the E instance which is managed by this CapacityRequired
	 * @return
	 */
	public CapacityConsumer getCapacityConsumer();
	
	/**
	 * Sets the CapacityConsumer for this CapacityRequired.
	 * @param capacityConsumer
	 */
	public void setCapacityConsumer (E capacityConsumer);
	
	/**
	 * Retrieve the CapacityAmount entity for this CapacityRequired
	 * @return capacityAmountRequired  
	 */
	public CapacityAmount getCapacityAmountRequired();
	
	/**
	 * Sets the CapacityAmount for this CapacityRequired.
	 * @param capacityRequired
	 */
	public void setCapacityAmountRequired(CapacityAmount capacityRequired) ;
	
	/**
	 * Retrieve the amountRequired value.
	 * @return  the amountRequired
	 */
	public BigDecimal getAmountRequired();

	/**
	 * Sets the amountRequired.
	 * @param amountRequired
	 */
	public void setAmountRequired(BigDecimal amountRequired);

	/**
	 * Retrieve the UnitOrMeasure, This could be null for cases where the system defines the consumption of the 
	 * capacity in terms of number of instances of a consumer rather than the amount they consume.
	 * @return
	 */
	public UnitOfMeasure getUnitOfMeasure();

	/**
	 * Sets the UnitOfMeasure.
	 * @param unitOfMeasure
	 */
	public void setUnitOfMeasure(UnitOfMeasure unitOfMeasure);
	
	/**
	 * The number of Consumers that will be required  to satify the 'amountRequired' value. That is if the consumer can only consume
	 * 512 of a given capacity but your requrement is 1024 you would consume 2 consumers of that capacity. Used in CapacityConsumption 
	 * to guide the generation of the consumer of this capacity.
	 * @return capacityQuantity
	 */
	public int getCapacityQuantity();
	
	/**
	 * Sets the CapacityQuantity.
	 * @param quantity
	 */
	public void setCapacityQuantity(int quantity);

	/**
	 * Get the total amount of capacity to be consumed (or quantity required), based on the required capacity amount and number 
	 * to be consumed.   
	 * This is the number of times the amountRequired is to be consumed of the provider.
	 * @return totalCapacityRequired
	 */
	public BigDecimal getTotalCapacityRequired();
	
	/**
	 * Retrieve the CapacityType instance which represent the type of a CapacityRequired.
	 * @return
	 */
	public CapacityType getCapacityType();
	
	/**
	 * Sets the CapacityType.
	 * @param capacityType
	 */
	public void setCapacityType(CapacityType capacityType);
	
	/**
	 * Retrieve the CapacityRequiredSpecification instance which represents the specification of a CapacityRequired.
	 * @return capacityRequiredSpecification
	 */
	public CapacityRequiredSpecification getSpecification();
	
	/**
	 * Sets the CapacityRequiredSpecification.
	 * @param specification
	 */
	public void setSpecification(CapacityRequiredSpecification specification);
	
}
