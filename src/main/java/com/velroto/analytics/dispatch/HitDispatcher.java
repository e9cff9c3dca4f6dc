package com.velroto.analytics.dispatch;

import java.util.List;

public interface HitDispatcher {
	
    /**
     * Checked once per dispatch round, before any stats type is sent.
     */
    boolean isOkToDispatch();

    /**
     * Send hits to the server.
     * @param flag the stats type sent with the hits
     * @param hits the hits that should be dispatched
     *
     * @return true if the server accepted the hits
     */
    boolean dispatch(String flag, List<HitRecord> hits);

}
