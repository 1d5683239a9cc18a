/*
 * Abstract base holding a private RemoteManager from getInstance().
 */
package com.cybero.tv.remote.control.all.tv.controller.Md.SixDigitsPinCode;

import tvremote.RemoteManager;

abstract class PairingBase {
    private final RemoteManager helper = RemoteManager.getInstance();

}
