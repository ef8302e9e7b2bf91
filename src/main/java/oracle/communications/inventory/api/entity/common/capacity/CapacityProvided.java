package oracle.communications.inventory.api.entity.common.capacity;

import java.math.BigDecimal;
import java.util.Set;

import oracle.communications.inventory.api.entity.CapacityProvidedSpecification;
import oracle.communications.inventory.api.entity.CapacityType;
import oracle.communications.inventory.api.entity.UnitOfMeasure;
import oracle.communications.platform.persistence.Persistent;

/**
 * Interface defines a generic PersistentEntity that may provide capacity representativeCapacity represents the
 * current instance of CapacityAmount totalCapacityProvided represents the cumulative total of CapacityAmount that this
 * CapacityProvider is providing totalAmountProvided is the total amount of a given capacity that this device provides
 * currentlyConsumedAmount represents the current amount from the Capacity that has been consumed totalConsumablePercent
 * represents the major threshold value for this Capacity. Used to provide an alert when this CapacityProvider has
 * consumed the 'consumablePercent' of this CapacityProvider's capacity
 * 
 */
@SuppressWarnings("rawtypes")
public interface CapacityProvided<E extends CapacityConsumption, F extends CapacityProvider> extends Persistent {

	/**
	 * Retrieve the CapacityProvider instance associated with this CapacityProvided.
	 * @return
	 */
	public CapacityProvider getCapacityProvider();

	/**
	 * Sets the CapacityProvider for this CapacityProvided.
	 * @param capacityProvider
	 */
	public void setCapacityProvider(F capacityProvider);

	/**
	 * Retrieve the CapacityAmount entity for this CapacityProvided
	 * @return 
	 */
	public CapacityAmount getCapacityAmountProvided();

	/**
	 * Sets the CapacityAmount.
	 * 
	 * @param capacityAmount
	 */
	public void setCapacityAmountProvided(CapacityAmount capacityAmount);

	/**
	 * Retrieve the UnitOfMeasure instance associated with this CapacityProvided.
	 * @return
	 */
	public UnitOfMeasure getUnitOfMeasure();

	/**
	 * Sets the UnitOfMeasure for this CapacityProvided.
	 * 
	 * @param unitOfMeasure
	 */
	public void setUnitOfMeasure(UnitOfMeasure unitOfMeasure);

	/**
	 * Retrieve the CapacityType instance which represent the type of a CapacityProvided.
	 * @return
	 */
	public CapacityType getCapacityType();
	
	/**
	 * Sets the CapacityType.
	 * @param capacityType
	 */
	public void setCapacityType(CapacityType capacityType);

	/**
	 * Retrieve the CapacityProvidedSpecification instance which represents the specification of Capacity this
	 * CapacityProvided instance represents.
	 * @return
	 */
	public CapacityProvidedSpecification getSpecification();
	
	/**
	 * Sets the CapacityProvidedSpecification.
	 * @param spec
	 */
	public void setSpecification(CapacityProvidedSpecification spec);
	
	/**
	 * Get the Set of CapacityConsumption entities associated with CapacityProvided();
	 * @return
	 */
	public Set<E> getCapacityConsumptions();

	/**
	 * Retrieve the totalAmountProvided value.
	 * @return  the totalAmountProvided
	 */
	public BigDecimal getTotalAmountProvided();

	/**
	 * Sets the totalAmountProvided.
	 * @param totalAmountProvided
	 */
	public void setTotalAmountProvided(BigDecimal totalAmountProvided);

	/**
	 * Retrieve the major threshold value for this CapacityProvided
	 * @return
	 */
	public int getTotalConsumablePercent();
		
	/**
	 * Sets the total consumable percent.
	 * @param amount
	 */
	public void setTotalConsumablePercent( int amount);
}
