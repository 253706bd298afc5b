/*
 * Orders SequencedStop records ascending by sequence and, when sequences are equal, by subIndex,
 * so sorting with it puts stops in route order.
 */
package app.bus;

import java.util.Comparator;

class ArrivalComparator implements Comparator {
	final CodeBuilder codeBuilder;

	ArrivalComparator(CodeBuilder codebuilder) {
		super();
		codeBuilder = codebuilder;
	}

	public int compareRecords(SequencedStop seqStop1, SequencedStop seqStop2) {
		if (seqStop1.sequence < seqStop2.sequence)
			return -1;
		if (seqStop1.sequence > seqStop2.sequence)
			return 1;
		if (seqStop1.subIndex < seqStop2.subIndex)
			return -1;
		return seqStop1.subIndex <= seqStop2.subIndex ? 0 : 1;
	}

	@Override
	public int compare(Object o1, Object o2) {
		// Elements of any other type make these casts throw ClassCastException.
		return compareRecords((SequencedStop) o1, (SequencedStop) o2);
	}
}
