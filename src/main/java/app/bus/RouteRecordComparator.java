/*
 * Orders RouteRecord objects by ascending rank, then by ascending sequence, for use where a raw
 * Comparator is accepted.
 */
package app.bus;

import java.util.Comparator;

class RouteRecordComparator implements Comparator {
	final CodeBuilder codeBuilder;
	
	RouteRecordComparator(CodeBuilder bb) {
		codeBuilder = bb;
	}
	
	public int compareRecords(RouteRecord br1, RouteRecord br2) {
		if(br1.rank < br2.rank) {
			return -1;
		} else if(br1.rank > br2.rank) {
			return 1;
		} else {
			if(br1.sequence < br2.sequence) {
				return -1;
			} else if(br1.sequence > br2.sequence) {
				return 1;
			} else {
				return 0;
			}
		}
	}

	@Override
	public int compare(Object o1, Object o2) {
		// The casts throw ClassCastException if either object is not a RouteRecord.
		return compareRecords((RouteRecord)o1, (RouteRecord)o2);
	}
}
