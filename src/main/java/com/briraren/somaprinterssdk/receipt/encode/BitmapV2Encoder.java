/*
 * Lays out a receipt as Android views, then turns it into a bitmap and ESC command bytes.
 * initialize inflates the root layout. Each add method inflates one row layout, fills its
 * TextViews or ImageView and appends it to that root after the rows added earlier. Most row types
 * have a 58 mm layout variant, chosen when paperWidthName equals the MM58 title. getBitmap
 * measures the root at a fixed pixel width and draws it onto a white bitmap, and getData encodes
 * that bitmap.
 */
package com.briraren.somaprinterssdk.receipt.encode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briraren.somaprinterssdk.R;
import com.briraren.somaprinterssdk.entities.PaperWidth;
import com.briraren.somaprinterssdk.utils.Utils;

import java.util.List;

public class BitmapV2Encoder implements ReceiptEncoderV2 {

    /**
     * Set only by initialize. Every add method and getBitmap dereference it, so initialize must
     * run first, and calling it again starts an empty receipt.
     */
    private ViewGroup receiptViewGroup;
    private Context context;
    /**
     * Compared by equals against PaperWidth titles; a null or unknown name falls back to the
     * default layouts and the 384-pixel width.
     */
    private String paperWidthName;

    public BitmapV2Encoder(Context context, String paperWidthName)
    {
        this.context = context;
        this.paperWidthName = paperWidthName;
    }

