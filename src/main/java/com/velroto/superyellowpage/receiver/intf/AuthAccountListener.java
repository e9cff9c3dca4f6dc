/*
 * Callback pair that reports whether an account authentication attempt succeeded or failed.
 */
package com.velroto.superyellowpage.receiver.intf;

public interface AuthAccountListener {
    void authenSucess();
    void authenFailed();
}
