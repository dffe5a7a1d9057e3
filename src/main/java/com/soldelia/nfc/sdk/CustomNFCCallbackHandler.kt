/*
 * Reads a contactless card over IsoDep in a fixed sequence of three exchanges and reports the card
 * number and expiry through NFCCallback. Each exchange sends a prebuilt command array and passes
 * the reply to parserTLV. parserTLV fills the shared fields cardAID, cardName, cardPAN,
 * cardExpiryDate and cardType. The data fields are only filled while they are still null, so the
 * first value found in any reply is kept. The cardType set from the first reply picks the second
 * command, and the cardType after the second reply picks the third. onTagDiscovered clears the
 * shared fields before each card, and outData turns whatever was found into hex strings at the
 * end.
 */
package com.soldelia.nfc.sdk

import android.app.Activity
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Bundle
import com.soldelia.nfc.sdk.data.local.NFCCardScannerError
import java.io.IOException
import kotlin.experimental.and
import kotlin.experimental.or

/**
 * Reader callback that talks to EMV payment cards over IsoDep and extracts the card number
 * and expiry date.
 */
class CustomNFCCallbackHandler(private val callback: NFCCallback) : NfcAdapter.ReaderCallback {

    /**
     * For one tag, both onError and onCardDataReceived can fire, because onTagDiscovered still
     * calls outData after it reports an I/O error or a tag without IsoDep.
     */
    interface NFCCallback {
        fun onError(error: Throwable)

        fun onCardDataReceived(cardNumber: String, cardExpiryDate: String)
    }

    /**
     * Sent first for every card. Its reply must contain an AID that matches aidMastercardTag or
     * aidVisaTag, or reading stops.
     */
    private val selectPpseApdu: ByteArray =
        byteArrayOf(
            0x00,
            0xA4.toByte(),
            0x04,
            0x00,
            0x0E,
            0x32.toByte(),
            0x50.toByte(),
            0x41.toByte(),
            0x59.toByte(),
            0x2E.toByte(),
            0x53.toByte(),
            0x59.toByte(),
            0x53.toByte(),
            0x2E.toByte(),
            0x44.toByte(),
            0x44.toByte(),
            0x46.toByte(),
            0x30.toByte(),
            0x31.toByte(),
            0x00
        )
    /**
     * Sent second when the first reply set cardType to 1.
     */
    private val selectMastercardApdu: ByteArray =
        byteArrayOf(
            0x00,
            0xA4.toByte(),
            0x04,
            0x00,
            0x07,
            0xA0.toByte(),
            0x00,
            0x00,
            0x00,
            0x04,
            0x10,
            0x10,
            0x00
        )
    /**
     * Sent second when the first reply set cardType to 2.
     */
    private val selectVisaApdu: ByteArray =
        byteArrayOf(
            0x00,
            0xA4.toByte(),
            0x04,
            0x00,
            0x07,
            0xA0.toByte(),
            0x00,
            0x00,
            0x00,
            0x03,
            0x10,
            0x10,
            0x00
        )
    /**
     * Third command for cardType 1. The other types get one of the two gpoVisa commands instead.
     */
    private val readRecordApdu: ByteArray =
        byteArrayOf(0x00, 0xB2.toByte(), 0x01, 0x0C, 0x00)

    /**
     * Third command, used only when the second reply's PDOL value matched pdolVisa1Tag (cardType
     * 3).
     */
    private val gpoVisaPdol1Apdu: ByteArray =
        byteArrayOf(
            0x80.toByte(),
            0xA8.toByte(),
            0x00,
            0x00,
            0x12,
            0x83.toByte(),
            0x10,
            0xF6.toByte(),
            0x20,
            0xC0.toByte(),
            0x00,
            0x00,
            0x00,
            0x00,
            0x00,
            0x00,
            0x01,
            0xD9.toByte(),
            0xE2.toByte(),
            0x4D,
            0x4D,
            0x08,
            0x40,
            0x00
        )
    /**
     * Default third command, used when cardType is 2 or 4 after the second reply.
     */
    private val gpoVisaPdol2Apdu: ByteArray =
        byteArrayOf(
            0x80.toByte(),
            0xA8.toByte(),
            0x00,
            0x00,
            0x23,
            0x83.toByte(),
            0x21,
            0xF6.toByte(),
            0x20,
            0xC0.toByte(),
            0x00,
            0x00,
            0x00,
            0x00,
            0x00,
            0x00,
            0x01,
            0x00,
            0x00,
            0x00,
            0x00,
            0x00,
            0x00,
            0x08,
            0x04,
            0x00,
            0x00,
            0x00,
            0x00,
            0x00,
            0x09,
            0x80.toByte(),
            0x19,
            0x11,
            0x26,
            0x00,
            0x74,
            0xBD.toByte(),
            0x00,
            0xDE.toByte(),
            0x00
        )

