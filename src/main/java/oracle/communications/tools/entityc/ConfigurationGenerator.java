package oracle.communications.tools.entityc;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the compiler's configuration.
 */
public class ConfigurationGenerator {
	public static final String POMS_PROPERTIES = "poms.properties";

	/**
	 * Loads poms.properties from the class path.
	 * 
	 * @return the properties
	 * @exception SemanticError when the file is not there or cannot be read
	 */
	public static Properties loadProperties() throws SemanticError {
		Properties properties = new Properties();
		try (InputStream in = ConfigurationGenerator.class.getClassLoader().getResourceAsStream(POMS_PROPERTIES)) {
			if (in == null) {
				throw new SemanticError(POMS_PROPERTIES);
			}
			properties.load(in);
		} catch (IOException e) {
			throw new SemanticError(POMS_PROPERTIES);
		}
		return properties;
	}
}
