package oracle.communications.tools.entityc;

/**
 * A metadata error found while compiling entities; the message is the location in the metadata,
 * such as "/package/entity/consumer/capacity".
 */
public class SemanticError extends Exception {

	public SemanticError(String location) {
		super(location);
	}
}
