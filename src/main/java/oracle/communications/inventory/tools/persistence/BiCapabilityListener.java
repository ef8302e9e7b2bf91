package oracle.communications.inventory.tools.persistence;

import oracle.communications.tools.entityc.EntityDef;

import org.w3c.dom.Element;

/**
 * Business interaction listener: makes an entity versioned, so that its changes are kept as
 * versions within business interactions.
 */
public class BiCapabilityListener {
	/**
	 * The capability key under which an entity's VersionDef is kept.
	 */
	public static final String CAPABILITY_VERSIONED = "versioned";

	/**
	 * Makes the entity versioned by putting a new VersionDef under CAPABILITY_VERSIONED in its
	 * capabilities.
	 * 
	 * @param def the entity definition
	 * @param root the element that enables it
	 */
	public void parseBusinessInteractionEnabled(EntityDef def, Element root) {
		def.getCapabilities().put(CAPABILITY_VERSIONED, new VersionDef());
	}
}
