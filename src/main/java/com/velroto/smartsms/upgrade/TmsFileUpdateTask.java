/*
 * Runnable invoked for the Tms_update action; its run method performs no work.
 */
package com.velroto.smartsms.upgrade;

public class TmsFileUpdateTask implements Runnable {

    @Override
    public void run() {
    }
}
