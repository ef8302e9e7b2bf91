package oracle.communications.tools.entityc;

/**
 * Defines a relationship from an entity to another entity.
 */
public class RelationshipDef {
	private String name;
	/**
	 * Null for a single reference, else the collection class, e.g. "java.util.HashSet".
	 */
	private String collectionType;
	private boolean inverse;
	private String schemaType;
	/**
	 * Null: the Java interface of the entity under schemaType.
	 */
	private String javaInterface;
	/**
	 * The name of the relationship on the other side.
	 */
	private String attribute;
	private boolean dependent;
	private boolean specRelationship;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCollectionType() {
		return collectionType;
	}

	public void setCollectionType(String collectionType) {
		this.collectionType = collectionType;
	}

	public void setInverse(boolean inverse) {
		this.inverse = inverse;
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

	public String getAttribute() {
		return attribute;
	}

	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}

	public void setDependent(boolean dependent) {
		this.dependent = dependent;
	}

	public void setSpecRelationship(boolean specRelationship) {
		this.specRelationship = specRelationship;
	}
}
