package oracle.communications.tools.entityc;

import java.util.ArrayList;

/**
 * Defines the Capacity structure for each Capacity.
 *
 */

public class CapacityDef {
	/**
	 * There is no constructor, so every field is null until its setter runs. Callers must handle
	 * null from any getter.
	 */
	private String unit;
	private String unitSpec;
	/**
	 * This is kept as the raw string and is never parsed into a boolean here, so reading its
	 * meaning is left to whoever uses the value.
	 */
	private String consumptionTracked;
	private ArrayList<String> controllerList;
	private String prefix;
	/**
	 * The EntityDef fields and the matching class-name strings below are set independently, and
	 * nothing keeps the two in step.
	 */
	private EntityDef consumption;
	private EntityDef provided;
	private EntityDef required;
	private String providedClass;
	private String requiredClass;
	private String consumptionClass;
	private String unitClass; 
	private String unitSpecClass; 
	
	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
	
	public String getUnitSpec() {
		return unitSpec;
	}

	public void setUnitSpec(String unitSpec) {
		this.unitSpec = unitSpec;
	}

	/**
	 * @return the consumptionTracked
	 */
	public String getConsumptionTracked() {
		return consumptionTracked;
	}

	/**
	 * @param consumptionTracked the consumptionTracked to set
	 */
	public void setConsumptionTracked(String consumptionTracked) {
		this.consumptionTracked = consumptionTracked;
	}
	
	
	/**
	 * @return the consumption
	 */
	public EntityDef getConsumption() {
		return consumption;
	}

	/**
	 * @param consumption the consumption to set
	 */
	public void setConsumption(EntityDef consumption) {
		this.consumption = consumption;
	}

	/**
	 * Gets the list of capacity controllers.
	 * @return ArrayList<String>
	 */
	public ArrayList<String> getControllerList() {
		// Returns the stored list itself rather than a copy, so a caller that changes it changes
		// this definition.
		return controllerList;
	}

	/**
	 * Sets the list of capacity controllers.
	 * @param controllers
	 */
	public void setControllerList(ArrayList<String> controllers) {
		// Keeps a reference to the caller's list, so later changes the caller makes to it show up
		// here.
		this.controllerList = controllers;
	}

	/**
	 * Gets the prefix for the capacity entities.
	 * @return String
	 */
	public String getPrefix() {
		return prefix;
	}

	/**
	 * Sets the prefix for the capacityEntities.
	 * @param prefix
	 */
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	/**
	 * @return the provided
	 */
	public EntityDef getProvided() {
		return provided;
	}

	/**
	 * @param provided the provided to set
	 */
	public void setProvided(EntityDef provided) {
		this.provided = provided;
	}

	/**
	 * @return the required
	 */
	public EntityDef getRequired() {
		return required;
	}

	/**
	 * @param required the required to set
	 */
	public void setRequired(EntityDef required) {
		this.required = required;
	}

	/**
	 * @return the providedClass
	 */
	public String getProvidedClass() {
		return providedClass;
	}

	/**
	 * @param providedClass the providedClass to set
	 */
	public void setProvidedClass(String providedClass) {
		this.providedClass = providedClass;
	}

	/**
	 * @return the requiredClass
	 */
	public String getRequiredClass() {
		return requiredClass;
	}

	/**
	 * @param requiredClass the requiredClass to set
	 */
	public void setRequiredClass(String requiredClass) {
		this.requiredClass = requiredClass;
	}

	/**
	 * @return the consumptionClass
	 */
	public String getConsumptionClass() {
		return consumptionClass;
	}

	/**
	 * @param consumptionClass the consumptionClass to set
	 */
	public void setConsumptionClass(String consumptionClass) {
		this.consumptionClass = consumptionClass;
	}

	/**
	 * @return the unitClass
	 */
	public String getUnitClass() {
		return unitClass;
	}

	/**
	 * @param unitClass the unitClass to set
	 */
	public void setUnitClass(String unitClass) {
		this.unitClass = unitClass;
	}

	/**
	 * @return the unitSpecClass
	 */
	public String getUnitSpecClass() {
		return unitSpecClass;
	}

	/**
	 * @param unitSpecClass the unitSpecClass to set
	 */
	public void setUnitSpecClass(String unitSpecClass) {
		this.unitSpecClass = unitSpecClass;
	}

	


}
