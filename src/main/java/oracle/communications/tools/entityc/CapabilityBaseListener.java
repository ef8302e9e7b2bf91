package oracle.communications.tools.entityc;

import java.io.PrintWriter;

import org.w3c.dom.Element;

/**
 * Base of the capability listeners. The entity compiler sets the metadata, hands each element
 * of an entity to parseCapability, and lets each listener write its part of the plugin type
 * registry through the hooks below, which write nothing here.
 */
public abstract class CapabilityBaseListener {
	private MetadataContainer metadata;

	public MetadataContainer getMetadata() {
		return metadata;
	}

	public void setMetadata(MetadataContainer metadata) {
		this.metadata = metadata;
	}

	/**
	 * Parses a capability element of an entity.
	 * 
	 * @param def the entity definition
	 * @param root the element
	 */
	public abstract void parseCapability(EntityDef def, Element root) throws SemanticError;

	public void pluginTypeRegistryImport(PrintWriter writer) {
	}

	public void pluginTypeRegistryAttribute(PrintWriter writer) {
	}

	public void pluginTypeRegistryAttributeInit(PrintWriter writer) {
	}

	public void pluginTypeRegistryAttributeInitMethod(PrintWriter writer, MetadataContainer metadata) {
	}

	public void pluginTypeRegistryAttributeGetterMethod(PrintWriter writer) {
	}

	public void pluginTypeRegistryAttributeGetterMethodInterface(PrintWriter writer) {
	}
}
