package oracle.communications.tools.entityc;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds all entities of a compilation, keyed by schema type (e.g. "ocim:Port"), and the
 * capabilities that span entities, such as the capacity map.
 */
public class MetadataContainer {
	private Map<String, EntityDef> entities = new LinkedHashMap<String, EntityDef>();
	private Map<String, Object> otherCapabilities = new LinkedHashMap<String, Object>();

	public Map<String, EntityDef> getEntities() {
		return entities;
	}

	public Map<String, Object> getOtherCapabilities() {
		return otherCapabilities;
	}
}
