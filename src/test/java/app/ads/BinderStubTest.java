/*
 * Checks a Binder base class under Robolectric through a subclass that records each transaction
 * code reaching handleTransaction. One test shows that an ordinary code is passed on only when the
 * parcel starts with the matching interface token, and that a foreign token raises
 * SecurityException. The other shows that the system's interface query is answered with the
 * descriptor before the subclass sees it, while a code above the ordinary range reaches
 * handleTransaction with no token at all.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderStubTest {

	static final String DESCRIPTOR = "app.ads.IService";

	/** The library caller's part: a service that records the codes it handles. */
	static class Service extends BinderStub {
		final List<Integer> handled = new ArrayList<>();

		Service() {
			super(DESCRIPTOR);
		}

		@Override
		public boolean handleTransaction(int code, Parcel data, Parcel reply) {
			handled.add(code);
			return true;
		}
	}

	@Test
	public void anOrdinaryCodeNeedsTheDescriptor() throws Exception {
		Service service = new Service();
		Parcel data = Parcel.obtain();
		// The token is written and then the position is rewound to 0, so the stub reads it from
		// the start of the parcel; without the rewind the read would begin after the token.
		data.writeInterfaceToken(DESCRIPTOR);
		data.setDataPosition(0);
		assertTrue(service.onTransact(1, data, Parcel.obtain(), 0));

		Parcel foreign = Parcel.obtain();
		foreign.writeInterfaceToken("other");
		foreign.setDataPosition(0);
		try {
			service.onTransact(2, foreign, Parcel.obtain(), 0);
			fail("a foreign descriptor reached handleTransaction");
		} catch (SecurityException expected) {
		}
		// Only code 1 was recorded, so the call carrying the foreign token never reached
		// handleTransaction.
		assertEquals(List.of(1), service.handled);
	}

	@Test
	public void aSystemCodeGoesToBinderFirst() throws Exception {
		Service service = new Service();
		Parcel reply = Parcel.obtain();
		assertTrue(service.onTransact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0));
		reply.setDataPosition(0);
		assertEquals(DESCRIPTOR, reply.readString());

		// 0x01000000 is one above IBinder.LAST_CALL_TRANSACTION (0x00ffffff), and its empty parcel
		// still reaches handleTransaction and is recorded.
		assertTrue(service.onTransact(0x01000000, Parcel.obtain(), Parcel.obtain(), 0));
		assertEquals(List.of(0x01000000), service.handled);
	}
}
