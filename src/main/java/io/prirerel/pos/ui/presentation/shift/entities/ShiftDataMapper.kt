/*
 * Turns a shift row into the printer SDK's ShiftDataDto. It keeps the title and value and converts
 * the kind to a TitleType name string.
 */
package io.prirerel.pos.ui.presentation.shift.entities

import com.briraren.somaprinterssdk.entities.report.ShiftDataDto
import com.briraren.somaprinterssdk.entities.report.TitleType

fun getShiftDataDto(shiftData: ShiftData): ShiftDataDto =
    ShiftDataDto(getTitleType(shiftData.fieldType), shiftData.title, shiftData.value)

fun getTitleType(fieldType: FieldType) =
    when (fieldType.name) {
        FieldType.Header.name, FieldType.BoldHeader.name -> TitleType.Header.name
        FieldType.Title.name -> TitleType.Title.name
        else -> TitleType.Subtitle.name
    }
