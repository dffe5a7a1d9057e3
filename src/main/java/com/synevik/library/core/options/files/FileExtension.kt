package com.synevik.library.core.options.files

/**
 * A file extension the file picker offers, e.g. "pdf".
 */
data class FileExtension(val extension: String)
