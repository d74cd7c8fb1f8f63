package nl.zenvaro.util;

import java.util.UUID;

/**
 * A random GUID, given by toString().
 */
public class RandomGUID {
	private final String iGUID = UUID.randomUUID().toString().toUpperCase();

	@Override
	public String toString() {
		return iGUID;
	}
}
