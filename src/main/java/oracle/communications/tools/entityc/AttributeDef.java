package oracle.communications.tools.entityc;

/**
 * Defines an attribute of an entity.
 */
public class AttributeDef {
	/**
	 * The Java type of a weak reference, a reference to any persistent entity.
	 */
	public static final String WEAK_REFERENCE_TYPE = "oracle.communications.platform.persistence.Persistent";

	private String name;
	private String javaType;
	private String columnDefinition;
	private String defaultValue;
	private boolean weakReference;
	/**
	 * A hidden attribute has no accessors in the entity's interface.
	 */
	private boolean hidden;
	private boolean indexed;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getJavaType() {
		return javaType;
	}

	public void setJavaType(String javaType) {
		this.javaType = javaType;
	}

	public void setColumnDefinition(String columnDefinition) {
		this.columnDefinition = columnDefinition;
	}

	/**
	 * @return the Java expression the field starts with, or null
	 */
	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public boolean isWeakReference() {
		return weakReference;
	}

	public void setWeakReference(boolean weakReference) {
		this.weakReference = weakReference;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public void setIndexed(boolean indexed) {
		this.indexed = indexed;
	}
}