    @Override
    public void initialize() {
        // Inflated without a parent, so its width comes only from the measure pass in getBitmap.
        receiptViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.receipt_customer, null, false);
    }

    @Override
    public void addCenterHeader(String value) {
        // Inflating with the root as parent but attachToRoot false gives the row the root's layout
        // params without adding it, so the following addView adds it exactly once; the other add
        // methods follow the same pattern.
        View centerHeader = LayoutInflater.from(context).inflate(R.layout.center_header, receiptViewGroup, false);
        TextView keyTextView = centerHeader.findViewById(R.id.orderIdentifier);
        keyTextView.setText(value);
        receiptViewGroup.addView(centerHeader);
    }

    @Override
    public void addLightHeader(String key, String value) {
        View header = LayoutInflater.from(context).inflate(R.layout.header_light, receiptViewGroup, false);
        ((TextView) header.findViewById(R.id.key)).setText(key);
        ((TextView) header.findViewById(R.id.value)).setText(value);
        receiptViewGroup.addView(header);
    }

    @Override
    public void addHugeLightHeader(String key, String value) {
        View header = LayoutInflater.from(context).inflate(R.layout.header_light_huge, receiptViewGroup, false);
        ((TextView) header.findViewById(R.id.key)).setText(key);
        ((TextView) header.findViewById(R.id.value)).setText(value);
        receiptViewGroup.addView(header);
    }

    @Override
    public void addLightHeader(String key) {
        // The single argument goes into the value view; this light variant has no 58 mm layout.
        View header = LayoutInflater.from(context).inflate(R.layout.header_light_value, receiptViewGroup, false);
        ((TextView) header.findViewById(R.id.value)).setText(key);
        receiptViewGroup.addView(header);
    }

    @Override
    public void addBitmap(Bitmap bitmap) {
        // Any bitmap passed in, such as a logo, becomes its own row.
        View logoView = LayoutInflater.from(context).inflate(R.layout.logo, receiptViewGroup, false);
        ((ImageView)logoView.findViewById(R.id.logoView)).setImageBitmap(bitmap);
        receiptViewGroup.addView(logoView);
    }

    @Override
    public void addHeader(String key, String value) {
        // Example: with the MM58 title header_mm58 is inflated; with any other name, header.
        int resId = PaperWidth.MM58.title.equals(paperWidthName) ? R.layout.header_mm58 : R.layout.header;
        View header = LayoutInflater.from(context).inflate(resId, receiptViewGroup, false);
        ((TextView) header.findViewById(R.id.key)).setText(key);
        ((TextView) header.findViewById(R.id.value)).setText(value);
        receiptViewGroup.addView(header);
    }
    @Override
    public void addHeader(String value) {
        int resId = PaperWidth.MM58.title.equals(paperWidthName) ? R.layout.header_value_58mm : R.layout.header_value;
        View header = LayoutInflater.from(context).inflate(resId, receiptViewGroup, false);
        ((TextView) header.findViewById(R.id.value)).setText(value);
        receiptViewGroup.addView(header);
    }

    @Override
    public void addBoldHeader(String value) {
        int resId = PaperWidth.MM58.title.equals(paperWidthName) ? R.layout.header_bold_mm58 : R.layout.header_bold;
        View header = LayoutInflater.from(context).inflate(resId, receiptViewGroup, false);
        ((TextView) header.findViewById(R.id.value)).setText(value);
        receiptViewGroup.addView(header);
    }
    @Override
    public void addHugeHeader(String key, String value) {
        int resId = PaperWidth.MM58.title.equals(paperWidthName) ? R.layout.header_huge_mm58 : R.layout.header_huge;
        View hugeHeader = LayoutInflater.from(context).inflate(resId, receiptViewGroup, false);
        ((TextView) hugeHeader.findViewById(R.id.key)).setText(key);
        ((TextView) hugeHeader.findViewById(R.id.value)).setText(value);
        receiptViewGroup.addView(hugeHeader);
    }

    @Override
    public void addHugeHeaderWithoutBoldKey(String key, String value) {
        int resId = PaperWidth.MM58.title.equals(paperWidthName) ? R.layout.header_huge_withoutboldkey_mm58 : R.layout.header_huge_withoutboldkey;
        View hugeHeader = LayoutInflater.from(context).inflate(resId, receiptViewGroup, false);
        ((TextView) hugeHeader.findViewById(R.id.key)).setText(key);
        ((TextView) hugeHeader.findViewById(R.id.value)).setText(value);
        receiptViewGroup.addView(hugeHeader);
    }

    @Override
    public void addDivider() {
        View divider = LayoutInflater.from(context).inflate(R.layout.divider, receiptViewGroup, false);
        receiptViewGroup.addView(divider);
    }

    @Override
    public void addLineBreak() {
        View linebreak = LayoutInflater.from(context).inflate(R.layout.linebreak, receiptViewGroup, false);
        receiptViewGroup.addView(linebreak);
    }

    @Override
    public void addProduct(String key, String value) {
        int resId = PaperWidth.MM58.title.equals(paperWidthName) ? R.layout.product_mm58 : R.layout.product;
        View header = LayoutInflater.from(context).inflate(resId, receiptViewGroup, false);
        ((TextView) header.findViewById(R.id.key)).setText(key);
        ((TextView) header.findViewById(R.id.value)).setText(value);
        receiptViewGroup.addView(header);
    }

    @Override
    public void addProduct(String key) {
        // Single-argument product rows use the kitchen layouts and fill only the key view.
        int resId = PaperWidth.MM58.title.equals(paperWidthName) ? R.layout.productkitchen_mm58 : R.layout.productkitchen;
        View header = LayoutInflater.from(context).inflate(resId, receiptViewGroup, false);
        ((TextView) header.findViewById(R.id.key)).setText(key);
        receiptViewGroup.addView(header);
    }

    @Override
    public void addModifier(String value) {
        int resId = PaperWidth.MM58.title.equals(paperWidthName) ? R.layout.modifier_mm58 : R.layout.modifier;
        View modifier = LayoutInflater.from(context).inflate(resId, receiptViewGroup, false);
        ((TextView) modifier.findViewById(R.id.value)).setText(value);
        receiptViewGroup.addView(modifier);
    }

    @Override
    public void addModifierForKitchen(String value) {
        int resId = PaperWidth.MM58.title.equals(paperWidthName) ? R.layout.modifierkitchen_mm58 : R.layout.modifierkitchen;
        View modifier = LayoutInflater.from(context).inflate(resId, receiptViewGroup, false);
        ((TextView) modifier.findViewById(R.id.value)).setText(value);
        receiptViewGroup.addView(modifier);
    }

    @Override
    public void addTotal(String key, String value) {
        int resId = PaperWidth.MM58.title.equals(paperWidthName) ? R.layout.total_mm58 : R.layout.total;
        View total = LayoutInflater.from(context).inflate(resId, receiptViewGroup, false);
        ((TextView) total.findViewById(R.id.key)).setText(key);
        ((TextView) total.findViewById(R.id.value)).setText(value);
        receiptViewGroup.addView(total);
    }

    @Override
    public void addFooter(String value) {
        int resId = PaperWidth.MM58.title.equals(paperWidthName) ? R.layout.footer_value_58mm : R.layout.footer_value;
        View footer = LayoutInflater.from(context).inflate(resId, receiptViewGroup, false);
        ((TextView) footer.findViewById(R.id.value)).setText(value);
        receiptViewGroup.addView(footer);
    }

    @Override
    public void addFooter(String key, String value) {

    }

    @Override
    public Bitmap getBitmap() {

        // Measuring and laying out by hand is needed because the root is never attached to a
        // window; without it the measured size would be zero and createBitmap would throw.
        receiptViewGroup.measure(View.MeasureSpec.makeMeasureSpec(getBitmapWidth(), View.MeasureSpec.EXACTLY), ViewGroup.LayoutParams.WRAP_CONTENT);
        receiptViewGroup.layout(0, 0, receiptViewGroup.getMeasuredWidth(), receiptViewGroup.getMeasuredHeight());

        // The bitmap matches the measured size; ARGB_4444 takes 2 bytes per pixel, so 384 by 1000
        // pixels is about 768,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(receiptViewGroup.getMeasuredWidth(), receiptViewGroup.getMeasuredHeight(), Bitmap.Config.ARGB_4444);

        Canvas c = new Canvas(bitmap);
        // Filled white first so areas the views leave transparent come out as white paper rather
        // than transparent pixels.
        c.drawColor(Color.WHITE);
        receiptViewGroup.draw(c);

        return bitmap;
    }

    /**
     * MM80 maps to 512 pixels; every other paper name, including MM58, gives 384.
     */
    private int getBitmapWidth() {
        if (PaperWidth.MM80.title.equals(paperWidthName)) {
            return 512;
        }
        return 384;
    }

    @Override
    public byte[] getData() {
        // Renders again through getBitmap on every call and passes false as the encoder's second
        // flag.
        return Utils.encodeBitmapToEscCommands(getBitmap(), false);
    }

    /**
     * Copies each byte into the list in order, boxing each one.
     */
    private void append(List<Byte> list, byte[] bytes) {
        for (byte b: bytes) {
            list.add(b);
        }
    }
}
