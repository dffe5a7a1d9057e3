/*
 * Plays a contactless Visa card for the app's NFC reader. tap() builds the card's track 2 data,
 * makes a mock IsoDep tag and hands it to the reader callback on its own thread. transceive() then
 * answers each command APDU the app sends: the PPSE select, the Visa application select and the
 * processing-options request, with an error status for anything else. track2 is the one piece of
 * state shared between the test thread that sets it and the reader thread that reads it.
 */
package io.prirerel.pos.ui;

import static io.prirerel.pos.ui.StartPathTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The host's part for a card held to the reader: a Tag whose IsoDep (Robolectric's shadow, answering by the command)
 * is a Visa EMV card with the number and expiry the test chooses, delivered to the reader callback the app enabled.
 * Use with {@code @Config(shadows = EmvCard.class)}.
 */
@Implements(IsoDep.class)
public class EmvCard extends ShadowIsoDep {
    /**
     * The payment environment's name, compared with the data of a SELECT command.
     */
    private static final byte[] PPSE = "2PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] VISA_AID = hex("A0000000031010");
    /** The processing options the card asks for: TTQ, amount, other amount, country, TVR, currency, date, type, number. */
    private static final byte[] PDOL = hex("9F66049F02069F03069F1A0295055F2A029A039C019F3704");
    /**
     * Written by tap() on the test thread and read by transceive() on the reader thread; volatile
     * makes the write visible to the reader.
     */
    private static volatile String track2;

    /** Holds a card (number, expiry MM/YY) to the device once the app has turned its reader on; the reader thread reads it. */
    static void tap(Activity activity, String number, String expiry) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        // A tag dispatched before the app enables reader mode would reach no callback, so this
        // waits until reader mode is on.
        waitFor(() -> shadowOf(adapter).isInReaderMode());
        // Track 2: number, separator D, YYMM, service code 201, discretionary data
        track2 = number + "D" + expiry.substring(3) + expiry.substring(0, 2) + "201" + "0000000000" + (number.length() % 2 == 0 ? "" : "F");
        // Tag has no public constructor, so its hidden factory is called by reflection. It gets an
        // id, the single technology, one extras bundle for that technology and a service handle.
        Tag tag = ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag",
                ClassParameter.from(byte[].class, new byte[]{4, 0x12, 0x34, 0x56}),
                ClassParameter.from(int[].class, new int[]{3}), // TagTechnology.ISO_DEP
                ClassParameter.from(Bundle[].class, new Bundle[]{new Bundle()}),
                ClassParameter.from(long.class, 1L));
        // The callback runs on a thread of its own, as with a real reader; join() keeps tap() from
        // returning before the card has been read.
        Thread reader = new Thread(() -> shadowOf(adapter).dispatchTagDiscovered(tag), "nfc-reader");
        reader.start();
        try {
            reader.join();
        } catch (InterruptedException e) {
            // An interrupt while waiting fails the test rather than letting it go on with the card
            // unread.
            throw new AssertionError(e);
        }
    }

    @Implementation
    @Override
    protected byte[] transceive(byte[] apdu) {
        // Command data starts after the five header bytes and runs for the unsigned length byte at
        // index 4; shorter commands carry no data.
        byte[] data = apdu.length > 5 ? Arrays.copyOfRange(apdu, 5, 5 + (apdu[4] & 0xff)) : new byte[0];
        if (apdu[1] == (byte) 0xA4 && Arrays.equals(data, PPSE)) {
            // The PPSE select is answered with a directory that lists one application, the Visa
            // AID, labelled VISA.
            return answer(tlv("6F", tlv("84", PPSE), tlv("A5", tlv("BF0C", tlv("61", tlv("4F", VISA_AID), tlv("50", "VISA".getBytes()))))));
        }
        if (apdu[1] == (byte) 0xA4 && Arrays.equals(data, VISA_AID)) {
            // The application select is answered with its label and the PDOL, which tells the app
            // which processing options to send.
            return answer(tlv("6F", tlv("84", VISA_AID), tlv("A5", tlv("50", "VISA".getBytes()), tlv("9F38", PDOL))));
        }
        // The card data holding track 2 goes only to a processing-options command (0xA8) whose
        // data is an 0x83 template of 33 bytes.
        if (apdu[1] == (byte) 0xA8 && apdu.length > 6 && apdu[5] == (byte) 0x83 && (apdu[6] & 0xff) == 33) {
            return answer(tlv("77", tlv("82", hex("2000")), tlv("57", hex(track2))));
        }
        return hex(apdu[1] == (byte) 0xA4 ? "6A82" : "6D00"); // file not found, instruction not supported
    }

    /**
     * Every successful answer gets the same status word appended.
     */
    private static byte[] answer(byte[] response) {
        return concat(response, hex("9000"));
    }

    /**
     * Nests the joined values under a tag: the tag bytes, a single length byte, then the values.
     */
    private static byte[] tlv(String tag, byte[]... values) {
        byte[] value = concat(values);
        return concat(hex(tag), new byte[]{(byte) value.length}, value);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.writeBytes(part);
        return out.toByteArray();
    }

    private static byte[] hex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        return bytes;
    }
}
