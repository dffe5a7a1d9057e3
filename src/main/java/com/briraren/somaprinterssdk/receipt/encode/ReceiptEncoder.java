/*
 * Defines the receipt-building calls an encoder offers, from setup and text styling through line
 * breaks, cuts and barcodes, plus getData to obtain the finished bytes. It also holds the code
 * page names, barcode type numbers and international character set numbers those calls accept. As
 * interface fields they are implicitly public, static and final.
 */
package com.briraren.somaprinterssdk.receipt.encode;

import android.graphics.Bitmap;

import com.briraren.somaprinterssdk.utils.CharsetProvider;

public interface ReceiptEncoder {
     void initialize();

    void selectFontA();

    void setCharCode(String charCode);

    /** 设置国际字符集 */
    void setCharacterSet(int characterSet);

    void setLogo(Bitmap logo);

    void setTextSizeLarge();

    void setTextSizeNormal();

    void setTextCentered();

    void setTextAlignLeft();

    void setTextStyleNormal();

    void setTextStyleBold();

    void setTextStyleUnderlined();

    void setTextInverseOn();

    void setTextInverseOff();

    void addLine(String text);

    void addLineBreak();

    void addLineBreak(int lineCount);

    byte[] getData();

    CharsetProvider getCharsetProvider();

    void cutPart();

    void cutFull();

    void setBarcodeHeight(int height);

    /**
     * type is expected to be BAR_CODE_93 or BAR_CODE_QR, and data is the content to encode.
     */
    void addBarcode(int type, String data);
    
    /**
     * These are the names passed to setCharCode; in EscCommandsDataEncoder a string outside this
     * list adds no command.
     */
    String CHARCODE_LATIN2 = "LATIN2";
    String CHARCODE_WPC1252 = "WPC1252";
    String CHARCODE_THAI11 = "THAI11";
    String CHARCODE_THAI13 = "THAI13";
    String CHARCODE_THAI14 = "THAI14";
    String CHARCODE_THAI16 = "THAI16";
    String CHARCODE_THAI17 = "THAI17";
    String CHARCODE_THAI18 = "THAI18";
    String CHARCODE_THAI42 = "THAI42";
    String CHARCODE_NORDIC = "NORDIC";
    String CHARCODE_WEST_EUROPE = "WEST_EUROPE";
    String CHARCODE_GREEK = "GREEK";
    String CHARCODE_CIRILLIC2 = "CIRILLIC2";
    String CHARCODE_HEBREW = "HEBREW";
    String CHARCODE_MULTILINGUAL = "MULTILINGUAL";
    String CHARCODE_EURO = "EURO";
    String CHARCODE_USA = "USA";
    String CHARCODE_PORTUGUESE = "PORTUGUESE";
    String CHARCODE_CA_FRENCH = "CA_FRENCH";
    String CHARCODE_JIS = "JIS";

    //Line barcode
    int BAR_CODE_93 = 1;

    //QR Code
    int BAR_CODE_QR = 2;

    //Character set
    int CHARSET_US_DEFAULT = 0;
    /**
     * The character set numbers run from 0 to 13 without gaps, and setCharacterSet in
     * EscCommandsDataEncoder maps any other number to the US set.
     */
    int CHARSET_FRANCE = 1;
    int CHARSET_GERMANY = 2;
    int CHARSET_UK = 3;
    int CHARSET_DENMARK_1 = 4;
    int CHARSET_SWEDEN = 5;
    int CHARSET_ITALY = 6;
    int CHARSET_SPAIN_1 = 7;
    int CHARSET_JAPAN = 8;
    int CHARSET_NORWAY = 9;
    int CHARSET_DENMARK_2 = 10;
    int CHARSET_SPAIN_2 = 11;
    int CHARSET_LATIN_AMERICA = 12;
    int CHARSET_KOREA = 13;
}
