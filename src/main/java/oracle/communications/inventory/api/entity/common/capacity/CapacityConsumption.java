package oracle.communications.inventory.api.entity.common.capacity;

import java.math.BigDecimal;

import oracle.communications.inventory.api.entity.UnitOfMeasure;
import oracle.communications.platform.persistence.Persistent;

/**
 * This interface describes that CapacityConsumption Entities can be have.  CapacityConsumption
 * represents the resolution of a CapacityRequirement (satisfaction of a CapacityRequiremnet).
 *   
 */

@SuppressWarnings("rawtypes")
public interface CapacityConsumption<E extends CapacityProvided> extends Persistent {
	
	/**
	 * Retrieve the CapacityAmount entity for this consumption.
	 * @return capacityAmountConsumed
	 */
	public CapacityAmount getCapacityAmountConsumed();

	/**
	 * Sets the capacityAmountConsumed.
	 * @param capacityAmountConsumed
	 */
	public void setCapacityAmountConsumed(CapacityAmount capacityAmountConsumed);

	/**
	 * Retrieve the amount of the capacity consumed.
	 * @return  amountConsumed
	 */
	public BigDecimal getAmountConsumed();

	/**
	 * Sets the amountConsumed for this CapacityConsumption.
	 * @param amountConsumed
	 */
	public void setAmountConsumed(BigDecimal amountConsumed);

	/**
	 * Retrieve the UnitOfMeasure instance associated with this CapacityConsumption.
	 * @return
	 */
	public UnitOfMeasure getUnitOfMeasure();

	/**
	 * Sets the UnitOfMeasure for this CapacityConsumption.
	 * @param unitOfMeasure
	 */
	public void setUnitOfMeasure(UnitOfMeasure unitOfMeasure);

	/**
	 * Retrieve the CapacityProvided instance which that this CapacityConsumption is associated with.
	 * @return
	 */
	public E getCapacityProvided();

	/**
	 * Sets the CapacityProvided instance for this CapacityConsumption.
	 * @param capacityProvided
	 */
	public void setCapacityProvided(E capacityProvided);
	
	/**
	 * Retrieve the Concrete Capacity Unit which that this CapacityConsumption is associated with.
	 * @return
	 */
	public Persistent getCapacityUnit();

	/**
	 * Set the Concrete Capacity Unit for this CapacityConsumption.
	 * @param capacityUnit
	 */
	public void setCapacityUnit(Persistent capacityUnit);
	
	/**
	 * Gets the CapacityRequired associated with this consumer.
	 * @return the capacityRequired
	 */
	public Persistent getCapacityRequired();

	/**
	 * Sets the CapacityRequired for this CapacityConsumer.
	 * @param capacityRequired
	 */
	public void setCapacityRequired(Persistent capacityRequired);

	/**
	 * Gets the entity consuming the capacity represented by this instance of CapacityConsumer.
	 * @return the consumer
	 */
	public Persistent getConsumer();

	/**
	 * Sets the consumer of this instance of CapacityConsumption  
	 * @param consumer
	 */
	public void setConsumer(Persistent consumer);
	
}