    /**
     * Searched for at each element start that parserTLV finds. Matching is a byte-prefix compare
     * through comStr.
     */
    private val aidTag: ByteArray = byteArrayOf(0x4F)
    private val pdolTag: ByteArray = byteArrayOf(0x9F.toByte(), 0x38)
    private val nameTag: ByteArray = byteArrayOf(0x50)
    private val panExpiryMastercardTags: ByteArray = byteArrayOf(0x9F.toByte(), 0x6B)
    private val panExpiryMastercardVisaTags: ByteArray = byteArrayOf(0x57)
    private val panVisaTag: ByteArray = byteArrayOf(0x5A)
    private val expiryVisaTag: ByteArray = byteArrayOf(0x5F, 0x24)
    /**
     * Compared as a prefix of the first AID value found. A match sets cardType 1, or 2 for
     * aidVisaTag, and an AID matching neither leaves cardType as it was.
     */
    private val aidMastercardTag: ByteArray =
        byteArrayOf(0xA0.toByte(), 0x00, 0x00, 0x00, 0x04, 0x10, 0x10)
    private val aidVisaTag: ByteArray =
        byteArrayOf(0xA0.toByte(), 0x00, 0x00, 0x00, 0x03, 0x10, 0x10)

    /**
     * Compared as a prefix of the PDOL value, where a match sets cardType 3. The two pdolVisa
     * arrays differ at their seventh byte, so at most one of them can match a given value.
     */
    private val pdolVisa1Tag: ByteArray =
        byteArrayOf(
            0x9F.toByte(),
            0x66,
            0x04,
            0x9F.toByte(),
            0x02,
            0x06,
            0x9F.toByte(),
            0x37,
            0x04,
            0x5F,
            0x2A,
            0x02
        )
    private val pdolVisa2Tag: ByteArray =
        byteArrayOf(
            0x9F.toByte(),
            0x66,
            0x04,
            0x9F.toByte(),
            0x02,
            0x06,
            0x9F.toByte(),
            0x03,
            0x06,
            0x9F.toByte(),
            0x1A,
            0x02,
            0x95.toByte(),
            0x05,
            0x5F,
            0x2A,
            0x02,
            0x9A.toByte(),
            0x03,
            0x9C.toByte(),
            0x01,
            0x9F.toByte(),
            0x37,
            0x04
        )


    /**
     * Filled by parserTLV only while null, so the first occurrence across all three replies is
     * kept.
     */
    private var cardAID: ByteArray? = null
    private var cardName: ByteArray? = null
    private var cardPAN: ByteArray? = null
    /**
     * Always two bytes when set: month byte first, then year byte. outData prints each as two hex
     * digits.
     */
    private var cardExpiryDate: ByteArray? = null

    // 1 - Mastercard
    // 2 - VISA
    // 3 - VISA GPO1
    // 4 - VISA GPO2
    private var cardType = 0

    /**
     * Returns true when bb2 appears in bb1 starting at ofs. It returns false when bb1 is too short
     * to hold it, and true for an empty bb2. For example, bb1 = 9F 38 03, ofs 0 and bb2 = 9F 38
     * give true.
     */
    private fun comStr(bb1: ByteArray, ofs: Int, bb2: ByteArray): Boolean {
        val len2: Int = bb2.size
        if (bb1.size < ofs + len2) return false
        for (i in 0 until len2) if (bb1[ofs + i] != bb2[i]) return false

        return true
    }

