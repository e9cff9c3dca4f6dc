/*
 * Two no-argument callbacks that ActionReceiver invokes, one for each flags value it recognizes.
 */
package com.velroto.superyellowpage.receiver.listener;

public interface ActionListener {

    void onActionOne();
    void onActionTwo();
}
