/*
 * Implements IrEmitter by forwarding each call unchanged to the system ConsumerIrManager.
 */
package com.cybero.tv.remote.control.all.tv.controller.Utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.hardware.ConsumerIrManager.CarrierFrequencyRange;
import android.os.Build.VERSION_CODES;

/** Emitter of IR signals using the {@code android.hardware.ConsumerIrManager} API. */
@TargetApi(VERSION_CODES.KITKAT)
public class ConsumerIrEmitter extends IrEmitter {

  /**
   * Stays null if the service lookup throws, in which case every method below throws
   * NullPointerException.
   */
  private ConsumerIrManager consumerIr;

  public ConsumerIrEmitter(Context context) {
    try {
      consumerIr = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
    } catch (Exception e) {
    }
  }

  @Override
  public CarrierFrequencyRange[] getCarrierFrequencies() {
    return consumerIr.getCarrierFrequencies();
  }

  @Override
  public boolean hasIrEmitter() {
    return consumerIr.hasIrEmitter();
  }

  @Override
  public void transmit(int carrierFrequency, int[] pattern) {
    // pattern alternates on and off durations in microseconds, starting with on, and is sent at
    // carrierFrequency hertz.
    consumerIr.transmit(carrierFrequency, pattern);
  }
}
