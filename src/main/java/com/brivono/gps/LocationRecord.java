/*
 * Pairs a Reading with a capture timestamp and an offline flag. Equality and hashing look only at
 * the reading, so records with equal readings but different timestamps count as the same record.
 */
package com.brivono.gps;

public class LocationRecord {

	long timestamp;

	Boolean offline;
	
	public Reading reading;
	
	
	public LocationRecord(long timestamp, float speed, Reading raw, String anchorMac, boolean offlines) {
		super();
		this.timestamp = timestamp;
		this.reading = raw;
		this.offline = offlines;
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null reading hashes to 31, which matches equals treating two null readings as equal.
		result = prime * result + ((reading == null) ? 0 : reading.hashCode());
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		LocationRecord LR = (LocationRecord) obj;
		if (this.reading == null) {
			if (LR.reading != null) {
				return false;
			}
		} else if (!this.reading.equals(LR.reading)) {
			return false;
		}
		return true;
	}

}
