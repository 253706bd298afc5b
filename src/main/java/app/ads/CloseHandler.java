/*
 * Handles the GMSG_CLOSE message by calling the message's close listener, if one is set, with
 * pu.CUSTOM, then completes immediately with Unit.
 */
package app.ads;

import ads_mobile_sdk.pu;
import ads_mobile_sdk.tx0;
import ads_mobile_sdk.yv0;

import java.util.Map;

public final class CloseHandler implements GmsgHandler {
    @Override
    public final yv0 getType() {
        return yv0.GMSG_CLOSE;
    }

    @Override
    public final Object handle(tx0 message, Map params, kotlin.coroutines.Continuation continuation) {
        CloseListener listener = message.o;
        if (listener != null) {
            listener.onClose(pu.CUSTOM);
        }

        return kotlin.Unit.INSTANCE;
    }
}
