package oracle.communications.inventory.tools.persistence;

/**
 * Defines how a versioned entity keeps its versions.
 */
public class VersionDef {
	private boolean history;
	/**
	 * The visibility of the history, e.g. "HIDE".
	 */
	private String visibility;

	public boolean isHistory() {
		return history;
	}

	public void setHistory(boolean history) {
		this.history = history;
	}

	public String getVisibility() {
		return visibility;
	}

	public void setVisibility(String visibility) {
		this.visibility = visibility;
	}
}
