package com.cybero.tv.remote.control.all.tv.controller.Utils;

import android.content.Context;
import android.hardware.ConsumerIrManager;

/** Common base for IR emitters capable of transmitting IR signals. */
public abstract class IrEmitter {

  /**
   * Always builds a ConsumerIrEmitter. Callers check hasIrEmitter() before transmitting.
   */
  public static IrEmitter create(Context context) {
    return new ConsumerIrEmitter(context);
  }

  public abstract boolean hasIrEmitter();

  public abstract ConsumerIrManager.CarrierFrequencyRange[] getCarrierFrequencies();

  public abstract void transmit(int carrierFrequency, int[] pattern);

}
