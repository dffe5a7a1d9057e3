/*
 * Three title levels: Header, Title and Subtitle.
 */
package com.briraren.somaprinterssdk.entities.report;

public enum TitleType {
    Header, Title, Subtitle;
}
