/*
 * Robolectric shadow of ConsumerIrManager that keeps each transmit in a static list instead of
 * sending infrared. The list and the emitter flag are shared by every instance until reset() is
 * called.
 */
package app.remote;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands for the phone's infrared emitter (android.hardware.ConsumerIrManager) under Robolectric:
 * records each transmit (carrier frequency and pattern) and can report that there is no emitter.
 * Like the platform service, it rejects patterns with a non-positive slice or longer than 2 s.
 */
@Implements(ConsumerIrManager.class)
public class ShadowConsumerIrManager {

    /** One recorded transmit. */
    public static final class Transmit {
        public final int frequency;
        public final int[] pattern;

        Transmit(int frequency, int[] pattern) {
            this.frequency = frequency;
            this.pattern = pattern;
        }
    }

    private static final List<Transmit> sent = new ArrayList<>();
    private static boolean hasEmitter = true;

    @RealObject
    private ConsumerIrManager manager;

    /** Clears the record and puts an emitter back. */
    public static void reset() {
        sent.clear();
        hasEmitter = true;
    }

    public static void setHasIrEmitter(boolean has) {
        hasEmitter = has;
    }

    public static List<Transmit> getTransmits() {
        return sent;
    }

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected boolean hasIrEmitter() {
        return hasEmitter;
    }

    @Implementation
    protected ConsumerIrManager.CarrierFrequencyRange[] getCarrierFrequencies() {
        if (!hasEmitter) return null;
        // Always a single fixed range, whereas the platform reports the ranges of the device's own
        // hardware.
        return new ConsumerIrManager.CarrierFrequencyRange[]{manager.new CarrierFrequencyRange(30000, 60000)};
    }

    @Implementation
    protected void transmit(int carrierFrequency, int[] pattern) {
        if (!hasEmitter) throw new UnsupportedOperationException("IR emitter not available");
        long total = 0;
        for (int slice : pattern) {
            if (slice <= 0) throw new IllegalArgumentException("Non-positive IR slice");
            total += slice;
        }
        if (total > 2000000) throw new IllegalArgumentException("IR pattern too long");
        sent.add(new Transmit(carrierFrequency, pattern.clone()));
    }
}