    /**
     * Copies up to len bytes starting at ofs, clamping len to the bytes that remain, and returns
     * null when nothing remains. For example, with bb of size 10, ofs 7 and len 8, rest is 3, so a
     * 3-byte array comes back.
     */
    private fun newBuf(bb: ByteArray, ofs: Int, len: Int): ByteArray? {
        var len: Int = len
        val rest: Int = bb.size - ofs
        if (len >= rest) len = rest

        if (len < 1) return null

        val res = ByteArray(len)
        for (i in 0 until len) res[i] = bb[ofs + i]

        return res
    }

    /**
     * Produces two lowercase hex digits per byte. The high nibble is masked after the signed
     * shift, so negative bytes work: -46 (0xD2) gives "d2".
     */
    private fun byteToHex(num: Byte): String {
        val hexDigits = CharArray(2)
        hexDigits[0] = Character.forDigit((num.toInt() shr 4) and 0xF, 16)
        hexDigits[1] = Character.forDigit((num and 0xF).toInt(), 16)
        return String(hexDigits)
    }

    /**
     * Builds a labelled dump: a header line with tag1, the sent bytes as 0x.. values, a dashed
     * separator, then the received bytes.
     */
    private fun outBuf(tag1: String, bb2: ByteArray, bb3: ByteArray): String {
        var res = ""
        res += tag1 + " ========================\n"
        for (b in bb2) res += "0x" + byteToHex(b) + ", "
        res += "\n"
        res += "----------------------------------------------\n"
        for (b in bb3) res += "0x" + byteToHex(b) + ", "
        res += "\n"
        return res
    }

    // Only the card number and the expiry date are reported; AID and name are not passed on
    private fun outData() {
        // Each string stays empty when its field is null, so onCardDataReceived receives empty
        // strings for anything not found.
        var panText: String = ""
        var nameText: String = ""
        var aidText: String = ""
        var expiryText: String = ""

        if (cardAID != null) {
            aidText = ""
            run {
                var ii: Int = 0
                while (ii < cardAID!!.size) {
                    aidText += byteToHex(cardAID!![ii])
                    ii++
                }
            }
        }
        if (cardName != null) nameText += String(cardName!!)
        // The eight stored PAN bytes become 16 hex digits.
        if (cardPAN != null) for (i in cardPAN!!.indices) panText += byteToHex(cardPAN!![i])
        // Prints byte 0, then "/", then byte 1. Month 0x12 and year 0x28 give "12/28".
        if (cardExpiryDate != null) if (cardExpiryDate!!.size > 1) expiryText += byteToHex(cardExpiryDate!![0]) + "/" + byteToHex(
            cardExpiryDate!![1]
        )

        callback.onCardDataReceived(panText, expiryText)
    }


