package oracle.communications.tools.entityc;

/**
 * Records the core capabilities of an entity, such as "timeBound" or "trackable".
 */
public class CoreCapabilityListener {

	/**
	 * Records the capability name with its value in the entity's capabilities.
	 * 
	 * @param def the entity definition
	 * @param name the capability name
	 * @param value the capability value
	 */
	public void parseCapability(EntityDef def, String name, String value) {
		def.getCapabilities().put(name, value);
	}
}
