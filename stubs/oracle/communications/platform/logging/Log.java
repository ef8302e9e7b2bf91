// Stand-in for the platform's logging API, which no registry serves: the called members only,
// handing on to java.util.logging.
package oracle.communications.platform.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A named log.
 */
public class Log {
	private final Logger logger;

	Log(Logger logger) {
		this.logger = logger;
	}

	public void error(String message) {
		logger.log(Level.SEVERE, message);
	}

	public void error(String message, Throwable cause) {
		logger.log(Level.SEVERE, message, cause);
	}
}
