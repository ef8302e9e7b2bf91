// Stand-in for the platform's logging API, which no registry serves: gives a Log over the
// java.util.logging logger named after the class.
package oracle.communications.platform.logging;

import java.util.logging.Logger;

/**
 * Creates logs.
 */
public class LogFactory {
	public static Log getLog(Class clazz) {
		return new Log(Logger.getLogger(clazz.getName()));
	}
}
