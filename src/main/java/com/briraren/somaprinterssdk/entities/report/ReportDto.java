/*
 * Holds a report's title, merchant and group names and its content as ordered pairs of a category
 * title and its items. getFormattedContentData turns that content into fixed-width text: each
 * category title centred on its own line, then each item as an indented name with its value pushed
 * to the right edge.
 */
package com.briraren.somaprinterssdk.entities.report;

import android.util.Pair;

import java.util.List;

public class ReportDto {
    private String title;
    private String merchantName;
    private String merchantGroupName;
    private List<Pair<String, List<SimpleItemDto>>> content;

    public ReportDto(String title, String merchantGroupName, String merchantName, List<Pair<String, List<SimpleItemDto>>> content) {
        this.title = title;
        this.merchantGroupName = merchantGroupName;
        this.merchantName = merchantName;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantGroupName() {
        return merchantGroupName;
    }

    public List<Pair<String, List<SimpleItemDto>>> getContent() {
        return content;
    }

    public String getFormattedContentData(int width) {
        if (content == null || content.isEmpty()) {
            return "";
        } else {
            StringBuilder contentBuilder = new StringBuilder();
            for (Pair<String, List<SimpleItemDto>> groupData : content) {
                String categoryTitle = groupData.first;
                contentBuilder.append(getCentred(categoryTitle, width)).append("\n");
                for (SimpleItemDto data : groupData.second) {
                    contentBuilder.append(getBottomItemLine(width, data.getName(), data.getFormattedValue()));
                }
            }
            return contentBuilder.toString();
        }
    }

    /**
     * Example: width 20, name "Tea" and value "1.50" give "    Tea" of 7 characters, 9 spaces and
     * then the value, exactly 20 characters. If name and value together are too long, getPadding
     * returns nothing and they run together past the width.
     */
    private String getBottomItemLine(int paperWidth, String nameValue, String formattedValue) {
        nameValue = "    " + nameValue;
        int paddingSize = paperWidth - nameValue.length() - formattedValue.length();
        String padding = getPadding(paddingSize, paperWidth);
        return nameValue + padding + formattedValue + "\n";
    }


    private String getCentred(String line, int paperWidth) {
        if (line.length() > paperWidth) {
            return line + "\n";
        }
        // Integer division rounds down, so "Food" on width 20 gets 8 spaces on the left and no
        // padding on the right.
        int paddingSize = (paperWidth - line.length()) / 2;
        String padding = getPadding(paddingSize, paperWidth);
        return padding + line + "\n";
    }

    /**
     * Padding is only produced for sizes from 1 up to paperWidth minus one; a new char array
     * starts filled with NUL characters, which are then replaced by spaces.
     */
    private String getPadding(int paddingSize, int paperWidth) {
        if (paddingSize > 0 && paddingSize < paperWidth) {
            return new String(new char[paddingSize]).replace("\0", " ");
        }
        return "";
    }
}