    /**
     * Parses a reply as BER-TLV in two passes. The first pass marks which offsets start an element
     * and records each element's header and value lengths. The second pass checks only the marked
     * offsets against the known tags. Null or empty input does nothing. A length form the parser
     * cannot read ends the whole call before the second pass, so nothing from that reply is
     * stored.
     */
    private fun parserTLV(bb1: ByteArray?) {
        if (bb1 == null) return

        var len1 = 0

        len1 = bb1.size
        if (len1 < 1) return
        // Bytes beyond the first 262 are ignored.
        if (len1 > (255 + 2 + 5)) len1 = 255 + 2 + 5

        // tlvSpos[i] is 1 when offset i starts an element, tlvHlen[i] counts the tag and length
        // bytes, and tlvTlen[i] is the value length.
        var tlvSpos = IntArray(len1)
        var tlvHlen = IntArray(len1)
        var tlvTlen = IntArray(len1)
        tlvSpos.fill(0)
        tlvHlen.fill(0)
        tlvTlen.fill(0)
        // The reply's first byte is always treated as an element start.
        tlvSpos[0] = 1
        for (i in 0 until (len1 - 1)) {
            tlvHlen[i] = 0
            tlvTlen[i] = 0

            if (tlvSpos[i] == 0) continue
            // A zero byte at a start offset is skipped. No next start is marked from it, so that
            // chain of siblings ends there.
            if (bb1[i].toInt() == 0) continue

            var lenH = 2
            // When the low five bits of the first tag byte are all set, the tag continues while
            // each following byte has bit 0x80 set. For example, 5F 24 keeps lenH at 2, while a
            // single-byte tag such as 50 gets lenH 1.
            if ((bb1[i].toInt() and 0x1F) == 0x1F) //0x5F24
                while ((((bb1[i + lenH - 1].toInt()) and 0x80) != 0) && ((i + lenH) < len1))
                    lenH++
            else lenH = 1

            // Adds one for the first length byte, so 5F 24 03 gives a header of 3.
            tlvHlen[i] = lenH + 1 // lenH+byte len
            var lenT = 0
            if ((i + tlvHlen[i] - 1) >= bb1.size) return
            // A length byte of 0x80, or any long form other than 0x81 and 0x82, stops parsing of
            // the whole reply.
            if (bb1[i + tlvHlen[i] - 1] == 0x80.toByte()) return
            // Short form: for 5A 08 at offset i, tlvHlen is 2 and tlvTlen is 8, and offset i+10 is
            // marked as the next sibling if it lies before len1-1.
            if ((bb1[i + tlvHlen[i] - 1].toInt() and 0x80) == 0) {
                lenT = bb1[i + tlvHlen[i] - 1].toInt() and 0xFF
                tlvTlen[i] = lenT
                if ((i + tlvHlen[i] + tlvTlen[i]) < (len1 - 1)) tlvSpos[i + tlvHlen[i] + tlvTlen[i]] =
                    1
            } else if (bb1[i + tlvHlen[i] - 1] == 0x81.toByte()) {
                if ((i + tlvHlen[i]) >= bb1.size) return
                lenT = bb1[i + tlvHlen[i]].toInt() and 0xFF
                tlvTlen[i] = lenT
                tlvHlen[i] += 1
                if ((i + tlvHlen[i] + tlvTlen[i]) < (len1 - 1)) tlvSpos[i + tlvHlen[i] + tlvTlen[i]] =
                    1
            } else if (bb1[i + tlvHlen[i] - 1] == 0x82.toByte()) {
                if ((i + tlvHlen[i] + 1) >= bb1.size) return
                lenT = bb1[i + tlvHlen[i] + 1].toInt() and 0xFF
                tlvTlen[i] = lenT
                tlvHlen[i] += 2
                if ((i + tlvHlen[i] + tlvTlen[i]) < (len1 - 1)) tlvSpos[i + tlvHlen[i] + tlvTlen[i]] =
                    1
            } else return
            // Bit 0x20 marks a constructed tag whose value holds nested elements. The offset right
            // after its header is marked too, which is how tags inside templates are reached.
            if ((bb1[i].toInt() and (0x20)) != 0) {
                if ((i + tlvHlen[i]) < (len1 - 1)) tlvSpos[i + tlvHlen[i]] = 1
            }
        }

        // Second pass: a marked start is used only when its value is non-empty and ends within
        // len1.
        for (i in 0 until (len1 - 1)) {
            if (tlvSpos[i] == 0) continue

            // Only the first AID found is kept, and its prefix decides cardType 1 or 2.
            if (comStr(bb1, i, aidTag)) if (cardAID == null) if (tlvHlen[i] > 0) if (tlvTlen[i] > 0) if ((i + tlvHlen[i] + tlvTlen[i]) <= len1) {
                cardAID = newBuf(bb1, i + tlvHlen[i], tlvTlen[i])

                if (comStr(cardAID!!, 0, aidMastercardTag)) cardType = 1
                if (comStr(cardAID!!, 0, aidVisaTag)) cardType = 2
            }

            if (comStr(bb1, i, nameTag)) {
                if (cardName == null) if (tlvHlen[i] > 0) if (tlvTlen[i] > 0) if ((i + tlvHlen[i] + tlvTlen[i]) <= len1) {
                    cardName = newBuf(bb1, i + tlvHlen[i], tlvTlen[i])
                }
            }

            // The value holds the PAN in its first 8 bytes, then a byte whose high nibble is D,
            // then the expiry digits YYMM across nibbles. With bytes 8 to 10 equal to D2 81 21,
            // the year becomes 0x28 and the month 0x12.
            if (comStr(
                    bb1,
                    i,
                    panExpiryMastercardTags
                )
            ) {
                if (tlvHlen[i] > 0)
                    if (tlvTlen[i] > 0) if ((i + tlvHlen[i] + tlvTlen[i]) <= len1) {
                        if (cardPAN == null)
                            if (tlvTlen[i] >= 8) cardPAN = newBuf(bb1, i + tlvHlen[i], 8)

                        if (cardExpiryDate == null) if (tlvTlen[i] >= 11) {
                            if ((bb1[i + tlvHlen[i] + 8].toInt() and 0xF0) == 0xD0) {
                                cardExpiryDate = ByteArray(2)
                                cardExpiryDate!![0] =
                                    (((bb1[i + tlvHlen[i] + 9].toInt() shl 4)) and 0xF0).toByte()
                                cardExpiryDate!![0] =
                                    cardExpiryDate!![0] or (((bb1[i + tlvHlen[i] + 10].toInt() ushr 4) and 0xF)).toByte()
                                cardExpiryDate!![1] =
                                    (((bb1[i + tlvHlen[i] + 8].toInt() shl 4)) and 0xF0).toByte()
                                cardExpiryDate!![1] =
                                    cardExpiryDate!![1] or (((bb1[i + tlvHlen[i] + 9].toInt() ushr 4) and 0xF)).toByte()
                            }
                        }
                    }
            }

            // Same layout and handling as the block above, for tag 57.
            if (comStr(
                    bb1,
                    i,
                    panExpiryMastercardVisaTags
                )
            ) {
                if (tlvHlen[i] > 0)
                    if (tlvTlen[i] > 0) if ((i + tlvHlen[i] + tlvTlen[i]) <= len1) {
                        if (cardPAN == null) {
                            if (tlvTlen[i] >= 8) cardPAN = newBuf(bb1, i + tlvHlen[i], 8)
                        }

                        if (cardExpiryDate == null) if (tlvTlen[i] >= 11) {
                            if ((bb1[i + tlvHlen[i] + 8].toInt() and 0xF0) == 0xD0) {
                                cardExpiryDate = ByteArray(2)
                                cardExpiryDate!![0] =
                                    (((bb1[i + tlvHlen[i] + 9].toInt() shl 4)) and 0xF0).toByte()
                                cardExpiryDate!![0] =
                                    cardExpiryDate!![0] or (((bb1[i + tlvHlen[i] + 10].toInt() ushr 4) and 0xF)).toByte()
                                cardExpiryDate!![1] =
                                    (((bb1[i + tlvHlen[i] + 8].toInt() shl 4)) and 0xF0).toByte()
                                cardExpiryDate!![1] =
                                    cardExpiryDate!![1] or (((bb1[i + tlvHlen[i] + 9].toInt() ushr 4) and 0xF)).toByte()
                            }
                        }
                    }
            }

            // The first 8 bytes are kept as the PAN, and values shorter than 8 bytes are ignored.
            if (comStr(
                    bb1,
                    i,
                    panVisaTag
                )
            ) {
                if (tlvHlen[i] > 0)
                    if (tlvTlen[i] > 0) if ((i + tlvHlen[i] + tlvTlen[i]) <= len1) {
                        if (cardPAN == null) {
                            if (tlvTlen[i] >= 8) cardPAN = newBuf(bb1, i + tlvHlen[i], 8)
                        }
                    }
            }

            // The value starts with year then month: for 28 12 31, month 0x12 is stored first and
            // year 0x28 second, which prints as 12/28.
            if (comStr(
                    bb1,
                    i,
                    expiryVisaTag
                )
            ) {
                if (tlvHlen[i] > 0)
                    if (tlvTlen[i] > 0) if ((i + tlvHlen[i] + tlvTlen[i]) <= len1) {
                        if (cardExpiryDate == null) if (tlvTlen[i] >= 2) {
                            cardExpiryDate = ByteArray(2)
                            cardExpiryDate!![0] = bb1[i + tlvHlen[i] + 1]
                            cardExpiryDate!![1] = bb1[i + tlvHlen[i] + 0]
                        }
                    }
            }

            // The PDOL value decides the third command, and a match overwrites the cardType 1 or 2
            // set from the AID.
            if (comStr(bb1, i, pdolTag)) if (tlvHlen[i] > 0) if (tlvTlen[i] > 0) if ((i + tlvHlen[i] + tlvTlen[i]) <= len1) {
                if (comStr(bb1, i + tlvHlen[i], pdolVisa1Tag)) cardType = 3
                if (comStr(bb1, i + tlvHlen[i], pdolVisa2Tag)) cardType = 4
            }
        }

    }

