/*
 * Base class for formatters that produce bytes. format runs a fixed sequence: initialize, the
 * subclass's formatReceipt, a full cut, then reading the encoder's bytes. Subclasses write through
 * protected helpers that wrap, pad, center and align text to printerInfo's print width, and each
 * line goes to dataEncoder. Text is measured in two ways: wrap, addSpacesToEnd and center count
 * Java chars, while formatStartEnd and validateStringLength measure through the encoder's current
 * charset.
 */
package com.briraren.somaprinterssdk.receipt.format;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.briraren.somaprinterssdk.entities.PrinterDto;
import com.briraren.somaprinterssdk.receipt.Receipt;
import com.briraren.somaprinterssdk.receipt.encode.ReceiptEncoder;
import com.briraren.somaprinterssdk.utils.StringPhysicalLengthManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class ReceiptFormatter {

    /**
     * Values for the BarcodeType annotation, which checks them at source level only.
     */
    public static final int NO_BARCODE = 1;
    public static final int BARCODE_93 = 2;
    public static final int BARCODE_QR = 3;

    /**
     * The fixed US locale keeps date output independent of the device locale. These are instance
     * fields because SimpleDateFormat keeps mutable state.
     */
    protected final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    protected final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss", Locale.US);
    protected final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);

    protected final Context context;
    protected final PrinterDto printerInfo;
    protected final ReceiptEncoder dataEncoder;

    /**
     * Used only by length(), which gives text widths that depend on the charset.
     */
    private final StringPhysicalLengthManager stringPhysicalLengthManager = new StringPhysicalLengthManager();

    protected ReceiptFormatter(@NonNull Context context, @NonNull PrinterDto printerInfo, @NonNull ReceiptEncoder dataEncoder) {
        this.context = context;
        this.printerInfo = printerInfo;
        this.dataEncoder = dataEncoder;
    }

    /**
     * Format receipt for the printer based on dataEncoder and receipt type
     * @param receipt Receipt that needs to be printed
     * @return Receipt data to be sent in printer as byte array, or null if the receipt has no valid lines
     */
    public byte[] format(@NonNull Receipt receipt) {
        // Stays null when hasValidReceiptLines rejects the receipt.
        byte[] result = null;

        if (hasValidReceiptLines(receipt)) {
            // The order matters: initialize comes before any subclass output and the cut after it.
            // The data is read last so that it includes the cut.
            dataEncoder.initialize();

            formatReceipt(receipt);

            dataEncoder.cutFull();
            result = dataEncoder.getData();
        }

        return result;
    }

    protected abstract void formatReceipt(@NonNull Receipt receipt);

    /**
     * The default accepts every receipt. The kitchen and label formatters in this package inherit
     * it, so format returns data for them every time.
     */
    protected boolean hasValidReceiptLines(@NonNull Receipt receipt) {
        return true;
    }

    /*
     * Barcode
     */
    private void formatBarcode93(String value) {
        // Left alignment is restored after the barcode, so the text that follows is not centered.
        dataEncoder.setTextCentered();
        dataEncoder.setBarcodeHeight(80);
        dataEncoder.addBarcode(1, value);
        dataEncoder.setTextAlignLeft();
    }

    protected void formatQRCode(String value) {
        // Alignment stays centered after this call, so the lines that follow are centered until
        // something sets left alignment.
        dataEncoder.setTextCentered();
        dataEncoder.addBarcode(2, value);
    }

    protected void addLineBreak() {
        dataEncoder.addLineBreak(1);
    }

    protected void addLineBreak(int times) {
        dataEncoder.addLineBreak(times);
    }

    protected void addLineCentered(@StringRes int stringResource) {
        addLineCentered(context.getString(stringResource));
    }

    protected void addLineCentered(String str) {
        addLineCentered(str, printerInfo.getPrintWidth());
    }

    /**
     * Centering comes from the printer's alignment, not from padding. Each wrapped piece becomes
     * its own line, and alignment goes back to left at the end.
     */
    protected void addLineCentered(String str, int width) {
        dataEncoder.setTextCentered();

        List<String> lines = wrap(str, width);

        for (String aLine : lines) {
            addLine(aLine);
        }
        dataEncoder.setTextAlignLeft();
    }

    protected void addLine(@StringRes int stringResource) {
        dataEncoder.addLine(getString(stringResource));
    }

    protected void addLine(String str) {
        dataEncoder.addLine(str);
    }

    protected void addLineWrapped(String str) {
        List<String> lines = wrap(str, printerInfo.getPrintWidth());

        for (String line : lines) {
            dataEncoder.addLine(addSpacesToEnd(line));
        }
    }

    /**
     * The label wraps to the width minus leftSpaces, and each line then gets leftSpaces spaces in
     * front. For example, with width 32 and leftSpaces 3, each line holds up to 29 chars after the
     * 3 spaces.
     */
    protected void addLineWrapped(String label, int leftSpaces) {
        List<String> lines = wrap(label, printerInfo.getPrintWidth(), false, leftSpaces);

        for (String line : lines) {
            dataEncoder.addLine(addSpacesToEnd(line));
        }
    }

    /**
     * Counts String.length(), so a line at or over the width comes back unchanged. For example,
     * "abc" with width 8 gets 5 spaces.
     */
    private String addSpacesToEnd(String string) {
        final StringBuilder strBuilder = new StringBuilder(string);
        int spaces = printerInfo.getPrintWidth() - string.length();

        if (spaces > 0) {
            // A new char array is filled with '\0', so replacing '\0' yields exactly that many
            // spaces.
            strBuilder.append(new String(new char[spaces]).replace('\0', ' '));
        }

        return strBuilder.toString();
    }

    protected String formatStartEnd(@StringRes int startRes, String end) {
        return formatStartEnd(getString(startRes), end);
    }

    protected String formatStartEnd(String start, String end) {
        int remainingSpaces = printerInfo.getPrintWidth() - length(start) - length(end);

        // if we have correct length of String
        if(remainingSpaces >= 0){
            String spaces = new String(new char[remainingSpaces]).replace('\0', ' ');
            Log.d("adkjalksjdasd", "spaces: " + remainingSpaces);
            String validated = start + spaces + end;
            Log.d("adkjalksjdasd", "validated: " + validated);
            return validated;
        }

        // if String was not correct
        String fluentText = validateStringLength(start, printerInfo.getPrintWidth() - 1 - length(end));
        return fluentText + " " + end;
    }

    /**
     * Adds chars one at a time while the measured length of the whole prefix stays within
     * targetLength, and stops at the first char that would exceed it. The result is then padded
     * with spaces up to exactly targetLength.
     */
    private String validateStringLength(String text, int targetLength){
        char[] textArray = text.toCharArray();
        String result = "";

        for (char aTextArray : textArray) {
            if (length(result + aTextArray) <= targetLength) {
                result = result + aTextArray;
            } else {
                break;
            }
        }

        int spacesLeft = targetLength - length(result);

        Log.d("adkjalksjdasd", "requiredSpaces: " + spacesLeft);
        Log.d("adkjalksjdasd", "validated: " + result);

        if(spacesLeft > 0){
            result = result + new String(new char[spacesLeft]).replace('\0', ' ');
        }

        return result;
    }

    /**
     * Centers middle across the full width, then swaps its first start.length() and last
     * end.length() chars for start and end. For example, width 10 with "A", "MID", "Z" centers to
     * "   MID    " and gives "A  MID   Z". substring throws when start plus end is longer than the
     * centered string.
     */
    protected String formatTriple(String start, String middle, String end) {
        String formatted = center(middle, printerInfo.getPrintWidth());

        return start + formatted.substring(start.length(), formatted.length() - end.length()) + end;
    }

    /**
     * Same layout as formatTriple, but centered over half the print width.
     */
    protected String formatTripleLargeFont(String start, String middle, String end) {
        String formatted = center(middle, printerInfo.getPrintWidth()/2);

        return start + formatted.substring(start.length(), formatted.length() - end.length()) + end;
    }

    protected List<String> wrap(String str, int wrapLength) {
        return wrap(str, wrapLength, false, 0);
    }

    /**
     * Splits on newlines and keeps lines that fit. Longer lines that contain spaces are packed
     * word by word, greedily. A long line with no spaces is cut into fixed chunks only when
     * longWordsSplit is set; otherwise it is kept whole and can exceed the width. Lengths count
     * chars. For example, ("aa bb cc", 5, false, 0) gives "aa bb" and "cc". Null input gives an
     * empty list.
     */
    public static List<String> wrap(String stringToWrap, int wrapLength, boolean longWordsSplit, int leftSpaces) {
        int finalWrapLength = wrapLength - leftSpaces;

        StringBuilder leftSpacesBuilder = new StringBuilder();
        for(int i = 0; i < leftSpaces; i++){
            leftSpacesBuilder.append(" ");
        }

        List<String> splittedString = new ArrayList<>();

        if(stringToWrap != null){
            for(String line: stringToWrap.split("\n")){
                if(line.length() <= finalWrapLength){
                    splittedString.add(line);
                    continue;
                }

                if(line.contains(" ")) {
                    String[] words = line.split(" ");
                    String block = "";

                    for(String word: words){
                        // The test adds the trimmed block, a separating space (none while the
                        // block is empty) and the word. Blocks build with a leading space, which
                        // trim removes when the block is stored.
                        if(block.trim().length() + (block.trim().isEmpty() ? 0 : 1) + word.length() <= finalWrapLength){
                            block = block + " " + word;
                        }else{
                            splittedString.add(block.trim());
                            block = word;
                        }
                    }

                    // Adds the last block, which the loop collects but never stores.
                    if(!TextUtils.isEmpty(block)){
                        splittedString.add(block.trim());
                    }
                }else if(longWordsSplit){
                    splittedString.addAll(splitEqually(line, finalWrapLength));
                }else{
                    splittedString.add(line.trim());
                }
            }
        }

        // Replaces each entry in place with its prefixed version. With leftSpaces 0 the prefix is
        // empty.
        for(int i = 0; i < splittedString.size(); i++){
            String line = splittedString.remove(i);
            splittedString.add(i, leftSpacesBuilder.toString() + line);
        }

        return splittedString;
    }

    /**
     * Splits into fixed-size chunks, and the last one may be shorter: "abcdefg" with size 3 gives
     * "abc", "def" and "g". The starting capacity is the ceiling of length / size.
     */
    private static List<String> splitEqually(String text, int size) {
        // Give the list the right capacity to start with.
        List<String> ret = new ArrayList<String>((text.length() + size - 1) / size);

        for (int start = 0; start < text.length(); start += size) {
            ret.add(text.substring(start, Math.min(text.length(), start + size)));
        }
        return ret;
    }

    /**
     * Builds the result by doubling copies. 0 gives "" and 1 gives the string itself. The size is
     * computed as a long, and the method throws when it does not fit an int.
     */
    protected static String repeat(String string, int times) {
        if (times <= 1) {
            return times == 0 ? "" : string;
        }

        final int length = string.length();
        final long longSize = (long) length * (long) times;
        int size = (int) longSize;

        if (size != longSize) {
            throw new ArrayIndexOutOfBoundsException("Required array size too large: " + longSize);
        }

        final char[] array = new char[size];

        string.getChars(0, length, array, 0);

        int n;

        // Each pass copies the filled prefix right after itself, doubling n. For "=" times 5, n
        // goes 1 to 2 to 4.
        for (n = length; n < size - n; n <<= 1) {
            System.arraycopy(array, 0, array, n, n);
        }

        // Fills the remaining size minus n chars from the start of the array. In the example, 1
        // more char gives 5.
        System.arraycopy(array, 0, array, n, size - n);

        return new String(array);
    }

    private String getString(@StringRes int stringResource) {
        return context.getString(stringResource);
    }

    protected String getString(@StringRes int stringResource, Object... args) {
        return context.getString(stringResource, args);
    }

    protected void addDivider() {
        addDivider("_");
    }

    /**
     * The divider string is repeated print-width times, so a two-char divider gives a line twice
     * the width.
     */
    protected void addDivider(String divider) {
        addLine(repeat(divider, printerInfo.getPrintWidth()));
    }

    protected void addDividerHalfRight() {
        // One third of the width becomes spaces and the rest underscores. Width 32 gives 10 spaces
        // and 22 underscores.
        int divider1 = printerInfo.getPrintWidth() / 3;
        int divider2 = printerInfo.getPrintWidth() - divider1;
        addLine(repeat(" ", divider1) + repeat("_", divider2));
    }

    /**
     * String space filler. Centers string inside received string
     * @param s Data to be centered.
     * @param size Filler size.
     * @return Centered string.
     */
    public String center(String s, int size) {
        return center(s, size, ' ');
    }

    /**
     * A null string, or one already at least size long, comes back unchanged. Otherwise the
     * smaller half of the padding goes on the left: "AB" in 7 gets 2 left and 3 right.
     */
    public String center(String s, int size, char pad) {
        if (s == null || size <= s.length())
            return s;

        StringBuilder sb = new StringBuilder(size);
        for (int i = 0; i < (size - s.length()) / 2; i++) {
            sb.append(pad);
        }
        sb.append(s);
        while (sb.length() < size) {
            sb.append(pad);
        }

        return sb.toString();
    }

    /**
     * Measures with the encoder's current charset, so the same text can measure differently after
     * the charset changes.
     */
    private int length(String str) {
        return stringPhysicalLengthManager.getLength(str, dataEncoder.getCharsetProvider().getCurrentCharset());
    }

    /**
     * Limits annotated ints to the three barcode constants, checked at compile time only because
     * of SOURCE retention.
     */
    @IntDef({ NO_BARCODE, BARCODE_93, BARCODE_QR })
    @Retention(RetentionPolicy.SOURCE)
    public @interface BarcodeType {}

    protected void addLogo(Bitmap bitmap) {
        dataEncoder.setLogo(bitmap);
    }
}
