package oracle.communications.tools.entityc;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Defines an entity: its names, supertypes, attributes, relationships, methods and
 * capabilities, from which the entity compiler writes its interface and implementation class.
 */
public class EntityDef {
	private String name;
	private String schemaType;
	private String javaInterface;
	private String version;
	private MetadataContainer metadata;
	private EntityDef superclass;
	/**
	 * False for a type that the API already holds: it can be a relationship target but is not
	 * written.
	 */
	private boolean declared;
	private boolean searchable;
	private ArrayList<String> superinterfaces = new ArrayList<String>();
	private Map<String, Object> capabilities = new LinkedHashMap<String, Object>();
	private ArrayList<AttributeDef> attributes = new ArrayList<AttributeDef>();
	private ArrayList<RelationshipDef> relationships = new ArrayList<RelationshipDef>();
	private ArrayList<MethodDef> methods = new ArrayList<MethodDef>();
	private ArrayList<String> imports = new ArrayList<String>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSchemaType() {
		return schemaType;
	}

	public void setSchemaType(String schemaType) {
		this.schemaType = schemaType;
	}

	public String getJavaInterface() {
		return javaInterface;
	}

	public void setJavaInterface(String javaInterface) {
		this.javaInterface = javaInterface;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public MetadataContainer getMetadata() {
		return metadata;
	}

	public void setMetadata(MetadataContainer metadata) {
		this.metadata = metadata;
	}

	public EntityDef getSuperclass() {
		return superclass;
	}

	public void setSuperclass(EntityDef superclass) {
		this.superclass = superclass;
	}

	public boolean isDeclared() {
		return declared;
	}

	public void setDeclared(boolean declared) {
		this.declared = declared;
	}

	public boolean isSearchable() {
		return searchable;
	}

	public void setSearchable(boolean searchable) {
		this.searchable = searchable;
	}

	/**
	 * @return the Java types, with their type arguments, that the interface extends
	 */
	public ArrayList<String> getSuperinterfaces() {
		return superinterfaces;
	}

	public Map<String, Object> getCapabilities() {
		return capabilities;
	}

	public ArrayList<AttributeDef> getAttributes() {
		return attributes;
	}

	public ArrayList<RelationshipDef> getRelationships() {
		return relationships;
	}

	public ArrayList<MethodDef> getMethods() {
		return methods;
	}

	/**
	 * @return the type names imported by the interface and the implementation class
	 */
	public ArrayList<String> getImports() {
		return imports;
	}
}
