/*
 * Holds the five Class objects that make up one capacity set: provided, required, consumption,
 * unit and unit specification. The constructor fills all five, and each setter replaces one of
 * them on its own. No value is checked, so any of them may be null.
 */
package oracle.communications.inventory.api;

public class CapacityData{

    private Class providedClass;
    private Class requiredClass;
    private Class consumptionClass;
    private Class unitClass;
    private Class unitSpecClass;

    /**
     * All five parameters share the raw type Class, so passing two of them in the wrong order
     * still compiles and silently stores each under the wrong field.
     */
    public CapacityData(Class providedClass,Class requiredClass,Class consumptionClass,
            Class unitClass,Class unitSpecClass){
        this.providedClass=providedClass;
        this.requiredClass=requiredClass;
        this.consumptionClass=consumptionClass;
        this.unitClass=unitClass;
        this.unitSpecClass=unitSpecClass;
    }

    public Class getProvidedClass(){
        return providedClass;
    }

    public void setProvidedClass(Class providedClass){
        this.providedClass=providedClass;
    }

    public Class getRequiredClass(){
        return requiredClass;
    }

    public void setRequiredClass(Class requiredClass){
        this.requiredClass=requiredClass;
    }

    public Class getConsumptionClass(){
        return consumptionClass;
    }

    public void setConsumptionClass(Class consumptionClass){
        this.consumptionClass=consumptionClass;
    }

    public Class getUnitClass(){
        return unitClass;
    }

    public void setUnitClass(Class unitClass){
        this.unitClass=unitClass;
    }

    public Class getUnitSpecClass(){
        return unitSpecClass;
    }

    public void setUnitSpecClass(Class unitSpecClass){
        this.unitSpecClass=unitSpecClass;
    }
}
