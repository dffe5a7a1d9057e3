/*
 * Builds a printer command byte stream by adding EscCommand byte arrays and converted text to one
 * growing list, in the order the ReceiptEncoder methods are called. initialize empties the list
 * and then writes the hardware init and the charset command from the provider, so calling it
 * starts a new receipt. Text added later is converted with the provider's current charset. The
 * formatting, barcode and cut methods each add fixed command bytes, and getData copies everything
 * collected so far into a byte array.
 */
package com.briraren.somaprinterssdk.receipt.encode;

import android.graphics.Bitmap;

import com.briraren.somaprinterssdk.utils.CharsetProvider;
import com.briraren.somaprinterssdk.utils.Utils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class EscCommandsDataEncoder implements ReceiptEncoder {

    /**
     * Every added byte lands here in call order, boxed as Byte. Only initialize clears it, and
     * getData reads it without clearing.
     */
    private final List<Byte> commands = new ArrayList<>();

    protected final CharsetProvider charsetProvider;

    public EscCommandsDataEncoder(CharsetProvider charsetProvider) {
        this.charsetProvider = charsetProvider;
    }

    public void initialize() {
        // Without the clear, bytes from a previous receipt would be sent again with the next one.
        commands.clear();
        append(EscCommand.HW_INIT);
        append(charsetProvider.getESCCharsetCommand());
    }

    public void selectFontA() {
        append(EscCommand.TXT_FONT_A);
    }

    /**
     * Maps a CHARCODE_ name from ReceiptEncoder to its code page command; for example "NORDIC"
     * adds CHARCODE_PC865. A string not in the list adds nothing, so no code page command is sent.
     * A null string throws NullPointerException from the switch.
     */
    public void setCharCode(String charCode) {
       switch (charCode) {
            case CHARCODE_LATIN2:
                append(EscCommand.CHARCODE_PC852);
                break;
            case CHARCODE_WPC1252:
                append(EscCommand.CHARCODE_PC1252);
                break;
            case CHARCODE_THAI11:
                append(EscCommand.CHARCODE_THAI11);
                break;
            case CHARCODE_THAI13:
                append(EscCommand.CHARCODE_THAI13);
                break;
            case CHARCODE_THAI14:
                append(EscCommand.CHARCODE_THAI14);
                break;
            case CHARCODE_THAI16:
                append(EscCommand.CHARCODE_THAI16);
                break;
            case CHARCODE_THAI17:
                append(EscCommand.CHARCODE_THAI17);
                break;
            case CHARCODE_THAI18:
                append(EscCommand.CHARCODE_THAI18);
                break;
            case CHARCODE_THAI42:
                append(EscCommand.CHARCODE_THAI42);
                break;
            case CHARCODE_NORDIC:
                append(EscCommand.CHARCODE_PC865);
                break;
            case CHARCODE_WEST_EUROPE:
                append(EscCommand.CHARCODE_WEU);
                break;
            case CHARCODE_GREEK:
                append(EscCommand.CHARCODE_GREEK);
                break;
            case CHARCODE_CIRILLIC2:
                append(EscCommand.CHARCODE_PC866);
                break;
            case CHARCODE_HEBREW:
                append(EscCommand.CHARCODE_HEBREW);
                break;
            case CHARCODE_EURO:
                append(EscCommand.CHARCODE_PC858);
                break;
            case CHARCODE_MULTILINGUAL:
                append(EscCommand.CHARCODE_PC850);
                break;
            case CHARCODE_USA:
                append(EscCommand.CHARCODE_PC437);
                break;
            case CHARCODE_PORTUGUESE:
                append(EscCommand.CHARCODE_PC860);
                break;
            case CHARCODE_CA_FRENCH:
                append(EscCommand.CHARCODE_PC863);
                break;
            
            case CHARCODE_JIS:
                append(EscCommand.CHARCODE_JIS);
                break;
        }
    }

    /**
     * Unlike setCharCode, an unmatched value is not ignored: the default branch adds CHARCODE_USA,
     * so 42 gives the same bytes as CHARSET_US_DEFAULT (0).
     */
    public void setCharacterSet(int characterSet) {
        switch (characterSet) {
            case CHARSET_US_DEFAULT:
                append(EscCommand.CHARCODE_USA);
                break;
            case CHARSET_FRANCE:
                append(EscCommand.CHARCODE_FRANCE);
                break;
            case CHARSET_GERMANY:
                append(EscCommand.CHARCODE_GERMANY);
                break;
            case CHARSET_UK:
                append(EscCommand.CHARCODE_UK);
                break;
            case CHARSET_DENMARK_1:
                append(EscCommand.CHARCODE_DENMARK_1);
                break;
            case CHARSET_SWEDEN:
                append(EscCommand.CHARCODE_SWEDEN);
                break;
            case CHARSET_ITALY:
                append(EscCommand.CHARCODE_ITALY);
                break;
            case CHARSET_SPAIN_1:
                append(EscCommand.CHARCODE_SPAIN_1);
                break;
            case CHARSET_JAPAN:
                append(EscCommand.CHARCODE_JAPAN);
                break;
            case CHARSET_NORWAY:
                append(EscCommand.CHARCODE_NORWAY);
                break;
            case CHARSET_DENMARK_2:
                append(EscCommand.CHARCODE_DENMARK_2);
                break;
            case CHARSET_SPAIN_2:
                append(EscCommand.CHARCODE_SPAIN_2);
                break;
            case CHARSET_LATIN_AMERICA:
                append(EscCommand.CHARCODE_LATIN_AMERICA);
                break;
            case CHARSET_KOREA:
                append(EscCommand.CHARCODE_KOREA);
                break;
            default:
                append(EscCommand.CHARCODE_USA);
                break;
        }
    }

    public void setLogo(Bitmap bitmap) {
    }

    /**
     * Adds two separate commands, double height first and then double width, while
     * setTextSizeNormal writes only TXT_NORMAL.
     */
    public void setTextSizeLarge() {
        append(EscCommand.TXT_2HEIGHT);
        append(EscCommand.TXT_2WIDTH);
    }

    public void setTextSizeNormal() {
        append(EscCommand.TXT_NORMAL);
    }

    public void setTextCentered() {
        append(EscCommand.TXT_ALIGN_CT);
    }

    public void setTextAlignLeft() {
        append(EscCommand.TXT_ALIGN_LT);
    }

    /**
     * Each style method sets both bold and underline, so styles replace each other rather than
     * combine. Calling setTextStyleBold and then setTextStyleUnderlined leaves the last bold
     * command as TXT_BOLD_OFF.
     */
    public void setTextStyleNormal() {
        append(EscCommand.TXT_BOLD_OFF);
        append(EscCommand.TXT_UNDERL_OFF);
    }

    public void setTextStyleBold() {
        append(EscCommand.TXT_BOLD_ON);
        append(EscCommand.TXT_UNDERL_OFF);
    }

    public void setTextStyleUnderlined() {
        append(EscCommand.TXT_BOLD_OFF);
        append(EscCommand.TXT_UNDERL_ON);
    }

    public void setTextInverseOn() {
        append(EscCommand.TXT_INVERT_ON);
    }

    public void setTextInverseOff() {
        append(EscCommand.TXT_INVERT_OFF);
    }

    /**
     * The text goes through the charset conversion in append(String) before the single line feed
     * is added.
     */
    public void addLine(String text) {
        append(text);
        appendLineBreak();
    }

    public void addLineBreak() {
        addLineBreak(1);
    }

    /**
     * A count of zero or below writes nothing, and 3 writes three CTL_LF commands.
     */
    public void addLineBreak(int lineCount) {
        for (int i = 0; i < lineCount; i++) {
            append(EscCommand.CTL_LF);
        }
    }

    /**
     * Copies the boxed list into an array sized exactly to it, so the result's length equals the
     * number of bytes added since the last initialize. The list is kept, so a second call returns
     * the same bytes plus anything added since.
     */
    public byte[] getData() {
        ByteBuffer buffer = ByteBuffer.allocate(commands.size());
        for (Byte b : commands) {
            buffer.put(b);
        }
        return buffer.array();
    }

    public CharsetProvider getCharsetProvider() {
        return charsetProvider;
    }

    /**
     * Feeds six lines with CTL_LF before the partial cut command; cutFull does the same with the
     * full cut command.
     */
    public void cutPart() {
        for (int i = 0; i < 6; i++) {
            append(EscCommand.CTL_LF);
        }
        append(EscCommand.PAPER_PART_CUT);
    }

    public void cutFull() {
        for (int i = 0; i < 6; i++) {
            append(EscCommand.CTL_LF);
        }
        append(EscCommand.PAPER_FULL_CUT);
    }

    public void setBarcodeHeight(int height) {
        append(new byte[] {0x1D, 'h', 80});
    }

    /**
     * Handles only BAR_CODE_93 and BAR_CODE_QR, and any other type adds nothing. text.getBytes()
     * uses the platform default charset, not the charset provider.
     */
    public void addBarcode(int barcodeType, String text) {
        switch (barcodeType) {
            case BAR_CODE_93:
                append(EscCommand.BARCODE_TXT_BLW);
                // A payload of 12 or more characters gets the narrow width, and a shorter one the
                // normal width; an 11-character code selects BARCODE_WIDTH_NORMAL.
                if (text.length() >= 12) {
                    append(EscCommand.BARCODE_WIDTH_NARROW);
                } else {
                    append(EscCommand.BARCODE_WIDTH_NORMAL);
                }
                append(EscCommand.BARCODE_CODE93);
                byte[] bytes = text.getBytes();
                // A single length byte comes before the data, so only the low 8 bits of the byte
                // count are sent: 300 bytes would be announced as 44.
                append((byte) bytes.length);
                append(bytes);
                break;
            case BAR_CODE_QR:
                append(EscCommand.BARCODE_TXT_OFF);
                byte[] qrCodeInfo = text.getBytes();
                append(EscCommand.QRCODE_MODEL_1);
                append(EscCommand.QRCODE_SIZE);
                append(EscCommand.QRCODE_ERROR_CORRECTION);
                byte[] qt = EscCommand.QRCODE_DATA_1;
                // The fourth byte of the QR data header is set to the payload length plus 3, so 10
                // bytes give 13. As with CODE93, only the low 8 bits are kept.
                qt[3] = (byte) (qrCodeInfo.length + 3);
                append(qt);
                append(qrCodeInfo);
                append(EscCommand.QRCODE_PRINT);
                break;
        }
    }

    /**
     * Writes its three bytes straight into the list instead of going through an EscCommand
     * constant or append.
     */
    private void makeFollowingBitmapCentered() {
        commands.add((byte) 27);
        commands.add((byte) 97);
        commands.add((byte) 1);
    }

    /**
     * Hands the text, the command list and the provider's current charset to Utils.replaceChars.
     * The charset is read from the provider on every call, not cached.
     */
    private void append(String text) {
        Utils.replaceChars(text, commands, charsetProvider.getCurrentCharset());
    }

    /**
     * Protected so that subclasses can add raw command bytes, each of which goes into the list one
     * at a time.
     */
    protected void append(byte[] bytes) {
        for (byte b : bytes) {
            commands.add(b);
        }
    }

    protected void append(byte cmd) {
        commands.add(cmd);
    }

    private void appendLineBreak() {
        append(EscCommand.CTL_LF);
    }
}