    /**
     * A missing adapter is reported through onError rather than thrown. Otherwise this object
     * becomes the reader callback, so onTagDiscovered runs for each NfcA tag seen.
     */
    fun enableReaderMode(activity: Activity?) {
        val nfc = NfcAdapter.getDefaultAdapter(activity)
        if (nfc == null) {
            callback.onError(NFCCardScannerError("Default NFC adapter is null"))
            return
        }
        val options = Bundle()
        // The tag's presence is checked every 5000 ms.
        options.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 5000)
        // Enable ReaderMode for NfcA cards only and skip the NDEF check
        nfc.enableReaderMode(
            activity,
            this,
            NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK,
            options
        )
    }

    /**
     * Does nothing for a null activity or when the device has no NFC adapter.
     */
    fun disableReaderMode(activity: Activity?) {
        if (activity != null) {
            val nfc = NfcAdapter.getDefaultAdapter(activity)
            if (nfc == null) {
                return
            }
            nfc.disableReaderMode(activity)
        }
    }

    /**
     * Clears state first because parserTLV only fills fields that are null. Without this, a second
     * card would report the first card's data.
     */
    override fun onTagDiscovered(tag: Tag) {
        cardAID = null
        cardName = null
        cardPAN = null
        cardExpiryDate = null
        cardType = 0

        // IsoDep.get returns null for a tag without ISO-DEP support, and that case is reported as
        // an error below.
        val isoDep = IsoDep.get(tag)
        var log: String = ""
        if (null != isoDep) {
            try {
                isoDep.connect()

                // #0
                run {
                    val ppseRes = isoDep.transceive(selectPpseApdu)
                    parserTLV(ppseRes)
                    log = outBuf("#1", selectPpseApdu, ppseRes)
                }

                // #1
                run {
                    // Only cardType 1 or 2 continues. Any other value reports an error and,
                    // because run is inline, returns from onTagDiscovered itself, so close and
                    // outData are skipped.
                    var selectApdu: ByteArray? = null
                    if (cardType == 1) selectApdu =
                        selectMastercardApdu
                    else if (cardType == 2) selectApdu = selectVisaApdu
                    else {
                        callback.onError(NFCCardScannerError("Card AID is not identified"))
                        return
                    }
                    val selectRes = isoDep.transceive(selectApdu)
                    parserTLV(selectRes)
                    log += outBuf("#2", selectApdu, selectRes)
                }

                // #2
                run {
                    // Picks the third command: readRecordApdu for 1, gpoVisaPdol1Apdu for 3, and
                    // gpoVisaPdol2Apdu for 2 and 4.
                    var selectApdu2 = gpoVisaPdol2Apdu
                    if (cardType == 1) selectApdu2 =
                        readRecordApdu
                    else if (cardType == 3) selectApdu2 = gpoVisaPdol1Apdu
                    val res2 = isoDep.transceive(selectApdu2)
                    parserTLV(res2)
                    log += outBuf("#3", selectApdu2, res2)
                }

                isoDep.close()
            } catch (e: IOException) {
                // An I/O failure in any exchange is reported here, and outData still runs
                // afterwards with whatever the earlier replies provided.
                callback.onError(e)
            }

        }else{
            callback.onError(NFCCardScannerError("NFC Tag no IsoDep"))
        }

        // Reached after success, after an IOException, or when the tag has no IsoDep. Fields that
        // were never found arrive as empty strings.
        outData()
    }

}
