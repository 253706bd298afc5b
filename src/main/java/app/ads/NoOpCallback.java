/*
 * j_2 callback whose a does nothing and whose b only passes the error to l_2.e.
 */
package app.ads;

import Q.i_2;
import Q.j_2;

import n2.l_2;

public final class NoOpCallback implements j_2 {
    @Override
    public final void a() {
    }

    @Override
    public final void b(i_2 error) {
        l_2.e(error, "error");
    }
}
