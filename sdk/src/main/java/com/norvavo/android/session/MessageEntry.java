package com.norvavo.android.session;

import java.io.Serializable;

/**
 * A stored message entry
 */
public class MessageEntry implements Serializable {
	
	/** Serial version UID */
	private static final long serialVersionUID = -4735987692519403904L;

	/** Message location (in bytes offset from the start of the constrained buffer) */
	public long location;
	/** Message size in bytes */
	public long size;
	/** Message timestamp */
	public long time;

	/**
	 * Constructor
	 * @param location
	 * @param size
	 * @param time
	 */
	public MessageEntry(long location, int size, long time) {
		// location is a byte offset from the start of the constrained buffer.
		this.location = location;
		// size is taken as int and widened to the long field.
		this.size = size;
		this.time = time;
	}
}
