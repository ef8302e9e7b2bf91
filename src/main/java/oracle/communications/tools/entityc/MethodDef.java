package oracle.communications.tools.entityc;

/**
 * Defines a method written into an entity's implementation class and, unless skipInterface is
 * set, into its interface.
 */
public class MethodDef {
	private String name;
	/**
	 * Return type, name and parameters, e.g. "CapacityAmount getCapacityAmountRequired()".
	 */
	private String signature;
	private String body;
	private String javadoc;
	private boolean skipInterface;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getJavadoc() {
		return javadoc;
	}

	public void setJavadoc(String javadoc) {
		this.javadoc = javadoc;
	}

	public boolean isSkipInterface() {
		return skipInterface;
	}

	public void setSkipInterface(boolean skipInterface) {
		this.skipInterface = skipInterface;
	}
}
